/*
 * Turns each RxJava result into onSuccess or onError(code, message). A BaseResponse that is not ok
 * becomes an error carrying its status. An expired-login status also posts ResultEvent(2), which
 * makes MApplication log out. A stream failure becomes NET_ERROR_CODE with the net_error text.
 */
package com.priraren.health.base.api;

import app.user.ResultEvent;
import app.utils.AppUtils;

import com.priraren.health.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 请求抽象类
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onError(ApiConstant.NET_ERROR_CODE, AppUtils.appContext.getResources().getString(R.string.net_error));
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (response.resultOk()) {
                onSuccess(t);
            } else if (response.status == ApiConstant.LOGIN_TOKEN_EXPIRE_CODE) {
                // The caller sees TYPE_ERROR_CODE, not the server's 10002, and the event is posted
                // only after this callback returns.
                onError(ApiConstant.TYPE_ERROR_CODE, response.message);
                EventBus.getDefault().post(new ResultEvent(2));
            } else {
                onError(response.status, response.message);
            }
        } else {
            // Results of other types skip the status check and always count as success.
            onSuccess(t);
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onError(int errorCode, String errorMsg);
}
