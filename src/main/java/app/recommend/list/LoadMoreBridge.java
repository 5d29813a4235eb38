/*
 * Passes the refresh layout's load-more gesture to the fragment's presenter. The presenter's
 * loadingMore flag drops repeats while a page is loading.
 */
package app.recommend.list;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class LoadMoreBridge implements OnLoadMoreListener {
    public final RecommendListFragment fragment;

    public LoadMoreBridge(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        RecommendListFragment.getPresenter(fragment).startLoadMore();
    }
}
