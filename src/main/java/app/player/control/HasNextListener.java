package app.player.control;

import d.e.a.a.i.l.a_2;

/**
 * Watches only the is_has_next key. Any change to it is forwarded as event -106.
 */
public class HasNextListener implements a_2 {
  public final CompleteView completeView;

  public HasNextListener(CompleteView completeView) {
    this.completeView = completeView;
  }

  @Override public String[] a() {
    return new String[] { "is_has_next" };
  }

  @Override public void a(String key, Object value) {
    // Repeats the filter from a(), so other keys are ignored.
    if (key.equals("is_has_next")) {
      CompleteView.dispatchEvent(completeView, -106, null);
    }
  }
}
