/*
 * Handles the reply to loadFirstPage. A non-empty page replaces the list. A null or empty page and
 * a failure both go through onRefreshError, so the fragment shows its empty status when it has no
 * items.
 */
package app.square.cover;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;

import java.util.List;

public class ReloadSubscriber extends BaseSubscriber {

    public final CoverListPresenter presenter;

    public ReloadSubscriber(CoverListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMessage) {
        if (presenter.isDetached()) {
            return;
        }
        presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(2131427418));
        presenter.started = false;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        if (presenter.isDetached()) {
            return;
        }
        if (baseResponse.data != null && ((List) baseResponse.data).size() > 0) {
            presenter.view.replaceItems((List) baseResponse.data);
        } else {
            presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(2131427418));
        }
        // Reset after either outcome, as onError also does.
        presenter.started = false;
    }
}
