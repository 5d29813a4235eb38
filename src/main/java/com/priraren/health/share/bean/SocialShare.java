/*
 * Plain holder for one share request: a title, description, link and a type meant to be TYPE_VIDEO
 * or TYPE_APP. The constructor stores all four without checks.
 */
package com.priraren.health.share.bean;

public class SocialShare {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_APP = 1;

    public String title;

    public String des;

    public String url;

    public int type;

    public SocialShare(String title, String des, String url, int type) {
        this.title = title;
        this.des = des;
        this.url = url;
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
