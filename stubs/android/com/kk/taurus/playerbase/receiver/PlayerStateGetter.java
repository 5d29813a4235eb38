// Stand-in for playerbase 3.x (not served here): read-only view of the player for receivers.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    /** One of the IPlayer.STATE_* values. */
    int getState();

    int getCurrentPosition();

    int getDuration();

    boolean isBuffering();
}
