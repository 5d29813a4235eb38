package app.detail;

import android.os.Bundle;

import com.priraren.health.detail.VideoDetailActivity;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Turns view events into calls on the BaseVideoView (the library's default handling). -104 and
 * -100 are forwarded to the activity afterwards.
 */
public class VideoViewEventHandler extends OnVideoViewEventHandler
{
    public final VideoDetailActivity activity;


    public VideoViewEventHandler(VideoDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle)
    {
        super.onAssistHandle(videoView, eventCode, bundle);
        // screen toggle and back requests are handled by the activity
        if (eventCode != -104) {
            if (eventCode == -100) {
                activity.onBackPressed();
            }
        } else {
            VideoDetailActivity.toggleOrientationOf(activity);
        }
    }
}
