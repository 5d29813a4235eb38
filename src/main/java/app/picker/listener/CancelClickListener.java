/*
 * Forwards a cancel click to the DatePickerView's listener, and does nothing when that listener is
 * null.
 */
package app.picker.listener;

import android.view.View;

import com.priraren.health.user.view.DatePickerView;

public class CancelClickListener implements View.OnClickListener {

    public final DatePickerView view;

    public CancelClickListener(DatePickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The listener is fetched again for the call, so it is read twice per click.
        if (DatePickerView.getListener(view) != null) {
            DatePickerView.getListener(view).onCancel();
        }
    }
}
