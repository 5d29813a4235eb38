/*
 * Decides which navigations the WebView loads itself.
 */
package app.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priraren.health.web.WebActivity;

public class WebClient extends WebViewClient {

    public WebClient(WebActivity activity) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The superclass result is discarded. Any URL starting with "http", which also covers
        // "https", returns false and loads in place; others such as "tel:123" return true and are
        // not loaded by the WebView.
        super.shouldOverrideUrlLoading(view, request);
        // Only http(s) URLs are loaded in the WebView itself.
        return !request.getUrl().toString().startsWith("http");
    }
}
