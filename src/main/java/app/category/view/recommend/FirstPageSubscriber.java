package app.category.view.recommend;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.category.R;
import com.priraren.health.recommend.api.response.VideoData;

import java.util.List;

/**
 * 首页数据
 */
public class FirstPageSubscriber extends BaseSubscriber {

    public final VideoListPresenter presenter;

    public FirstPageSubscriber(VideoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        presenter.view.onRefreshError(code, message);
        // The shown pages stay, so the next load-more asks for the page after them.
        presenter.page = presenter.shownPage;
        presenter.refreshing = false;
    }

    @Override
    public void onSuccess(Object data) {
        BaseResponse<List<VideoData>> response = (BaseResponse<List<VideoData>>) data;
        // Data is shown when the result is ok and the page has items. Otherwise (an empty first page
        // too) the first page fails with code -1111 and the network error text.
        if (response.resultOk() && response.data != null && !response.data.isEmpty()) {
            //有网络，显示数据
            presenter.view.replaceItems( response.data);
        } else {
            //无网络，显示网络错误
            presenter.view.onRefreshError(-1111, presenter.view.getContext().getString(R.string.network_error));
            // As in onError, the next load-more asks for the page after the shown ones.
            presenter.page = presenter.shownPage;
        }
        // Cleared after either outcome, as in onError.
        presenter.refreshing = false;
    }
}
