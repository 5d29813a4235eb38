/*
 * Pages through one category's videos: refresh asks for page 0 and remembers the page reached so
 * far, and loadMore steps the page and asks for it. FirstPageSubscriber puts page back to
 * shownPage when a refresh fails. NextPageSubscriber steps page back when a load-more request
 * fails.
 */
package app.category.view.recommend;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.category.api.CategoryApi;

import app.recommend.list.BasePresenter;
import app.recommend.list.RecommendListView;

public class VideoListPresenter extends BasePresenter {
    public String id;
    public int page;
    /** The last page shown, kept by refresh for a refresh that fails. */
    public int shownPage;

    public VideoListPresenter(RecommendListView view, String id) {
        super(view);
        this.id = id;
    }

    @Override
    public void loadMore() {
        // Incremented before the request so that the subscriber can undo it on error: from page 2,
        // this asks for page 3.
        page++;
        addSubscription(ApiRetrofit.getInstance().getApi(CategoryApi.class).getCategoryList(id, page), new NextPageSubscriber(this));
    }

    @Override
    public void refresh() {
        // If this refresh fails, the subscriber puts page back to this value: after loading up to
        // page 2, a failed refresh leaves page at 2, so the next load-more asks for page 3.
        shownPage = page;
        page = 0;
        addSubscription(ApiRetrofit.getInstance().getApi(CategoryApi.class).getCategoryList(id, 0), new FirstPageSubscriber(this));
    }

}
