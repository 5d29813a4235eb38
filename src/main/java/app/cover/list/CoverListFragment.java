/*
 * Shows a two-column staggered grid of covers for one id, with pull-to-refresh, load-more and a
 * LoadSir state layer for loading and empty screens. onCreateView reads id and title from the
 * arguments, wires the refresh layout and the adapter over the shared covers list, then creates
 * and starts a CoverPresenter. The presenter's subscribers call back into replaceItems,
 * appendItems, showEmpty, showTotal, onNoMoreData and the error methods. Each of these changes the
 * covers list, notifies the adapter and ends the matching refresh or load-more animation. The
 * presenter is detached in onDestroyView.
 */
package app.cover.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.health.R;
import com.priraren.health.base.view.refresh.TFooter;
import com.priraren.health.base.view.refresh.THeader;
import com.priraren.health.square.api.response.CoverData;

import app.base.BaseFragment;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CoverListFragment extends BaseFragment implements PresenterContract<CoverData>{
  public RecyclerView recyclerView;
  public LoadService stateManager;
  public RefreshLayout refreshLayout;
  public List<CoverData> covers;
  public CoverAdapter adapter;
  public CoverPresenter presenter;
  public String coverId;
  public TextView countView;

  public String title;

  public CoverAdapter.CoverClickListener itemListener = new VideoDetailNavigator(this);

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_cover_list, null);

    if (getArguments() != null) {
      coverId = getArguments().getString("id");
      title = getArguments().getString("title");
    }
    countView = view.findViewById(R.id.title);
    refreshLayout = view.findViewById(R.id.ptr_layout);
    refreshLayout.setRefreshHeader(new THeader(getContext()));
    refreshLayout.setRefreshFooter(new TFooter(getContext()));
    refreshLayout.setOnRefreshListener(new ContentLoadMoreHandler(this));
    refreshLayout.setOnLoadMoreListener(new ContentRefreshHandler(this));
    recyclerView = view.findViewById(R.id.recycler_view);

    // The retry callback reads the presenter field only when the user taps, so the assignment
    // further down has happened by then.
    stateManager = LoadSir.getDefault().register(view, v ->{
      stateManager.showCallback(LoadingState.class);
      presenter.startRefresh();
    });

    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    covers = new ArrayList<>();
    adapter = new CoverAdapter(covers, itemListener);

    recyclerView.setAdapter(adapter);

    presenter = new CoverPresenter(this, coverId);
    presenter.start();

    // The LoadSir wrapper is returned instead of the inflated view, so its loading and empty
    // screens can cover the list.
    return stateManager.getLoadLayout();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    presenter.detach();
  }

  /**
   * The list is refilled in place because the adapter holds this same instance. showSuccess
   * removes any loading or empty screen left from the first load.
   */
  @Override public void replaceItems(List<CoverData> items) {
    covers.clear();
    covers.addAll(items);
    adapter.notifyDataSetChanged();
    refreshLayout.finishRefresh(true);
    stateManager.showSuccess();
  }

  @Override public void onNoMoreData() {
    refreshLayout.finishLoadMoreWithNoMoreData();
  }

  @Override public void onRefreshError(int code, String errorMessage) {
    // With nothing shown yet, the full empty screen replaces the list. Otherwise the current items
    // stay and only the refresh ends as failed.
    if (covers.size() <= 0) {
      stateManager.showCallback(EmptyEvent.class);
    } else {
      refreshLayout.finishRefresh(false);
    }
  }

  /**
   * Unlike onRefreshError, this keeps the list screen visible and marks no more data, so a
   * load-more does not start on an empty list.
   */
  public void showEmpty(){
    covers.clear();
    adapter.notifyDataSetChanged();
    refreshLayout.finishRefresh(false);
    refreshLayout.finishLoadMoreWithNoMoreData();
    stateManager.showSuccess();
  }

  @Override public void appendItems(List<CoverData> items) {
    // Example: with 20 items shown and 10 appended, notifyItemRangeInserted(20, 10) animates only
    // the new positions.
    int positionStart = covers.size();
    covers.addAll(items);
    adapter.notifyItemRangeInserted(positionStart, items.size());
    refreshLayout.finishLoadMore();
  }

  @Override public void onLoadMoreError(int code, String errorMessage) {
    refreshLayout.finishLoadMore(false);

  }

  public void showTotal(int total){
    // tag_tip is filled with the title and then the total. The title is null when no arguments
    // were given.
    countView.setText(String.format(getString(R.string.tag_tip),title,total));
  }

  public static CoverPresenter getPresenter(CoverListFragment fragment){
    return fragment.presenter;
  }
}
