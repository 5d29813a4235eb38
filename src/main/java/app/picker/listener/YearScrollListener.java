/*
 * Rebuilds the day picker of a DatePickerView once the year picker settles.
 */
package app.picker.listener;

import com.priraren.common.view.EasyPickerView;
import com.priraren.health.user.view.DatePickerView;

import com.priraren.common.log.Logger;

public class YearScrollListener implements EasyPickerView.OnScrollChangedListener{

    public final DatePickerView view;

    public YearScrollListener(DatePickerView view) {
        this.view = view;
    }

    @Override
    public void onScrollSettled(int curIndex) {
        // Logs both picker indices; the year index read here is the picker's own current index,
        // not curIndex.
        Logger.log((Object) ("onScrollFinished yearPicker.getCurIndex()=" + DatePickerView
                .getYearPicker(view).getCurIndex()
                + ",monthPicker.getCurIndex()=" + DatePickerView.getMonthPicker(view)
                .getCurIndex()));
        // The year comes from the settled index and the month from the month picker's current
        // position, so the day list follows changes of year as well.
        view.changeDayPicker(DatePickerView.getYears(view).get(curIndex),
                DatePickerView.getMonths(view).get(DatePickerView.getMonthPicker(view)
                        .getCurIndex()));
    }

    /**
     * Nothing happens during the scroll; the days change only once it settles.
     */
    @Override
    public void onScrolling(int curIndex) {

    }
}
