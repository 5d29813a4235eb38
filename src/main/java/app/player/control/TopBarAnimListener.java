/*
 * Keeps the top bar's visibility in step with its animation. A show makes it VISIBLE when the
 * animation starts, and a hide makes it GONE only when the animation ends, so the exit animation
 * still plays on screen.
 */
package app.player.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class TopBarAnimListener extends AnimatorListenerAdapter {
  public final VideoPlayer player;
  public final boolean visible;

  public TopBarAnimListener(VideoPlayer controller, boolean visible) {
    this.player = controller;
    this.visible = visible;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (!visible) {
      VideoPlayer.getTopBar(player).setVisibility(View.GONE);
    }
  }

  @Override public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    if (visible) {
      VideoPlayer.getTopBar(player).setVisibility(View.VISIBLE);
    }
  }
}
