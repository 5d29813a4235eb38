// Stand-in for playerbase 3.x (not served here): default handling of the covers' requests on a
// BaseVideoView. Subclass it and call super.onAssistHandle for the codes you don't handle.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    /** Called with every event a cover sends; acts on the request codes of InterEvent. */
    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                requestPause(videoView, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                requestResume(videoView, bundle);
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                requestSeek(videoView, bundle);
                break;
            case InterEvent.CODE_REQUEST_STOP:
                requestStop(videoView, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESET:
                requestReset(videoView, bundle);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(videoView, bundle);
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                requestReplay(videoView, bundle);
                break;
            case InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE:
                requestPlayDataSource(videoView, bundle);
                break;
            default:
                break;
        }
    }

    public void requestPause(BaseVideoView videoView, Bundle bundle) {
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    public void requestResume(BaseVideoView videoView, Bundle bundle) {
        if (videoView.isInPlaybackState()) {
            videoView.resume();
        } else {
            requestRetry(videoView, bundle);
        }
    }

    public void requestSeek(BaseVideoView videoView, Bundle bundle) {
        videoView.seekTo(bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0);
    }

    public void requestStop(BaseVideoView videoView, Bundle bundle) {
        videoView.stop();
    }

    public void requestReset(BaseVideoView videoView, Bundle bundle) {
        videoView.stop();
    }

    /** Plays the current data source again from int_data (ms). */
    public void requestRetry(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0);
    }

    public void requestReplay(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(0);
    }

    /** Plays the DataSource under serializable_data. */
    public void requestPlayDataSource(BaseVideoView videoView, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Object data = bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
        if (!(data instanceof DataSource)) {
            PLog.e("OnVideoViewEventHandler", "requestPlayDataSource need legal data source");
            return;
        }
        videoView.stop();
        videoView.setDataSource((DataSource) data);
        videoView.start();
    }
}
