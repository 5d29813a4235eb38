package com.priraren.health.square.api;

import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.square.api.response.CoverData;

import i.c.e_2;
import i.c.q;

import java.util.List;

public interface SquareApi {
    /**
     * One page of recommended covers. The page number is sent under the name "pageNo".
     */
    @e_2("api/square/recommend")
    j.e_2<BaseResponse<List<CoverData>>> getRecommendList(@q("pageNo") int pageNo);
}
