/*
 * Serializable user profile carried in LoginResult and returned by getUserInfo; its fields match
 * UserInfoBody one for one, so values can be copied across field by field.
 */
package com.priraren.health.user.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public static final long serialVersionUID = 7705329392833216708L;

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
