package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.priraren.health.main.MainActivity;
import com.priraren.health.splash.SplashActivity;
import com.priraren.health.user.ModifyNameActivity;
import com.priraren.health.user.UserCompleteActivity;
import com.priraren.health.user.location.LocationActivity;
import com.priraren.health.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1–3: launch, WeChat login, profile completion. */
public class StartupTest extends AppTestCase {

    @Test
    public void savedLoginIsRestoredAndOpensTheMainScreen() {
        login("u1", "token-u1");
        MApplication.loginInfo = null;
        launch(SplashActivity.class);
        idleUntil(() -> app().getUserInfo() != null);
        assertEquals("健康小王", app().getUserInfo().nickname);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheButtonShowsAndWithoutWeChatItToasts() {
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.loginButton.getVisibility());
        assertEquals(View.GONE, splash.loadingView.getVisibility());
        splash.loginButton.performClick();
        assertEquals(app().getString(R.string.not_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRestoreClearsTheLoginAndShowsTheButton() {
        login("u1", "token-expired");
        SplashActivity splash = launch(SplashActivity.class);
        idleUntil(() -> splash.loginButton.getVisibility() == View.VISIBLE);
        assertEquals("", app().getSharedPreferences("config", 0).getString("user_token", null));
    }

    @Test
    public void newWeChatUserCompletesTheProfileAndReachesTheMainScreen() {
        launch(SplashActivity.class);
        // WeChat's part: its reply to the login request reaches WXEntryActivity.
        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-new-user";
        entry.onResp(resp);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        UserCompleteActivity complete = launchNext(UserCompleteActivity.class);
        assertEquals("微信用户", complete.nicknameItem.getContentText().substring(0, 4));

        // No birthday yet: the submit is refused.
        complete.submitButton.performClick();
        assertEquals("生日不能为空", ShadowToast.getTextOfLatestToast());

        complete.birthdayItem.performClick();
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("1899-1-1", complete.birthdayItem.getContentText());

        complete.sexItem.performClick();
        PopupWindow sexPicker = shadowOf(app()).getLatestPopupWindow();
        sexPicker.getContentView().findViewById(R.id.rb_female).performClick();
        sexPicker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(2, complete.userInfo.sex);

        complete.submitButton.performClick();
        idleUntil(() -> MApplication.loginInfo != null);
        assertNotNull(app().getSharedPreferences("config", 0).getString("user_token", null));
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatReplyForAKnownUserLogsInAndAFailedOneKeepsTheButton() {
        SplashActivity splash = launch(SplashActivity.class);
        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.loginButton.getVisibility());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-complete";
        launch(WXEntryActivity.class).onResp(resp);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1", app().getSharedPreferences("config", 0).getString("user_id", null));
        assertEquals("健康小王", app().getUserInfo().nickname);
    }

    @Test
    public void emptyNicknameIsRefused() {
        UserCompleteActivity complete = launchComplete("", "1990-5-1");
        complete.submitButton.performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void invalidNicknameIsBlankedWhenTheFormOpens() {
        UserCompleteActivity complete = launchComplete("a b", "1990-5-1");
        assertEquals("", complete.nicknameItem.getContentText());
    }

    @Test
    public void nameRules() {
        ModifyNameActivity activity = launch(ModifyNameActivity.class);
        EditText edit = activity.findViewById(R.id.edit);
        View commit = activity.findViewById(R.id.commit);
        edit.setText("王");
        commit.performClick();
        assertEquals("名字长度必须是2-10个字符", ShadowToast.getTextOfLatestToast());
        edit.setText("王小明!");
        commit.performClick();
        assertEquals("名字只能由中文、字母或者数字组成", ShadowToast.getTextOfLatestToast());
        edit.setText("王小明abc1");
        commit.performClick();
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertEquals("王小明abc1", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void locationWithAndWithoutCities() {
        LocationActivity withCity = launch(LocationActivity.class);
        clickRow(withCity, "广东");
        clickRow(withCity, "深圳");
        assertEquals("广东-深圳", shadowOf(withCity).getResultIntent().getStringExtra("location"));

        LocationActivity withoutCity = launch(LocationActivity.class);
        clickRow(withoutCity, "海外");
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(withoutCity).getResultCode());
        assertEquals("海外", shadowOf(withoutCity).getResultIntent().getStringExtra("location"));
    }

    UserCompleteActivity launchComplete(String nickname, String birthday) {
        com.priraren.health.user.bean.UserInfo info = new com.priraren.health.user.bean.UserInfo();
        info.openid = "openid-form";
        info.nickname = nickname;
        info.birthday = birthday;
        Intent intent = new Intent(app(), UserCompleteActivity.class);
        intent.putExtra("userInfo", info);
        return launch(UserCompleteActivity.class, intent);
    }

    /** Taps the row of the location list whose text starts with name. */
    static void clickRow(Activity activity, String name) {
        idleUntil(() -> true);
        RecyclerView list = findList(activity.findViewById(R.id.container));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView text = row.findViewById(R.id.location_name);
            if (text.getText().toString().replace("\n", "").startsWith(name)) {
                row.performClick();
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
