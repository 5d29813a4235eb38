/*
 * Dismiss listener for the completion screen's popup; like CompleteDialogDismissListener, it nulls
 * the activity's popup field.
 */
package app.user;

import android.widget.PopupWindow;

import com.priraren.health.user.UserCompleteActivity;

public class CompleteDismissListener implements PopupWindow.OnDismissListener {

    public final UserCompleteActivity activity;

    public CompleteDismissListener(UserCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Runs for every dismissal of the popup it is attached to, so the reference is cleared
        // however the popup closes.
        UserCompleteActivity.setPopupWindow(activity, null);

    }
}
