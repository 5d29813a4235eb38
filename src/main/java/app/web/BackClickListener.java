/*
 * Makes a view click behave like the system Back button on the given WebActivity.
 */
package app.web;

import android.view.View;

import com.priraren.health.web.WebActivity;

public class BackClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public BackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
