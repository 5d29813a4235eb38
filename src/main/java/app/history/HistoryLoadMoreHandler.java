package app.history;

import android.support.annotation.NonNull;

import com.priraren.health.history.HistoryFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * onLoadMore starts a load-more on the fragment's presenter; the layout argument is not used.
 */
public class HistoryLoadMoreHandler implements OnLoadMoreListener {

    public final HistoryFragment fragment;

    public HistoryLoadMoreHandler(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        HistoryFragment.getPresenter(fragment).startLoadMore();
    }
}
