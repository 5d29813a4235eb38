/*
 * Shows a network-error panel over the video and requests a retry when the network state returns
 * to 1. A -99001 event, a -201 private event, window attachment and network_state producer data
 * all feed updateNetworkState. That method shows the panel on any non-negative state other than 1
 * and hides it on 1. setErrorShown keeps errorShown, the cover's visibility and the group's
 * error_show flag in step. The two static flags are shared by every instance.
 */
package app.player.control;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.priraren.health.R;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;

import app.utils.AppUtils;

public class NetworkErrorCover extends BaseCover {

    /**
     * Holds the last int_arg1 from a -99019 event and is reset to 0 on -99001. It is sent as
     * int_data in the retry request when the state returns to 1.
     */
    public int argValue;
    public boolean errorShown;
    public View contentView;
    public View errorView;

    /**
     * Static, so one value serves every instance. The -99006 and -99004 events set it, and a retry
     * on state 1 needs it to be true.
     */
    public static boolean wasNetworkLost = false;
    /**
     * While true, a state other than 1 does not show the panel; state 1 still hides it.
     */
    public static boolean suppressed = false;

    public NetworkErrorCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return 64;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context,R.layout.video_error_cover,null);
    }

    @Override
    public void onReceiverBind() {
        contentView = findViewById(R.id.fl_video_hints);
        errorView = findViewById(R.id.ll_video_network_error);

        ((Button) findViewById(R.id.btn_close)).setOnClickListener(new CloseClickListener(this));
        ((Button) findViewById(R.id.btn_refresh)).setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Only -99019 reads the bundle, so for that code the bundle must not be null.
        switch (eventCode) {
            case -99019:
                argValue = bundle.getInt("int_arg1");
                break;
            case -99006:
            case -99004:
                wasNetworkLost = true;
                break;
            case -99001:
                argValue = 0;
                updateNetworkState(AppUtils.getNetworkType(getContext()));
                break;
        }
    }

    @Override
    public Bundle onPrivateEvent(int errCode, Bundle bundle) {
        if (errCode == -201) {
            updateNetworkState(AppUtils.getNetworkType(getContext()));
        }
        return null;
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // On an error with no panel up, the hint content is shown instead of the network-error
        // view, and the cover becomes visible.
        if (!errorShown) {
            contentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            setErrorShown(true);
        }
    }

    @Override
    public void onProducerData(String propertyName, Object value) {
        // The value is unboxed as int, so network_state must carry an Integer. The retry is
        // requested before updateNetworkState runs, because that call clears errorShown, which the
        // retry check reads.
        if ("network_state".equals(propertyName)) {
            int networkState = (int) value;
            if (networkState == 1) {
                if (errorShown && wasNetworkLost) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data", argValue);
                    requestRetry(bundle);
                }
            }
            updateNetworkState(networkState);
        }
    }

    @Override
    public void onCoverAttachedToWindow() {
        updateNetworkState(AppUtils.getNetworkType(getContext()));
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    public final void updateNetworkState(int networkState) {
        // Returns early when the group's network_resource flag is false; an absent flag counts as
        // true. Negative states are ignored entirely.
        if (!getGroupValue().getBoolean("network_resource",true))return;
        if (networkState < 0)return;
        if (networkState == 1){
            if (errorShown){
                setErrorShown(false);
            }
        }else {
            if (suppressed)return;
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            setErrorShown(true);
        }
    }

    /**
     * Showing the panel also sends receiver event -111 to the other receivers; hiding it sends
     * nothing.
     */
    public final void setErrorShown(boolean status) {
        errorShown = status;
        setCoverVisibility(status ? View.VISIBLE : View.GONE);
        if (status) {
            notifyReceiverEvent(-111, null);
        }
        getGroupValue().putBoolean("error_show",status);
    }

    // Static accessors used by the button click listeners.
    public static void forwardErrorShown(NetworkErrorCover cover, boolean status) {
        cover.setErrorShown(status);
    }

    public static void dispatchEvent(NetworkErrorCover cover, int eventCode, Bundle bundle) {
        // Dropped while the cover is not in a video view.
        cover.notifyReceiverEvent(eventCode, bundle);
    }

    public static View getErrorView(NetworkErrorCover cover) {
        return cover.errorView;
    }

    public static int getArgValue(NetworkErrorCover cover) {
        return cover.argValue;
    }
}
