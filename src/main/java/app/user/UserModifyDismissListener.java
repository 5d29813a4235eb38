/*
 * Popup dismiss listener for the profile-edit screen that clears the activity's stored popup
 * reference whenever the popup closes.
 */
package app.user;

import android.widget.PopupWindow;

import com.priraren.health.user.UserModifyActivity;

public class UserModifyDismissListener implements PopupWindow.OnDismissListener {

    public final UserModifyActivity activity;

    public UserModifyDismissListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Fires after every dismissal, including the ones the edit screen's pickers trigger on
        // pick or cancel.
        UserModifyActivity.setPopupWindow(activity, null);
    }
}
