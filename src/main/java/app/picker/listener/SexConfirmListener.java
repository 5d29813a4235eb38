/*
 * Reports the SexPickerView's stored sex code to its listener when confirm is clicked.
 */
package app.picker.listener;

import android.view.View;

import com.priraren.health.user.view.SexPickerView;

public class SexConfirmListener implements View.OnClickListener {

    public final SexPickerView view;

    public SexConfirmListener(SexPickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The code sent is whatever SexCheckedListener last stored, 1 or 2, or the view's initial
        // value if no button was checked.
        if (SexPickerView.getListener(view) != null) {
            SexPickerView.getListener(view).onSexPicked(SexPickerView.getSex(view));
        }
    }
}
