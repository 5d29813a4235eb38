/*
 * Declares a Retrofit GET endpoint that fetches one page of video items. The page number and id go
 * as query parameters, and the wrapped list is emitted as an Observable.
 */
package com.priraren.health.recommend.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.recommend.api.response.VideoData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import java.util.List;

public interface VideoListApi {
    @GET("api/column/list")
    Observable<BaseResponse<List<VideoData>>> getVideoList(@Query("pageNo") int pageNo, @Query("id") String id);
}
