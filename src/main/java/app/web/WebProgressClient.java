/*
 * Mirrors page-load progress onto the WebActivity's progress bar.
 */
package app.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priraren.health.web.WebActivity;

public class WebProgressClient extends WebChromeClient {

    public final WebActivity activity;

    public WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Below 100 the bar is shown with the current value; at 100 it is hidden with GONE, and it
        // shows again when the next load reports a lower value.
        if (newProgress < 100) {
            WebActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            WebActivity.getProgressBar(activity).setProgress(newProgress);
        } else {
            WebActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
    }
}
