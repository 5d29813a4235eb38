/*
 * Handler on the given Looper that hides the VideoPlayer controller when it receives message 101
 * and ignores other codes. The player's tag is logged each time.
 */
package app.player.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kk.taurus.playerbase.log.PLog;

public class DelayHideHandler extends Handler {
  public final VideoPlayer player;

  public DelayHideHandler(VideoPlayer controller, Looper looper) {
    super(looper);
    this.player = controller;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 101) {
      PLog.d(String.valueOf(player.getTag()), "msg_delay_hidden...");
      VideoPlayer.setControllerVisible(player, false);
    }
  }
}
