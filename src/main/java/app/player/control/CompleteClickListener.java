/*
 * Click handler on the completion layout that requests a replay, then hides the completion cover
 * and resets complete_show.
 */
package app.player.control;

import android.view.View;

public class CompleteClickListener implements View.OnClickListener{
  public final CompleteView completeView;

  public CompleteClickListener(CompleteView completeView) {
    this.completeView = completeView;
  }

  @Override public void onClick(View v) {
    completeView.requestReplay(null);
    CompleteView.updateVisibility(completeView, false);
  }
}
