// Stand-in for playerbase 3.x (not served here): a member of a receiver group.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    void bindGroup(IReceiverGroup receiverGroup);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    void bindStateGetter(StateGetter stateGetter);

    /** Called when added to a group. */
    void onReceiverBind();

    /** Called when removed from its group or released with the video view. */
    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    /** Events sent by any receiver of the group (notifyReceiverEvent). */
    void onReceiverEvent(int eventCode, Bundle bundle);

    /** Events sent to this receiver only (notifyReceiverPrivateEvent). */
    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    void onProducerEvent(int eventCode, Bundle bundle);

    /** Data from event producers, e.g. "network_state" (Integer). */
    void onProducerData(String key, Object data);

    /** The key it was added under. */
    String getKey();
}
