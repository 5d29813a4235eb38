/*
 * Date picker listener for the profile-edit screen. A picked date updates the birthday item and
 * the user info, closes the popup, then sends the change through postUserUpdate.
 */
package app.user;

import com.priraren.health.user.UserModifyActivity;
import com.priraren.health.user.view.DatePickerView;

public class ModifyBirthdayPicker implements DatePickerView.OnDatePickedListener {

    public final UserModifyActivity activity;

    public ModifyBirthdayPicker(UserModifyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String date) {
        UserModifyActivity.getBirthdayItem(activity).setContentText(date);
        UserModifyActivity.getUserInfo(activity).birthday = date;
        UserModifyActivity.getPopupWindow(activity).dismiss();
        // Called after the user info is updated, so the request carries the new birthday;
        // cancelling sends nothing.
        activity.postUserUpdate();
    }

    @Override
    public void onCancel() {
        UserModifyActivity.getPopupWindow(activity).dismiss();
    }
}
