/*
 * Edits the current user's profile in place and announces each change. The UserInfo comes from the
 * application, and the rows show its fields. Sex and birthday are changed in popup pickers;
 * nickname and locations go through ModifyNameActivity and LocationActivity. After each of those
 * three sub-screens returns, postUserUpdate posts a ResultEvent with code 4 carrying the whole
 * object. Unlike UserCompleteActivity it has no submit and no repository, and it posts events
 * without subscribing to any. The picker callbacks and dismiss listeners get this activity and use
 * the static accessors.
 */
package com.priraren.health.user;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.priraren.common.view.TextItem;
import com.priraren.health.MApplication;
import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import com.priraren.health.user.bean.UserInfo;
import com.priraren.health.user.location.LocationActivity;
import com.priraren.health.user.view.DatePickerView;
import com.priraren.health.user.view.SexPickerView;

import com.priraren.common.log.Logger;

import app.user.ModifyBirthdayPicker;
import app.user.ModifySexPicker;
import app.user.ResultEvent;
import app.user.UserModifyDismissListener;
import app.user.UserModifyPopupDismissListener;

import org.greenrobot.eventbus.EventBus;

public class UserModifyActivity extends BaseActivity {

    public UserInfo userInfo;

    public TextItem nicknameItem;

    public TextItem sexItem;

    public TextItem birthdayItem;

    public TextItem livingLocationItem;

    public TextItem birthLocationItem;

    /**
     * The last opened picker popup. Each opening replaces it, and onDestroy dismisses it.
     */
    public PopupWindow popupWindow;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0, 1 and 2 match the nickname, living-location and birth-location launches
        // in onCreate. Only RESULT_FIRST_USER updates userInfo and the row, but postUserUpdate
        // runs for any result code, so a cancelled edit still posts the unchanged object.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_FIRST_USER) {
                    String name = data.getStringExtra("name");
                    userInfo.nickname = name;
                    nicknameItem.setContentText(userInfo.nickname);
                }
                Logger.info("onActivityResult REQUEST_CODE_MODIFY_NAME " + resultCode);
                postUserUpdate();
                break;
            case 1:
                if (resultCode == RESULT_FIRST_USER) {
                    String location = data.getStringExtra("location");
                    userInfo.livinglocation = location;
                    livingLocationItem.setContentText(userInfo.livinglocation);
                }
                Logger.info("onActivityResult REQUEST_CODE_MODIFY_LIVING_LOCATION " + resultCode);
                postUserUpdate();
                break;
            case 2:
                if (resultCode == RESULT_FIRST_USER) {
                    String location = data.getStringExtra("location");
                    userInfo.birthlocation = location;
                    birthLocationItem.setContentText(userInfo.birthlocation);
                }
                Logger.info("onActivityResult REQUEST_CODE_MODIFY_BIRTH_LOCATION " + resultCode);
                postUserUpdate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_modify);

        // All fields below are read from and written to this object. A process restored straight
        // into the main screen has no user yet: there is nothing to edit.
        userInfo = ((MApplication) getApplication()).getUserInfo();
        if (userInfo == null) {
            finish();
            return;
        }

        nicknameItem = findViewById(R.id.modify_nickname);
        sexItem = findViewById(R.id.modify_sex);

        birthdayItem = findViewById(R.id.modify_birthday);
        livingLocationItem  = findViewById(R.id.modify_living_location);
        birthLocationItem = findViewById(R.id.modify_birth_location);

        // Nickname rule shared with ModifyNameActivity: 2 to 10 ASCII digits, ASCII letters or CJK
        // ideographs, otherwise the nickname is blanked. "Li" stays, while "Li Lei" becomes empty
        // because of the space.
        if (!userInfo.nickname.matches("^[0-9a-zA-Z\u4e00-\u9fa5]+$")
                || userInfo.nickname.length() > 10
                || userInfo.nickname.length() < 2) {
            userInfo.nickname = "";
        }
        nicknameItem.setContentText(userInfo.nickname);
        // Any sex value other than 1 is shown as female.
        sexItem.setContentText(getString(userInfo.sex == 1 ? R.string.male : R.string.female));
        livingLocationItem.setContentText(userInfo.livinglocation);
        birthLocationItem.setContentText(userInfo.birthlocation);
        birthdayItem.setContentText(userInfo.birthday);

        birthdayItem.setOnClickListener(v -> {
            // The picker opens on the current birthday, and the ModifyBirthdayPicker callback
            // receives this activity so it can write back the choice.
            DatePickerView datePickerView = new DatePickerView(UserModifyActivity.this, new ModifyBirthdayPicker(UserModifyActivity.this), getString(R.string.birthday), userInfo.birthday);
            popupWindow = new PopupWindow(datePickerView);
            // Dismissal is handled by a separate listener object that holds this activity.
            popupWindow.setOnDismissListener(new UserModifyPopupDismissListener(UserModifyActivity.this));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));

            // Full-screen popup with a half-transparent black backdrop, anchored to the decor
            // view.
            popupWindow.showAsDropDown(getWindow().getDecorView());
        });

        sexItem.setOnClickListener(v -> {
            SexPickerView sexPickerView = new SexPickerView(UserModifyActivity.this, new ModifySexPicker(UserModifyActivity.this), getString(R.string.sex), userInfo.sex);
            popupWindow = new PopupWindow(sexPickerView);
            popupWindow.setOnDismissListener(new UserModifyDismissListener(UserModifyActivity.this));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));

            popupWindow.showAsDropDown(getWindow().getDecorView());
        });

        nicknameItem.setOnClickListener(v -> {
            Intent i = new Intent(this, ModifyNameActivity.class);
            i.putExtra("name", userInfo.nickname);
            // Code 0 selects the nickname branch of onActivityResult; the birth location uses 2
            // and the living location 1.
            startActivityForResult(i, 0);
        });

        birthLocationItem.setOnClickListener(v -> {
            Intent i = new Intent(this, LocationActivity.class);
            i.putExtra("location", userInfo.birthlocation);
            startActivityForResult(i, 2);
        });

        livingLocationItem.setOnClickListener(v -> {
            Intent i = new Intent(this, LocationActivity.class);
            i.putExtra("location", userInfo.livinglocation);
            startActivityForResult(i, 1);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A picker still showing would keep its window, and this activity, alive.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Code 4 marks a profile change. The event carries the same userInfo reference held here, so
     * subscribers read its current values.
     */
    public final void postUserUpdate() {
        ResultEvent resultEvent = new ResultEvent(4);
        resultEvent.userInfo = userInfo;
        EventBus.getDefault().post(resultEvent);
    }

    /**
     * Static accessors take the activity explicitly and read or replace its fields.
     */
    public static TextItem getBirthdayItem(UserModifyActivity activity) {
        return activity.birthdayItem;
    }

    public static TextItem getSexItem(UserModifyActivity activity) {
        return activity.sexItem;
    }

    public static UserInfo getUserInfo(UserModifyActivity activity) {
        return activity.userInfo;
    }

    public static PopupWindow getPopupWindow(UserModifyActivity activity) {
        return activity.popupWindow;
    }

    public static void setPopupWindow(UserModifyActivity activity, PopupWindow popupWindow) {
        activity.popupWindow = popupWindow;
    }
}
