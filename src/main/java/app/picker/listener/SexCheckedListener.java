/*
 * Keeps the SexPickerView's stored sex code in step with whichever radio button is checked.
 */
package app.picker.listener;

import android.widget.RadioGroup;

import com.priraren.health.R;
import com.priraren.health.user.view.SexPickerView;

public class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final SexPickerView view;

    public SexCheckedListener(SexPickerView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_male stores 1 and rb_female stores 2; any other checked id, such as -1 when the
        // selection is cleared, leaves the stored value unchanged.
        switch (checkedId) {
            case R.id.rb_male:
                SexPickerView.setSex(view, 1);
                break;
            case R.id.rb_female:
                SexPickerView.setSex(view, 2);
                break;
        }
    }
}
