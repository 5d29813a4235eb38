/*
 * Seeks the player to its stored seek progress, passed as int_data in a pooled Bundle. A negative
 * progress, for example -1, makes the run do nothing.
 */
package app.player.control;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.BundlePool;

public class ProgressRunnable implements Runnable {
  public final VideoPlayer player;

  public ProgressRunnable(VideoPlayer controller) {
    this.player = controller;
  }

  @Override public void run() {
    if (VideoPlayer.getSeekProgress(player) < 0) {
      return;
    }
    Bundle args = BundlePool.obtain();
    args.putInt("int_data", VideoPlayer.getSeekProgress(player));
    player.requestSeek(args);
  }
}
