/*
 * Declares a Retrofit endpoint that POSTs a page number and reference type to the user reference
 * path and emits the wrapped ReferenceResult as an RxJava Observable.
 */
package com.priraren.health.me.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.me.api.request.ReferenceBody;
import com.priraren.health.me.api.response.ReferenceResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ReferenceApi {
    @POST("api/user/reference")
    Observable<BaseResponse<ReferenceResult>> getReferenceList(@Body ReferenceBody body);
}
