package app.cover.list;

import android.support.annotation.NonNull;

import d.g.a.a.a.i_2;
import d.g.a.a.f.d_2;

/**
 * Same interface and call as HistoryRefreshHandler: callback b starts a refresh.
 */
public class ContentLoadMoreHandler implements d_2 {
    public final CoverListFragment fragment;

    public ContentLoadMoreHandler(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull i_2 refreshLayout) {
        CoverListFragment.getPresenter(fragment).startRefresh();
    }
}
