/*
 * Keeps the seek bar view's visibility in step with its animation. A show makes it VISIBLE when
 * the animation starts, and a hide makes it GONE when the animation ends, so it stays on screen
 * while it fades out.
 */
package app.player.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SeekBarAnimListener extends AnimatorListenerAdapter {
  public final VideoPlayer player;
  public final boolean visible;

  public SeekBarAnimListener(VideoPlayer controller, boolean visible) {
    this.player = controller;
    this.visible = visible;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (!visible) {
      VideoPlayer.getSeekBarView(player).setVisibility(View.GONE);
    }
  }

  @Override public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    if (visible) {
      VideoPlayer.getSeekBarView(player).setVisibility(View.VISIBLE);
    }
  }
}
