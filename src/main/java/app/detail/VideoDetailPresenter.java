/*
 * Presenter for the video detail screen. It issues three requests through the same Retrofit API:
 * the detail for the stored videoId, a rating and a play record. Each request gets its own
 * subscriber.
 */
package app.detail;

import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.detail.api.DetailApi;
import com.priraren.health.detail.api.request.DetailBody;
import com.priraren.health.detail.api.request.PlayRecordBody;
import com.priraren.health.detail.api.request.RateBody;

import app.base.BasePresenter;
import app.base.TabView;

public class VideoDetailPresenter extends BasePresenter
{
    public String videoId;


    public VideoDetailPresenter(TabView view, String videoId)
    {
        super(view);
        this.videoId = videoId;
    }


    public void rateVideo(String videoId, boolean liked, String userId)
    {
        // Uses the ids passed in as arguments, not the videoId field.
        addSubscription(ApiRetrofit.getInstance().getApi(DetailApi.class).dianzan(new RateBody(videoId, liked, userId)), new RateSubscriber(this));
    }


    @Override
    public void loadData()
    {
        // Only this request reports to the view, through VideoDetailSubscriber's showColumns or
        // showError. Rating and play-record results change nothing on screen.
        addSubscription(ApiRetrofit.getInstance().getApi(DetailApi.class).getVideoDetail(new DetailBody(videoId)), new VideoDetailSubscriber(this));
    }


    public void recordPlay(String videoId, String userId)
    {
        addSubscription(ApiRetrofit.getInstance().getApi(DetailApi.class).playRecord(new PlayRecordBody(videoId, userId)), new PlayRecordSubscriber(this));
    }
}
