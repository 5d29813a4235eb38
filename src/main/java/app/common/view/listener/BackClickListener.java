package app.common.view.listener;

import android.app.Activity;
import android.view.View;

import com.priraren.common.view.ActionBar;

/**
 * The common ActionBar's default back: the activity that shows the bar goes back.
 */
public class BackClickListener implements View.OnClickListener {
    public final ActionBar actionBar;

    public BackClickListener(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        if (actionBar.getContext() instanceof Activity) {
            ((Activity) actionBar.getContext()).onBackPressed();
        }
    }
}
