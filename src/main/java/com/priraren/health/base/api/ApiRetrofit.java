package com.priraren.health.base.api;

import app.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.main.util.log.Logger;

import f.C;
import f.E;
import f.F;
import f.G;
import f.H;
import f.J;
import f.N;
import f.S;
import f.U;
import f.W;
import f.f_2;
import f.i_2;

import i.a.a.g_2;
import i.n;
import i.r;
import i.t;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求
 */
public class ApiRetrofit {
    public final r mRetrofit;

    public J mClient;

    /**
     * Builds mRetrofit from the base URL, a Gson converter, rxFactory and a client with 10 second
     * timeouts.
     */
    public ApiRetrofit() {
        n platform = n.a;
        List mConverterFactories = new ArrayList<>();
        List mCallAdapterFactories = new ArrayList<>();
        mConverterFactories.add(new i.a_2());
        t.a(ApiConstant.BASE_SERVER_URL, "baseUrl == null");
        E baseUrl = E.c(ApiConstant.BASE_SERVER_URL);
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + ApiConstant.BASE_SERVER_URL);
        }
        t.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        // The last path segment is empty only when the URL ends with "/". "…/health/" gives
        // "health", "" and passes; "…/health" throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new GsonBuilder().create();
        i.b.a.a_2 gsonFactory = new i.b.a.a_2(gson);
        t.a(gsonFactory, "factory == null");
        mConverterFactories.add(gsonFactory);
        g_2 rxFactory = new g_2(null);
        t.a(rxFactory, "factory == null");
        mCallAdapterFactories.add(rxFactory);
        J client = getClient(10L, 10L, 10L);
        t.a(client, "client == null");
        t.a(client, "factory == null");
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }

        final Executor executor = platform.a();
        // Make a defensive copy of the adapters and add the default Call adapter.
        List adapterFactories = new ArrayList<>(mCallAdapterFactories);
        adapterFactories.add(platform.a(executor));
        // Make a defensive copy of the converters.
        List converterFactories = new ArrayList<>(mConverterFactories);
        mRetrofit = new r(client, baseUrl, converterFactories, adapterFactories, executor, false);
    }

    public F mHeaderInterceptor = chain -> {
        N originalRequest = chain.a();

        N requestWithUserAgent = originalRequest.c()
                .a();
        U response = chain.a(requestWithUserAgent);

        return response;
    };

    /**
     * Offline, the request gets a Cache-Control header built from cacheControl. Online, it goes
     * out unchanged.
     */
    public F mCacheInterceptor = chain -> {

        N request = chain.a();

        i_2.a_2 cacheBuilder = new i_2.a_2();
        long maxAgeSeconds = TimeUnit.SECONDS.toSeconds(0);
        cacheBuilder.c = maxAgeSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) maxAgeSeconds;
        cacheBuilder.a(365, TimeUnit.DAYS);
        i_2 cacheControl = cacheBuilder.a();

        if (!AppUtils.isNetworkAvailable()) {
            N.a_2 requestBuilder = request.c();
            // Build the Cache-Control header value once and keep it on the cache control
            String headerValue = cacheControl.l;
            if (headerValue == null) {
                StringBuilder builder = new StringBuilder();
                if (cacheControl.a) {
                    builder.append("no-cache, ");
                }
                if (cacheControl.b) {
                    builder.append("no-store, ");
                }
                if (cacheControl.c_4 != -1) {
                    builder.append("max-age=");
                    builder.append(cacheControl.c_4);
                    builder.append(", ");
                }
                if (cacheControl.d_4 != -1) {
                    builder.append("s-maxage=");
                    builder.append(cacheControl.d_4);
                    builder.append(", ");
                }
                if (cacheControl.e) {
                    builder.append("private, ");
                }
                if (cacheControl.f) {
                    builder.append("public, ");
                }
                if (cacheControl.g) {
                    builder.append("must-revalidate, ");
                }
                if (cacheControl.h != -1) {
                    builder.append("max-stale=");
                    builder.append(cacheControl.h);
                    builder.append(", ");
                }
                if (cacheControl.i != -1) {
                    builder.append("min-fresh=");
                    builder.append(cacheControl.i);
                    builder.append(", ");
                }
                if (cacheControl.j) {
                    builder.append("only-if-cached, ");
                }
                if (cacheControl.k) {
                    builder.append("no-transform, ");
                }
                // With no directive set, the value is empty and the header is removed rather than
                // sent blank.
                if (builder.length() == 0) {
                    headerValue = "";
                } else {
                    // Drops the trailing ", " left by the last directive, e.g. "max-age=0,
                    // only-if-cached, " becomes "max-age=0, only-if-cached".
                    builder.delete(builder.length() - 2, builder.length());
                    headerValue = builder.toString();
                }
                cacheControl.l = headerValue;
            }
            if (headerValue.isEmpty()) {
                requestBuilder.c_4.c("Cache-Control");
            } else {
                C.a_2 headers = requestBuilder.c_4;
                headers.c("Cache-Control", headerValue);
                // Earlier Cache-Control entries are removed before the single trimmed value is
                // appended.
                headers.c("Cache-Control");
                headers.a.add("Cache-Control");
                headers.a.add(headerValue.trim());
            }
            request = requestBuilder.a();
        }

        U originalResponse = chain.a(request);
        if (AppUtils.isNetworkAvailable()) {
            U.a_2 rqsp = originalResponse.r();
            rqsp.f_4.c("Pragma");
            rqsp.a("Cache-Control", "public ," + "max-age=" + 0);
            return rqsp.a();
        } else {
            U.a_2 rqsp = originalResponse.r();
            rqsp.f_4.c("Pragma");
            rqsp.a("Cache-Control", "public, only-if-cached, " + "max-stale=" + 2419200);
            return rqsp.a();
        }
    };

    /**
     * Reads the whole response body into a string to log it. The consumed body is then replaced
     * with a new one built from the same text and media type, so callers can still read it.
     */
    public F mLogInterceptor = chain -> {
        N request = chain.a();
        long t1 = System.currentTimeMillis();
        N originalRequest = chain.a();

        U response = chain.a(originalRequest);
        long t2 = System.currentTimeMillis();

        G mediaType = response.g.r();
        String respone_value = response.g.t();

        Logger.log("----------Request Start----------------");
        Logger.log("| " + maskToken(request.toString()));
        S requestBody = request.d_4;
        // Bodies of type H are logged as empty.
        Logger.log("| RequestBody " + (requestBody != null && !(requestBody instanceof H)
                ? maskToken(URLDecoder.decode(bodyToString(requestBody))) : ""));
        Logger.logBody("| Response:" + maskToken(respone_value));
        Logger.log("----------Request End:" + (t2 - t1) + "毫秒----------");

        U.a_2 rqsp = response.r();
        W body = W.a(mediaType, respone_value);
        rqsp.g = body;
        return rqsp.a();
    };

    /**
     * Hides token values before the text is written to the log.
     */
    private static String maskToken(String text) {
        // Keeps the key and masks the value, e.g. token=abc123&x=1 becomes token=***&x=1, and
        // "token":"abc" becomes "token":"***".
        return text.replaceAll("(\"?token\"?\\s*[=:]\\s*\"?)[^\"&,}\\s]*", "$1***");
    }

    private J getClient(final long connectTimeout, final long readTimeout, final long writeTimeout) {
        // Requires AppUtils.appContext, which MApplication.onCreate sets, to be present before the
        // first getInstance call.
        File httpCacheDirectory = new File(AppUtils.appContext.getCacheDir(), "responses");
        //设置缓存  10M
        f_2 cache = new f_2(httpCacheDirectory, 10485760);
        J.a_2 builder = new J.a_2();
        builder.f_4.add(mCacheInterceptor);
        builder.e.add(mHeaderInterceptor);
        builder.e.add(mLogInterceptor);
        builder.i = cache;
        builder.j = null;
        builder.a(connectTimeout, TimeUnit.SECONDS);
        builder.c(readTimeout, TimeUnit.SECONDS);
        builder.b(writeTimeout, TimeUnit.SECONDS);
        return builder.a();
    }

    /**
     * A null body gives "", and a write failure gives "did not work" instead of throwing.
     */
    public static String bodyToString(final S request) {
        try {
            final g.g_2 buffer = new g.g_2();
            if (request != null)
                request.a(buffer);
            else return "";
            return buffer.p();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    public static ApiRetrofit mApiRetrofit;

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static ApiRetrofit getInstance() {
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
        return mRetrofit.a(cls);
    }
}
