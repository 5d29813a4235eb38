/*
 * Builds the picked date from the three pickers of a DatePickerView and passes it to that view's
 * listener.
 */
package app.picker.listener;

import android.view.View;

import com.priraren.health.user.view.DatePickerView;

public class ConfirmClickListener implements View.OnClickListener {

    public final DatePickerView view;

    public ConfirmClickListener(DatePickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no listener, nothing is computed or reported.
        if (DatePickerView.getListener(view) != null) {
            // Each picker's current index selects an entry from its own list, and the three
            // entries are joined with hyphens; for example, entries 2020, 3 and 15 give
            // "2020-3-15".
            String time = DatePickerView.getYears(view).get(DatePickerView.getYearPicker(view).getCurIndex
                    ()) + "-"
                    + DatePickerView.getMonths(view).get(DatePickerView.getMonthPicker(view).getCurIndex
                    ()) + "-"
                    + DatePickerView.getDays(view).get(DatePickerView.getDayPicker(view).getCurIndex());
            DatePickerView.getListener(view).onDatePicked(time);
        }
    }
}
