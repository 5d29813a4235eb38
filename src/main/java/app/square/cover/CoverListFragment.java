/*
 * Hosts the cover grid and serves as the view the presenter feeds. onCreateView wires the
 * pull-to-refresh layout, the status layout, the grid and the adapter, then starts the presenter.
 * The presenter's subscribers answer through replaceItems, appendItems, onNoMoreData and the two
 * error methods. These edit the shared covers list, notify the adapter and end the refresh or
 * load-more animation.
 */
package app.square.cover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.main.core.base.view.callback.EmptyEvent;
import app.recommend.list.RecommendListView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.priraren.health.base.view.refresh.TFooter;
import com.priraren.health.base.view.refresh.THeader;
import com.priraren.health.square.api.response.CoverData;

import java.util.ArrayList;
import java.util.List;

public class CoverListFragment extends BaseFragment implements RecommendListView<CoverData> {

    public RecyclerView recyclerView;
    public CoverAdapter adapter;

    public List<CoverData> covers;
    public LoadService statusLayout;
    public RefreshLayout refreshLayout;

    public View headerView;
    public CoverListPresenter presenter;
    /**
     * This field initializer runs before onCreateView, so the router exists when the adapter is
     * built.
     */
    public CoverAdapter.CoverClickListener itemClickListener = new CoverClickRouter(this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131296313, null);
        headerView = view.findViewById(2131165465);
        // Each tap flips the header's selected state and swaps the layout manager: selected gives
        // one column and unselected two, so the first tap goes from 2 columns to 1. The lambda
        // reads recyclerView only on a click, after it has been assigned below.
        headerView.setOnClickListener(v -> {
            headerView.setSelected(!headerView.isSelected());
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(headerView.isSelected() ? 1 : 2, StaggeredGridLayoutManager.VERTICAL));
        });

        refreshLayout = (RefreshLayout) view.findViewById(2131165387);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        recyclerView = view.findViewById(2131165385);
        // statusLayout switches refreshLayout's place between status callbacks such as EmptyEvent
        // or LoadingState and the content itself through showSuccess.
        statusLayout = LoadSir.getDefault().register(refreshLayout, new RetryClickListener(this));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        covers = new ArrayList<>();
        // The adapter gets this same list, so the in-place edits below show up after each notify
        // call.
        adapter = new CoverAdapter(covers, itemClickListener);
        recyclerView.setAdapter(adapter);

        // Built last so the list, adapter and layouts already exist when the presenter calls back.
        presenter = new CoverListPresenter(this);
        presenter.start();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscribers check isDetached and drop late replies, so they do not touch this
        // destroyed view.
        presenter.detach();
    }

    @Override
    public void onLoadMoreError(int code, String errorMessage) {
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void replaceItems(List<CoverData> items) {
        this.covers.clear();
        this.covers.addAll(items);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
        // Removes any empty or loading status so the list is visible.
        statusLayout.showSuccess();
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefreshError(int code, String errorMessage) {
        // With nothing shown, the empty status takes the list's place; with items shown, they stay
        // and only the refresh is ended as failed.
        if (covers.size() <= 0) {
            statusLayout.showCallback(EmptyEvent.class);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void appendItems(List<CoverData> items) {
        // Read before addAll: with 20 items and 10 new ones, the inserted range is positions 20 to
        // 29.
        int index = covers.size();
        covers.addAll(items);
        adapter.notifyItemRangeInserted(index, items.size());
        refreshLayout.finishLoadMore();
    }
}
