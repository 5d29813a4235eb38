/*
 * Subscriber that VideoDetailPresenter.rateVideo attaches to the rating request. Neither callback
 * touches the view or the presenter's loading flag.
 */
package app.detail;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;

public class RateSubscriber extends BaseSubscriber
{
    public RateSubscriber(VideoDetailPresenter presenter)
    {

    }


    @Override
    public void onSuccess(Object object)
    {
        BaseResponse response = (BaseResponse) object;
    }


    @Override
    public void onError(int code, String message)
    {

    }
}
