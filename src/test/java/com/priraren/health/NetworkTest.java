/*
 * Exercises the network layer against a BackendServer. Each test builds a call through
 * ApiRetrofit's singleton and a service interface, then hands the Observable to a fresh
 * BaseRepository with a Result subscriber. It then checks which of Result's two callbacks fired.
 * Result records either the success response or the error code and message, and its done() tells
 * call() when to stop idling. Two tests change the health.server.url system property, and one also
 * clears ApiRetrofit.mApiRetrofit so that getInstance builds again from that property.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.priraren.health.base.api.ApiConstant;
import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseBody;
import com.priraren.health.base.api.BaseRepository;
import com.priraren.health.base.api.BaseResponse;
import com.priraren.health.base.api.BaseSubscriber;
import com.priraren.health.detail.api.DetailApi;
import com.priraren.health.detail.api.request.DetailBody;
import com.priraren.health.splash.SplashActivity;
import com.priraren.health.user.api.UserApi;
import com.priraren.health.user.bean.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

import rx.Observable;
import stubs.server.BackendServer;

/** The network layer's rules, through ApiRetrofit, BaseRepository and BaseSubscriber. */
public class NetworkTest extends AppTestCase {

    /** Collects what a BaseSubscriber hands on. */
    static class Result<T> extends BaseSubscriber<BaseResponse<T>> {
        /**
         * Set only by onSuccess, so a non-null value alone marks a success.
         */
        BaseResponse<T> success;
        /**
         * Boxed so that null can mean no error yet; any reported code, including zero, counts as
         * done.
         */
        Integer errorCode;
        String errorMessage;

        @Override
        public void onSuccess(BaseResponse<T> response) {
            success = response;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
            errorMessage = message;
        }

        /**
         * True once either callback has run; call() passes this as its condition to idleUntil.
         */
        boolean done() {
            return success != null || errorCode != null;
        }
    }

    /**
     * Subscribes result through a new BaseRepository and idles until done() holds, so the returned
     * Result already carries the outcome.
     */
    static <T> Result<T> call(Observable<BaseResponse<T>> observable) {
        Result<T> result = new Result<>();
        new BaseRepository().addSubscription(observable, result);
        idleUntil(result::done);
        return result;
    }

    @Test
    public void successReachesOnSuccessAndTokensAreMaskedInTheLog() {
        login("u1", "token-u1");
        Result<UserInfo> result = call(ApiRetrofit.getInstance().getApi(UserApi.class).getUserInfo(new BaseBody()));
        assertNull(result.errorCode);
        assertEquals("健康小王", result.success.data.nickname);
        boolean logged = false;
        // Every log line is checked: the raw token must appear in none of them, and at least one
        // must show the token field masked as ***.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("token-u1"));
            logged |= item.msg.contains("\"token\":\"***\"");
        }
        assertTrue(logged);
    }

    @Test
    public void expiredTokenReportsTypeErrorAndLogsOut() {
        login("u1", "no-such-token");
        Result<UserInfo> result = call(ApiRetrofit.getInstance().getApi(UserApi.class).getUserInfo(new BaseBody()));
        assertNull(result.success);
        assertEquals(ApiConstant.TYPE_ERROR_CODE, (int) result.errorCode);
        assertEquals("请登录", result.errorMessage);
        // MApplication hears ResultEvent(2): the login is cleared and the splash screen reopens.
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // After logout the stored token is the empty string; the null default would instead mean
        // the key was never written.
        assertEquals("", app().getSharedPreferences("config", 0).getString("user_token", null));
    }

    @Test
    public void otherStatusReachesOnErrorWithTheServersMessage() {
        Result<?> result = call(ApiRetrofit.getInstance().getApi(DetailApi.class).getVideoDetail(new DetailBody("no-such-video")));
        assertEquals(BackendServer.BAD_INPUT, (int) result.errorCode);
        // Only a non-empty message is required, so the test does not depend on the server's
        // wording.
        assertTrue(result.errorMessage.length() > 0);
    }

    @Test
    public void failedCallReportsNetError() throws Exception {
        int port;
        // Port 0 makes the system pick a free port, and closing the socket right away leaves that
        // port with no listener, so the call cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("health.server.url", "http://127.0.0.1:" + port + "/health/");
        // Clearing the cached instance makes getInstance build a new ApiRetrofit that reads the
        // changed property.
        ApiRetrofit.mApiRetrofit = null;
        Result<UserInfo> result = call(ApiRetrofit.getInstance().getApi(UserApi.class).getUserInfo(new BaseBody()));
        assertEquals(ApiConstant.NET_ERROR_CODE, (int) result.errorCode);
        assertEquals(app().getString(R.string.net_error), result.errorMessage);
    }

    @Test
    public void baseUrlMustEndInSlash() {
        System.setProperty("health.server.url", server.baseUrl() + "api");
        try {
            // The constructor is called directly so the URL check runs now; reaching fail() would
            // mean a URL without a trailing slash was accepted.
            new ApiRetrofit();
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("must end in /"));
        }
    }
}
