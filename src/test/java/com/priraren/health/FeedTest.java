/*
 * Drives the main screen's tabs and the recommend feed under Robolectric, against the stub backend
 * that AppTestCase points the app at. The helpers do four jobs: they open the feed after a login,
 * scroll to the list's end to start a load-more, drag the refresh layout with synthetic touches,
 * and read the footer's text. Each test combines these and then checks the covers list, the footer
 * or the server's request log. Several tests stop one BackendServer and start another on the same
 * port. The app keeps one address while the answers switch between full, empty and unreachable.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.health.base.view.refresh.TFooter;
import com.priraren.health.detail.ImgDetailActivity;
import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.main.MainActivity;

import org.junit.Test;

import java.time.Duration;

import app.cover.list.HomeFragment;
import app.main.core.base.view.callback.EmptyEvent;
import app.square.cover.CoverListFragment;
import stubs.server.BackendServer;

/** The main screen's tabs and the recommend feed. */
public class FeedTest extends AppTestCase {

    /** The feed on a freshly launched main screen, after its first page arrived. */
    CoverListFragment openFeed() {
        login("u1", "token-u1");
        MainActivity main = launch(MainActivity.class);
        CoverListFragment feed = (CoverListFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_recommand");
        // Returns only once the first page is in, so callers start from a filled list. With the
        // default data that page holds ten covers.
        idleUntil(() -> feed.covers.size() > 0);
        return feed;
    }

    /** Scrolls the list to its end, as a user does to load the next page, and waits for the answer. */
    static void scrollToEnd(CoverListFragment feed) {
        // The distance is far larger than the list, so one call reaches the bottom and triggers
        // load-more. Waiting on loadingMore then spans the whole request and its answer.
        feed.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> !feed.presenter.loadingMore);
        settle();
    }

    /** Lets the refresh layout's header and footer close (they wait some looper time). */
    static void settle() {
        // Moves the paused main looper's clock forward by 500 ms and runs every delayed post that
        // falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A drag on the refresh layout from one height to another, as a finger does. */
    static void drag(View layout, int from, int to) {
        // Every event uses the same value for down time and event time, so the gesture is defined
        // by its positions alone.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // Sends twenty evenly spaced moves using integer division. From 10 to 600, i=1 lands on 10
        // + 590*1/20 = 39 and i=20 lands on 600. From 300 to -300, each step is -30.
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /**
     * Returns the text of the first child of the first TFooter found among the layout's children,
     * cast to TextView. Throws an AssertionError when no TFooter child is found.
     */
    static String footerText(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TFooter) {
                return ((TextView) ((TFooter) layout.getChildAt(i)).getChildAt(0)).getText().toString();
            }
        }
        throw new AssertionError("no footer");
    }

