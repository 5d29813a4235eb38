/*
 * Serializable city entry, a name plus its phonetic spelling, nested in Province.
 */
package com.priraren.health.user.bean;

import java.io.Serializable;

public class City implements Serializable {
    public static final long serialVersionUID = 5957420980064687891L;

    public String cityPhonetic;
    public String cityName;
}
