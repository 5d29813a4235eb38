// Stand-in for playerbase 3.x (not served here): the video view. It keeps the player's state and
// sends its events to the listener and the receivers (covers), but decodes nothing: the render
// area is a black view, position is a clock that runs while started, and the duration is unknown
// (0), so playback never completes by itself.
package com.kk.taurus.playerbase.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.StateGetter;
import com.kk.taurus.playerbase.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout {
    private static final String TAG = "BaseVideoView";
    private static final String KEY_NETWORK_STATE = "network_state";
    private static final long TIMER_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View renderView;
    private final List<BaseCover> covers = new ArrayList<>();

    private IReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private OnReceiverEventListener onReceiverEventListener;
    private IDataProvider dataProvider;

    // the source given by the app, and the one the player has (resolved by the provider)
    private DataSource dataSource;
    private DataSource playing;
    private int state = IPlayer.STATE_IDLE;
    // position = basePosition + time since clockStart while started
    private int basePosition;
    private long clockStart;
    private boolean renderStarted;
    // the provider is resolving; a start asked meanwhile waits for its data (paused: until resume)
    private boolean resolving;
    private boolean startPending;
    private boolean pausedPending;
    private int pendingPosition;

    private int lastNetworkState = Integer.MIN_VALUE;
    private boolean networkReceiverRegistered;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        renderView = new View(context);
        renderView.setBackgroundColor(Color.BLACK);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---- listeners and parts

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    /** Hears every event the covers send. */
    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.onReceiverEventListener = listener;
    }

    /** Gets every event the covers send, before the OnReceiverEventListener. */
    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** Set it before setDataSource: sources then go through it first. */
    public void setDataProvider(IDataProvider dataProvider) {
        if (this.dataProvider != null) {
            this.dataProvider.setOnProviderListener(null);
        }
        this.dataProvider = dataProvider;
        if (dataProvider != null) {
            dataProvider.setOnProviderListener(providerListener);
        }
    }

    /** Shows the group's covers over the video, ordered by cover level; replaces the former group. */
    public void setReceiverGroup(IReceiverGroup group) {
        if (receiverGroup == group) {
            return;
        }
        detachReceiverGroup();
        receiverGroup = group;
        if (group == null) {
            return;
        }
        group.addOnReceiverGroupChangeListener(groupChangeListener);
        group.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                attachReceiver(receiver);
            }
        });
        if (PlayerConfig.isUseDefaultNetworkEventProducer()) {
            lastNetworkState = Integer.MIN_VALUE;
            sendNetworkState();
            if (isAttachedToWindow()) {
                registerNetworkReceiver();
            }
        }
    }

    // ---- playback

    /** Hands the source to the player, or to the provider first if one is set. */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        if (dataProvider != null) {
            resolve(dataSource);
        } else {
            playerSetDataSource(dataSource);
        }
    }

    /** Starts from the source's start position (or goes on if paused). */
    public void start() {
        if (state == IPlayer.STATE_STARTED) {
            return;
        }
        if (state == IPlayer.STATE_PAUSED) {
            start(getCurrentPosition());
        } else {
            start(dataSource != null ? dataSource.getStartPos() : 0);
        }
    }

    /** Starts at msc; waits for the provider's data if it is still resolving. */
    public void start(int msc) {
        if (resolving) {
            startPending = true;
            pausedPending = false;
            pendingPosition = msc;
            return;
        }
        if (playing == null || state == IPlayer.STATE_IDLE || state == IPlayer.STATE_ERROR
                || state == IPlayer.STATE_END) {
            PLog.e(TAG, "start: no data source in state " + state);
            return;
        }
        if (state == IPlayer.STATE_INITIALIZED || state == IPlayer.STATE_STOPPED
                || state == IPlayer.STATE_PLAYBACK_COMPLETE) {
            state = IPlayer.STATE_PREPARED;
            renderStarted = false;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        }
        basePosition = Math.max(0, msc);
        state = IPlayer.STATE_STARTED;
        runClock();
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void pause() {
        if (state == IPlayer.STATE_STARTED) {
            basePosition = getCurrentPosition();
            state = IPlayer.STATE_PAUSED;
            stopClock();
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        } else if (startPending) {
            startPending = false;
            pausedPending = true;
        }
    }

    public void resume() {
        if (state == IPlayer.STATE_PAUSED) {
            state = IPlayer.STATE_STARTED;
            runClock();
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        } else if (pausedPending) {
            pausedPending = false;
            start(pendingPosition);
        }
    }

    public void seekTo(int msc) {
        if (!isInPlaybackState()) {
            return;
        }
        basePosition = Math.max(0, msc);
        clockStart = SystemClock.uptimeMillis();
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, msc);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        // The seek completes on the next main-loop message, since there is no decoder to wait for.
        // The library's view sends seek-complete only once the decoder has finished seeking.
        handler.post(seekComplete);
    }

    /** Stops playback (and a pending provider resolution); the source stays set. */
    public void stop() {
        cancelResolving();
        if (state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE) {
            basePosition = getCurrentPosition();
            state = IPlayer.STATE_STOPPED;
            stopClock();
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    /** Back to idle: the player forgets its source. */
    public void reset() {
        cancelResolving();
        if (state == IPlayer.STATE_IDLE || state == IPlayer.STATE_END) {
            return;
        }
        stopClock();
        playing = null;
        basePosition = 0;
        state = IPlayer.STATE_IDLE;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    /** Plays the current source again from msc (through the provider if one is set). */
    public void rePlay(int msc) {
        if (dataSource == null) {
            return;
        }
        if (dataProvider != null) {
            resolve(dataSource);
            start(msc);
        } else {
            playerSetDataSource(dataSource);
            start(msc);
        }
    }

    /** Stops, releases the provider and the receivers; the view can't play afterwards. */
    public void stopPlayback() {
        stop();
        if (dataProvider != null) {
            dataProvider.destroy();
        }
        stopClock();
        handler.removeCallbacksAndMessages(null);
        state = IPlayer.STATE_END;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        unregisterNetworkReceiver();
        detachReceiverGroup();
    }

    public boolean isInPlaybackState() {
        return state != IPlayer.STATE_ERROR && state != IPlayer.STATE_IDLE
                && state != IPlayer.STATE_INITIALIZED && state != IPlayer.STATE_STOPPED
                && state != IPlayer.STATE_END;
    }

    public boolean isPlaying() {
        return state == IPlayer.STATE_STARTED;
    }

    public int getState() {
        return state;
    }

    public int getCurrentPosition() {
        if (state == IPlayer.STATE_STARTED) {
            return basePosition + (int) (SystemClock.uptimeMillis() - clockStart);
        }
        return basePosition;
    }

    /** Unknown: nothing is decoded. */
    public int getDuration() {
        return 0;
    }

    // ---- the player

    private void playerSetDataSource(DataSource source) {
        stopClock();
        playing = source;
        basePosition = 0;
        renderStarted = false;
        if (source == null || TextUtils.isEmpty(source.getData())) {
            state = IPlayer.STATE_ERROR;
            dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, null);
            return;
        }
        state = IPlayer.STATE_INITIALIZED;
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, source);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    private void runClock() {
        clockStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(timer);
        if (!renderStarted) {
            // Posted for the next main-loop message after a start, since nothing is drawn here.
            // The library's view sends the render-start event only when the decoder reports its
            // first rendered frame.
            handler.post(renderStart);
        }
        handler.postDelayed(timer, TIMER_INTERVAL);
    }

    private void stopClock() {
        handler.removeCallbacks(timer);
        handler.removeCallbacks(renderStart);
        handler.removeCallbacks(seekComplete);
    }

    private final Runnable renderStart = new Runnable() {
        @Override
        public void run() {
            if (state == IPlayer.STATE_STARTED && !renderStarted) {
                renderStarted = true;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            }
        }
    };

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (state != IPlayer.STATE_STARTED) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, getDuration());
            // Fixed at 0 in this stub. The library's timer update carries the buffered percentage
            // in this slot.
            bundle.putInt(EventKey.INT_ARG3, 0);
            handler.postDelayed(this, TIMER_INTERVAL);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
        }
    };

    private final Runnable seekComplete = new Runnable() {
        @Override
        public void run() {
            if (isInPlaybackState()) {
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
            }
        }
    };

    // ---- the provider

    private void resolve(DataSource source) {
        resolving = true;
        dataProvider.handleSourceData(source);
    }

    private void cancelResolving() {
        startPending = false;
        pausedPending = false;
        if (resolving) {
            resolving = false;
            if (dataProvider != null) {
                dataProvider.cancel();
            }
        }
    }

    private final IDataProvider.OnProviderListener providerListener = new IDataProvider.OnProviderListener() {
        @Override
        public void onProviderDataStart() {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, null);
                }
            });
        }

        @Override
        public void onProviderDataSuccess(final int code, final Bundle bundle) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    if (code != IDataProvider.PROVIDER_CODE_SUCCESS_MEDIA_DATA || !resolving) {
                        return;
                    }
                    Object data = bundle != null ? bundle.getSerializable(EventKey.SERIALIZABLE_DATA) : null;
                    if (!(data instanceof DataSource)) {
                        PLog.e(TAG, "provider media data without a DataSource");
                        return;
                    }
                    resolving = false;
                    playerSetDataSource((DataSource) data);
                    if (startPending) {
                        startPending = false;
                        start(pendingPosition);
                    }
                }
            });
        }

        @Override
        public void onProviderError(final int code, final Bundle bundle) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!resolving) {
                        return;
                    }
                    PLog.e(TAG, "provider error " + code);
                    resolving = false;
                    startPending = false;
                    pausedPending = false;
                    dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR, bundle);
                }
            });
        }
    };

    private void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    // ---- events

    private void dispatchPlayerEvent(final int eventCode, final Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        if (receiverGroup != null) {
            receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    receiver.onPlayerEvent(eventCode, bundle);
                }
            });
        }
    }

    private void dispatchErrorEvent(final int eventCode, final Bundle bundle) {
        if (onErrorEventListener != null) {
            onErrorEventListener.onErrorEvent(eventCode, bundle);
        }
        if (receiverGroup != null) {
            receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    receiver.onErrorEvent(eventCode, bundle);
                }
            });
        }
    }

    // events sent by receivers: event handler, then the listener, then every receiver
    private final OnReceiverEventListener receiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(final int eventCode, final Bundle bundle) {
            if (eventHandler != null) {
                eventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
            }
            if (onReceiverEventListener != null) {
                onReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
            if (receiverGroup != null) {
                receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                    @Override
                    public void onEach(IReceiver receiver) {
                        receiver.onReceiverEvent(eventCode, bundle);
                    }
                });
            }
        }
    };

    private final PlayerStateGetter playerStateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return state;
        }

        @Override
        public int getCurrentPosition() {
            return BaseVideoView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return BaseVideoView.this.getDuration();
        }

        @Override
        public boolean isBuffering() {
            // Always false here, as nothing is decoded. The library's view reports whether its
            // player is buffering.
            return false;
        }
    };

    private final StateGetter stateGetter = new StateGetter() {
        @Override
        public PlayerStateGetter getPlayerStateGetter() {
            return playerStateGetter;
        }
    };

    // ---- receivers and cover layers

    private final IReceiverGroup.OnReceiverGroupChangeListener groupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
        @Override
        public void onReceiverAdd(String key, IReceiver receiver) {
            attachReceiver(receiver);
        }

        @Override
        public void onReceiverRemove(String key, IReceiver receiver) {
            detachReceiver(receiver);
        }
    };

    private void attachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(receiverEventListener);
        receiver.bindStateGetter(stateGetter);
        if (!(receiver instanceof BaseCover)) {
            return;
        }
        BaseCover cover = (BaseCover) receiver;
        // above the render view and every cover of the same or a lower level
        int index = 0;
        while (index < covers.size() && covers.get(index).getCoverLevel() <= cover.getCoverLevel()) {
            index++;
        }
        covers.add(index, cover);
        addView(cover.getView(), index + 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void detachReceiver(IReceiver receiver) {
        if (receiver instanceof BaseCover && covers.remove(receiver)) {
            removeView(((BaseCover) receiver).getView());
        }
        receiver.bindReceiverEventListener(null);
        receiver.bindStateGetter(null);
    }

    // the group's receivers leave the view and are unbound
    private void detachReceiverGroup() {
        if (receiverGroup == null) {
            return;
        }
        IReceiverGroup group = receiverGroup;
        receiverGroup = null;
        group.removeOnReceiverGroupChangeListener(groupChangeListener);
        group.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                detachReceiver(receiver);
                receiver.onReceiverUnBind();
            }
        });
    }

    // ---- network producer (PlayerConfig.setUseDefaultNetworkEventProducer)

    private void sendNetworkState() {
        final int networkState = NetworkUtils.getNetworkState(getContext());
        if (networkState == lastNetworkState || receiverGroup == null) {
            return;
        }
        lastNetworkState = networkState;
        receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                receiver.onProducerData(KEY_NETWORK_STATE, networkState);
            }
        });
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendNetworkState();
        }
    };

    @SuppressWarnings("deprecation")
    private void registerNetworkReceiver() {
        if (networkReceiverRegistered) {
            return;
        }
        networkReceiverRegistered = true;
        getContext().registerReceiver(networkReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterNetworkReceiver() {
        if (!networkReceiverRegistered) {
            return;
        }
        networkReceiverRegistered = false;
        getContext().unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (receiverGroup != null && PlayerConfig.isUseDefaultNetworkEventProducer()) {
            registerNetworkReceiver();
            sendNetworkState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterNetworkReceiver();
        super.onDetachedFromWindow();
    }
}
