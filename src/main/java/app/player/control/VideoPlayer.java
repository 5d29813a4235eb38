package app.player.control;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.priraren.health.R;

import app.utils.AppUtils;

/**
 * The controller cover: a top bar (back, title) and a bottom bar (play/pause, times, seek bar,
 * full screen) shown on a tap and hidden again after a while; a thin progress line shows while
 * they are hidden. Its settings come from the group values (PlayerDataListener).
 */
public class VideoPlayer extends BaseCover implements View.OnClickListener {
    public static final int MSG_HIDE = 101;
    public static final long HIDE_DELAY = 5000;
    public static final long ANIM_DURATION = 300;
    public static final long SEEK_DELAY = 300;

    public View topBar, bottomBar, seekBarView;
    public ImageView backView, playStateView, screenView;
    public TextView titleView, currentTimeView, totalTimeView;
    public SeekBar seekBar;

    public boolean controllerVisible;
    public boolean controlsEnabled = true;
    public boolean topEnabled;
    public boolean landscape;
    public boolean timerUpdateEnabled = true;
    public DataSource dataSource;
    // the position (ms) the user dragged to, sent by seekRunnable; < 0 = none
    public int seekProgress = -1;

    public final DelayHideHandler handler = new DelayHideHandler(this, Looper.getMainLooper());
    public final ProgressRunnable seekRunnable = new ProgressRunnable(this);
    public final PlayerDataListener dataListener = new PlayerDataListener(this);
    public ObjectAnimator topAnimator, bottomAnimator, seekBarAnimator;

    public VideoPlayer(Context context) {
        super(context);
    }

    // Runs inside BaseCover's constructor: only inflate here (fields are not set yet).
    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public void onReceiverBind() {
        topBar = findViewById(R.id.controller_top_bar);
        bottomBar = findViewById(R.id.controller_bottom_bar);
        seekBarView = findViewById(R.id.controller_bottom_progress);
        backView = findViewById(R.id.controller_back);
        titleView = findViewById(R.id.controller_title);
        playStateView = findViewById(R.id.controller_play_state);
        currentTimeView = findViewById(R.id.controller_current_time);
        totalTimeView = findViewById(R.id.controller_total_time);
        seekBar = findViewById(R.id.controller_seek_bar);
        screenView = findViewById(R.id.controller_screen);

        getView().setOnClickListener(this);
        backView.setOnClickListener(this);
        playStateView.setOnClickListener(this);
        screenView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        getGroupValue().registerOnGroupValueUpdateListener(dataListener);
    }

    @Override
    public void onReceiverUnBind() {
        handler.removeCallbacksAndMessages(null);
        cancelAnimators();
        getGroupValue().unregisterOnGroupValueUpdateListener(dataListener);
    }

