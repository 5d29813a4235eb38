/*
 * Connects the refresh layout's load-more gesture to the presenter: each event calls startLoadMore
 * on the fragment's presenter.
 */
package app.square.cover;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 加载更多
 */

public class LoadMoreListener implements OnLoadMoreListener {

    public final CoverListFragment fragment;

    public LoadMoreListener(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.presenter.startLoadMore();
    }
}
