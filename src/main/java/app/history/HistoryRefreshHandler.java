package app.history;

import android.support.annotation.NonNull;

import com.priraren.health.history.HistoryFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * onRefresh starts a refresh on the fragment's presenter; the layout argument is not used.
 */
public class HistoryRefreshHandler implements OnRefreshListener {

    public final HistoryFragment fragment;

    public HistoryRefreshHandler(HistoryFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        HistoryFragment.getPresenter(fragment).startRefresh();
    }
}
