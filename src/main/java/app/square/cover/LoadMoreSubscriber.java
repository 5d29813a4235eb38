/*
 * Handles the reply to a load-more request. A non-empty page is appended, and a null or empty page
 * reports the end of the list. On failure it reports the error and steps pageIndex back.
 */
package app.square.cover;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;

import java.util.List;

public class LoadMoreSubscriber extends BaseSubscriber {

    public final CoverListPresenter presenter;

    public LoadMoreSubscriber(CoverListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMessage) {
        // After detach the fragment's view may be gone, so the reply is dropped without touching
        // it.
        if (presenter.isDetached()) {
            return;
        }
        presenter.view.onLoadMoreError(-1111, presenter.view.getContext().getString(2131427418));
        // The failed page is asked for again by the next load-more.
        presenter.pageIndex--;
        presenter.loadingMore = false;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        if (presenter.isDetached()) {
            return;
        }
        if (baseResponse.data == null || ((List) baseResponse.data).size() <= 0) {
            presenter.view.onNoMoreData();
        } else {
            presenter.view.appendItems((List) baseResponse.data);
        }
        // Reset once the page is handled, as onError also does.
        presenter.loadingMore = false;
    }
}
