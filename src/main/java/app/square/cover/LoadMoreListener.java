package app.square.cover;

import android.support.annotation.NonNull;

/**
 * 加载更多
 */

public class LoadMoreListener implements d.g.a.a.f.b_2 {

    public final CoverListFragment fragment;

    public LoadMoreListener(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Load-more callback from the refresh layout, handed to the presenter's load-more start.
     */
    @Override
    public void a(@NonNull d.g.a.a.a.i_2 refreshLayout) {
        fragment.presenter.startLoadMore();
    }
}
