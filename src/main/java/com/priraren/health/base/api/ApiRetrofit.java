/*
 * Builds one shared Retrofit instance whose OkHttp client caches responses on disk, rewrites cache
 * headers by network state, and logs each call with token values masked. getInstance creates it
 * lazily, and getApi turns a service interface into a proxy backed by it. Construction reads
 * AppUtils.appContext for the cache directory, so it must come after MApplication.onCreate has set
 * that field.
 */
package com.priraren.health.base.api;

import app.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.priraren.common.log.Logger;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求
 */
public class ApiRetrofit {
    public final Retrofit mRetrofit;

    public OkHttpClient mClient;

    /**
     * Builds mRetrofit from the base URL, a Gson converter, the RxJava call adapter and a client
     * with 10 second timeouts. The base URL is ApiConstant.BASE_SERVER_URL unless the system
     * property "health.server.url" points the app at another server (such as the backend
     * stand-in on this machine).
     */
    public ApiRetrofit() {
        String url = System.getProperty("health.server.url", ApiConstant.BASE_SERVER_URL);
        HttpUrl baseUrl = HttpUrl.parse(url);
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new GsonBuilder().create();
        mClient = getClient(10L, 10L, 10L);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mClient)
                .build();
    }

    public Interceptor mHeaderInterceptor = chain -> {
        Request originalRequest = chain.request();

        Request requestWithUserAgent = originalRequest.newBuilder()
                .build();
        Response response = chain.proceed(requestWithUserAgent);

        return response;
    };

    /**
     * Added as a network interceptor, so it sees requests that reach the network layer and raw
     * responses before they are written to the cache.
     */
    public Interceptor mCacheInterceptor = chain -> {

        Request request = chain.request();

        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(0, TimeUnit.SECONDS)
                .maxStale(365, TimeUnit.DAYS)
                .build();

        // Offline, the request asks for max-age 0 but accepts cached entries up to 365 days stale.
        if (!AppUtils.isNetworkAvailable()) {
            Request.Builder requestBuilder = request.newBuilder();
            String headerValue = cacheControl.toString();
            if (headerValue.isEmpty()) {
                requestBuilder.removeHeader("Cache-Control");
            } else {
                requestBuilder.header("Cache-Control", headerValue.trim());
            }
            request = requestBuilder.build();
        }

        Response originalResponse = chain.proceed(request);
        // The response header decides how the stored copy is reused: online it is stale at once
        // (max-age=0), while offline it is marked only-if-cached and usable for 2419200 seconds,
        // or 28 days.
        if (AppUtils.isNetworkAvailable()) {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ," + "max-age=" + 0)
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, " + "max-stale=" + 2419200)
                    .build();
        }
    };

    /**
     * Added as an application interceptor after the header one, so it times and logs the whole
     * call, including any cache lookup.
     */
    public Interceptor mLogInterceptor = chain -> {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();
        Request originalRequest = chain.request();

        Response response = chain.proceed(originalRequest);
        // t2 is taken before the body is read, so the logged time runs up to the response headers
        // only.
        long t2 = System.currentTimeMillis();

        MediaType mediaType = response.body().contentType();
        // string() reads and closes the body, so the response returned below is rebuilt from the
        // saved text; passing the original on would hand the caller a consumed body.
        String respone_value = response.body().string();

        Logger.log("----------Request Start----------------");
        Logger.log("| " + maskToken(request.toString()));
        RequestBody requestBody = request.body();
        // Multipart bodies are logged as empty.
        Logger.log("| RequestBody " + (requestBody != null && !(requestBody instanceof MultipartBody)
                ? maskToken(decodeForLog(bodyToString(requestBody))) : ""));
        Logger.logBody("| Response:" + maskToken(respone_value));
        Logger.log("----------Request End:" + (t2 - t1) + "毫秒----------");

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, respone_value))
                .build();
    };

    /**
     * URL-decodes a body for the log. A body that does not decode, such as JSON holding a "%" that
     * starts no escape, is logged as it is: logging never fails a request.
     */
    private static String decodeForLog(String text) {
        try {
            return URLDecoder.decode(text);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Hides token values before the text is written to the log.
     */
    private static String maskToken(String text) {
        // Keeps the key and separator and replaces the value up to a quote, &, comma, } or
        // whitespace: {"token":"abc"} becomes {"token":"***"} and token=abc&id=1 becomes
        // token=***&id=1.
        return text.replaceAll("(\"?token\"?\\s*[=:]\\s*\"?)[^\"&,}\\s]*", "$1***");
    }

    private OkHttpClient getClient(final long connectTimeout, final long readTimeout, final long writeTimeout) {
        File httpCacheDirectory = new File(AppUtils.appContext.getCacheDir(), "responses");
        //设置缓存  10M
        Cache cache = new Cache(httpCacheDirectory, 10485760);
        // Application interceptors run in the order added, header then log, and the cache
        // interceptor runs after them, next to the network.
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(mCacheInterceptor)
                .addInterceptor(mHeaderInterceptor)
                .addInterceptor(mLogInterceptor)
                .cache(cache)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
    }

    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            // A null body gives empty text, and a write failure returns the fixed text "did not
            // work" instead of throwing.
            if (request != null)
                request.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    public static ApiRetrofit mApiRetrofit;

    public static ApiRetrofit getInstance() {
        // Lazily builds the single instance; the second check inside the lock stops a thread that
        // waited on the lock from building another.
        if (mApiRetrofit == null) {
            synchronized (Object.class) {
                if (mApiRetrofit == null) {
                    mApiRetrofit = new ApiRetrofit();
                }
            }

        }
        return mApiRetrofit;
    }

    public <T> T getApi(Class<T> cls) {
        // Each call returns a new proxy for the interface, and all of them share mRetrofit's
        // client and converters.
        return mRetrofit.create(cls);
    }
}
