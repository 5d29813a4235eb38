/*
 * Covers app start-up: restoring a saved login from the splash screen, the WeChat login reply
 * reaching WXEntryActivity, and the profile form a new user must complete. It also covers the
 * name, location and wheel pickers that the form uses. The tests build SendAuth.Resp objects, pass
 * them to onResp, and then idle until an activity start is queued. launchComplete opens the form
 * with a prefilled UserInfo, so its checks can be tested without going through login. The wheel
 * tests feed raw MotionEvents to EasyPickerView, and settle() steps its scroller frame by frame,
 * calling computeScroll as drawing would.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.priraren.common.view.EasyPickerView;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Launch, WeChat login, profile completion. */
public class StartupTest extends AppTestCase {

    @Test
    public void savedLoginIsRestoredAndOpensTheMainScreen() {
        login("u1", "token-u1");
        // Clearing the in-memory login leaves only the saved preferences, so the splash screen has
        // to restore the login from them.
        MApplication.loginInfo = null;
        launch(SplashActivity.class);
        // The user info arrives from the server, so the test idles until it is set before checking
        // the nickname and the main screen start.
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
        // The click ends in the not-installed toast rather than a login request.
        assertEquals(app().getString(R.string.not_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRestoreClearsTheLoginAndShowsTheButton() {
        login("u1", "token-expired");
        SplashActivity splash = launch(SplashActivity.class);
        idleUntil(() -> splash.loginButton.getVisibility() == View.VISIBLE);
        // A failed restore writes an empty token, which differs from the null default of a key
        // that was never set.
        assertEquals("", app().getSharedPreferences("config", 0).getString("user_token", null));
    }

    @Test
    public void newWeChatUserCompletesTheProfileAndReachesTheMainScreen() {
        launch(SplashActivity.class);
        // WeChat's part: its reply to the login request reaches WXEntryActivity.
        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The server answers this code as a new user, so the reply leads to the profile form
        // rather than the main screen.
        resp.code = "code-new-user";
        entry.onResp(resp);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        UserCompleteActivity complete = launchNext(UserCompleteActivity.class);
        // Only the first four characters are compared, so any suffix on the generated nickname is
        // ignored.
        assertEquals("微信用户", complete.nicknameItem.getContentText().substring(0, 4));

        // No birthday yet: the submit is refused.
        complete.submitButton.performClick();
        assertEquals("生日不能为空", ShadowToast.getTextOfLatestToast());

        complete.birthdayItem.performClick();
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        // Confirming without scrolling stores the picker's starting date, which is the one
        // asserted below.
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("1899-1-1", complete.birthdayItem.getContentText());

        complete.sexItem.performClick();
        PopupWindow sexPicker = shadowOf(app()).getLatestPopupWindow();
        // Choosing female stores sex as 2 on the form's UserInfo.
        sexPicker.getContentView().findViewById(R.id.rb_female).performClick();
        sexPicker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(2, complete.userInfo.sex);

        complete.submitButton.performClick();
        // The submit is complete once a login is set; by then the token must be saved and the main
        // screen must be next.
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
        // A cancelled reply shows the failure toast and leaves the splash login button visible.
        entry.onResp(cancelled);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.loginButton.getVisibility());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-complete";
        // A fresh WXEntryActivity takes the second reply. Its code belongs to a known user, so the
        // flow goes straight to the main screen and saves user_id u1.
        launch(WXEntryActivity.class).onResp(resp);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1", app().getSharedPreferences("config", 0).getString("user_id", null));
        assertEquals("健康小王", app().getUserInfo().nickname);
    }

    @Test
    public void emptyNicknameIsRefused() {
        // An empty nickname with a valid birthday leaves the name as the only check that can fail.
        UserCompleteActivity complete = launchComplete("", "1990-5-1");
        complete.submitButton.performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void invalidNicknameIsBlankedWhenTheFormOpens() {
        // A nickname containing a space breaks the name rules, so the form clears it when it
        // opens.
        UserCompleteActivity complete = launchComplete("a b", "1990-5-1");
        assertEquals("", complete.nicknameItem.getContentText());
    }

    @Test
    public void nameRules() {
        ModifyNameActivity activity = launch(ModifyNameActivity.class);
        EditText edit = activity.findViewById(R.id.edit);
        View commit = activity.findViewById(R.id.commit);
        // One character is below the 2-10 length range. The next value has a valid length of 4 but
        // contains a punctuation mark. The last has 7 characters of Chinese, letters and digits
        // and passes.
        edit.setText("王");
        commit.performClick();
        assertEquals("名字长度必须是2-10个字符", ShadowToast.getTextOfLatestToast());
        edit.setText("王小明!");
        commit.performClick();
        assertEquals("名字只能由中文、字母或者数字组成", ShadowToast.getTextOfLatestToast());
        edit.setText("王小明abc1");
        commit.performClick();
        // A valid name finishes with RESULT_FIRST_USER and returns the name as the "name" extra.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertEquals("王小明abc1", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void locationWithAndWithoutCities() {
        LocationActivity withCity = launch(LocationActivity.class);
        // Choosing a province that has cities opens its city list, and the result joins province
        // and city with a hyphen.
        clickRow(withCity, "广东");
        clickRow(withCity, "深圳");
        assertEquals("广东-深圳", shadowOf(withCity).getResultIntent().getStringExtra("location"));

        LocationActivity withoutCity = launch(LocationActivity.class);
        // A region with no cities finishes at once with just its own name.
        clickRow(withoutCity, "海外");
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(withoutCity).getResultCode());
        assertEquals("海外", shadowOf(withoutCity).getResultIntent().getStringExtra("location"));
    }

    @Test
    public void aTapAboveTheCentreOfABirthdayWheelStepsItBack() {
        UserCompleteActivity complete = launchComplete("王小明", "1990-5-1");
        complete.birthdayItem.performClick();
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        idleUntil(() -> true);
        EasyPickerView months = content.findViewById(R.id.month_picker);
        // The wheel is taller than its three rows, which are centred in it.
        assertTrue(months.getHeight() > months.contentHeight);
        // One row, itemHeight plus textPadding, above centre is the previous row. Tapping there
        // steps the month back, so 1990-5-1 becomes 1990-4-1.
        float above = months.centerY - months.itemHeight - months.textPadding;
        long t = SystemClock.uptimeMillis();
        months.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, above, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, above, 0));
        // The tap only starts a scroll; settle runs it to the end before the picker is confirmed.
        settle(months);
        content.findViewById(R.id.tv_ok).performClick();
        assertEquals("1990-4-1", complete.birthdayItem.getContentText());
    }

