/*
 * Receives the delayed message 0 that VideoDetailEventListener posts. It then sends the play
 * record for the current video id and the detail's userId through the presenter.
 */
package app.detail;

import android.os.Handler;
import android.os.Message;

import com.priraren.health.detail.VideoDetailActivity;

public class VideoDetailHandler extends Handler
{
    public final VideoDetailActivity activity;


    public VideoDetailHandler(VideoDetailActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Other message codes are ignored, and so is message 0 while no presenter is set.
        if (msg.what == 0 && VideoDetailActivity.getPresenter(activity) != null) {
            VideoDetailActivity.getPresenter(activity).recordPlay(VideoDetailActivity.getVideoId(activity), VideoDetailActivity.getVideoDetail(activity).userId);
        }
    }
}
