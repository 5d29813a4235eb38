/*
 * Shows a paged list of video items with pull-to-refresh and load-more, and switches the whole
 * view between loading, empty and content states. onCreateView wires up the state layout, the
 * refresh layout and the recycler view, then creates a presenter and starts the first refresh. The
 * presenter reports back through the RecommendListView callbacks: replaceItems fills the list
 * after a refresh, appendItems adds a page, and the error and no-more-data callbacks close the
 * footer. The items list is handed to the adapter and is only changed in place, each change
 * followed by an adapter notify call.
 */
package com.priraren.health.history;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priraren.health.R;
import app.base.BaseFragment;
import app.base.adapter.ListItem;
import com.priraren.health.base.view.refresh.TFooter;
import com.priraren.health.base.view.refresh.THeader;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;
import com.priraren.health.detail.VideoDetailActivity;
import app.recommend.list.BasePresenter;
import app.recommend.list.RecommendListView;
import com.priraren.health.recommend.api.response.VideoData;
import com.priraren.common.log.Logger;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.history.HistoryAdapter;
import app.history.HistoryLoadMoreHandler;
import app.history.HistoryPresenter;
import app.history.HistoryRefreshHandler;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment
        extends BaseFragment
        implements RecommendListView<ListItem> {

    public LoadService stateLayout;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    /**
     * Filled in place by replaceItems and appendItems, each time followed by an adapter notify
     * call.
     */
    public List<ListItem> items;
    public BasePresenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_record_fragment, null);
        // Only the empty and loading callbacks are registered, so besides success these are the
        // only states showCallback can switch to here.
        LoadSir.Builder builder = new LoadSir.Builder();
        EmptyEvent emptyState = new EmptyEvent();
        builder.addCallback(emptyState);
        LoadingState loadingState = new LoadingState();
        builder.addCallback(loadingState);

        // Reloading shows the loading state and starts a fresh refresh
        stateLayout = builder.build().register(view, v -> {
            stateLayout.showCallback(LoadingState.class);
            presenter.startRefresh();
        });

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        // Refresh and load-more gestures go to two separate handler objects, each given this
        // fragment.
        refreshLayout.setOnRefreshListener(new HistoryRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new HistoryLoadMoreHandler(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items = new ArrayList<>();
        adapter = new HistoryAdapter(items);
        // Tapping an item opens its detail screen by _id. The cast assumes the item is a
        // VideoData, and any other type throws a ClassCastException.
        adapter.listener = data ->
                VideoDetailActivity.launch(getContext(), ((VideoData)data)._id);
        recyclerView.setAdapter(adapter);

        // The presenter is created last, so the list, adapter, state layout and refresh layout all
        // exist before its first callback can arrive.
        presenter = new HistoryPresenter(this);
        presenter.startRefresh();
        // Returns the layout that LoadSir wraps around the inflated view, not the inflated view
        // itself, so the state screens are part of the hierarchy.
        return stateLayout.getLoadLayout();
    }

    @Override
    public void replaceItems(List<ListItem> list) {
        Logger.debug("refeshData " + list);
        // A null or empty result shows the empty state and returns early. That leaves the old
        // items in place and skips finishRefresh.
        if (list == null || list.size() == 0) {
            stateLayout.showCallback(EmptyEvent.class);
            return;
        }
        Logger.debug("refeshData not empty");
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
        stateLayout.showSuccess();
    }

    @Override
    public void appendItems(List<ListItem> list) {
        // The size is read before adding so the notified range starts at the first new row. For
        // example, 20 existing items plus a page of 10 notifies positions 20 to 29.
        int size = items.size();
        items.addAll(list);
        adapter.notifyItemRangeInserted(size, list.size());
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefreshError(int errorCode, String message) {

    }

    @Override
    public void onLoadMoreError(int errorCode, String message) {
        // Passing false ends the load-more as failed, so the footer reports failure rather than
        // success.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onNoMoreData() {
        // Ends loading and puts the footer into its no-more-data state.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Static accessor for the presenter field. It returns null until onCreateView has run.
     */
    public static BasePresenter getPresenter(HistoryFragment fragment) {
        return fragment.presenter;
    }
}
