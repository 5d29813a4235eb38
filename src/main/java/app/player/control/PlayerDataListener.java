/*
 * Applies five shared group values to a VideoPlayer: completion showing, top bar enabled,
 * landscape, timer updates and data source. Each update goes to the matching static VideoPlayer
 * setter.
 */
package app.player.control;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

public class PlayerDataListener implements IReceiverGroup.OnGroupValueUpdateListener {
  public final VideoPlayer player;

  public PlayerDataListener(VideoPlayer controller) {
    this.player = controller;
  }

  @Override public String[] filterKeys() {
    return new String[] { "complete_show", "timer_update_enable", "data_source", "isLandscape",
        "controller_top_enable" };
  }

  /**
   * Each key must carry its matching type: Boolean for the flags and DataSource for
   * data_source. Anything else throws ClassCastException.
   */
  @Override public void onValueUpdate(String key, Object value) {
    // While the completion view shows, the controller is hidden and its controls are disabled.
    // When the view hides, the controls are enabled again but the controller is not shown.
    if (key.equals("complete_show")) {
      final boolean completeShowing = (boolean) value;
      if (completeShowing) {
        VideoPlayer.setControllerVisible(player, false);
      }
      VideoPlayer.setControlsEnabled(player, !completeShowing);
    } else if (key.equals("controller_top_enable")) {
      // Turning the top bar off also hides it at once. Turning it on does not show it.
      VideoPlayer.setTopEnabled(player, (boolean) value);
      if (!VideoPlayer.isTopEnabled(player)) {
        VideoPlayer.setTopVisible(player, false);
      }
    } else if (key.equals("isLandscape")) {
      VideoPlayer.setLandscape(player, (boolean) value);
    } else if (key.equals("timer_update_enable")) {
      VideoPlayer.setTimerUpdateEnabled(player, (boolean) value);
    } else if (key.equals("data_source")) {
      final DataSource dataSource = (DataSource) value;
      VideoPlayer.setDataSource(player, dataSource);
    }
  }
}
