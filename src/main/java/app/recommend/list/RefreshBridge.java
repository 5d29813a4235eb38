/*
 * Passes the pull-to-refresh gesture to the fragment's presenter. The presenter's refreshing flag
 * drops a new refresh while one is still running.
 */
package app.recommend.list;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RefreshBridge implements OnRefreshListener {

    public final RecommendListFragment fragment;

    public RefreshBridge(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        RecommendListFragment.getPresenter(fragment).startRefresh();
    }
}
