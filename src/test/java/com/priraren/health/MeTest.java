/*
 * Checks the me tab and profile editing, each test against a BackendServer of its own that starts
 * before the test and stops after it. openMePage goes through the splash screen so the saved login
 * is restored and the user info fetched before the main screen opens. The tests then page the
 * liked list, follow the me page's entries, and edit the nickname and sex. They read the server's
 * copy back through the app's own UserApi. One test stops the server in the middle and starts
 * another on the same port to stand in for an outage.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseBody;
import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.history.HistoryActivity;
import com.priraren.health.main.MainActivity;
import com.priraren.health.settings.SettingsActivity;
import com.priraren.health.splash.SplashActivity;
import com.priraren.health.user.ModifyNameActivity;
import com.priraren.health.user.UserModifyActivity;
import com.priraren.health.user.api.UserApi;
import com.priraren.health.user.api.request.UserInfoBody;
import com.priraren.health.user.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.cover.list.CoverListFragment;
import app.cover.list.HomeFragment;
import stubs.server.BackendServer;

/** The me page and profile editing. */
public class MeTest extends AppTestCase {
    /** A server of its own: other tests' likes and profile changes don't reach these. */
    BackendServer fresh = new BackendServer(BackendServer.defaultData());

    @Before
    public void useFreshServer() {
        // Port 0 picks a free port, and useServer points the app at it before any screen is
        // launched.
        fresh.start(0);
        useServer(fresh);
    }

    @After
    public void stopFreshServer() {
        fresh.stop();
    }

    /** u1's saved login restored from the splash screen, then the me tab of the main screen. */
    HomeFragment openMePage() {
        login("u1", "token-u1");
        // Clearing the in-memory login leaves only the one saved by login(), which the splash
        // screen then has to restore.
        MApplication.loginInfo = null;
        launch(SplashActivity.class);
        // The main screen is taken up only after the splash flow has fetched the user info.
        idleUntil(() -> app().getUserInfo() != null);
        MainActivity main = launchNext(MainActivity.class);
        main.tabMe.performClick();
        idleUntil(() -> true);
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_me");
    }

    static CoverListFragment likedList(HomeFragment home) {
        // The liked list is the first child fragment of the me page.
        return (CoverListFragment) home.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void mePageShowsTheUserAndPagesTheLikedList() {
        HomeFragment home = openMePage();
        assertEquals("健康小王", home.nameView.getText().toString());
        assertEquals("广东-深圳", home.locationView.getText().toString());
        CoverListFragment liked = likedList(home);
        // The first page holds ten of the twelve likes, while the count label already shows the
        // total of twelve.
        idleUntil(() -> liked.covers.size() == 10);
        assertEquals("我的点赞（12）", liked.countView.getText().toString());

        liked.recyclerView.scrollBy(0, 100000);
        // The second scroll brings the remaining two likes. A further scroll finds nothing more
        // and switches the footer to no-more.
        idleUntil(() -> liked.covers.size() == 12);
        FeedTest.settle();
        liked.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> !liked.presenter.loadingMore);
        assertEquals(app().getString(R.string.footer_no_more), FeedTest.footerText(liked.refreshLayout.getLayout()));

        // Newest like first: v28, then v20 (a video), opened by its content id.
        liked.recyclerView.scrollToPosition(0);
        FeedTest.settle();
        // Position 1 is the second-newest like. It is a video, so it opens VideoDetailActivity
        // with its id.
        liked.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v20", next.getStringExtra("id"));
    }

    @Test
    public void aFailedRefreshLeavesLoadMoreAfterTheShownPages() {
        CoverListFragment liked = likedList(openMePage());
        idleUntil(() -> liked.covers.size() == 10);
        liked.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> liked.covers.size() == 12);
        // Stopping the server after both pages makes the following pull-down refresh fail.
        fresh.stop();
        liked.recyclerView.scrollToPosition(0);
        FeedTest.settle();
        FeedTest.drag(liked.refreshLayout.getLayout(), 10, 600);
        idleUntil(() -> !liked.presenter.refreshing);
        FeedTest.settle();

        // Back online, load-more asks for page 2, which is empty.
        BackendServer again = new BackendServer(BackendServer.defaultData());
        again.start(fresh.port());
        try {
            liked.recyclerView.scrollBy(0, 100000);
            // Also waiting for a request on the new server makes sure the load-more actually
            // started. Without it, loadingMore could be read as false before the scroll's request
            // began.
            idleUntil(() -> again.requests().size() > 0 && !liked.presenter.loadingMore);
            // Still twelve covers, so nothing from the pages already shown was added a second
            // time.
            assertEquals(12, liked.covers.size());
        } finally {
            again.stop();
        }
    }

    @Test
    public void entriesOpenHistorySettingsAndProfileEditing() {
        HomeFragment home = openMePage();
        // Each entry's click is matched against the next started intent before the following click
        // is made.
        home.getView().findViewById(R.id.square_my_download).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.square_my_feedback).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.square_my_info).performClick();
        assertEquals(UserModifyActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user as the server has it now, through the app's own api. */
    static UserInfo userOnServer() {
        // Makes a real request, waited for on the test thread, so the result reflects what the
        // server stored rather than what the app shows.
        return ApiRetrofit.getInstance().getApi(UserApi.class).getUserInfo(new BaseBody()).toBlocking().first().data;
    }

    @Test
    public void profileChangesAreSavedOnTheServerAndShownOnTheMePage() {
        HomeFragment home = openMePage();
        home.getView().findViewById(R.id.square_my_info).performClick();
        UserModifyActivity modify = launchNext(UserModifyActivity.class);

        // The nickname: ModifyNameActivity's answer comes back to the form.
        modify.nicknameItem.performClick();
        // The form starts ModifyNameActivity for a result, and Robolectric records that request.
        // The test then launches the activity itself with the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
        ModifyNameActivity name = launch(ModifyNameActivity.class, request.intent);
        ((EditText) name.findViewById(R.id.edit)).setText("王小明");
        name.findViewById(R.id.commit).performClick();
        // Hands the name screen's result code and intent to the form by hand. The me page's name
        // updates at once, while the save reaches the server asynchronously.
        shadowOf(modify).receiveResult(request.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王小明", home.nameView.getText().toString());
        // Polls the server until the new nickname has been saved.
        idleUntil(() -> "王小明".equals(userOnServer().nickname));

        // The sex, through its picker.
        modify.sexItem.performClick();
        // The sex picker is the most recent popup window the app has shown.
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.rb_female).performClick();
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(app().getString(R.string.user_female), modify.sexItem.getContentText());
        // Choosing female leads to sex 2 on the server. The nickname check after it shows that
        // saving the sex kept the earlier nickname.
        idleUntil(() -> userOnServer().sex == 2);
        assertEquals("王小明", userOnServer().nickname);
    }

    @Test
    public void aNicknameWithAPercentSignIsSaved() {
        login("u1", "token-u1");
        UserInfoBody body = new UserInfoBody();
        // A nickname containing a percent sign must go through the request and come back
        // unchanged.
        body.nickname = "满分100%";
        body.sex = 2;
        assertTrue(ApiRetrofit.getInstance().getApi(UserApi.class).modify(body).toBlocking().first().resultOk());
        assertEquals("满分100%", userOnServer().nickname);
    }
}
