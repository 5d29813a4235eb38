/*
 * Holds the list view and two busy flags, so a refresh or load-more is not started while one of
 * the same kind is running. Subclass subscribers clear the flags when their request ends. detach
 * unsubscribes and drops the view, and subscribers check that through isDetached.
 */
package app.recommend.list;

import android.os.Handler;
import android.os.Looper;

import com.priraren.health.base.api.BaseRepository;

public abstract class BasePresenter extends BaseRepository {

    public RecommendListView view;
    public boolean refreshing;
    public boolean loadingMore;

    public BasePresenter(RecommendListView view) {
        this.refreshing = false;
        this.loadingMore = false;
        this.view = view;
        new Handler(Looper.getMainLooper());
    }

    public void detach() {
        onUnsubscribe();
        this.view = null;
    }

    public boolean isDetached() {
        return this.view == null;
    }

    public void startLoadMore() {
        if (loadingMore) return;
        loadingMore = true;
        loadMore();
    }

    public void startRefresh() {
        if (!refreshing) {
            refreshing = true;
            refresh();
        }
    }

    public abstract void loadMore();

    public abstract void refresh();
}
