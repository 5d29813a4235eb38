package com.priraren.health.user.api;

import com.priraren.health.base.api.BaseBody;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.user.api.request.UserInfoBody;
import com.priraren.health.user.api.request.WXCodeBody;
import com.priraren.health.user.api.response.LoginResult;
import com.priraren.health.user.bean.UserInfo;

import j.e_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call is a POST whose body extends BaseBody.
 */
public interface UserApi {

    @POST("api/signUp")
    e_2<BaseResponse<LoginResult>> login(@Body WXCodeBody body);

    @POST("api/signIn")
    e_2<BaseResponse<LoginResult>> commitInfo(@Body UserInfoBody body);

    /**
     * modify returns a BaseResponse with no typed payload, so callers only see the outcome.
     */
    @POST("api/modify")
    e_2<BaseResponse> modify(@Body UserInfoBody body);

    @POST("api/getUserInfo")
    e_2<BaseResponse<UserInfo>> getUserInfo(@Body BaseBody body);
}
