// Stand-in for playerbase 3.x (not served here): a receiver with a view laid over the video.
package com.kk.taurus.playerbase.receiver;

import android.view.View;

public interface ICover {
    /** Cover levels: higher levels lie above lower ones. */
    int COVER_LEVEL_LOW = 0;
    int COVER_LEVEL_MEDIUM = 1 << 5;
    int COVER_LEVEL_HIGH = 1 << 6;

    void setCoverVisibility(int visibility);

    View getView();

    int getCoverLevel();
}
