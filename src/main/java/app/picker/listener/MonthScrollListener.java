/*
 * Rebuilds the day picker of a DatePickerView once the month picker settles on a position.
 */
package app.picker.listener;

import com.priraren.common.view.EasyPickerView;
import com.priraren.health.user.view.DatePickerView;

import com.priraren.common.log.Logger;

public class MonthScrollListener implements EasyPickerView.OnScrollChangedListener{

    public final DatePickerView view;

    public MonthScrollListener(DatePickerView view) {
        this.view = view;
    }


    @Override
    public void onScrollSettled(int curIndex) {
        // Logs the year picker's index and the settled month index for debugging.
        Logger.log((Object) ("onScrollFinished yearPicker.getCurIndex()="
                + DatePickerView.getYearPicker(view).getCurIndex()
                + ",monthPicker.getCurIndex()=" + curIndex));
        // The month comes from the settled index and the year from the year picker's current
        // position, so the day list follows the chosen year and month.
        view.changeDayPicker(DatePickerView.getYears(view).get(DatePickerView.getYearPicker(view)
                .getCurIndex()), DatePickerView.getMonths(view).get(curIndex));
    }

    /**
     * Nothing happens during the scroll; the days change only once it settles.
     */
    @Override
    public void onScrolling(int curIndex) {

    }
}
