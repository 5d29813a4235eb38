/*
 * Web page screen opened through start, which passes the URL and an optional title as the extras
 * key_url and key_title. onCreate shows the title only when it is non-empty, attaches a back
 * listener, progress client and page client that each receive this activity, then loads the URL.
 * getProgressBar exposes the bar to code that holds the activity. Back walks the WebView history
 * before closing.
 */
package com.priraren.health.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.priraren.common.view.ActionBar;
import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;

import app.web.BackClickListener;
import app.web.WebClient;
import app.web.WebProgressClient;

public class WebActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Steps back through the page history while any remains; only then does the activity close.
     * The null check covers a webView not yet assigned.
     */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String title = getIntent().getStringExtra("key_title");
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.setOnBackButtonClickListener(new BackClickListener(this));
        // A missing or empty title leaves the action bar title untouched.
        if (!TextUtils.isEmpty(title))
            actionBar.setTitle(title);

        webView = (WebView) findViewById(R.id.wv_center);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.setWebViewClient(new WebClient(this));

        String url = getIntent().getStringExtra("key_url");
        // loadUrl gets whatever key_url holds; launches through start always carry it.
        webView.loadUrl(url);
    }

    public static ProgressBar getProgressBar(WebActivity activity) {
        return activity.progressBar;
    }

    /**
     * Puts url and title under the keys onCreate reads, then launches.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }
}
