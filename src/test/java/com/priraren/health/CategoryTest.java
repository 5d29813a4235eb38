/*
 * Drives the category tab of MainActivity and the ListActivity screen against BackendServer
 * instances, asserting on fragment fields once the main looper has delivered the answers. Tests
 * switch servers with useServer to make menus or lists fail (a server started and at once stopped,
 * so its port refuses), come back empty (defaultData with id arrays edited) or recover. Lists that
 * keep their address are served by a new server started on a stopped one's port. The helpers at
 * the end find child fragments, scroll, pull to refresh and tap LoadSir state views, each letting
 * the looper run so the next assertion sees the result.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.health.category.list.ListActivity;
import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.main.MainActivity;

import org.junit.Test;

import app.category.view.CategoryFragment;
import app.category.view.CategoryTabsFragment;
import app.category.view.recommend.VideoListFragment;
import app.column.ui.ColumnFragment;
import app.column.ui.TabsFragment;
import app.main.core.base.view.callback.EmptyEvent;
import app.recommend.list.RecommendListFragment;
import stubs.server.BackendServer;

/** The category tab's columns and categories, the category list screen. */
public class CategoryTest extends AppTestCase {

    @Test
    public void columnsShowOneListPerColumnThatPagesToItsEnd() {
        TabsFragment tabs = openCategoryTab();
        // The navigator's first two titles are the column and category pages.
        assertEquals("栏目", title(tabs.navigator.getPagerTitleView(0)));
        assertEquals("分类", title(tabs.navigator.getPagerTitleView(1)));
        ColumnFragment columns = child(tabs, ColumnFragment.class);
        // columns stays null until the column menu has arrived.
        idleUntil(() -> columns.columns != null);
        assertEquals("养生讲堂", title(columns.navigator.getPagerTitleView(0)));
        assertEquals("营养饮食", title(columns.navigator.getPagerTitleView(2)));

        RecommendListFragment c1 = list(columns, "c1");
        // A page holds 10 videos; childCount > 0 makes sure rows are laid out, since scrolling
        // needs them.
        idleUntil(() -> c1.videos.size() == 10 && c1.recyclerView.getChildCount() > 0);
        // c1 holds 12 videos: scrolling to the end loads page 1, then the empty page 2 ends it.
        scrollToEnd(c1.recyclerView);
        idleUntil(() -> c1.videos.size() == 12);
        scrollToEnd(c1.recyclerView);
        // The empty page 2 sets noMoreData, and the adapter then counts exactly the 12 videos.
        idleUntil(() -> c1.noMoreData);
        assertEquals(12, c1.recyclerView.getAdapter().getItemCount());

        // Position 11 is the twelfth video, v12, whose cover tap starts the detail screen.
        c1.recyclerView.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.iv_video_cover).performClick();
        assertDetail("v12");

        // Pulled down to refresh: the first page again, and scrolling loads page 1 again.
        c1.recyclerView.scrollToPosition(0);
        pullDown(c1.refreshLayout.getLayout());
        // A refresh resets the list to page 0: 10 videos and noMoreData cleared, so the next
        // load-more asks for page 1 again.
        idleUntil(() -> c1.videos.size() == 10 && !c1.noMoreData);
        scrollToEnd(c1.recyclerView);
        idleUntil(() -> c1.videos.size() == 12);

