/*
 * Date picker listener for the profile-completion screen. A picked date is shown on the birthday
 * item and stored in the activity's user info; either outcome closes the popup.
 */
package app.user;

import com.priraren.health.user.UserCompleteActivity;
import com.priraren.health.user.view.DatePickerView;

public class CompleteBirthdayPicker implements DatePickerView.OnDatePickedListener {

    public final UserCompleteActivity activity;

    public CompleteBirthdayPicker(UserCompleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String date) {
        UserCompleteActivity.getBirthdayItem(activity).setContentText(date);
        UserCompleteActivity.getUserInfo(activity).birthday = date;
        // Unlike the edit screen's picker, nothing is sent to the server at this point.
        UserCompleteActivity.getPopupWindow(activity).dismiss();
    }

    @Override
    public void onCancel() {
        UserCompleteActivity.getPopupWindow(activity).dismiss();
    }
}
