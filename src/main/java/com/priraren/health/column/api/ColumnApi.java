/*
 * Retrofit endpoint that fetches the column menu as an RxJava Observable of a BaseResponse-wrapped
 * list.
 */
package com.priraren.health.column.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.column.api.response.Column;

import retrofit2.http.GET;
import rx.Observable;

import java.util.List;

public interface ColumnApi {
    /**
     * 查询栏目
     */
    @GET("api/column/menu")
    Observable<BaseResponse<List<Column>>> getColumn();
}
