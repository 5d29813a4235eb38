/*
 * Handles the first-page response of VideoListPresenter. A list goes to replaceItems, while a null
 * or empty list, or an error, reports a refresh error with code -1111. Each path clears started,
 * so a later start() loads again.
 */
package app.recommend.list;

import com.priraren.health.R;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.recommend.api.response.VideoData;

import java.util.List;

public class FirstPageSubscriber extends BaseSubscriber {

    public final VideoListPresenter presenter;

    public FirstPageSubscriber(VideoListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A result that arrives after detach is dropped, and started then stays true.
     */
    @Override
    public void onSuccess(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        if (!presenter.isDetached()) {
            // An empty list is handled the same way as a failed request.
            if (baseResponse.data == null || ((List<VideoData>) baseResponse.data).size() <= 0) {
                VideoListPresenter presenter = this.presenter;
                presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(R.string.request_4xx_error_msg));
            } else {
                VideoListPresenter presenter2 = this.presenter;
                presenter2.view.replaceItems((List<VideoData>) baseResponse.data);
            }
            this.presenter.started = false;
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        if (!this.presenter.isDetached()) {
            VideoListPresenter presenter = this.presenter;
            presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(R.string.request_4xx_error_msg));
            this.presenter.started = false;
        }
    }
}
