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

import java.util.ArrayList;
import java.util.List;

/**
 * History list with pull-to-refresh and load-more, filled by the presenter through the
 * RecommendListView callbacks.
 */
public class HistoryFragment
        extends BaseFragment
        implements RecommendListView<ListItem> {

    public LoadService stateLayout;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    public List<ListItem> items;
    public BasePresenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_record_fragment, null);
        LoadSir.Builder builder = new LoadSir.Builder();
        EmptyEvent emptyState = new EmptyEvent();
        // replaceItems and the reload callback switch to these states by class, so both must be
        // added here.
        builder.a.add(emptyState);
        LoadingState loadingState = new LoadingState();
        builder.a.add(loadingState);

        // Reloading shows the loading state and starts a fresh refresh
        stateLayout = new LoadSir(builder, null).a(view, v -> {
            stateLayout.a.a(LoadingState.class);
            presenter.startRefresh();
        });

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.a(new THeader(getContext()));
        refreshLayout.a(new TFooter(getContext()));
        refreshLayout.a(new HistoryRefreshHandler(this));
        refreshLayout.a(new HistoryLoadMoreHandler(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this same list, so items is only ever changed in place and each change
        // is followed by a notify call.
        items = new ArrayList<>();
        adapter = new HistoryAdapter(items);
        // Clicks assume every item is a VideoData; any other ListItem type would throw
        // ClassCastException.
        adapter.listener = data ->
                VideoDetailActivity.launch(getContext(), ((VideoData)data)._id);
        recyclerView.setAdapter(adapter);

        // Created last because its callbacks touch items, adapter and refreshLayout, which must
        // already exist.
        presenter = new HistoryPresenter(this);
        presenter.startRefresh();
        return stateLayout.a;
    }

    @Override
    public void replaceItems(List<ListItem> list) {
        Logger.debug("refeshData " + list);
        if (list == null || list.size() == 0) {
            stateLayout.a.a(EmptyEvent.class);
            return;
        }
        Logger.debug("refeshData not empty");
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.a(false);
        stateLayout.a();
    }

    @Override
    public void appendItems(List<ListItem> list) {
        int size = items.size();
        items.addAll(list);
        adapter.notifyItemRangeInserted(size, list.size());
        refreshLayout.a();
    }

    @Override
    public void onRefreshError(int errorCode, String message) {

    }

    @Override
    public void onLoadMoreError(int errorCode, String message) {
        refreshLayout.b(false);
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.b();
    }
}
