/*
 * Seek bar listener. Only drags by the user update the player's seek progress, together with the
 * bar maximum. Releasing the thumb requests a seek to the bar's final progress.
 */
package app.player.control;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayer player;

    public SeekBarListener(VideoPlayer controller) {
      this.player = controller;

    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (fromUser) {
        // The maximum is passed along so the player can scale progress from the bar's range.
        VideoPlayer.updateSeekProgress(player, progress,seekBar.getMax());
      }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
      VideoPlayer.requestSeek(player, seekBar.getProgress());
    }


}
