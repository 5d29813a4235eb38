package app.square.cover;

import android.support.annotation.NonNull;

/**
 * 下拉刷新
 */
public class RefreshListener implements d.g.a.a.f.d_2 {

    public final CoverListFragment fragment;

    public RefreshListener(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-down refresh callback, handed straight to the presenter's refresh start.
     */
    @Override
    public void b(@NonNull d.g.a.a.a.i_2 refreshLayout) {
        fragment.presenter.startRefresh();
    }
}
