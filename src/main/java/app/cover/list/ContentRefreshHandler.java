/*
 * Load-more listener for CoverListFragment: reaching the end of the list asks the fragment's
 * presenter for the next page.
 */
package app.cover.list;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Same interface and call as HistoryLoadMoreHandler: onLoadMore starts a load-more.
 */
public class ContentRefreshHandler implements OnLoadMoreListener {
    public final CoverListFragment fragment;

    public ContentRefreshHandler(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter is fetched through the static accessor at each call, and the RefreshLayout
        // argument is not used.
        CoverListFragment.getPresenter(fragment).startLoadMore();
    }
}
