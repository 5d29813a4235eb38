/*
 * Login request: the WeChat authorization code, with type set to "wx" by the only constructor.
 */
package com.priraren.health.user.api.request;

import com.priraren.health.base.api.BaseBody;

public class WXCodeBody extends BaseBody {

    public String code;
    public String type;//wx

    public WXCodeBody(String code) {
        this.code = code;
        this.type = "wx";
    }
}
