/*
 * Click handler on the network error cover that resumes playback. It puts the cover's arg value
 * under int_data in a pooled Bundle, then sets NetworkErrorCover's static suppressed flag, which
 * is shared by every instance, and reports the error as no longer shown before requesting resume.
 */
package app.player.control;

import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.event.BundlePool;

public class DownloadClickListener implements View.OnClickListener {
  public final NetworkErrorCover controller;

  public DownloadClickListener(NetworkErrorCover controller) {
    this.controller = controller;
  }

  @Override public void onClick(View v) {
    Bundle args = BundlePool.obtain();
    args.putInt("int_data", NetworkErrorCover.getArgValue(controller));
    NetworkErrorCover.suppressed = true;
    NetworkErrorCover.forwardErrorShown(controller, false);
    controller.requestResume(args);
  }
}
