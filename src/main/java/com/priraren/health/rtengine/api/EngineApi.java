/*
 * Declares a Retrofit GET endpoint that sends a version code as a query parameter and emits the
 * wrapped list of Config objects as an Observable.
 */
package com.priraren.health.rtengine.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.rtengine.api.response.Config;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import java.util.List;

public interface EngineApi {
    @GET("api/parserConfig")
    Observable<BaseResponse<List<Config>>> updateConfig(@Query("versionCode") int versionCode);
}