    /** Without recycling the wheel stops at its ends; with no items a tap does nothing. */
    @Test
    public void wheelRules() {
        EasyPickerView empty = new EasyPickerView(app());
        long t = SystemClock.uptimeMillis();
        // An empty wheel receives a down and an up event; the test passes as long as these throw
        // nothing.
        empty.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        empty.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));

        EasyPickerView picker = new EasyPickerView(app());
        picker.recycleMode = false;
        picker.setDataList(new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5")));
        List<Integer> settled = new ArrayList<>();
        picker.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override public void onScrolling(int selectedIndex) {
            }

            @Override public void onScrollSettled(int selectedIndex) {
                settled.add(selectedIndex);
            }
        });
        // One row's height in pixels; the moves below are fractions and multiples of it.
        int row = picker.itemHeight + picker.textPadding;
        // A drag past the last row, then back two rows from where it started.
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        // Twelve half-row moves, 100 ms apart, carry the finger six rows up, past the last of the
        // five items. The move to two rows above the start must then give index 2.
        for (int i = 1; i <= 12; i++) {
            picker.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, 1000 - i * row / 2, 0));
        }
        picker.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_MOVE, 10, 1000 - 2 * row, 0));
        assertEquals(2, picker.getCurIndex());
        picker.onTouchEvent(MotionEvent.obtain(t, t + 1400, MotionEvent.ACTION_CANCEL, 10, 1000 - 2 * row, 0));

        // A fast fling towards the end settles once, on the last row.
        settled.clear();
        t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        // Four half-row moves only 5 ms apart make a fast gesture. The up at 25 ms flings it, and
        // with recycling off the wheel must report settling exactly once, at index 4.
        for (int i = 1; i <= 4; i++) {
            picker.onTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, 10, 1000 - i * row / 2, 0));
        }
        picker.onTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_UP, 10, 1000 - 2 * row, 0));
        settle(picker);
        assertEquals(Arrays.asList(4), settled);
    }

    /** Runs a wheel's scroll to its end, a frame at a time, as drawing does. */
    static void settle(EasyPickerView picker) {
        // Each pass advances the main looper by one 16 ms frame and calls computeScroll, until the
        // scroller reports that it has finished.
        while (!picker.scroller.isFinished()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            picker.computeScroll();
        }
    }

    UserCompleteActivity launchComplete(String nickname, String birthday) {
        com.priraren.health.user.bean.UserInfo info = new com.priraren.health.user.bean.UserInfo();
        // Only nickname and birthday vary between the tests that use this; openid is fixed.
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
        // findList walks the container's view tree for the first RecyclerView.
        RecyclerView list = findList(activity.findViewById(R.id.container));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView text = row.findViewById(R.id.location_name);
            // Newlines are removed before matching, so a label that spans lines still matches by
            // its prefix.
            if (text.getText().toString().replace("\n", "").startsWith(name)) {
                // Only the first matching row is clicked.
                row.performClick();
                idleUntil(() -> true);
                return;
            }
        }
        // Only rows that are children of the list at this moment are searched.
        throw new AssertionError("no row " + name);
    }

    /**
     * Depth-first search that returns the first RecyclerView in the view's tree, or null if there
     * is none. A RecyclerView is returned without searching inside it.
     */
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
