// Stand-in for playerbase 3.x (not served here): request codes that covers send to the video view.
package com.kk.taurus.playerbase.assist;

public final class InterEvent {
    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    /** Bundle: int_data = position (ms). */
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_STOP = -66007;
    public static final int CODE_REQUEST_RESET = -66009;
    /** Bundle: int_data = position (ms). */
    public static final int CODE_REQUEST_RETRY = -660011;
    public static final int CODE_REQUEST_REPLAY = -66013;
    /** Bundle: serializable_data = the DataSource. */
    public static final int CODE_REQUEST_PLAY_DATA_SOURCE = -66014;

    private InterEvent() {
    }
}
