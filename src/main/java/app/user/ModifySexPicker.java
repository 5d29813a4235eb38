/*
 * Sex picker listener for the profile-edit screen. It stores the picked value, relabels the sex
 * item, closes the popup and submits the change right away; cancelling only closes the popup.
 */
package app.user;

import android.widget.PopupWindow;

import com.priraren.common.view.TextItem;
import com.priraren.health.R;
import com.priraren.health.user.UserModifyActivity;
import com.priraren.health.user.view.SexPickerView;

public class ModifySexPicker implements SexPickerView.OnSexPickedListener {

    public final UserModifyActivity activity;

    public ModifySexPicker(UserModifyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSexPicked(int sex) {
        UserModifyActivity.getUserInfo(activity).sex = sex;
        TextItem sexItem = UserModifyActivity.getSexItem(activity);
        // Value 1 is labelled male; every other value, for example 2, is labelled female.
        sexItem.setContentText(UserModifyActivity.getUserInfo(activity).sex == 1 ? activity.getString(R.string.user_male) : activity.getString(R.string.user_female));

        PopupWindow popupWindow = UserModifyActivity.getPopupWindow(activity);
        popupWindow.dismiss();
        // Runs last, once the sex field holds the picked value, so the update sends it.
        activity.postUserUpdate();
    }

    @Override
    public void onCancel() {
        UserModifyActivity.getPopupWindow(activity).dismiss();
    }
}
