package com.priraren.health.detail.api.request;

import com.priraren.health.base.api.BaseBody;

/**
 * One play of a video. authorId is the video's author (VideoDetail.userId); the viewer is
 * BaseBody.userId.
 */
public class PlayRecordBody extends BaseBody {
    public String videoId;
    public String authorId;

    public PlayRecordBody(String videoId, String authorId) {
        this.videoId = videoId;
        this.authorId = authorId;
    }
}
