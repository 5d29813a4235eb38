/*
 * Retrofit interface of four POST calls, each returning an RxJava Observable of BaseResponse;
 * request objects go out as bodies, and nothing is sent until a caller subscribes.
 */
package com.priraren.health.user.api;

import com.priraren.health.base.api.BaseBody;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.user.api.request.UserInfoBody;
import com.priraren.health.user.api.request.WXCodeBody;
import com.priraren.health.user.api.response.LoginResult;
import com.priraren.health.user.bean.UserInfo;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    @POST("api/signUp")
    Observable<BaseResponse<LoginResult>> login(@Body WXCodeBody body);

    @POST("api/signIn")
    Observable<BaseResponse<LoginResult>> commitInfo(@Body UserInfoBody body);

    @POST("api/modify")
    Observable<BaseResponse> modify(@Body UserInfoBody body);

    @POST("api/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Body BaseBody body);
}
