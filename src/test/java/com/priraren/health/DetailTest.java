/*
 * Drives VideoDetailActivity and ImgDetailActivity against BackendServer instances, reading the
 * player's receiver group, its VideoPlayer controller cover, the history table and the requests
 * each server records. Player time is moved with advance(), which runs the main looper's clock
 * forward, while idleFor and idleUntil wait in real time for network answers; the play-record test
 * needs both, as the record is timed on the looper but sent over the network. Tests that need
 * changed data start their own server from an edited defaultData and stop it in finally; the
 * shared server keeps requests from earlier tests, so counts from sent() are compared with a count
 * taken first.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.kingja.loadsir.core.LoadLayout;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseReceiver;
import com.priraren.health.detail.ImgDetailActivity;
import com.priraren.health.detail.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.history.HistoryDbHelper;
import app.main.core.base.view.callback.EmptyEvent;
import app.player.control.VideoPlayer;
import stubs.server.BackendServer;

/** The video detail with its player, and the image-text detail. */
public class DetailTest extends AppTestCase {
    /**
     * Recorded requests are "METHOD path" strings; this is the play record.
     */
    static final String RECORD = "POST api/video/playRecord";

    static Intent detail(Class<?> screen, String id) {
        // Both detail screens read the item to show from the "id" extra.
        return new Intent(app(), screen).putExtra("id", id);
    }

    VideoDetailActivity video(String id) {
        return launch(VideoDetailActivity.class, detail(VideoDetailActivity.class, id));
    }

    VideoDetailActivity playing(String id) {
        VideoDetailActivity video = video(id);
        // Returns only once the video view reports playback.
        idleUntil(() -> video.videoView.isPlaying());
        return video;
    }

    static VideoPlayer controller(VideoDetailActivity video) {
        // The controller cover is registered in the receiver group under "controller_cover".
        return video.receiverGroup.getReceiver("controller_cover");
    }

