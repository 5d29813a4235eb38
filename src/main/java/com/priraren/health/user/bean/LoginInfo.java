/*
 * Session data from login: user id, token and a status string.
 */
package com.priraren.health.user.bean;

public class LoginInfo {

    public String userId;
    public String token;
    public String status;
}
