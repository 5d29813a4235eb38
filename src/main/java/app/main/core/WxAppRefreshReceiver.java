package app.main.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priraren.health.MApplication;

/**
 * WeChat asks registered apps to register again when it refreshes: the app's WeChat API does.
 */
public class WxAppRefreshReceiver extends BroadcastReceiver {
    public final MApplication application;

    public WxAppRefreshReceiver(MApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MApplication.wxApiOf(application).registerApp(MApplication.WX_APP_ID);
    }
}
