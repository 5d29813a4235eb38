/*
 * Common fields that subclass request bodies inherit: device model, fixed version name and code,
 * platform type and channel. userId and token are copied from MApplication.loginInfo when the body
 * is constructed; with no login they stay null.
 */
package com.priraren.health.base.api;

import android.os.Build;

import com.priraren.health.MApplication;

/**
 * 请求基类
 */

public class BaseBody {
    public static final String PROGRAM_TYPE = "phone_android_app";
    /*
     * 用户id
     */
    public String userId;
    /*
     * token
     */
    public String token;
    /*
     * 手机型号
     */
    public String model;
    /*
     * app版本名称
     */
    public String appVersionName;
    /*
     * app版本号
     */
    public int appVersionCode;
    /*
     * 设备类型
     */
    public String programType;
    /*
     * 上传到哪个市场
     */
    public String channel;

    public BaseBody() {
        model = Build.MODEL;
        appVersionName = "2.01";
        appVersionCode = 7;
        programType = PROGRAM_TYPE;
        channel = "xiaomi";
        if (MApplication.loginInfo != null) {
            this.userId = MApplication.loginInfo.userId;
            this.token = MApplication.loginInfo.token;
        }
    }
}
