/*
 * Dismiss listener for the edit screen's popup; like UserModifyDismissListener, it nulls the
 * activity's popup field.
 */
package app.user;

import android.widget.PopupWindow;

import com.priraren.health.user.UserModifyActivity;

public class UserModifyPopupDismissListener implements PopupWindow.OnDismissListener {

    public final UserModifyActivity activity;

    public UserModifyPopupDismissListener(UserModifyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Android invokes this after each close of the attached popup, so the field is cleared
        // whichever path closed it.
        UserModifyActivity.setPopupWindow(activity, null);

    }
}
