/*
 * Year, month and day wheel picker built from the view_date layout. It fills years from 1899 to
 * the current year and months 1 to 12, and changeDayPicker rebuilds the day wheel to the month's
 * length. Each wheel's label list and its parallel Integer list share the same order, so a
 * selectedIndex maps straight to a value. Cancel, confirm and scroll handling sit in separate
 * listener classes that are given this view. The static getters expose the lists, wheels and
 * OnDatePickedListener to code holding the view.
 */
package com.priraren.health.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraren.common.view.EasyPickerView;
import com.priraren.health.R;

import com.priraren.common.log.Logger;
import app.picker.listener.CancelClickListener;
import app.picker.listener.ConfirmClickListener;
import app.picker.listener.MonthScrollListener;
import app.picker.listener.YearScrollListener;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerView extends LinearLayout {

    public EasyPickerView yearPicker;
    public EasyPickerView monthPicker;
    public EasyPickerView dayPicker;
    /**
     * Each list holds numeric values in the same order as its wheel's labels, so selectedIndex
     * indexes it directly.
     */
    public ArrayList<Integer> years;
    public ArrayList<Integer> months;
    public ArrayList<Integer> days;
    public TextView titleView;

    public OnDatePickedListener listener;

    public interface OnDatePickedListener {

        void onDatePicked(String date);

        void onCancel();
    }

    /**
     * Inflates with attachToRoot false and adds the root itself later, so every lookup goes
     * through rootView. defaultYear is parsed as a whole year-month-day string below.
     */
    public DatePickerView(Context context, OnDatePickedListener listener, String title, String defaultYear) {
        super(context);

        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_date, this, false);

        //cancel
        View cancelView = rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));

        //confirm
        View okView = rootView.findViewById(R.id.tv_ok);
        okView.setOnClickListener(new ConfirmClickListener(this));

        //year
        yearPicker = (EasyPickerView) rootView.findViewById(R.id.year_picker);
        yearPicker.setOnScrollChangedListener(new YearScrollListener(this));
        ArrayList<String> yearStrs = new ArrayList<>();
        years = new ArrayList<>();
        // Years 1899 through the current year inclusive; index 0 is 1899.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1899; i <= thisYear; i++) {
            years.add(i);
            // Labels carry the 年 suffix and are not parsed back; the years list is the source of
            // values.
            yearStrs.add(i + "年");
        }
        yearPicker.setDataList(yearStrs);

        //month
        monthPicker = (EasyPickerView) rootView.findViewById(R.id.month_picker);
        monthPicker.setOnScrollChangedListener(new MonthScrollListener(this));
        ArrayList<String> monthStrs = new ArrayList<>();
        months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i);
            monthStrs.add(i + "月");
        }
        monthPicker.setDataList(monthStrs);

        //days
        dayPicker = (EasyPickerView) rootView.findViewById(R.id.day_picker);
        days = new ArrayList<>();
        // Fills the day wheel for index 0 of both lists, January 1899, which gives 31 days. It
        // must run after days is created, because changeDayPicker clears it.
        changeDayPicker(1899, 1);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        addView(rootView);

        this.listener = listener;

        titleView.setText(title);
        // A stored "year-month-day" opens the wheels at that date.
        if (!TextUtils.isEmpty(defaultYear)) {
            String[] arrays = defaultYear.split("-");
            int l = arrays.length;
            // Any other part count is ignored, for example "1990-05", and the wheels keep their
            // initial state.
            if (l == 3) {
                try {
                    int year = Integer.parseInt(arrays[0]);
                    int month = Integer.parseInt(arrays[1]);
                    // For a year outside 1899 to the current year, indexOf returns -1 and Math.max
                    // turns it into index 0, so the wheel falls back to 1899; an unknown month
                    // likewise falls back to January.
                    yearPicker.selectedIndex = Math.max(0, years.indexOf(year));
                    monthPicker.selectedIndex = Math.max(0, months.indexOf(month));
                    // The day wheel is rebuilt for the chosen year and month before the day
                    // lookup, otherwise days would still hold 31 entries. For example,
                    // "2000-02-30" gives 29 days; indexOf(30) is -1, so the 1st is selected.
                    changeDayPicker(years.get(yearPicker.selectedIndex), months.get(monthPicker.selectedIndex));
                    dayPicker.selectedIndex = Math.max(0, days.indexOf(Integer.parseInt(arrays[2])));
                } catch (NumberFormatException e) {
                    // A non-numeric part is only logged. Selections made before it stay: for
                    // "1990-05-xx", year and month are set and the day wheel is rebuilt, but the
                    // day index is untouched.
                    Logger.log("birthday " + defaultYear);
                }
            }
        }
    }

    /**
     * Static accessors that expose the view's state to code holding a reference to it.
     */
    public static OnDatePickedListener getListener(DatePickerView view) {
        return view.listener;
    }

    public static ArrayList<Integer> getYears(DatePickerView view) {
        return view.years;
    }

    public static ArrayList<Integer> getMonths(DatePickerView view) {
        return view.months;
    }

    public static ArrayList<Integer> getDays(DatePickerView view) {
        return view.days;
    }

    public static EasyPickerView getYearPicker(DatePickerView view) {
        return view.yearPicker;
    }

    public static EasyPickerView getMonthPicker(DatePickerView view) {
        return view.monthPicker;
    }

    public static EasyPickerView getDayPicker(DatePickerView view) {
        return view.dayPicker;
    }

    /**
     * Replaces the day wheel with 1 through the last day of the given month; month is 1-based.
     */
    public void changeDayPicker(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence month - 1.
        c.set(Calendar.MONTH, month - 1);
        // The calendar starts at today. Forcing day 1 keeps a current day such as 31 from spilling
        // into the next month when the target month is shorter.
        c.set(Calendar.DATE, 1);
        // Rolling back from day 1 wraps within the month to its last day without touching month or
        // year. For example, 1900-2 gives 28 and 2000-2 gives 29.
        c.roll(Calendar.DATE, -1);
        int lastDay = c.get(Calendar.DATE);
        Logger.log("changeDayPicker year=" + year + ",month=" + month + ",lastDay = " + lastDay);
        ArrayList<String> dayStrs = new ArrayList<>();
        // The list is cleared and refilled in place, so the list returned by getDays stays
        // current.
        days.clear();
        for (int i = 1; i <= lastDay; i++) {
            days.add(i);
            dayStrs.add(i + "日");
        }
        dayPicker.setDataList(dayStrs);
    }
}
