/*
 * Handles the result of the tab request for CategoryPresenter. A tab list goes to the view's
 * showColumns and a failure goes to showError. On the error path and on both success branches, the
 * presenter's loading flag is cleared once the request ends.
 */
package app.category.view;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.category.R;
import com.priraren.health.category.api.response.CategoryTab;

import java.util.List;

public class CategoryTabSubscriber extends BaseSubscriber {

    public final CategoryPresenter presenter;

    public CategoryTabSubscriber(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // The code and message are passed through as they are; CategoryTabsFragment shows the same
        // empty state for any error.
        presenter.view.showError(errCode, errMsg);
        presenter.loading = false;
    }

    @Override
    public void onSuccess(Object data) {
        // The response carries the tab list as its data; the cast relies on this subscriber being
        // used only for getCategory.
        BaseResponse<List<CategoryTab>> response = (BaseResponse<List<CategoryTab>>) data;
        // Data is shown when the result is ok and data is present. Otherwise the network error is
        // reported, with code -1111.
        if (response.resultOk() && response.data != null) {
            //有网络，显示数据
            presenter.view.showColumns( response.data);
        } else {
            //无网络，显示网络错误
            presenter.view.showError(-1111, presenter.view.getContext().getString(R.string.network_error));
        }
        presenter.loading = false;
    }
}
