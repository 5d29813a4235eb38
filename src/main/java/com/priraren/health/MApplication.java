/*
 * Sets up the app process. Crash reporting starts in every process. Analytics, the file
 * downloader, the player, shared preferences, LoadSir page states, the parser repository, the WX
 * API with its refresh receiver, activity tracking and the EventBus subscription start only in the
 * main process. Login state arrives as ResultEvent posts, and code 2, which BaseSubscriber posts
 * when the server reports an expired login, runs logout. logout clears the stored login, finishes
 * the tracked activities and restarts at SplashActivity; onTerminate releases the main-process
 * setup behind the same process check.
 */
package com.priraren.health;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import app.utils.AppUtils;

import com.priraren.health.splash.SplashActivity;
import com.priraren.health.user.bean.LoginInfo;
import com.priraren.health.user.bean.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.main.core.ActivityStackCallbacks;
import app.main.core.WxAppRefreshReceiver;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;
import app.parser.ParserRepository;
import app.user.ResultEvent;
import com.kingja.loadsir.core.LoadSir;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Static so request bodies can read it without a context: BaseBody copies userId and token
     * from it when it is not null.
     */
    public static LoginInfo loginInfo;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityStackCallbacks(this);

    public IWXAPI wxApi;
    public UserInfo userInfo;
    public List<Activity> activityList;

    public static IWXAPI wxApiOf(MApplication application) {
        return application.wxApi;
    }

    public static List activityListOf(MApplication application) {
        return application.activityList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String packageName = getPackageName();
        String processName = AppUtils.getProcessName(Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // A process name that cannot be read counts as the main process, so crash uploads still
        // happen there; a process named packageName + ":x" gets false and only collects.
        boolean isMainProcess = processName == null || processName.equals(packageName);
        strategy.setUploadProcess(isMainProcess);
        CrashReport.initCrashReport(getApplicationContext(), strategy);
        // Every later step runs only in the main process; other processes leave wxApi,
        // activityList and the EventBus subscription unset.
        if (!AppUtils.isMainProcess(this)) {
            return;
        }
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        FileDownloader.setup(this);
        // the player library; its network producer sends "network_state" to NetworkErrorCover
        PlayerLibrary.init(this);
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        // prefs is opened only once, but appContext is set again below even when prefs already
        // existed.
        if (AppUtils.prefs == null) {
            AppUtils.appContext = this;
            AppUtils.prefs = AppUtils.appContext.getSharedPreferences("config", 0);
        }
        AppUtils.appContext = this;
        //加载view封装
        LoadSir.beginBuilder()
                .addCallback(new LoadingState())
                .addCallback(new EmptyEvent())
                .setDefaultCallback(LoadingState.class)
                .commit();
        // Keeps an existing repository and creates one only when the field is null.
        if (ParserRepository.instance == null) {
            ParserRepository.instance = new ParserRepository(this);
        }

        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        registerReceiver(new WxAppRefreshReceiver(this),
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // Created before the lifecycle callbacks are registered, so the list exists before any
        // activity callback can run.
        this.activityList = new ArrayList<>();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppUtils.appContext = null;
        // Same process check as onCreate, since only the main process set up what is released
        // here.
        if (AppUtils.isMainProcess(this)) {
            ParserRepository.instance.release();
            EventBus.getDefault().unregister(this);
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void logout() {
        userInfo = null;
        SplashActivity.clearLoginInfo();
        // Removing through the iterator before each finish empties the list as it goes without
        // breaking the loop.
        Iterator<Activity> iterator = this.activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            iterator.remove();
            activity.finish();
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Subscribe
    public void handleLoginEvent(ResultEvent event) {
        // Codes 0 and 4 both store the event's user, 2 logs out, and any other code is ignored.
        switch (event.code) {
            case 0:
                userInfo = event.userInfo;
                break;
            case 2:
                // login no longer valid: sign out
                logout();
                break;
            case 4:
                userInfo = event.userInfo;
                break;
        }
    }
}
