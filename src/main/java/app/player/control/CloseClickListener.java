/*
 * Click handler that sends receiver event -108 through the NetworkErrorCover and then hides that
 * cover's error view.
 */
package app.player.control;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
  public final NetworkErrorCover controller;

  public CloseClickListener(NetworkErrorCover controller) {
    this.controller = controller;
  }

  @Override public void onClick(View v) {
    NetworkErrorCover.dispatchEvent(controller, -108, null);
    NetworkErrorCover.getErrorView(controller).setVisibility(View.GONE);
  }
}
