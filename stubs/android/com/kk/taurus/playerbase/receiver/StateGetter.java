// Stand-in for playerbase 3.x (not served here): gives a receiver the player's state getter.
package com.kk.taurus.playerbase.receiver;

public interface StateGetter {
    PlayerStateGetter getPlayerStateGetter();
}