    @Test
    public void tabsKeepTheirFragmentsAndTheTabSurvivesRecreation() {
        login("u1", "token-u1");
        MainActivity main = launch(MainActivity.class);
        Fragment feed = main.getSupportFragmentManager().findFragmentByTag("tag_fragment_recommand");
        // The recommend fragment can be found by its tag as soon as launch returns, and its tab
        // starts out selected.
        assertTrue(feed.isVisible() && main.tabRecommend.isSelected());

        main.tabMe.performClick();
        // Uses an always-true condition after each click, so the wait only gives queued work, such
        // as the fragment switch, its chance to run before the checks.
        idleUntil(() -> true);
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("tag_fragment_me");
        assertTrue(me instanceof HomeFragment && me.isVisible());
        // Leaving a tab hides its fragment instead of removing it. That is why the assertSame
        // below can expect the same instance when the user comes back.
        assertTrue(feed.isHidden() && main.tabMe.isSelected() && !main.tabRecommend.isSelected());

        main.tabRecommend.performClick();
        idleUntil(() -> true);
        assertSame(feed, main.getSupportFragmentManager().findFragmentByTag("tag_fragment_recommand"));
        assertTrue(feed.isVisible() && me.isHidden());

        main.tabMe.performClick();
        // Recreates the activity through the first stored controller, then reads the new instance
        // back from it. The selected tab and which fragment is hidden must survive, both on the
        // tabs and in the fragment manager.
        controllers.get(0).recreate();
        MainActivity again = (MainActivity) controllers.get(0).get();
        idleUntil(() -> true);
        assertTrue(again.tabMe.isSelected() && !again.tabRecommend.isSelected());
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("tag_fragment_me").isVisible());
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("tag_fragment_recommand").isHidden());
    }

    @Test
    public void feedLoadsToTheLastPageAndRefreshStartsOver() {
        CoverListFragment feed = openFeed();
        assertEquals(10, feed.covers.size());
        assertEquals("v27", feed.covers.get(0)._id);
        scrollToEnd(feed);
        assertEquals(20, feed.covers.size());
        scrollToEnd(feed);
        // The third page adds only five covers, for 25 in all, and the last one is v21.
        assertEquals(25, feed.covers.size());
        assertEquals("v21", feed.covers.get(24)._id);
        View refreshLayout = feed.refreshLayout.getLayout();
        // After a short page the footer still reads loading. Only the next scroll, which adds
        // nothing, switches it to no-more.
        assertEquals(app().getString(R.string.footer_loading), footerText(refreshLayout));
        scrollToEnd(feed);
        assertEquals(25, feed.covers.size());
        assertEquals(app().getString(R.string.footer_no_more), footerText(refreshLayout));

        // No more requests at the end; a pull-down starts over at page 0 and allows paging again.
        int requests = server.requests().size();
        // The request count was taken just before this scroll, so equal counts prove that no
        // request goes out once no-more is shown.
        scrollToEnd(feed);
        assertEquals(requests, server.requests().size());
        // Returns to the top and lets the footer close, so the following drag acts as a pull-down
        // refresh rather than a pull-up.
        feed.recyclerView.scrollToPosition(0);
        settle();
        // A 590 px downward drag starts the refresh, and the list falls back to a single page of
        // ten.
        drag(refreshLayout, 10, 600);
        idleUntil(() -> feed.covers.size() == 10);
        settle();
        // The refresh resets paging, so the footer reads loading again and the next scroll fetches
        // page two.
        assertEquals(app().getString(R.string.footer_loading), footerText(refreshLayout));
        scrollToEnd(feed);
        assertEquals(20, feed.covers.size());
    }

    @Test
    public void headerSwitchesBetweenOneAndTwoColumns() {
        CoverListFragment feed = openFeed();
        // The span count of a StaggeredGridLayoutManager is its number of columns. Each tap on the
        // header flips it between 2 and 1.
        assertEquals(2, ((StaggeredGridLayoutManager) feed.recyclerView.getLayoutManager()).getSpanCount());
        feed.headerView.performClick();
        assertEquals(1, ((StaggeredGridLayoutManager) feed.recyclerView.getLayoutManager()).getSpanCount());
        feed.headerView.performClick();
        assertEquals(2, ((StaggeredGridLayoutManager) feed.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void emptyAnswerShowsTheEmptyStateAndRetryLoads() {
        // The regex replaces the first recommend array in the default data with an empty one.
        // Because [^\]]* stops at the first closing bracket, this only works while that array
        // holds no nested arrays.
        BackendServer empty = new BackendServer(BackendServer.defaultData().replaceFirst("\"recommend\": \\[[^\\]]*\\]", "\"recommend\": []"));
        // Port 0 lets the server pick any free port. The replacement server below then binds to
        // that same port.
        empty.start(0);
        useServer(empty);
        login("u1", "token-u1");
        MainActivity main = launch(MainActivity.class);
        CoverListFragment feed = (CoverListFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_recommand");
        // An answer with no covers makes the status layout switch its callback to EmptyEvent.
        idleUntil(() -> feed.statusLayout.getCurrentCallback() == EmptyEvent.class);
        assertEquals(0, feed.covers.size());

        // The same address now answers with the feed: a tap on the empty state loads it.
        empty.stop();
        BackendServer full = new BackendServer(BackendServer.defaultData());
        full.start(empty.port());
        try {
            // The tap goes to the empty state's child at index 1 and triggers a new load from the
            // same address.
            feed.statusLayout.getLoadLayout().getChildAt(1).performClick();
            idleUntil(() -> feed.covers.size() == 10);
            // A null callback means the status layout shows the content again.
            assertNull(feed.statusLayout.getCurrentCallback());
        } finally {
            // The finally block stops the server even when an assertion fails, so the port is free
            // for later tests.
            full.stop();
        }
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        BackendServer first = new BackendServer(BackendServer.defaultData());
        first.start(0);
        useServer(first);
        CoverListFragment feed = openFeed();
        // Stopping the server after the first page makes the scroll's load-more fail, so the list
        // keeps its ten covers.
        first.stop();
        scrollToEnd(feed);
        assertEquals(10, feed.covers.size());

        BackendServer again = new BackendServer(BackendServer.defaultData());
        again.start(first.port());
        try {
            // At the end of the list the user pulls up to try again.
            drag(feed.refreshLayout.getLayout(), 300, -300);
            idleUntil(() -> feed.covers.size() > 10);
            assertEquals(20, feed.covers.size());
            // Index 10 holds v29, the first cover of page two. So the retry asked for the page
            // that failed, not a later one.
            assertEquals("v29", feed.covers.get(10)._id);
        } finally {
            again.stop();
        }
    }

    @Test
    public void failedRefreshLeavesLoadMoreAfterTheShownPages() {
        // Passing null means no server answers during the refresh, so the refresh fails.
        refreshThenLoadMore(null);
    }

    @Test
    public void emptyRefreshLeavesLoadMoreAfterTheShownPages() {
        refreshThenLoadMore(new BackendServer(BackendServer.defaultData().replaceFirst("\"recommend\": \\[[^\\]]*\\]", "\"recommend\": []")));
    }

    /** Two pages shown, a refresh answered by the given server (none when null), then load-more. */
    void refreshThenLoadMore(BackendServer refresh) {
        BackendServer first = new BackendServer(BackendServer.defaultData());
        first.start(0);
        useServer(first);
        CoverListFragment feed = openFeed();
        scrollToEnd(feed);
        assertEquals(20, feed.covers.size());
        // Closes the original port. Afterwards the port either stays dead or serves the given
        // refresh server.
        first.stop();
        if (refresh != null) {
            refresh.start(first.port());
        }
        feed.recyclerView.scrollToPosition(0);
        settle();
        drag(feed.refreshLayout.getLayout(), 10, 600);
        // Waits for the refresh to end, whatever its outcome.
        idleUntil(() -> !feed.presenter.refreshing);
        settle();
        if (refresh != null) {
            refresh.stop();
        }
        // Neither a failed refresh nor an empty one clears the two pages already shown.
        assertEquals(20, feed.covers.size());

        BackendServer again = new BackendServer(BackendServer.defaultData());
        again.start(first.port());
        try {
            scrollToEnd(feed);
            // Counting distinct ids catches duplicates. Getting 25 distinct ids out of 25 covers
            // means load-more fetched page three, not page one again.
            assertEquals(25, feed.covers.stream().map(cover -> cover._id).distinct().count());
            assertEquals(25, feed.covers.size());
        } finally {
            again.stop();
        }
    }

    @Test
    public void tapOnEachKindOfCoverOpensItsDetailScreen() {
        CoverListFragment feed = openFeed();
        // The first four covers: v27 image-text (3), v01 (0), v02 (1), v03 (2) videos.
        String[] screens = {ImgDetailActivity.class.getName(), VideoDetailActivity.class.getName(),
                VideoDetailActivity.class.getName(), VideoDetailActivity.class.getName()};
        // Each click on one of the first four covers starts one activity. The intent carries the
        // cover's _id as the "id" extra. The screen follows contentType: 3 opens
        // ImgDetailActivity, while 0 to 2 open VideoDetailActivity.
        for (int i = 0; i < 4; i++) {
            feed.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            assertEquals(feed.covers.get(i)._id, next.getStringExtra("id"));
            // The expected contentType is 3 at i=0 and i-1 afterwards, which gives 0, 1 and 2 for
            // positions 1 to 3.
            assertEquals(i == 0 ? 3 : i - 1, feed.covers.get(i).contentType);
        }
    }
}
