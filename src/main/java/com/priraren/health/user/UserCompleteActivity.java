/*
 * Lets a newly logged-in user fill in a profile before entering the app. The UserInfo arrives
 * through start() as a serializable extra, is shown in five rows and is changed in place. Sex and
 * birthday are edited in popup pickers; nickname and the two locations go through
 * ModifyNameActivity and LocationActivity, whose results come back via onActivityResult. Submit
 * sends the object with UserRepository.commitInfo2, and the ResultEvent that comes back decides
 * whether the main screen opens. The picker callbacks and dismiss listeners receive this activity,
 * and the static accessors at the end expose its rows, userInfo and popupWindow.
 */
package com.priraren.health.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.utils.AppUtils;

import com.priraren.common.view.TextItem;
import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import com.priraren.health.main.MainActivity;
import com.priraren.health.splash.SplashActivity;
import com.priraren.health.user.bean.UserInfo;
import com.priraren.health.user.location.LocationActivity;
import com.priraren.health.user.view.DatePickerView;
import com.priraren.health.user.view.SexPickerView;

import com.priraren.common.log.Logger;

import app.user.CompleteBirthdayPicker;
import app.user.CompleteDialogDismissListener;
import app.user.CompleteDismissListener;
import app.user.CompleteSexPicker;
import app.user.ResultEvent;
import app.user.UserRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCompleteActivity extends BaseActivity {
    public UserRepository presenter;

    /**
     * Read from the launching intent in onCreate; every row and picker reads and updates this one
     * object.
     */
    public UserInfo userInfo;

    public TextItem nicknameItem;

    public TextItem sexItem;

    public TextItem birthdayItem;

    public TextItem livingLocationItem;

    public TextItem birthLocationItem;

    public Button submitButton;

    /**
     * Whichever picker popup was opened last. Each opening replaces it, and onDestroy dismisses
     * it.
     */
    public PopupWindow popupWindow;

    /**
     * SplashActivity calls this for ResultEvent code 3. The user info goes under the "userInfo"
     * key that onCreate reads back.
     */
    public static void start(Context context, UserInfo userInfo) {
        Intent i = new Intent(context, UserCompleteActivity.class);
        i.putExtra("userInfo", userInfo);
        context.startActivity(i);
    }

    @Subscribe
    public void handleLoginEvent(ResultEvent event) {
        // Code 0 stores any login info through SplashActivity.saveLoginInfo and opens the main
        // screen. Every other code only shows an error toast and leaves the user here to submit
        // again.
        switch (event.code) {
            case 0:
                if (event.loginInfo != null) {
                    SplashActivity.saveLoginInfo(event.loginInfo);
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                AppUtils.showToast("错误", Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launches in onCreate: 0 is the nickname, 1 the living location
        // and 2 the birth location. Only RESULT_FIRST_USER carries data; any other result leaves
        // userInfo and the row unchanged and is only logged.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_FIRST_USER) {
                    String name = data.getStringExtra("name");
                    userInfo.nickname = name;
                    nicknameItem.setContentText(userInfo.nickname);
                }
                Logger.info("onActivityResult REQUEST_CODE_MODIFY_NAME " + resultCode);
                break;
            case 1:
                if (resultCode == RESULT_FIRST_USER) {
                    String location = data.getStringExtra("location");
                    userInfo.livinglocation = location;
                    livingLocationItem.setContentText(userInfo.livinglocation);
                }
                Logger.info("onActivityResult REQUEST_CODE_MODIFY_LIVING_LOCATION " + resultCode);
                break;
            case 2:
                if (resultCode == RESULT_FIRST_USER) {
                    String location = data.getStringExtra("location");
                    userInfo.birthlocation = location;
                    birthLocationItem.setContentText(userInfo.birthlocation);
                }
                Logger.info("onActivityResult REQUEST_CODE_MODIFY_BIRTH_LOCATION " + resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_complete);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");

        nicknameItem = findViewById(R.id.modify_nickname);
        sexItem = findViewById(R.id.modify_sex);

        birthdayItem = findViewById(R.id.modify_birthday);
        livingLocationItem  = findViewById(R.id.modify_living_location);
        birthLocationItem = findViewById(R.id.modify_birth_location);

        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(v -> {
            // Nickname and birthday must be non-empty. Sex and the two locations are sent with
            // whatever they hold.
            if (TextUtils.isEmpty(userInfo.nickname)) {
                AppUtils.showToast("名字不能为空", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(userInfo.birthday)) {
                AppUtils.showToast("生日不能为空", Toast.LENGTH_SHORT);
            } else {
                presenter.commitInfo2(userInfo);
            }
        });

        // Same rule as ModifyNameActivity: a nickname of 2 to 10 ASCII digits, ASCII letters or
        // CJK ideographs is kept. Anything else is blanked, so submit refuses until the user picks
        // a new one; "Tom_01" becomes empty because of the underscore.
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
            // The picker starts from the current birthday. Its CompleteBirthdayPicker callback
            // gets this activity so the choice can be written back.
            DatePickerView datePickerView = new DatePickerView(UserCompleteActivity.this, new CompleteBirthdayPicker(UserCompleteActivity.this), getString(R.string.birthday), userInfo.birthday);
            popupWindow = new PopupWindow(datePickerView);
            popupWindow.setOnDismissListener(new CompleteDismissListener(UserCompleteActivity.this));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));

            // Full-screen popup over a half-transparent black backdrop, anchored to the window's
            // decor view.
            popupWindow.showAsDropDown(getWindow().getDecorView());
        });

        sexItem.setOnClickListener(v -> {
            SexPickerView sexPickerView = new SexPickerView(UserCompleteActivity.this, new CompleteSexPicker(UserCompleteActivity.this), getString(R.string.sex), userInfo.sex);
            popupWindow = new PopupWindow(sexPickerView);
            popupWindow.setOnDismissListener(new CompleteDialogDismissListener(UserCompleteActivity.this));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));

            popupWindow.showAsDropDown(getWindow().getDecorView());
        });

        nicknameItem.setOnClickListener(v -> {
            Intent i = new Intent(this, ModifyNameActivity.class);
            i.putExtra("name", userInfo.nickname);
            // Request code 0 sends the result to the nickname branch of onActivityResult.
            startActivityForResult(i, 0);
        });

        birthLocationItem.setOnClickListener(v -> {
            Intent i = new Intent(this, LocationActivity.class);
            i.putExtra("location", userInfo.birthlocation);
            // Birth location uses code 2 and living location code 1 below; swapping them would
            // write each result into the other field.
            startActivityForResult(i, 2);
        });

        livingLocationItem.setOnClickListener(v -> {
            Intent i = new Intent(this, LocationActivity.class);
            i.putExtra("location", userInfo.livinglocation);
            startActivityForResult(i, 1);
        });

        EventBus.getDefault().register(this);

        // Created after registration. The submit button can only be clicked once onCreate has
        // returned, so presenter is set by then.
        presenter = new UserRepository();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onUnsubscribe();
        EventBus.getDefault().unregister(this);
        // A picker still showing would keep its window, and this activity, alive.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Static accessors take the activity explicitly and read or replace its fields.
     */
    public static TextItem getBirthdayItem(UserCompleteActivity activity) {
        return activity.birthdayItem;
    }

    public static TextItem getSexItem(UserCompleteActivity activity) {
        return activity.sexItem;
    }

    public static UserInfo getUserInfo(UserCompleteActivity activity) {
        return activity.userInfo;
    }

    public static PopupWindow getPopupWindow(UserCompleteActivity activity) {
        return activity.popupWindow;
    }

    public static void setPopupWindow(UserCompleteActivity activity, PopupWindow popupWindow) {
        activity.popupWindow = popupWindow;
    }
}
