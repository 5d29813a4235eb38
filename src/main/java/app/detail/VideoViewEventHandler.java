package app.detail;

import android.os.Bundle;

import com.priraren.health.detail.VideoDetailActivity;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import d.e.a.a.a.b_2;
import d.e.a.a.c.a_2;

/**
 * Turns view events into calls on the BaseVideoView passed as the object. -104 and -100 are
 * forwarded to the activity after the switch.
 */
public class VideoViewEventHandler extends b_2
{
    public final VideoDetailActivity activity;


    public VideoViewEventHandler(VideoDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void a(Object object, int eventCode, Bundle bundle)
    {
        BaseVideoView videoView = (BaseVideoView) object;
        switch (eventCode) {
            case -660011:
                a(videoView, bundle);
                break;
            case -66014:
                // With no bundle nothing happens. With a bundle that holds no data source, only a
                // log line is written.
                if (bundle != null) {
                    a_2 dataSource = (a_2) bundle.getSerializable("serializable_data");
                    if (dataSource == null) {
                        d.e.a.a.f.a_2.b("OnVideoViewEventHandler", "requestPlayDataSource need legal data source");
                        break;
                    }
                    videoView.f();
                    videoView.setDataSource(dataSource);
                    videoView.e();
                }
                break;
            case -66013:
                videoView.a(0);
                break;
            case -66009:
                videoView.f();
                break;
            case -66007:
                videoView.f();
                break;
            case -66005:
                // A null bundle passes 0.
                videoView.b(bundle != null ? bundle.getInt("int_data") : 0);
                break;
            case -66003:
                if (a(videoView)) {
                    videoView.d();
                } else {
                    a(videoView, bundle);
                }
                break;
            case -66001:
                if (a(videoView)) {
                    videoView.b();
                } else {
                    videoView.f();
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
