package com.priraren.health.base.api;

/**
 * 响应基类: status 10000 means success; data is the payload.
 */
public class BaseResponse<T> {
    public int status;
    public String message;
    public T data;

    public boolean resultOk() {
        return status == ApiConstant.STATUR_SUCCESS;
    }
}
