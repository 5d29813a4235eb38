/*
 * Server base URL and the status codes that the request layer compares with server replies or
 * reports to callers.
 */
package com.priraren.health.base.api;

public class ApiConstant {
    public static final String BASE_SERVER_URL = "https://www.health-service.example/health/";

    public static final int STATUR_SUCCESS = 10000;
    //请登录
    public static final int LOGIN_TOKEN_EXPIRE_CODE = 10002;
    //网络异常，请检查网络连接，稍后再试~
    public static final int NET_ERROR_CODE = -1110;
    //token过期，请重新申请
    public static final int TYPE_ERROR_CODE = -1111;
}
