/*
 * Shows one category's videos in a two-column grid with pull-to-refresh and load-more.
 * onCreateView wires up the LoadSir loading layer, the refresh layout's listeners, the adapter
 * over the shared videos list and a VideoListPresenter for the category id, then starts the first
 * refresh. The presenter's subscribers call replaceItems, appendItems and the error and no-more
 * methods. These change the list, notify the adapter and end the refresh or load-more gesture.
 */
package app.category.view.recommend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.priraren.health.base.view.refresh.TFooter;
import com.priraren.health.base.view.refresh.THeader;
import com.priraren.health.category.R;
import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.recommend.api.response.VideoData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.base.BaseFragment;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;
import app.recommend.list.BasePresenter;
import app.recommend.list.RecommendListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类下的视频列表
 */
public class VideoListFragment extends BaseFragment implements RecommendListView<VideoData> {
    public RecyclerView recyclerView;
    public LoadService loader;
    public RefreshLayout refreshLayout;
    /**
     * One list for the life of the view, handed to the adapter; the callbacks change it in place
     * and never replace it.
     */
    public List<VideoData> videos;
    public String id;
    public VideoAdapter adapter;
    public BasePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, null);
        // The lambda reads presenter only when retry is tapped, which is after the assignment
        // further down.
        loader = LoadSir.getDefault().register(rootView, v -> {
            loader.showCallback(LoadingState.class);
            presenter.startRefresh();
        });
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        // A pull-down starts a refresh and a pull-up starts a next-page load; both go through
        // getPresenter.
        refreshLayout.setOnRefreshListener(new VideoLoadMoreListener(this));
        refreshLayout.setOnLoadMoreListener(new VideoRefreshListener(this));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The arguments must carry the category id under "key_id"; it is sent with every page
        // request.
        id = getArguments().getString("key_id");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new VideoItemDecoration(this));
        videos = new ArrayList<>();
        adapter = new VideoAdapter(videos);
        // Opens the detail screen with the tapped video's _id.
        adapter.clickListener = item -> {
            VideoData video = (VideoData) item;
            VideoDetailActivity.launch(getContext(), video._id);
        };
        recyclerView.setAdapter(adapter);
        presenter = new VideoListPresenter(this, id);
        presenter.startRefresh();
        // The LoadSir wrapper is returned instead of rootView, because registering rootView places
        // it inside that layout.
        return loader.getLoadLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void appendItems(List<VideoData> data) {
        // Only the new range is announced: with 10 videos shown and 6 arriving, positions 10 to 15
        // are inserted.
        int before = videos.size();
        videos.addAll(data);
        adapter.notifyItemRangeInserted(before, data.size());
        refreshLayout.finishLoadMore();
    }

    @Override
    public void replaceItems(List<VideoData> data) {
        // A refresh replaces everything, so the whole data set is marked changed; showSuccess then
        // clears the loading or empty layer.
        videos.clear();
        videos.addAll(data);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
        loader.showSuccess();
    }

    @Override
    public void onRefreshError(int code, String message) {
        // The empty state only when nothing is shown; the refresh always ends.
        if (videos.isEmpty()) loader.showCallback(EmptyEvent.class);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadMoreError(int code, String message) {
        // The items already shown stay; only the footer reports the failure.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onNoMoreData() {
        // The footer switches to the no-more-data state.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * {@link VideoLoadMoreListener} uses this method
     */
    public static BasePresenter getPresenter(VideoListFragment fragment) {
        return fragment.presenter;
    }
}
