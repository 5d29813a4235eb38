/*
 * A VideoData together with the moment it was watched.
 */
package app.history;

import com.priraren.health.recommend.api.response.VideoData;

public class WatchRecord extends VideoData {

    /**
     * Milliseconds since the epoch, as passed to new Date in HistoryPresenter.buildItems.
     */
    public long timestamp;
}