        // A title tap moves the pager to that column, whose list shows its own videos.
        ((View) columns.navigator.getPagerTitleView(2)).performClick();
        RecommendListFragment c3 = list(columns, "c3");
        idleUntil(() -> c3.videos.size() == 10);
        // Item 2 is the third column, the one whose title was tapped.
        assertEquals(2, columns.viewPager.getCurrentItem());
    }

    @Test
    public void categoriesOpenTheirListScreenThatPagesAndOpensTheVideo() {
        TabsFragment tabs = openCategoryTab();
        ((View) tabs.navigator.getPagerTitleView(1)).performClick();
        CategoryTabsFragment categoryTabs = child(tabs, CategoryTabsFragment.class);
        // Both the category menu and its CategoryFragment child must exist before the grid is
        // read.
        idleUntil(() -> categoryTabs.tabs != null && child(categoryTabs, CategoryFragment.class) != null);
        assertEquals("人群", title(categoryTabs.navigator.getPagerTitleView(1)));
        RecyclerView grid = child(categoryTabs, CategoryFragment.class).recyclerView;
        // Six cells: two headers and four menus.
        idleUntil(() -> grid.getChildCount() == 6);

        // 内科 [高血压 糖尿病] 骨科 [骨折 腰椎]: headers span the row, each menu its background.
        String[] texts = {"内科", "高血压", "糖尿病", "骨科", "骨折", "腰椎"};
        // The usable row width; headers fill it and menus take a quarter, so a 1000 px row gives
        // 250 px menus, with 1 px allowed for integer rounding.
        int row = grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
        for (int i = 0; i < 6; i++) {
            View cell = grid.getChildAt(i);
            // Indices 0 and 3 are the headers, as in the texts array.
            boolean header = i == 0 || i == 3;
            assertEquals(texts[i], ((TextView) cell.findViewById(header ? R.id.title : R.id.item_title)).getText().toString());
            assertEquals(header ? row : row / 4, cell.getWidth(), 1);
        }
        // getCreatedFromResId gives the drawable resource the background came from: cell 1 pink,
        // cell 5 yellow-green.
        assertEquals(R.drawable.category_image_bg_pink, background(grid.getChildAt(1)));
        assertEquals(R.drawable.category_image_bg_yellow_green, background(grid.getChildAt(5)));

        grid.getChildAt(1).performClick();
        // launchNext fails unless the menu tap asked to start ListActivity.
        ListActivity screen = launchNext(ListActivity.class);
        assertEquals("高血压", screen.actionBar.titleView.getText().toString());
        // The list fragment is found in the screen's R.id.layout_container.
        VideoListFragment videos = (VideoListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        idleUntil(() -> videos.videos.size() == 10 && videos.recyclerView.getChildCount() > 0);
        // k1 holds 14 videos: the footer's load-more at the end brings page 1 and then the end.
        scrollToEnd(videos.recyclerView);
        idleUntil(() -> videos.videos.size() == 14);
        scrollToEnd(videos.recyclerView);
        // Position 13 is the fourteenth and last video of k1.
        View last = videos.recyclerView.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("眼睛疲劳", ((TextView) last.findViewById(R.id.title)).getText().toString());
        last.performClick();
        assertDetail("v14");
    }

    @Test
    public void failedMenusShowTheEmptyStateAndRetry() {
        // Started and stopped at once, so its port refuses and every request to it fails.
        BackendServer dead = new BackendServer(BackendServer.defaultData());
        dead.start(0);
        dead.stop();
        useServer(dead);
        TabsFragment tabs = openCategoryTab();
        ((View) tabs.navigator.getPagerTitleView(1)).performClick();
        ColumnFragment columns = child(tabs, ColumnFragment.class);
        CategoryTabsFragment categoryTabs = child(tabs, CategoryTabsFragment.class);
        // A failed menu load leaves EmptyEvent as the current LoadSir callback on both pages.
        idleUntil(() -> columns.loadingHelper.getCurrentCallback() == EmptyEvent.class
                && categoryTabs.loader.getCurrentCallback() == EmptyEvent.class);

        // Switched back before the taps: useServer clears ApiRetrofit.mApiRetrofit, so the retried
        // requests go to the working server.
        useServer(server);
        tapEmptyState(columns.loadingHelper.getLoadLayout());
        tapEmptyState(categoryTabs.loader.getLoadLayout());
        idleUntil(() -> columns.columns != null && categoryTabs.tabs != null);
        // A null callback means the content is shown instead of a state view.
        assertNull(columns.loadingHelper.getCurrentCallback());
        assertNull(categoryTabs.loader.getCurrentCallback());
        // The default data holds 3 columns and 2 category tabs.
        assertEquals(3, columns.viewPager.getAdapter().getCount());
        assertEquals(2, categoryTabs.viewPager.getAdapter().getCount());
    }

    @Test
    public void emptyListsShowTheEmptyStateAndRetry() {
        // Category k2 and column c1 without videos: their first page is empty.
        BackendServer empty = new BackendServer(BackendServer.defaultData()
                .replace("[\"v11\", \"v12\", \"v13\", \"v14\", \"v15\", \"v16\"]", "[]")
                .replace("[\"v01\", \"v02\", \"v03\", \"v04\", \"v05\", \"v06\", \"v07\", \"v08\", \"v09\", \"v10\", \"v11\", \"v12\"]}", "[]}"));
        empty.start(0);
        useServer(empty);
        // Launched directly with name and id extras, as a menu tap would.
        ListActivity screen = launch(ListActivity.class, new Intent(app(), ListActivity.class).putExtra("name", "糖尿病").putExtra("id", "k2"));
        VideoListFragment videos = (VideoListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        idleUntil(() -> videos.loader.getCurrentCallback() == EmptyEvent.class);
        useServer(server);
        tapEmptyState(videos.loader.getLoadLayout());
        // From the full data k2 holds six videos, one short page.
        idleUntil(() -> videos.videos.size() == 6);
        assertNull(videos.loader.getCurrentCallback());

        useServer(empty);
        // Pointed at the empty server before the tab opens, so the column menu and c1's first page
        // come from it.
        RecommendListFragment c1 = list(child(openCategoryTab(), ColumnFragment.class), "c1");
        idleUntil(() -> RecommendListFragment.getStatusManager(c1).getCurrentCallback() == EmptyEvent.class);
        // The column's list keeps its server address: the same port answers with the full data now.
        empty.stop();
        BackendServer full = new BackendServer(BackendServer.defaultData());
        // The freed port now answers with the full data.
        full.start(empty.port());
        tapEmptyState(RecommendListFragment.getStatusManager(c1).getLoadLayout());
        idleUntil(() -> c1.videos.size() == 10);
        assertNull(RecommendListFragment.getStatusManager(c1).getCurrentCallback());
        full.stop();
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        ListActivity screen = launch(ListActivity.class, new Intent(app(), ListActivity.class).putExtra("name", "高血压").putExtra("id", "k1"));
        VideoListFragment videos = (VideoListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // Page 0 of k1 is shown before the server goes away.
        idleUntil(() -> videos.videos.size() == 10 && videos.recyclerView.getChildCount() > 0);
        BackendServer dead = new BackendServer(BackendServer.defaultData());
        dead.start(0);
        dead.stop();
        useServer(dead);
        scrollToEnd(videos.recyclerView);
        // loadingMore falls back to false once the failed request returns.
        idleUntil(() -> !videos.presenter.loadingMore);
        // The failure added nothing.
        assertEquals(10, videos.videos.size());

        // Page 1 again (a skipped page would be the empty page 2: no rows).
        useServer(server);
        // Scrolling up a little first makes the next scrollToEnd move the list again rather than
        // aim at a row already in view.
        videos.recyclerView.scrollBy(0, -50);
        scrollToEnd(videos.recyclerView);
        idleUntil(() -> videos.videos.size() == 14);
    }

    @Test
    public void aFailedRefreshLeavesLoadMoreAfterTheShownPages() {
        // Null: the first server stops with nothing on its port, so both refreshes fail.
        refreshThenLoadMore(null);
    }

    @Test
    public void anEmptyRefreshLeavesLoadMoreAfterTheShownPages() {
        // The regex empties every "videos" array, so both refreshes get an empty first page.
        refreshThenLoadMore(new BackendServer(BackendServer.defaultData().replaceAll("\"videos\": \\[[^\\]]*\\]", "\"videos\": []")));
    }

    /** Refreshes answered by the given server (none when null), then loads more. */
    void refreshThenLoadMore(BackendServer refresh) {
        // Column c3 (25 videos) and category k1 (14 videos), each with pages 0 and 1 shown.
        BackendServer first = new BackendServer(BackendServer.defaultData());
        // A server of its own, so it can be stopped and its port reused for the refresh and for
        // the data afterwards.
        first.start(0);
        useServer(first);
        ColumnFragment columns = child(openCategoryTab(), ColumnFragment.class);
        idleUntil(() -> columns.columns != null);
        ((View) columns.navigator.getPagerTitleView(2)).performClick();
        RecommendListFragment c3 = list(columns, "c3");
        idleUntil(() -> c3.videos.size() == 10 && c3.recyclerView.getChildCount() > 0);
        scrollToEnd(c3.recyclerView);
        // 20 is c3's pages 0 and 1.
        idleUntil(() -> c3.videos.size() == 20);
        ListActivity screen = launch(ListActivity.class, new Intent(app(), ListActivity.class).putExtra("name", "高血压").putExtra("id", "k1"));
        VideoListFragment videos = (VideoListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        idleUntil(() -> videos.videos.size() == 10 && videos.recyclerView.getChildCount() > 0);
        scrollToEnd(videos.recyclerView);
        // 14 is k1's full page 0 and its four-video page 1.
        idleUntil(() -> videos.videos.size() == 14);

        first.stop();
        if (refresh != null) {
            // The same port, since the lists keep their server address.
            refresh.start(first.port());
        }
        c3.recyclerView.scrollToPosition(0);
        pullDown(c3.refreshLayout.getLayout());
        videos.recyclerView.scrollToPosition(0);
        pullDown(videos.refreshLayout.getLayout());
        // Both refreshes must have ended, failed or empty, before load-more is tried.
        idleUntil(() -> !c3.presenter.refreshing && !videos.presenter.refreshing);
        if (refresh != null) {
            refresh.stop();
        }

        // With the full data again, load-more asks for page 2: the column's last 5, the category's
        // empty page.
        BackendServer again = new BackendServer(BackendServer.defaultData());
        again.start(first.port());
        try {
            scrollToEnd(c3.recyclerView);
            idleUntil(() -> c3.videos.size() >= 25 && !c3.presenter.loadingMore);
            // 25 distinct ids in 25 rows means page 2 was appended once; had the refresh reset the
            // page to 0, load-more would fetch page 1 again and give 30 rows with only 20
            // distinct.
            assertEquals(25, c3.videos.stream().map(video -> video._id).distinct().count());
            assertEquals(25, c3.videos.size());
            // The category's page 2 is empty, so its list size can't show that the request went
            // out; the server's request count does.
            int requests = again.requests().size();
            scrollToEnd(videos.recyclerView);
            idleUntil(() -> again.requests().size() > requests && !videos.presenter.loadingMore);
            assertEquals(14, videos.videos.stream().map(video -> video._id).distinct().count());
            // Still 14 rows with no repeats: the empty page added nothing.
            assertEquals(14, videos.videos.size());
        } finally {
            again.stop();
        }
    }

    // ---- helpers

    TabsFragment openCategoryTab() {
        // Each call launches a new MainActivity and opens its category tab.
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_category).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tag_fragment_category") != null);
        return (TabsFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_category");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Running the looper once commits pending fragment transactions before the child manager
        // is read.
        idleUntil(() -> true);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // Null when no child of that type exists yet.
        return null;
    }

    static RecommendListFragment list(ColumnFragment columns, String id) {
        // A one-element array, because the lambda can't assign a local variable.
        RecommendListFragment[] found = new RecommendListFragment[1];
        // Polls until the column pager has created the page for id; every child is cast, so a
        // child of another type would throw ClassCastException.
        idleUntil(() -> {
            for (Fragment f : columns.getChildFragmentManager().getFragments()) {
                if (id.equals(((RecommendListFragment) f).categoryId)) {
                    found[0] = (RecommendListFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String title(Object titleView) {
        return ((TextView) titleView).getText().toString();
    }

    static int background(View cell) {
        // The drawable's source resource id, compared with R.drawable values by the caller.
        return shadowOf(cell.findViewById(R.id.item_title).getBackground()).getCreatedFromResId();
    }

    /** Scrolls the list as a fling would, to its last row. */
    static void scrollToEnd(RecyclerView list) {
        // Aims at the last adapter position; the 300 ms let the smooth scroll and any load-more it
        // triggers start.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(300);
    }

    /** A finger pulling the view down by 800 px. */
    static void pullDown(View view) {
        idleUntil(() -> true);
        // All events share one time stamp; the finger goes down at y 100, moves in 20 px steps
        // from 120 to 900 (40 moves) and lifts at 900.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** Taps the state view that the LoadSir layout shows over its content. */
    static void tapEmptyState(ViewGroup loadLayout) {
        // The last child is the state view layered over the content.
        loadLayout.getChildAt(loadLayout.getChildCount() - 1).performClick();
    }

    static void assertDetail(String id) {
        // getNextStartedActivity removes the intent it returns, so each assertDetail consumes one
        // start.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }
}
