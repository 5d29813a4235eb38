/*
 * Pull-up listener for the video list: each pull asks the fragment's presenter to start a
 * load-more, through VideoListFragment.getPresenter.
 */
package app.category.view.recommend;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class VideoRefreshListener implements OnLoadMoreListener {

    public final VideoListFragment fragment;

    public VideoRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        VideoListFragment.getPresenter(fragment).startLoadMore();
    }
}
