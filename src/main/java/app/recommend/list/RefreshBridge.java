package app.recommend.list;

import android.support.annotation.NonNull;

public class RefreshBridge implements d.g.a.a.f.d_2 {

    public final RecommendListFragment fragment;

    public RefreshBridge(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull d.g.a.a.a.i_2 refreshLayout) {
        // Pull-to-refresh goes through startRefresh, which ignores the request while a refresh is
        // running.
        RecommendListFragment.getPresenter(fragment).startRefresh();
    }
}
