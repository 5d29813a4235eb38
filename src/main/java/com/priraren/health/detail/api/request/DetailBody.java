/*
 * Request body carrying one videoId on top of BaseBody's fields.
 */
package com.priraren.health.detail.api.request;

import com.priraren.health.base.api.BaseBody;

public class DetailBody extends BaseBody {
    public String videoId;

    public DetailBody(String videoId) {
        this.videoId = videoId;
    }
}
