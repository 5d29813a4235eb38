package app.player.control;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.priraren.health.R;

import d.e.a.a.i.c_2;

/**
 * Cover that switches between the hint content and a network error panel. wasNetworkLost and
 * suppressed are static, so every instance shares them.
 */
public class NetworkErrorCover extends c_2 {

    public int argValue;
    public boolean errorShown;
    public View contentView;
    public View errorView;

    public static boolean wasNetworkLost = false;
    public static boolean suppressed = false;

    public NetworkErrorCover(Context context) {
        super(context);
    }

    @Override
    public int f() {
        return 64;
    }

    @Override
    public View a(Context context) {
        return View.inflate(context,R.layout.video_error_cover,null);
    }

    @Override
    public void c() {
        // Both views must be bound here before updateNetworkState runs, because it dereferences
        // them.
        contentView = a(R.id.fl_video_hints);
        errorView = a(R.id.ll_video_network_error);

        ((Button) a(R.id.btn_close)).setOnClickListener(new CloseClickListener(this));
        ((Button) a(R.id.btn_refresh)).setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void a(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99019:
                // The stored value is sent back as "int_data" when the network returns.
                argValue = bundle.getInt("int_arg1");
                break;
            case -99006:
            case -99004:
                wasNetworkLost = true;
                break;
            case -99001:
                argValue = 0;
                updateNetworkState(c.a.a.c_2.a(a));
                break;
        }
    }

    @Override
    public Bundle d(int errCode, Bundle bundle) {
        if (errCode == -201) {
            updateNetworkState(c.a.a.c_2.a(a));
        }
        return null;
    }

    @Override
    public void b(int eventCode, Bundle bundle) {
        if (!errorShown) {
            contentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            setErrorShown(true);
        }
    }

    @Override
    public void a(String propertyName, Object value) {
        if ("network_state".equals(propertyName)) {
            // A null or non-Integer value throws here.
            int networkState = (int) value;
            if (networkState == 1) {
                // This check must come before updateNetworkState below, which clears errorShown
                // when the state is 1.
                if (errorShown && wasNetworkLost) {
                    Bundle bundle = d.e.a.a.d.a_2.a();
                    bundle.putInt("int_data", argValue);
                    e(-660011, bundle);
                }
            }
            updateNetworkState(networkState);
        }
    }

    @Override
    public void g() {
        updateNetworkState(c.a.a.c_2.a(a));
    }

    @Override
    public void c(int eventCode, Bundle bundle) {

    }

    public final void updateNetworkState(int networkState) {
        if (!d().a("network_resource",true))return;
        // Negative states are ignored. State 1 clears the error flag, and any other state shows
        // the error panel unless suppressed is set.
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

    public final void setErrorShown(boolean status) {
        errorShown = status;
        b(status ? View.VISIBLE : View.GONE);
        // Only showing the error raises -111, but "error_show" is written on every change.
        if (status) {
            e(-111, null);
        }
        d().b("error_show",status);
    }

    // Static accessors used by the button click listeners.
    public static void forwardErrorShown(NetworkErrorCover cover, boolean status) {
        cover.setErrorShown(status);
    }

    public static void dispatchEvent(NetworkErrorCover cover, int eventCode, Bundle bundle) {
        // Does nothing when b is null.
        if (null != cover.b) {
            cover.b.c(eventCode, bundle);
        }
    }

    public static View getErrorView(NetworkErrorCover cover) {
        return cover.errorView;
    }

    public static int getArgValue(NetworkErrorCover cover) {
        return cover.argValue;
    }
}
