package com.priraren.health.update.api.response;

/**
 * The newest app version the server offers: its code, the APK address and what is new.
 */
public class Version {
    public int versionCode;
    public String url;
    public String description;
}