    @Override
    protected void onCoverDetachedToWindow() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            notifyReceiverEvent(-100, null);
        } else if (v == screenView) {
            notifyReceiverEvent(-104, null);
        } else if (v == playStateView) {
            // selected = playing
            if (playStateView.isSelected()) {
                requestPause(null);
            } else {
                requestResume(null);
            }
            // the bars stay a while longer after a tap on them
            setControllerVisible(this, true);
        } else if (controlsEnabled) {
            // a tap on the video shows or hides the bars
            setControllerVisible(this, !controllerVisible);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                // a new source: progress back to 0
                seekProgress = -1;
                updateProgress(0, 0);
                break;
            case -99004:
            case -99006:
                playStateView.setSelected(true);
                break;
            case -99005:
            case -99007:
            case -99016:
                playStateView.setSelected(false);
                break;
            case -99013:
            case -99014:
                // the seek is under way or done: the timer drives the bar again
                seekProgress = -1;
                break;
            case -99019:
                if (timerUpdateEnabled && seekProgress < 0 && bundle != null) {
                    updateProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        playStateView.setSelected(false);
        setControllerVisible(this, false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    // position and duration in ms; a duration of 0 (unknown) shows the position only
    public final void updateProgress(int position, int duration) {
        seekBar.setMax(Math.max(duration, position));
        seekBar.setProgress(position);
        ((ProgressBar) seekBarView).setMax(Math.max(duration, position));
        ((ProgressBar) seekBarView).setProgress(position);
        currentTimeView.setText(AppUtils.formatTime("%02d:%02d", position));
        totalTimeView.setText(AppUtils.formatTime("%02d:%02d", duration));
    }

    // Animates a view's alpha; the listener sets its visibility at the start or the end.
    public final ObjectAnimator animate(ObjectAnimator running, View view, boolean visible,
                                        Animator.AnimatorListener listener) {
        if (running != null) {
            running.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", visible ? 0f : 1f, visible ? 1f : 0f);
        animator.setDuration(ANIM_DURATION);
        animator.addListener(listener);
        animator.start();
        return animator;
    }

    public final void cancelAnimators() {
        if (topAnimator != null) topAnimator.cancel();
        if (bottomAnimator != null) bottomAnimator.cancel();
        if (seekBarAnimator != null) seekBarAnimator.cancel();
    }

    // ---- static members for the listeners and handlers

    public static View getTopBar(VideoPlayer player) {
        return player.topBar;
    }

    public static View getBottomBar(VideoPlayer player) {
        return player.bottomBar;
    }

    public static View getSeekBarView(VideoPlayer player) {
        return player.seekBarView;
    }

    /** Shows the bars (hidden again after HIDE_DELAY) and hides the progress line, or the reverse. */
    public static void setControllerVisible(VideoPlayer player, boolean visible) {
        if (visible && !player.controlsEnabled) {
            return;
        }
        player.handler.removeMessages(MSG_HIDE);
        if (visible) {
            player.handler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY);
        }
        if (player.controllerVisible == visible) {
            return;
        }
        player.controllerVisible = visible;
        setTopVisible(player, visible);
        player.bottomAnimator = player.animate(player.bottomAnimator, player.bottomBar, visible,
                new BottomBarAnimListener(player, visible));
        player.seekBarAnimator = player.animate(player.seekBarAnimator, player.seekBarView, !visible,
                new SeekBarAnimListener(player, !visible));
    }

    public static void setControlsEnabled(VideoPlayer player, boolean enabled) {
        player.controlsEnabled = enabled;
    }

    public static void setTopEnabled(VideoPlayer player, boolean enabled) {
        player.topEnabled = enabled;
    }

    public static boolean isTopEnabled(VideoPlayer player) {
        return player.topEnabled;
    }

    /** Shows (only when the top bar is enabled) or hides the top bar. */
    public static void setTopVisible(VideoPlayer player, boolean visible) {
        if (visible && !player.topEnabled) {
            return;
        }
        if (!visible && player.topBar.getVisibility() != View.VISIBLE) {
            return;
        }
        player.topAnimator = player.animate(player.topAnimator, player.topBar, visible,
                new TopBarAnimListener(player, visible));
    }

    public static void setLandscape(VideoPlayer player, boolean landscape) {
        player.landscape = landscape;
        player.screenView.setImageResource(landscape ? R.drawable.video_exit_fullscreen : R.drawable.video_fullscreen);
    }

    public static void setTimerUpdateEnabled(VideoPlayer player, boolean enabled) {
        player.timerUpdateEnabled = enabled;
    }

    public static void setDataSource(VideoPlayer player, DataSource dataSource) {
        player.dataSource = dataSource;
        player.titleView.setText(dataSource != null ? dataSource.getTitle() : null);
    }

    public static int getSeekProgress(VideoPlayer player) {
        return player.seekProgress;
    }

    /** A drag on the seek bar: shows the position and keeps the bars up. */
    public static void updateSeekProgress(VideoPlayer player, int progress, int max) {
        player.seekProgress = progress;
        player.currentTimeView.setText(AppUtils.formatTime("%02d:%02d", progress));
        setControllerVisible(player, true);
    }

    /** Seeks to progress (ms) a moment later; a newer request replaces a pending one. */
    public static void requestSeek(VideoPlayer player, int progress) {
        player.seekProgress = progress;
        player.handler.removeCallbacks(player.seekRunnable);
        player.handler.postDelayed(player.seekRunnable, SEEK_DELAY);
    }
}
