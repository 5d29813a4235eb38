/*
 * Forwards a cancel click to the SexPickerView's listener, and does nothing when that listener is
 * null.
 */
package app.picker.listener;

import android.view.View;

import com.priraren.health.user.view.SexPickerView;

public class SexCancelListener implements View.OnClickListener {

    public final SexPickerView view;

    public SexCancelListener(SexPickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (SexPickerView.getListener(view) != null) {
            SexPickerView.getListener(view).onCancel();
        }
    }
}
