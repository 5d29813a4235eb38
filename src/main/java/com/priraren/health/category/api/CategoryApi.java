/*
 * Retrofit endpoints for the category screens: one call fetches the category tab tree, the other
 * fetches one page of videos for a category id. Each returns an RxJava Observable of a
 * BaseResponse wrapper.
 */
package com.priraren.health.category.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.category.api.response.CategoryTab;
import com.priraren.health.recommend.api.response.VideoData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

import java.util.List;

public interface CategoryApi {
    /**
     * 获取二级分类目录
     */
    @GET("api/category/menu")
    Observable<BaseResponse<List<CategoryTab>>> getCategory();

    /**
     * 获取类目下视频列表
     */
    @GET("api/category/list")
    Observable<BaseResponse<List<VideoData>>> getCategoryList(@Query("categoryId") String categoryId, @Query("pageNo") int pageNo);
}
