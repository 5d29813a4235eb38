package app.detail;

import com.priraren.health.R;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;

public class VideoDetailSubscriber extends BaseSubscriber
{
    public final VideoDetailPresenter presenter;


    public VideoDetailSubscriber(VideoDetailPresenter presenter)
    {
        this.presenter = presenter;
    }


    /**
     * Data goes to showColumns when the result is OK and the data is non-null; otherwise the view
     * gets code -1111 with a generic error text.
     */
    @Override
    public void onSuccess(Object object)
    {
        BaseResponse response = (BaseResponse) object;
        if (response.resultOk() && response.data != null) {
            presenter.view.showColumns(response.data);
        } else {
            presenter.view.showError(-1111, presenter.view.getContext().getString(R.string.api_other_error));
        }
        // The loading flag is cleared on success and on error alike.
        presenter.loading = false;
    }


    @Override
    public void onError(int code, String message)
    {
        presenter.view.showError(code, message);
        presenter.loading = false;
    }
}
