/*
 * Request body with the user's profile fields, sent by commitInfo and modify; its fields match
 * UserInfo one for one.
 */
package com.priraren.health.user.api.request;

import com.priraren.health.base.api.BaseBody;

public class UserInfoBody extends BaseBody {

    public String unionid;
    public String openid;
    public String nickname;
    public int sex;
    public String headimgurl;
    public String country;
    public String province;
    public String city;
    public String livinglocation;//现居地
    public String birthlocation;//出生地
    public String birthday;
}
