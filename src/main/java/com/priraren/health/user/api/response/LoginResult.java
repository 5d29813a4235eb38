/*
 * Payload of login and commitInfo responses, pairing session data with the user profile.
 */
package com.priraren.health.user.api.response;

import com.priraren.health.user.bean.LoginInfo;
import com.priraren.health.user.bean.UserInfo;

public class LoginResult {

    public LoginInfo loginInfo;

    public UserInfo userInfo;
}
