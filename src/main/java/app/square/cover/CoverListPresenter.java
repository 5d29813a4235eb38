/*
 * Loads pages of covers from SquareApi's getRecommendList and gives each page to a subscriber that
 * updates the view. pageIndex holds the last page asked for, and fetchPage advances it before each
 * request.
 */
package app.square.cover;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.square.api.SquareApi;

import com.priraren.common.log.Logger;
import app.recommend.list.BaseListPresenter;
import app.recommend.list.RecommendListView;

/**
 * 推荐列表presenter
 */
public class CoverListPresenter extends BaseListPresenter {

    public SquareApi api;
    public int pageIndex;
    /** The index of the last page shown, kept by refresh for a refresh that fails. */
    public int shownPageIndex;

    public CoverListPresenter(RecommendListView view) {
        super(view);
        api = ApiRetrofit.getInstance().getApi(SquareApi.class);
        // Starts at -1 so the first fetchPage asks for page 0.
        pageIndex = -1;
    }

    public final void fetchPage(BaseSubscriber subscriber) {
        Logger.debug("fetchData ");
        pageIndex++;
        addSubscription(api.getRecommendList(pageIndex), subscriber);
    }

    @Override
    public void loadMore() {
        fetchPage(new LoadMoreSubscriber(this));
    }

    /**
     * After pages 0 to 2 have loaded, pageIndex is 2. Refresh keeps 2 in shownPageIndex, resets
     * pageIndex to -1, and fetchPage asks for page 0.
     */
    @Override
    public void refresh() {
        shownPageIndex = pageIndex;
        pageIndex = -1;
        fetchPage(new RefreshSubscriber(this));
    }

    @Override
    public void loadFirstPage() {
        pageIndex = -1;
        fetchPage(new ReloadSubscriber(this));
    }
}
