package app.cover.list;

import android.support.annotation.NonNull;

import d.g.a.a.a.i_2;
import d.g.a.a.f.b_2;

/**
 * Same interface and call as HistoryLoadMoreHandler: callback a starts a load-more.
 */
public class ContentRefreshHandler implements b_2 {
    public final CoverListFragment fragment;

    public ContentRefreshHandler(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull i_2 refreshLayout) {
        CoverListFragment.getPresenter(fragment).startLoadMore();
    }
}
