/*
 * Loads pages of a category's video list from VideoListApi. page holds the last page asked for and
 * starts at -1, so the first fetch asks for page 0. fetchPage increments it before each request.
 * When a request fails, the subscribers step it back or restore it from shownPage.
 */
package app.recommend.list;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.recommend.api.VideoListApi;

import com.priraren.common.log.Logger;

public class VideoListPresenter extends BaseListPresenter {

    public VideoListApi api = ApiRetrofit.getInstance().getApi(VideoListApi.class);

    public int page;
    /** The last page shown, kept by refresh for a refresh that fails. */
    public int shownPage;
    public String categoryId;

    public VideoListPresenter(RecommendListView view, String categoryId) {
        super(view);
        this.page = -1;
        this.categoryId = categoryId;
    }

    @Override
    public void loadFirstPage() {
        this.page = -1;
        fetchPage(new FirstPageSubscriber(this));
    }

    @Override
    public void loadMore() {
        fetchPage(new LoadMoreSubscriber(this));
    }

    @Override
    public void refresh() {
        // Saved before page is reset, so a failed refresh can restore the load-more position.
        this.shownPage = this.page;
        this.page = -1;
        fetchPage(new RefreshSubscriber(this));
    }

    public final void fetchPage(BaseSubscriber subscriber) {
        Logger.log("fetchData ");
        this.page++;
        addSubscription(this.api.getVideoList(this.page, this.categoryId), subscriber);
    }
}
