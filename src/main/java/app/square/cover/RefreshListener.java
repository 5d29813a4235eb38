/*
 * Connects the layout's pull-to-refresh gesture to the presenter: each refresh event calls
 * startRefresh on the fragment's presenter.
 */
package app.square.cover;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新
 */
public class RefreshListener implements OnRefreshListener {

    public final CoverListFragment fragment;

    public RefreshListener(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.presenter.startRefresh();
    }
}
