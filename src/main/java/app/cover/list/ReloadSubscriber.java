package app.cover.list;

import com.priraren.health.R;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.me.api.response.ReferenceResult;

import app.recommend.list.RecommendListView;

/**
 * Handles loadFirstPage results. It follows the same flow as RefreshSubscriber but clears
 * started, so start() can load the first page again.
 */
public class ReloadSubscriber extends BaseSubscriber {
  public final CoverPresenter presenter;

  public ReloadSubscriber(CoverPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onError(int code, String errorMessage) {
    if (presenter.isDetached()){
      return;
    }
    // Errors also go through onRefreshError, so an empty list shows the empty state.
    presenter.presenter.onRefreshError(-1111,
        ((RecommendListView)presenter.presenter).getContext().getString(R.string.network_error));
    presenter.started = false;

  }

  @Override public void onSuccess(Object data) {
    BaseResponse<ReferenceResult> response = (BaseResponse<ReferenceResult>) data;
    if (presenter.isDetached()){
      return;
    }

    // Null data is shown like an empty page.
    if (response.data != null) {
      ((CoverListFragment)presenter.presenter).showTotal(response.data.total);
    }

    if (response.data != null && response.data.data != null && response.data.data.size() > 0) {
      presenter.presenter.replaceItems(response.data.data);
    } else {
      ((CoverListFragment)presenter.presenter).showEmpty();
    }

    presenter.started = false;

  }
}
