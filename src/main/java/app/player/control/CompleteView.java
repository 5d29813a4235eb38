package app.player.control;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.priraren.health.R;

import d.e.a.a.i.c_2;
import d.e.a.a.i.l.a_2;

/**
 * Overlay built from lyt_complete. Its visibility is mirrored under the complete_show key.
 */
public class CompleteView extends c_2 {
  public View completeView;
  public a_2 stateListener = new HasNextListener(this);

  public CompleteView(Context context) {
    super(context);
  }

  @Override public void c() {
    completeView = a(R.id.complete_layout);
    completeView.setOnClickListener(new CompleteClickListener(this));
    d().a(stateListener);
  }

  @Override public void g() {
    // Defaults to false when complete_show is unset.
    boolean show = d().a("complete_show", false);
    // This only shows the view; a false value does not hide it here.
    if (show) {
      setVisible(true);
    }
  }

  @Override public void h() {
    b(View.GONE);
  }

  @Override public View a(Context context) {
    return View.inflate(context, R.layout.lyt_complete, null);
  }

  @Override public void b(int eventCode, Bundle bundle) {

  }

  @Override public void a(int eventCode, Bundle bundle) {
    // -99016 shows and -99001 hides; other codes are ignored.
    switch (eventCode) {
      case -99016:
        setVisible(true);
        break;
      case -99001:
        setVisible(false);
        break;
    }
  }

  @Override public void c(int eventCode, Bundle bundle) {

  }

  public final void setVisible(boolean visible) {
    b(visible ? View.VISIBLE : View.GONE);
    // Also passes complete_show with the new value to d().b. PlayerDataListener handles that key.
    d().b("complete_show", visible);
  }

  @Override public int f() {
    return 32;
  }

  public static void updateVisibility(CompleteView controller, boolean visible) {
    controller.setVisible(visible);
  }

  public static void dispatchEvent(CompleteView view, int code, Bundle args) {
    d.e.a.a.i.m eventListener = view.b;
    // Does nothing when b is null.
    if (eventListener != null) {
      eventListener.c(code, args);
    }
  }
}
