/*
 * Two-option sex picker built from the view_sex layout: a radio group plus cancel and confirm
 * buttons. The sex field holds the working choice and is seeded from the constructor argument.
 * getSex, setSex and getListener expose that value and the OnSexPickedListener to the separate
 * radio, confirm and cancel listener classes that are given this view.
 */
package com.priraren.health.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priraren.health.R;

import app.picker.listener.SexCancelListener;
import app.picker.listener.SexCheckedListener;
import app.picker.listener.SexConfirmListener;

public class SexPickerView extends LinearLayout {

    public RadioGroup radioGroup;
    public TextView titleView;

    public int sex;
    public OnSexPickedListener listener;

    public interface OnSexPickedListener {

        void onSexPicked(int sex);

        void onCancel();
    }

    public SexPickerView(Context context, OnSexPickedListener listener, String title, int sex) {
        super(context);

        // Stored first, so the field already holds the passed value when the check below triggers
        // the change listener.
        this.sex = sex;

        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_sex, this, false);

        //cancel
        View cancelView = rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new SexCancelListener(this));

        //confirm
        View okView = rootView.findViewById(R.id.tv_ok);
        okView.setOnClickListener(new SexConfirmListener(this));

        //sex
        radioGroup = rootView.findViewById(R.id.rg_group);
        radioGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
        // 2 selects female; any other value, including 0, selects male (1). This fires the change
        // listener set above.
        radioGroup.check(sex == 2 ? R.id.rb_female : R.id.rb_male);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        addView(rootView);

        // Assigned only after the initial check, so this.listener is still null while that first
        // change event runs.
        this.listener = listener;

        titleView.setText(title);
    }

    public static OnSexPickedListener getListener(SexPickerView view) {
        return view.listener;
    }

    public static int getSex(SexPickerView view) {
        return view.sex;
    }

    /**
     * Only the stored value changes; the radio group is not re-checked.
     */
    public static void setSex(SexPickerView view, int sex) {
        view.sex = sex;
    }
}
