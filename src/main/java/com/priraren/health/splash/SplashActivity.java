/*
 * Decides at launch whether to go to the main screen, to profile completion or to a WeChat login.
 * onCreate restores a saved user id and token from preferences. If both exist, it asks
 * UserRepository to fetch the user; otherwise it shows the login button, whose click sends a
 * WeChat auth request. Results arrive as EventBus events: a WXAuthResult starts the server login,
 * and a ResultEvent picks the next screen. The static save and clear helpers own the two
 * preference keys and are also called from UserCompleteActivity.
 */
package com.priraren.health.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.priraren.health.MApplication;
import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import com.priraren.health.main.MainActivity;
import com.priraren.health.user.UserCompleteActivity;
import com.priraren.health.user.bean.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.user.ResultEvent;
import app.user.UserRepository;
import app.core.health.wechat.WXAuthResult;

import com.priraren.common.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity {

    public UserRepository presenter;

    public View loginButton;
    public View loadingView;

    @Subscribe
    public void handleLoginEvent(ResultEvent event) {
        // Code 0 opens the main screen, saving new login info first when the event carries some.
        // Code 3 opens UserCompleteActivity with the event's user info. Any other code wipes the
        // stored credentials and brings back the login button.
        switch (event.code) {
            case 0:
                if (event.loginInfo != null) {
                    saveLoginInfo(event.loginInfo);
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 3:
                UserCompleteActivity.start(this, event.userInfo);
                finish();
                break;
            default:
                clearLoginInfo();
                loginButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe
    public void handleWXLoginEvent(WXAuthResult result) {
        Logger.info("handleWXLoginEvent");
        // A failed authorization changes nothing, so the login button stays visible for another
        // try.
        if (result.success) {
            presenter.loginWithWx(result.code);
            loginButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadingView = findViewById(R.id.loading);

        presenter = new UserRepository();

        // Registered before any request below is started, so a result posted for that request
        // finds this subscriber.
        EventBus.getDefault().register(this);

        loginButton = findViewById(R.id.login_btn);
        loginButton.setOnClickListener(v -> {
            MApplication mApplication = (MApplication) getApplication();
            IWXAPI api = mApplication.getWxApi();
            // Without the WeChat app installed, no request is sent and only a toast is shown.
            if (api.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "" + System.currentTimeMillis();
                api.sendReq(req);
            } else {
                AppUtils.showToast(AppUtils.getStringRes(R.string.not_install_wx), Toast.LENGTH_SHORT);
            }
        });

        // 读取本地保存的登录信息，没有时为null
        String userId = AppUtils.getPrefString("user_id");
        String token = AppUtils.getPrefString("user_token");
        Logger.info("getLoginInfo id=" + userId);
        LoginInfo info;
        // Both values must be non-empty to count as a saved login; otherwise info stays null and
        // the login button is shown.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            info = null;
        } else {
            info = new LoginInfo();
            info.token = token;
            info.userId = userId;

            MApplication.loginInfo = info;
        }
        if (info == null) {
            loginButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // The loading view stays visible until a ResultEvent arrives and handleLoginEvent
            // switches screens or restores the button.
            presenter.fetchUserInfo(info.userId, info.token);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onUnsubscribe();
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo == null) {
            Logger.debug("setLoginInfo but login info is empty");
        }
        AppUtils.putPrefString("user_id", loginInfo.userId);
        AppUtils.putPrefString("user_token", loginInfo.token);
        MApplication.loginInfo = loginInfo;
    }

    public static void clearLoginInfo() {
        // Writes empty values rather than removing the keys; onCreate's isEmpty check treats them
        // as absent on the next launch.
        AppUtils.putPrefString("user_id", "");
        AppUtils.putPrefString("user_token", "");
    }
}
