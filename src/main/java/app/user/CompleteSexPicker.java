/*
 * Sex picker listener for the profile-completion screen. The picked value is stored in the
 * activity's user info and shown as a label on the sex item, then the popup closes; cancelling
 * only closes it.
 */
package app.user;

import android.widget.PopupWindow;

import com.priraren.common.view.TextItem;
import com.priraren.health.R;
import com.priraren.health.user.UserCompleteActivity;
import com.priraren.health.user.view.SexPickerView;

public class CompleteSexPicker implements SexPickerView.OnSexPickedListener {

    public final UserCompleteActivity activity;

    public CompleteSexPicker(UserCompleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSexPicked(int sex) {
        UserCompleteActivity.getUserInfo(activity).sex = sex;
        TextItem sexItem = UserCompleteActivity.getSexItem(activity);
        // The label comes from the stored value: 1 shows the male string, and any other code, such
        // as 2 or 0, shows the female one.
        sexItem.setContentText(UserCompleteActivity.getUserInfo(activity).sex == 1 ? activity.getString(R.string.user_male) : activity.getString(R.string.user_female));

        PopupWindow popupWindow = UserCompleteActivity.getPopupWindow(activity);
        popupWindow.dismiss();
    }

    @Override
    public void onCancel() {
        UserCompleteActivity.getPopupWindow(activity).dismiss();
    }
}
