package app.recommend.list;

import android.support.annotation.NonNull;

public class LoadMoreBridge implements d.g.a.a.f.b_2 {
    public final RecommendListFragment fragment;

    public LoadMoreBridge(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull d.g.a.a.a.i_2 refreshLayout) {
        // Footer loads share the loadingMore guard with the scroll listener, so only one load-more
        // runs at a time.
        RecommendListFragment.getPresenter(fragment).startLoadMore();
    }
}
