/*
 * Handles assist events from the player view. Each code in the switch maps to a stop, start, seek,
 * pause, resume or retry on the given video view. After the switch, two codes reach the activity.
 * Codes the switch does not list fall to default and only go through that activity check.
 */
package app.detail;

import android.os.Bundle;

import com.priraren.health.detail.VideoDetailActivity;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Turns view events into calls on the BaseVideoView passed in. -104 and -100 are
 * forwarded to the activity after the switch.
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
        switch (eventCode) {
            case -660011:
                requestRetry(videoView, bundle);
                break;
            case -66014:
                // A null bundle means the event is ignored. A bundle without a DataSource logs an
                // error and leaves playback as it was.
                if (bundle != null) {
                    DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
                    if (dataSource == null) {
                        PLog.e("OnVideoViewEventHandler", "requestPlayDataSource need legal data source");
                        break;
                    }
                    // The view is stopped before the new source is set and started.
                    videoView.stop();
                    videoView.setDataSource(dataSource);
                    videoView.start();
                }
                break;
            case -66013:
                videoView.rePlay(0);
                break;
            case -66009:
                videoView.stop();
                break;
            case -66007:
                videoView.stop();
                break;
            case -66005:
                // A null bundle seeks to 0, and so does a bundle without the "int_data" key, since
                // getInt then returns 0.
                videoView.seekTo(bundle != null ? bundle.getInt("int_data") : 0);
                break;
            case -66003:
                // A view in a playback state resumes; any other view retries its current source.
                if (videoView.isInPlaybackState()) {
                    videoView.resume();
                } else {
                    requestRetry(videoView, bundle);
                }
                break;
            case -66001:
                // A view in a playback state pauses; any other view stops.
                if (videoView.isInPlaybackState()) {
                    videoView.pause();
                } else {
                    videoView.stop();
                }
                break;
            default:
                break;
        }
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
