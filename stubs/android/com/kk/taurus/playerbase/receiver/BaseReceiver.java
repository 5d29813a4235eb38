// Stand-in for playerbase 3.x (not served here): base of receivers. Events it sends go to the video
// view it is shown in (event handler, OnReceiverEventListener, every receiver of the group).
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {
    private final Context context;
    private IReceiverGroup receiverGroup;
    private OnReceiverEventListener receiverEventListener;
    private StateGetter stateGetter;
    private String key;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    final void setKey(String key) {
        this.key = key;
    }

    @Override
    public final void bindGroup(IReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.receiverEventListener = listener;
    }

    @Override
    public final void bindStateGetter(StateGetter stateGetter) {
        this.stateGetter = stateGetter;
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    @Override
    public void onProducerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onProducerData(String key, Object data) {
    }

    @Override
    public final String getKey() {
        return key;
    }

    /** The key it was added to the group under (null before). */
    public Object getTag() {
        return key;
    }

    public final Context getContext() {
        return context;
    }

    /** The group's shared values (null before it is added to a group). */
    protected final GroupValue getGroupValue() {
        return receiverGroup != null ? receiverGroup.getGroupValue() : null;
    }

    /** The player's state (null until the group is set on a video view). */
    protected final PlayerStateGetter getPlayerStateGetter() {
        return stateGetter != null ? stateGetter.getPlayerStateGetter() : null;
    }

    /** Sends an event to the video view; dropped while not shown in one. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (receiverEventListener != null) {
            receiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    /** Sends an event to the receiver under key only; returns its answer. */
    protected final Bundle notifyReceiverPrivateEvent(String key, int eventCode, Bundle bundle) {
        IReceiver receiver = receiverGroup != null ? receiverGroup.getReceiver(key) : null;
        return receiver != null ? receiver.onPrivateEvent(eventCode, bundle) : null;
    }
}
