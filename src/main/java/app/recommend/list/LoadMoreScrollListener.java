/*
 * Starts a load-more when scrolling stops with the last item visible, unless the fragment has been
 * told there is no more data.
 */
package app.recommend.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.priraren.common.log.Logger;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final RecommendListFragment fragment;

    public LoadMoreScrollListener(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Only an exact match with the last index counts, and the cast needs a
            // LinearLayoutManager. On an empty list, the last visible position is -1 and the item
            // count minus 1 is also -1, so a load-more is still tried.
            if (lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                Logger.log("try to loadmore " + RecommendListFragment.isNoMoreData(fragment));
                if (!RecommendListFragment.isNoMoreData(fragment)) {
                    RecommendListFragment.getPresenter(fragment).startLoadMore();
                }
            }
        }
    }
}
