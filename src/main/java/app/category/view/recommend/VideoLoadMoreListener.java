/*
 * Pull-down listener for the video list: each pull asks the fragment's presenter to start a
 * refresh, through VideoListFragment.getPresenter.
 */
package app.category.view.recommend;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class VideoLoadMoreListener implements OnRefreshListener {

    public final VideoListFragment fragment;

    public VideoLoadMoreListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        VideoListFragment.getPresenter(fragment).startRefresh();
    }
}
