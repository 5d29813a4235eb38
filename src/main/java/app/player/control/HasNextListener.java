/*
 * Group value listener for is_has_next alone. Each update of that key, whatever its value, makes
 * the CompleteView dispatch receiver event -106.
 */
package app.player.control;

import com.kk.taurus.playerbase.receiver.IReceiverGroup;

public class HasNextListener implements IReceiverGroup.OnGroupValueUpdateListener {
  public final CompleteView completeView;

  public HasNextListener(CompleteView completeView) {
    this.completeView = completeView;
  }

  @Override public String[] filterKeys() {
    return new String[] { "is_has_next" };
  }

  @Override public void onValueUpdate(String key, Object value) {
    // Repeats the filter from filterKeys(), so other keys are ignored.
    if (key.equals("is_has_next")) {
      CompleteView.dispatchEvent(completeView, -106, null);
    }
  }
}
