/*
 * Plain data holder for one video item, with all fields public. The rate flag also has a getter
 * and setter pair.
 */
package com.priraren.health.recommend.api.response;

public class VideoData {
    public String _id;
    public String title;
    public String subTitle;
    public String image;
    public String duration;
    public String realTitle;
    public String rateCount;
    public boolean rate;

    public boolean isRate() {
        return rate;
    }

    public void setRate(boolean rate) {
        this.rate = rate;

    }
}
