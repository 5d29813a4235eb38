/*
 * Receives WeChat callbacks: every launch or new intent goes to the app's IWXAPI, which calls back
 * onReq or onResp here. For an authorization response it posts a WXAuthResult on the default
 * EventBus. On success the result carries the code; otherwise it carries a failure flag, and a
 * toast is shown first. onResp finishes the activity for every response type, while onReq only
 * logs.
 */
package com.priraren.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.utils.AppUtils;

import com.priraren.health.MApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.priraren.common.log.Logger;
import app.core.health.wechat.WXAuthResult;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log("onCreate ");
        // Must be set before any handleIntent; onNewIntent reuses this field, so it relies on
        // onCreate having run.
        api = ((MApplication) getApplication()).getWxApi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery.
        setIntent(intent);
        Logger.log("onNewIntent ");
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Logger.log("onReq " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.log("onResp " + baseResp);
        // Only COMMAND_SENDAUTH is handled; other response types fall straight through to finish.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH://授权结果
                WXAuthResult result;
                // Success needs both ERR_OK and a SendAuth.Resp, since only that class carries
                // code. Any error code, such as a user cancel or denial, takes the failure branch.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
                    result = new WXAuthResult(true);
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    result.code = resp.code;
                    Logger.log("code=" + resp.code);
                } else {
                    AppUtils.showToast("微信登录失败", Toast.LENGTH_SHORT);
                    result = new WXAuthResult(false);
                }

                // Posted in both branches, so subscribers hear back after every auth response. It
                // is a plain, non-sticky post, so only subscribers registered at this moment
                // receive it.
                EventBus.getDefault().post(result);
                break;
        }
        // Closes this screen whatever the response type.
        finish();
    }
}
