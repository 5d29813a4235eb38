/*
 * Handles the response to a pull-to-refresh. A non-empty list replaces the shown items. A null or
 * empty list, or an error, reports a refresh error with code -1111 and restores page from
 * shownPage. Each path clears refreshing.
 */
package app.recommend.list;

import com.priraren.health.R;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.recommend.api.response.VideoData;

import java.util.List;

public class RefreshSubscriber extends BaseSubscriber {

    public final VideoListPresenter presenter;

    public RefreshSubscriber(VideoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        // A result that arrives after detach is dropped, and refreshing then stays true.
        if (!presenter.isDetached()) {
            if (baseResponse.data == null || ((List<VideoData>) baseResponse.data).size() <= 0) {
                VideoListPresenter presenter = this.presenter;
                // For example, with pages 0 to 2 shown, refresh saved shownPage as 2 and fetched
                // page 0. Restoring 2 makes the next load-more ask for page 3.
                presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(R.string.request_4xx_error_msg));
                // As after a failure, the next load-more asks for the page after the shown ones.
                presenter.page = presenter.shownPage;
            } else {
                VideoListPresenter presenter2 = this.presenter;
                presenter2.view.replaceItems((List<VideoData>) baseResponse.data);
            }
            this.presenter.refreshing = false;
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        if (!this.presenter.isDetached()) {
            VideoListPresenter presenter = this.presenter;
            presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(R.string.request_4xx_error_msg));
            // The shown pages stay, so the next load-more asks for the page after them.
            presenter.page = presenter.shownPage;
            this.presenter.refreshing = false;
        }
    }
}
