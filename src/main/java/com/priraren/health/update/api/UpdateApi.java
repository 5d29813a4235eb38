package com.priraren.health.update.api;

import com.priraren.health.base.api.BaseBody;
import com.priraren.health.base.api.BaseResponse;

import i.c.a_2;
import i.c.l;

import j.e_2;

public interface UpdateApi {

    /**
     * Sends the whole BaseBody. The response is used without a typed payload.
     */
    @l("api/checkVersion")
    e_2<BaseResponse> checkVersion(@a_2 BaseBody base);
}
