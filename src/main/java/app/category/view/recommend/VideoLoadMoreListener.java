package app.category.view.recommend;

import android.support.annotation.NonNull;

/**
 * Forwards the refresh layout's callback to the fragment's presenter through getPresenter.
 */
public class VideoLoadMoreListener implements d.g.a.a.f.d_2 {

    public final VideoListFragment fragment;

    public VideoLoadMoreListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull d.g.a.a.a.i_2 refreshLayout) {
        VideoListFragment.getPresenter(fragment).startRefresh();
    }
}
