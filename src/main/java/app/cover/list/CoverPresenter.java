package app.cover.list;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.me.api.ReferenceApi;
import com.priraren.health.me.api.request.ReferenceBody;

import com.priraren.common.log.Logger;

/**
 * Pages through the reference list for one coverId.
 */
public class CoverPresenter extends BasePresenterFragment{

  public ReferenceApi api = ApiRetrofit.getInstance().getApi(ReferenceApi.class);
  // Starts at -1 so that the first request asks for page 0.
  public int pageIndex = -1;
  /** The index of the last page shown, kept by refresh for a refresh that fails. */
  public int shownPageIndex;
  public String coverId;

  public CoverPresenter(PresenterContract v, String id) {
    super(v);
    coverId = id;

  }

  public final void requestPage(BaseSubscriber listSubscriber) {
    Logger.log("fetchData ");
    // Incremented before sending. After a reset to -1 the request is for page 0, and each loadMore
    // then asks for 1, 2 and so on.
    pageIndex++;
    addSubscription(api.getReferenceList(new ReferenceBody(pageIndex, coverId)), listSubscriber);
  }

  @Override public void loadMore() {
    requestPage(new LoadMoreSubscriber(this));
  }

  @Override public void refresh() {
    // Reset so the refreshed list starts over from page 0.
    shownPageIndex = pageIndex;
    pageIndex = -1;
    requestPage(new RefreshSubscriber(this));
  }

  @Override
  public void loadFirstPage() {
    pageIndex = -1;
    requestPage(new ReloadSubscriber(this));
  }
}
