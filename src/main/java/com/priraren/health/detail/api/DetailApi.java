/*
 * Declares three Retrofit POST calls, each sending its request object as the body and returning an
 * rx Observable. Only the detail call types its payload as VideoDetail, so the like and
 * play-record callers can check resultOk but read no typed data.
 */
package com.priraren.health.detail.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.detail.api.request.DetailBody;
import com.priraren.health.detail.api.request.PlayRecordBody;
import com.priraren.health.detail.api.request.RateBody;
import com.priraren.health.detail.api.response.VideoDetail;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Detail of one video or image-text item, its like ("dianzan") and its play record.
 */
public interface DetailApi {
    @POST("api/video/detail")
    Observable<BaseResponse<VideoDetail>> getVideoDetail(@Body DetailBody body);

    @POST("api/video/dianzan")
    Observable<BaseResponse> dianzan(@Body RateBody body);

    @POST("api/video/playRecord")
    Observable<BaseResponse> playRecord(@Body PlayRecordBody body);
}
