/*
 * Retrofit call that fetches any absolute URL as a streamed body, so large downloads are not
 * buffered whole.
 */
package com.priraren.health.base.download.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);
}
