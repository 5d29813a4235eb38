// Stand-in for playerbase 3.x (not served here): library-wide switches.
package com.kk.taurus.playerbase.config;

public final class PlayerConfig {
    private static boolean useDefaultNetworkEventProducer;

    private PlayerConfig() {
    }

    /** When on, video views send "network_state" producer data to their receivers. */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return useDefaultNetworkEventProducer;
    }
}
