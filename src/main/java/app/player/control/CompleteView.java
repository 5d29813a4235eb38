/*
 * A playerbase cover at level 32 that shows the completion layout. Its visibility is mirrored into
 * the group value complete_show, which PlayerDataListener uses to hide and disable the controller
 * while this view shows. Player event -99016 shows it and -99001 hides it. Clicking it replays
 * through CompleteClickListener, and an update of is_has_next makes HasNextListener dispatch
 * receiver event -106.
 */
package app.player.control;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.priraren.health.R;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

public class CompleteView extends BaseCover {
  public View completeView;
  public IReceiverGroup.OnGroupValueUpdateListener stateListener = new HasNextListener(this);

  public CompleteView(Context context) {
    super(context);
  }

  /**
   * The cover view exists by this point, so the click listener can be attached. The listener
   * registers for group values.
   */
  @Override public void onReceiverBind() {
    completeView = findViewById(R.id.complete_layout);
    completeView.setOnClickListener(new CompleteClickListener(this));
    getGroupValue().registerOnGroupValueUpdateListener(stateListener);
  }

  @Override public void onCoverAttachedToWindow() {
    // Shows the view again on attach if the group still records it as showing.
    boolean show = getGroupValue().getBoolean("complete_show", false);
    if (show) {
      setVisible(true);
    }
  }

  @Override public void onCoverDetachedToWindow() {
    // Only the view is hidden here. complete_show keeps its value, so a later attach restores it.
    setCoverVisibility(View.GONE);
  }

  @Override public View onCreateCoverView(Context context) {
    return View.inflate(context, R.layout.lyt_complete, null);
  }

  @Override public void onErrorEvent(int eventCode, Bundle bundle) {

  }

  @Override public void onPlayerEvent(int eventCode, Bundle bundle) {
    switch (eventCode) {
      case -99016:
        setVisible(true);
        break;
      case -99001:
        setVisible(false);
        break;
    }
  }

  @Override public void onReceiverEvent(int eventCode, Bundle bundle) {

  }

  public final void setVisible(boolean visible) {
    setCoverVisibility(visible ? View.VISIBLE : View.GONE);
    // Also puts complete_show with the new value in the group. PlayerDataListener handles that key.
    getGroupValue().putBoolean("complete_show", visible);
  }

  @Override public int getCoverLevel() {
    return 32;
  }

  /**
   * Static helper for CompleteClickListener, which goes through setVisible so that the group value
   * is updated too.
   */
  public static void updateVisibility(CompleteView controller, boolean visible) {
    controller.setVisible(visible);
  }

  public static void dispatchEvent(CompleteView view, int code, Bundle args) {
    // Dropped while the cover is not in a video view.
    view.notifyReceiverEvent(code, args);
  }
}
