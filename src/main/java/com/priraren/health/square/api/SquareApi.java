/*
 * Retrofit declaration of the recommendation feed: a GET that sends the page number as the pageNo
 * query parameter and returns the cover list wrapped in an Observable.
 */
package com.priraren.health.square.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.square.api.response.CoverData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

import java.util.List;

public interface SquareApi {
    @GET("api/square/recommend")
    Observable<BaseResponse<List<CoverData>>> getRecommendList(@Query("pageNo") int pageNo);
}
