package app.square.cover;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;

import java.util.List;

/**
 * Handles the result of a pull-down refresh. A missing or empty page is reported as a refresh
 * error.
 */
public class RefreshSubscriber extends BaseSubscriber {

    public final CoverListPresenter presenter;

    public RefreshSubscriber(CoverListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMessage) {
        // Results that arrive after detach are dropped because the view may be gone.
        if (presenter.isDetached()) {
            return;
        }
        // The server's code and message are replaced by the fixed code -1111 and a string
        // resource.
        presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(2131427418));
        // The shown pages stay, so the next load-more asks for the page after them.
        presenter.pageIndex = presenter.shownPageIndex;
        presenter.refreshing = false;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        if (presenter.isDetached()) {
            return;
        }
        if (baseResponse.data == null || ((List) baseResponse.data).size() <= 0) {
            // Reporting an empty page as an error keeps the current items or shows the empty
            // state.
            presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(2131427418));
            // As after a failure, the next load-more asks for the page after the shown ones.
            presenter.pageIndex = presenter.shownPageIndex;
        } else {
            presenter.view.replaceItems((List) baseResponse.data);
        }
        presenter.refreshing = false;
    }
}
