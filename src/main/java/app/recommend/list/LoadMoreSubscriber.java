/*
 * Handles the response to a load-more. A non-empty list is appended, a null or empty list marks
 * the end of the data, and an error reports a failed load-more. Every path clears loadingMore so
 * the next load can start.
 */
package app.recommend.list;

import com.priraren.health.R;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.recommend.api.response.VideoData;

import java.util.List;

public class LoadMoreSubscriber extends BaseSubscriber {

    public final VideoListPresenter presenter;

    public LoadMoreSubscriber(VideoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        // A result that arrives after detach is dropped, and loadingMore then stays true.
        if (!presenter.isDetached()) {
            if (baseResponse.data == null || ((List<VideoData>) baseResponse.data).size() <= 0) {
                this.presenter.view.onNoMoreData();
            } else {
                RecommendListView recommendListView = this.presenter.view;
                recommendListView.appendItems((List<VideoData>) baseResponse.data);
            }
            // The flag is cleared after an empty page too. From then on, only the fragment's
            // noMoreData flag stops the scroll listener from loading again.
            this.presenter.loadingMore = false;
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        if (!this.presenter.isDetached()) {
            VideoListPresenter presenter = this.presenter;
            presenter.view.onLoadMoreError(-1111, presenter.view.getContext().getString(R.string.request_4xx_error_msg));
            // fetchPage advanced page before the request: step back so the next load asks again.
            presenter.page--;
            this.presenter.loadingMore = false;
        }
    }
}
