package com.priraren.health.update.api;

import com.priraren.health.base.api.BaseBody;
import com.priraren.health.base.api.BaseResponse;

import com.priraren.health.update.api.response.Version;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface UpdateApi {

    /**
     * Sends the whole BaseBody. The payload is the newest Version.
     */
    @POST("api/checkVersion")
    Observable<BaseResponse<Version>> checkVersion(@Body BaseBody base);
}
