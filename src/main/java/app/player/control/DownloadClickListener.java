package app.player.control;

import android.os.Bundle;
import android.view.View;

import d.e.a.a.d.a_2;

public class DownloadClickListener implements View.OnClickListener {
  public final NetworkErrorCover controller;

  public DownloadClickListener(NetworkErrorCover controller) {
    this.controller = controller;
  }

  @Override public void onClick(View v) {
    Bundle args = a_2.a();
    args.putInt("int_data", NetworkErrorCover.getArgValue(controller));
    // suppressed is static, so setting it affects every NetworkErrorCover, not only this one.
    NetworkErrorCover.suppressed = true;
    NetworkErrorCover.forwardErrorShown(controller, false);
    // Sent last, carrying getArgValue under int_data.
    controller.e(-66003, args);
  }
}
