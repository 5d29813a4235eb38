/*
 * Shows one category's videos in a pull-to-refresh list. onCreateView wires the refresh layout,
 * the scroll listener and a LoadSir status layer to a VideoListPresenter, then starts it. The
 * presenter's subscribers call back through the RecommendListView methods to fill or replace
 * videos and end the refresh or load-more animation. The adapter holds this same list object, so
 * changes made here are what it shows once it is notified.
 */
package app.recommend.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.priraren.health.R;
import com.priraren.health.base.view.refresh.TFooter;
import com.priraren.health.base.view.refresh.THeader;
import com.priraren.health.recommend.api.response.VideoData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.main.core.base.view.callback.EmptyEvent;

public class RecommendListFragment extends BaseFragment implements RecommendListView<VideoData> {

    public VideoListAdapter adapter;
    public RefreshLayout refreshLayout;
    public List<VideoData> videos;
    public RecyclerView recyclerView;
    public VideoListPresenter presenter;
    /**
     * Built at field initialisation so the adapter can receive it in onCreateView.
     * VideoItemClickListener casts the adapter's listener back to FragmentItemBridge.
     */
    public VideoListAdapter.OnItemClickListener itemListener = new FragmentItemBridge(this);
    public LoadService statusManager;
    public String categoryId;
    /**
     * onNoMoreData sets this flag and replaceItems clears it; while it is true, the scroll
     * listener skips load-more.
     */
    public boolean noMoreData;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_list, null);
        this.noMoreData = false;
        if (getArguments() != null) {
            // Without arguments, categoryId stays null and is handed to the presenter that way.
            this.categoryId = getArguments().getString("id");
        }
        this.refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        this.refreshLayout.setRefreshHeader(new THeader(getContext()));
        this.refreshLayout.setRefreshFooter(new TFooter(getContext()));
        this.refreshLayout.setOnRefreshListener(new RefreshBridge(this));
        this.refreshLayout.setOnLoadMoreListener(new LoadMoreBridge(this));
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        // The status layer wraps the refresh layout. A retry tap on it shows the loading state and
        // starts a refresh.
        this.statusManager = LoadSir.getDefault().register(this.refreshLayout, new RetryClickListener(this));

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.videos = new ArrayList<>();
        this.adapter = new VideoListAdapter(this.videos, this.itemListener);
        this.recyclerView.setAdapter(this.adapter);
        // The presenter is created only after the list and adapter exist, because start() begins a
        // request whose answer fills them.
        this.presenter = new VideoListPresenter(this, this.categoryId);
        this.presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detach, the subscribers drop late results instead of touching the destroyed views.
        this.presenter.detach();
    }

    @Override
    public void appendItems(List<VideoData> data) {
        // The old size is taken before adding. For example, with 10 items shown and 5 new ones,
        // positions 10 to 14 are reported as inserted.
        int dataSize = this.videos.size();
        this.videos.addAll(data);
        this.adapter.notifyItemRangeInserted(dataSize, data.size());
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void replaceItems(List<VideoData> data) {
        this.videos.clear();
        this.videos.addAll(data);
        this.adapter.notifyDataSetChanged();
        this.noMoreData = false;
        this.refreshLayout.finishRefresh(true);
        this.statusManager.showSuccess();
    }

    @Override
    public void onLoadMoreError(int code, String message) {
        this.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onRefreshError(int code, String message) {
        // With nothing shown, the empty state replaces the list, and the refresh animation is not
        // finished here.
        if (this.videos.size() <= 0) {
            this.statusManager.showCallback(EmptyEvent.class);
            return;
        }
        this.refreshLayout.finishRefresh(false);
    }

    @Override
    public void onNoMoreData() {
        this.noMoreData = true;
        this.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public static boolean isNoMoreData(RecommendListFragment fragment) {
        return fragment.noMoreData;
    }

    public static LoadService getStatusManager(RecommendListFragment fragment) {
        return fragment.statusManager;
    }

    public static VideoListPresenter getPresenter(RecommendListFragment fragment) {
        return fragment.presenter;
    }
}
