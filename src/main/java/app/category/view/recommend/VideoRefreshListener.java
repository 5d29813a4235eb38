package app.category.view.recommend;

import android.support.annotation.NonNull;

/**
 * Forwards the refresh layout's callback to the fragment's presenter through getPresenter.
 */
public class VideoRefreshListener implements d.g.a.a.f.b_2 {

    public final VideoListFragment fragment;

    public VideoRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull d.g.a.a.a.i_2 refreshLayout) {
        VideoListFragment.getPresenter(fragment).startLoadMore();
    }
}
