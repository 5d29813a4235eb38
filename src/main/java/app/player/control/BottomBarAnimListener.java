/*
 * Keeps the bottom bar's visibility in step with its show or hide animation. A show makes the bar
 * visible at the start, so the animation can be seen. A hide makes it INVISIBLE at the end, which
 * keeps its layout space, unlike the GONE used for the top and seek bars.
 */
package app.player.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class BottomBarAnimListener extends AnimatorListenerAdapter{
  public final VideoPlayer player;
  public final boolean visible;

  public BottomBarAnimListener(VideoPlayer controller, boolean visible) {
    this.player = controller;
    this.visible = visible;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (!visible) {
      VideoPlayer.getBottomBar(player).setVisibility(View.INVISIBLE);
    }
  }

  @Override public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    if (visible) {
      VideoPlayer.getBottomBar(player).setVisibility(View.VISIBLE);
    }
  }


}
