/*
 * Shows or hides a loading overlay in a playerbase video view. Player events with the codes listed
 * in onPlayerEvent toggle it, and any error event hides it. Attaching to a window resyncs it from
 * the player's current state and buffering flag. It keeps no state beyond the visibility set
 * through BaseCover.
 */
package app.player.control;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.priraren.health.R;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    /**
     * This cover returns level 0, while NetworkErrorCover returns 64, so the two covers sit at
     * different levels.
     */
    @Override
    public int getCoverLevel() {
        return 0;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context,R.layout.video_loading_cover,null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Codes in neither group leave the visibility as it was. The first group hides the cover
        // and the second shows it.
        switch (eventCode) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99008:
            case -99007:
                setCoverVisibility(View.GONE);
                break;
            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setCoverVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    /**
     * Every error code hides the cover, so the overlay is not left visible after an error.
     */
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onCoverAttachedToWindow() {
        PlayerStateGetter stateGetter = getPlayerStateGetter();

        // With no state getter (not in a video view), the cover stays unchanged.
        if (stateGetter != null) {
            int playerState = stateGetter.getState();
            // the player states -2, -1, 0, 1 and 5 leave the cover unchanged
            boolean isLoading = !(playerState == -2 || playerState == -1 || playerState == 0
                    || playerState == 1 || playerState == 5);
            if (isLoading) {
                // For the remaining states, buffering decides whether the cover is shown or hidden.
                if (stateGetter.isBuffering()) {
                    setCoverVisibility(View.VISIBLE);
                } else {
                    setCoverVisibility(View.GONE);
                }
            }
        }
    }
}
