/*
 * Handles the result of a load-more page request from CoverPresenter and does nothing once the
 * presenter is detached. A non-empty page is appended, while null data or an empty page reports
 * that no more data exists. An error reports a network error and steps pageIndex back, and
 * loadingMore is cleared on both paths.
 */
package app.cover.list;

import com.priraren.health.R;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.me.api.response.ReferenceResult;

import app.recommend.list.RecommendListView;

public class LoadMoreSubscriber extends BaseSubscriber {

  public final CoverPresenter presenter;

  public LoadMoreSubscriber(CoverPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onError(int code, String errorMessage) {
    if (presenter.isDetached()){
      return;
    }
    presenter.presenter.onLoadMoreError(-1111,
        ((RecommendListView)presenter.presenter).getContext().getString(R.string.network_error));
    // The failed page is asked for again by the next load-more.
    presenter.pageIndex--;
    presenter.loadingMore = false;
  }

  @Override public void onSuccess(Object data) {
    BaseResponse<ReferenceResult> response = (BaseResponse<ReferenceResult>) data;
    if (presenter.isDetached()){
      return;
    }

    // Example: a page with 0 items calls onNoMoreData, which stops further load-more.
    if (response.data != null && response.data.data != null && response.data.data.size() > 0) {
      presenter.presenter.appendItems(response.data.data);
    } else {
      presenter.presenter.onNoMoreData();
    }
    presenter.loadingMore = false;
  }
}