    /** Robolectric's network is mobile, where the player shows its data warning. */
    static void useWifi() {
        // Both the active network and the TYPE_WIFI entry are set, so a check either way sees
        // wifi.
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /** Looper time: the player's clock and the delayed messages run. */
    static void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static int sent(String request) {
        // Counts over every request the shared server has seen, earlier tests' included.
        return Collections.frequency(server.requests(), request);
    }

    /** The share popup's list of targets, laid out. */
    static RecyclerView targets(PopupWindow popup) {
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        // Measured unspecified and laid out in 1000 by 1000 px so getChildAt finds the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /** Video ids of the history table, oldest first. */
    static List<String> history() {
        List<String> ids = new ArrayList<>();
        try (SQLiteDatabase db = new HistoryDbHelper(app()).getReadableDatabase();
             Cursor cursor = db.rawQuery("select id from historyTable order by histroy_time", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    @Test
    public void videoPlaysTheStreamThatTheParserScriptResolves() {
        useWifi();
        // Only created here, so the probe receiver joins the group before start and resume begin
        // playback.
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(
                VideoDetailActivity.class, detail(VideoDetailActivity.class, "v01")).create();
        controllers.add(controller);
        VideoDetailActivity video = controller.get();
        // the source the player gets, heard as one more receiver of its group
        DataSource[] played = new DataSource[1];
        video.receiverGroup.addReceiver("probe", new BaseReceiver(video) {
            @Override
            public void onPlayerEvent(int event, Bundle bundle) {
                if (event == -99001) played[0] = (DataSource) bundle.getSerializable("serializable_data");
            }

            @Override
            public void onErrorEvent(int event, Bundle bundle) {
            }

            @Override
            public void onReceiverEvent(int event, Bundle bundle) {
            }
        });
        // The rest of the lifecycle, which starts the play.
        controller.start().postCreate(null).resume().visible();
        idleUntil(() -> video.videoView.isPlaying());

        assertEquals("高血压的日常管理", video.titleView.getText().toString());
        assertEquals("张医生", video.authorView.getText().toString());
        // the detail's raw source became its "hd" stream through the script
        assertEquals(server.baseUrl() + "files/video/v01_hd.mp4", played[0].getData());
        assertEquals(View.GONE, video.errorCover.getView().getVisibility());
        // One play wrote one history row.
        assertEquals(Collections.singletonList("v01"), history());

        // the controller: the time runs; a tap shows the bars, which hide again
        VideoPlayer player = controller(video);
        // Three seconds of looper time show as 00:03.
        advance(Duration.ofSeconds(3));
        assertEquals("00:03", player.currentTimeView.getText().toString());
        player.getView().performClick();
        advance(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, player.bottomBar.getVisibility());
        // Visible half a second after the tap, hidden again six seconds later.
        advance(Duration.ofSeconds(6));
        assertEquals(View.INVISIBLE, player.bottomBar.getVisibility());
    }

    @Test
    public void historyKeepsOneRowPerVideoTheNewestEightyAndOnlyContentType0() {
        SQLiteDatabase db = new HistoryDbHelper(app()).getWritableDatabase();
        // Rows h0 to h84 with times 1 to 85, row 40 being v01. Playing v01 replaces its old row
        // with a newest one, giving 84 others plus v01 = 85; keeping the newest 80 drops h0 to h4,
        // so h5 comes first and v01 last.
        for (int i = 0; i < 85; i++) {
            ContentValues row = new ContentValues();
            row.put("title", "t");
            row.put("id", i == 40 ? "v01" : "h" + i);
            row.put("histroy_time", i + 1);
            db.insert("historyTable", null, row);
        }
        db.close();
        playing("v01");
        List<String> ids = history();
        assertEquals(80, ids.size());
        assertEquals("h5", ids.get(0));
        assertEquals("v01", ids.get(79));
        assertEquals(1, Collections.frequency(ids, "v01"));

        playing("v02");   // contentType 1
        // The contentType 1 play left the table unchanged.
        assertEquals(ids, history());
    }

    @Test
    public void playRecordFollowsTwoMinutesOfPlayAndNotAPauseOrALeave() {
        // Logged in, so the record request carries u1.
        login("u1", "token-u1");
        // Taken first, because the shared server counts requests from earlier tests too.
        int before = sent(RECORD);
        VideoDetailActivity video = playing("v01");
        VideoPlayer player = controller(video);
        advance(Duration.ofMinutes(1));
        player.playStateView.performClick();
        assertFalse(video.videoView.isPlaying());
        advance(Duration.ofMinutes(3));
        // Three paused minutes send nothing; the 300 ms give a request already sent time to reach
        // the server.
        idleFor(300);
        assertEquals(before, sent(RECORD));

        player.playStateView.performClick();
        assertTrue(video.videoView.isPlaying());
        // The minute played before the pause does not carry over: 119 s after resuming nothing is
        // sent, the 120th second sends one record.
        advance(Duration.ofSeconds(119));
        idleFor(300);
        assertEquals(before, sent(RECORD));
        advance(Duration.ofSeconds(1));
        idleUntil(() -> sent(RECORD) == before + 1);

        playing("v01");
        advance(Duration.ofMinutes(1));
        // Controller 1 is the second v01 screen; destroying it after one minute means the later
        // three minutes send no record.
        controllers.get(1).pause().stop().destroy();
        advance(Duration.ofMinutes(3));
        idleFor(300);
        assertEquals(before + 1, sent(RECORD));
    }

    @Test
    public void likeChangesTheServersLikedListAndCount() {
        // A server of its own, so the changed liked list and count stay away from the shared
        // server.
        BackendServer fresh = new BackendServer(BackendServer.defaultData());
        fresh.start(0);
        try {
            useServer(fresh);
            login("u1", "token-u1");
            VideoDetailActivity video = video("v02");
            idleUntil(() -> video.videoDetail != null);
            // u1 has not liked v02 in the default data.
            assertFalse(video.likeView.isSelected());
            video.likeView.performClick();
            // The like shows at the tap, before the server answers.
            assertTrue(video.likeView.isSelected());
            idleUntil(() -> fresh.requests().contains("POST api/video/dianzan"));
            // Gives the answer time to arrive before the next screen asks.
            idleFor(200);

            VideoDetailActivity again = video("v02");
            idleUntil(() -> again.videoDetail != null);
            assertTrue(again.likeView.isSelected());
            // The like raised the count to 75; the unlike below brings it back to 74.
            assertEquals("75", again.videoDetail.rateCount);
            again.likeView.performClick();
            idleUntil(() -> Collections.frequency(fresh.requests(), "POST api/video/dianzan") == 2);
            idleFor(200);

            VideoDetailActivity third = video("v02");
            idleUntil(() -> third.videoDetail != null);
            assertFalse(third.videoDetail.rate);
            assertEquals("74", third.videoDetail.rateCount);
        } finally {
            fresh.stop();
        }
    }

    @Test
    public void shareOffersTheWeChatTargetsAndClosesOnAChoiceOrOutside() {
        VideoDetailActivity video = video("v01");
        idleUntil(() -> video.videoDetail != null);
        video.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = video.sharePopup;
        assertTrue(popup.isShowing());
        RecyclerView list = targets(popup);
        // Two WeChat targets; choosing the second closes the popup and clears the field.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertNull(video.sharePopup);

        video.findViewById(R.id.iv_share).performClick();
        ((ViewGroup) video.sharePopup.getContentView()).getChildAt(0).performClick();   // the dimmed area
        assertNull(video.sharePopup);
    }

    @Test
    public void fullScreenTogglesAndBackLeavesItBeforeTheScreen() {
        VideoDetailActivity video = playing("v01");
        VideoPlayer player = controller(video);
        player.screenView.performClick();
        // Full screen means landscape, the fullscreen window flag, a container filling the parent,
        // the info area gone and the controller's top bar enabled.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.videoContainer.getLayoutParams().height);
        assertEquals(View.GONE, video.infoView.getVisibility());
        assertTrue(player.topEnabled);

        // Back first leaves full screen rather than the screen.
        video.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(View.VISIBLE, video.infoView.getVisibility());
        assertFalse(player.topEnabled);

        player.screenView.performClick();
        player.backView.performClick();   // the controller's back, shown in full screen
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        // The controller's back only leaves full screen; the screen's own back view finishes it.
        assertFalse(video.isFinishing());
        video.backView.performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void onAMobileNetworkADataWarningCoversThePlayerUntilWifi() {
        VideoDetailActivity video = playing("v01");
        View warning = video.errorCover.getView().findViewById(R.id.ll_video_network_error);
        // Robolectric's mobile network shows the warning over the player.
        assertEquals(View.VISIBLE, video.errorCover.getView().getVisibility());
        assertEquals(View.VISIBLE, warning.getVisibility());

        useWifi();
        // The connectivity broadcast makes the app check the network again.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> video.errorCover.getView().getVisibility() == View.GONE);
        idleUntil(() -> video.videoView.isPlaying());
    }

    @Test
    public void aSourceWithoutStreamsShowsTheErrorHintAndKeepsNoHistory() {
        // String.replace changes every occurrence, so each contentType 0, style 0 entry gets an
        // empty "streams" list.
        BackendServer streamless = new BackendServer(BackendServer.defaultData().replace(
                "\"contentType\": 0, \"style\": 0}", "\"contentType\": 0, \"style\": 0, \"streams\": []}"));
        streamless.start(0);
        try {
            useServer(streamless);
            useWifi();
            VideoDetailActivity video = video("v01");
            View hint = video.errorCover.getView().findViewById(R.id.fl_video_hints);
            idleUntil(() -> hint.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, video.errorCover.getView().getVisibility());
            assertEquals(View.GONE, video.receiverGroup.<app.player.control.LoadingCover>getReceiver("loading_cover")
                    .getView().getVisibility());
            assertFalse(video.videoView.isInPlaybackState());
            assertTrue(history().isEmpty());
        } finally {
            streamless.stop();
        }
    }

    @Test
    public void aFailedDetailShowsTheEmptyStateAndATapRetries() {
        BackendServer down = new BackendServer(BackendServer.defaultData());
        down.start(0);
        down.stop();
        useServer(down);
        // Both screens fail against the refusing server at once.
        ImgDetailActivity img = launch(ImgDetailActivity.class, detail(ImgDetailActivity.class, "v27"));
        VideoDetailActivity video = video("v01");
        idleUntil(() -> video.statusLayout.getCurrentCallback() == EmptyEvent.class
                && img.statusLayout.getCurrentCallback() == EmptyEvent.class);
        // like and share wait for a detail
        video.likeView.performClick();
        video.findViewById(R.id.iv_share).performClick();
        img.likeView.performClick();
        img.findViewById(R.id.iv_share).performClick();
        // Taps made before a detail exists change nothing: no like shown and no popup.
        assertFalse(video.likeView.isSelected() || img.likeView.isSelected());
        assertNull(video.sharePopup);
        assertNull(img.sharePopup);

        useServer(server);
        LoadLayout layout = video.statusLayout.getLoadLayout();
        // The last child of the LoadLayout is the empty view, whose tap retries.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        idleUntil(() -> video.videoView.isPlaying());
        assertNull(video.statusLayout.getCurrentCallback());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text is measured: its line count decides the expand button
    public void imageTextShowsItsPartsWithImagesAndWithout() {
        // Twenty copies make the description run past four lines.
        String text = String.join("", Collections.nCopies(20, "多喝水，少熬夜，按时吃饭。"));
        // Both descriptions are lengthened, and the images of the entry that ends its list are
        // removed; v30 below shows no banner.
        BackendServer variant = new BackendServer(BackendServer.defaultData()
                .replace("\"description\": \"算一算", "\"description\": \"" + text + "算一算")
                .replace("\"description\": \"常见指标", "\"description\": \"" + text + "常见指标")
                .replace(", \"images\": [\"files/cover_1.png\", \"files/cover_2.png\", \"files/cover_3.png\"]}\n ]", "}\n ]"));
        variant.start(0);
        try {
            useServer(variant);
            login("u1", "token-u1");
            ImgDetailActivity img = launch(ImgDetailActivity.class, detail(ImgDetailActivity.class, "v27"));
            idleUntil(() -> img.detail != null);
            idleFor(100);
            assertEquals("康复师老周", img.authorView.getText().toString());
            assertEquals("2019-04-28 10:27", img.timeView.getText().toString());
            assertEquals("健康体重", img.titleView.getText().toString());
            // The banner's pager holds three images.
            assertEquals(3, ((ViewPager) img.banner.getChildAt(0)).getAdapter().getCount());
            assertEquals(View.VISIBLE, img.expandButton.getVisibility());
            // Collapsed at four lines; the expand button lifts the limit and a second tap restores
            // it.
            assertEquals(4, img.descView.getMaxLines());
            img.expandButton.performClick();
            assertEquals(Integer.MAX_VALUE, img.descView.getMaxLines());
            assertEquals("收起", img.expandButton.getText().toString());
            img.expandButton.performClick();
            assertEquals(4, img.descView.getMaxLines());

            // liked by u1: a tap takes the like back
            assertTrue(img.likeView.isSelected());
            img.likeView.performClick();
            assertFalse(img.likeView.isSelected());
            idleUntil(() -> variant.requests().contains("POST api/video/dianzan"));
            img.findViewById(R.id.iv_share).performClick();
            // Choosing a target closes the popup and clears the field.
            targets(img.sharePopup).getChildAt(0).performClick();
            assertNull(img.sharePopup);

            ImgDetailActivity plain = launch(ImgDetailActivity.class, detail(ImgDetailActivity.class, "v30"));
            idleUntil(() -> plain.detail != null);
            idleFor(100);
            assertEquals(View.GONE, plain.banner.getVisibility());
            // Without images the long text is shown whole, with no line limit and no expand
            // button.
            assertTrue(plain.descView.getLineCount() > 4);
            assertEquals(Integer.MAX_VALUE, plain.descView.getMaxLines());
            assertEquals(View.GONE, plain.expandButton.getVisibility());
        } finally {
            variant.stop();
        }
    }
}
