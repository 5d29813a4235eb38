// Stand-in for playerbase 3.x (not served here): a keyed set of receivers sharing a GroupValue.
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    <T extends IReceiver> T getReceiver(String key);

    /** Every receiver, in the order added. */
    void forEach(OnLoopListener onLoopListener);

    GroupValue getGroupValue();

    void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    interface OnGroupValueUpdateListener {
        /** The keys it wants to hear about. */
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
