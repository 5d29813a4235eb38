/*
 * One recommended-feed item as returned by SquareApi. contentType is meant to hold one of the four
 * CONTENT_TYPE constants, and every field is public and unvalidated.
 */
package com.priraren.health.square.api.response;

public class CoverData {
    public static final int CONTENT_TYPE_COLUMN = 0; //栏目
    public static final int CONTENT_TYPE_SHORT_VIDEO_H = 1; //短视频-横版
    public static final int CONTENT_TYPE_SHORT_VIDEO_V = 2; //短视频-竖版
    public static final int CONTENT_TYPE_IMG_TXT = 3; //图文-图文

    public String _id;

    public String image;

    public String bgTxt;

    public String realTitle;

    public String rateCount;

    public String userHeadImg;

    public String userName;

    public int contentType;

    public int style;
}
