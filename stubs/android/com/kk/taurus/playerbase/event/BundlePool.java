// Stand-in for playerbase 3.x (not served here): hands out event bundles.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public final class BundlePool {
    private BundlePool() {
    }

    /** An empty bundle (a fresh one each time; nothing is recycled). */
    public static Bundle obtain() {
        return new Bundle();
    }
}
