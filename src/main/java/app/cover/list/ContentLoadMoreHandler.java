/*
 * Pull-to-refresh listener for CoverListFragment: each refresh gesture asks the fragment's
 * presenter to start over from the first page.
 */
package app.cover.list;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Same interface and call as HistoryRefreshHandler: onRefresh starts a refresh.
 */
public class ContentLoadMoreHandler implements OnRefreshListener {
    public final CoverListFragment fragment;

    public ContentLoadMoreHandler(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The presenter is looked up through CoverListFragment's static accessor on every gesture,
        // so the handler always reaches the presenter the fragment holds at that moment.
        CoverListFragment.getPresenter(fragment).startRefresh();
    }
}
