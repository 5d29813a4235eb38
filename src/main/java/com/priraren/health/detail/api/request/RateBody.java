package com.priraren.health.detail.api.request;

import com.priraren.health.base.api.BaseBody;

/**
 * Like or unlike a video. authorId is the video's author (VideoDetail.userId); the user who
 * likes is BaseBody.userId.
 */
public class RateBody extends BaseBody {
    public String videoId;
    public boolean liked;
    public String authorId;

    public RateBody(String videoId, boolean liked, String authorId) {
        this.videoId = videoId;
        this.liked = liked;
        this.authorId = authorId;
    }
}
