package app.social;

import android.content.Context;

import com.priraren.health.MApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web page to WeChat through the app's WeChat API. scene 0 is a chat (session), 1 the
 * moments (timeline), the SDK's WXSceneSession and WXSceneTimeline.
 */
public class ShareLauncher {
    public final Context context;

    public ShareLauncher(Context context) {
        this.context = context;
    }

    public void share(Context context, String url, int scene, String title, String description) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = ((MApplication) context.getApplicationContext()).getWxApi();
        api.sendReq(req);
    }
}
