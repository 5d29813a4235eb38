/*
 * Handles one load-more page for VideoListPresenter. Items from a good page are appended, and an
 * empty or failed result ends paging in the no-more-data state. A request error reports the
 * failure and undoes the page step. loadingMore is cleared on every path.
 */
package app.category.view.recommend;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.recommend.api.response.VideoData;

import java.util.List;

/**
 * 下一页数据
 */
public class NextPageSubscriber extends BaseSubscriber {

    public final VideoListPresenter presenter;

    public NextPageSubscriber(VideoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.view.onLoadMoreError(errCode, errMsg);
        // loadMore advanced page before the request: step back so the next load asks again.
        presenter.page--;
        presenter.loadingMore = false;
    }

    @Override
    public void onSuccess(Object data) {
        BaseResponse<List<VideoData>> response = (BaseResponse<List<VideoData>>) data;
        // Unlike onError, this path keeps page advanced: if page 3 comes back empty, page stays 3.
        if (response.resultOk() && response.data != null && !response.data.isEmpty()) {
            //有网络，有数据
            presenter.view.appendItems(response.data);
        } else {
            //有网络，没有数据 或 无网络
            presenter.view.onNoMoreData();
        }
        presenter.loadingMore = false;
    }
}
