package com.priraren.health.base.download.api;

import e.ResponseBody;

import h.Call;
import h.c.GET;
import h.c.Streaming;
import h.c.Url;

public interface DownloadApi {
    /**
     * The body is streamed rather than buffered, so the caller must read and close the
     * ResponseBody.
     */
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);
}
