/*
 * Handles refresh results from CoverPresenter and ignores them after detach. On success it shows
 * the total and replaces the list, or clears it through showEmpty. On error it reports a network
 * error and restores the page index saved by refresh. refreshing is cleared on both paths.
 */
package app.cover.list;

import com.priraren.health.R;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.me.api.response.ReferenceResult;

import app.recommend.list.RecommendListView;

public class RefreshSubscriber extends BaseSubscriber {
  public final CoverPresenter presenter;

  public RefreshSubscriber(CoverPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Example: with pages 0 to 2 shown, refresh saves 2 and requests page 0. After a failure
   * pageIndex returns to 2, so the next load-more asks for page 3.
   */
  @Override public void onError(int code, String errorMessage) {
    if (presenter.isDetached()){
      return;
    }
    presenter.presenter.onRefreshError(-1111,
        ((RecommendListView)presenter.presenter).getContext().getString(R.string.network_error));
    // The shown pages stay, so the next load-more asks for the page after them.
    presenter.pageIndex = presenter.shownPageIndex;
    presenter.refreshing = false;

  }

  @Override public void onSuccess(Object data) {
    BaseResponse<ReferenceResult> response = (BaseResponse<ReferenceResult>) data;
    if (presenter.isDetached()){
      return;
    }

    // The total is shown whenever data is present, even when its page is empty.
    if (response.data != null) {
      ((CoverListFragment)presenter.presenter).showTotal(response.data.total);
    }

    // Null data or a null or empty page clears the list through showEmpty.
    if (response.data != null && response.data.data != null && response.data.data.size() > 0) {
      presenter.presenter.replaceItems(response.data.data);
    } else {
      ((CoverListFragment)presenter.presenter).showEmpty();
    }

    presenter.refreshing = false;

  }
}
