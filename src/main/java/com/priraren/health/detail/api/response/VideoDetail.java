package com.priraren.health.detail.api.response;

import java.util.List;

/**
 * Detail of a video or image-text item. source is the raw video source that the parser script
 * turns into a stream address; rate is whether the user likes it.
 */
public class VideoDetail {
    public String _id;
    public String title;
    public String subTitle;
    public String image;
    public String duration;
    public String rateCount;
    public String userId;
    public String userName;
    public String userHeadImg;
    public String releaseTime;
    public String description;
    public int contentType;
    public boolean rate;
    public List<String> images;
    public String source;
}
