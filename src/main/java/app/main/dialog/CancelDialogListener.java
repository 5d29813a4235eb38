/*
 * Dialog button listener that only dismisses the dialog; it does not keep the activity passed to
 * its constructor.
 */
package app.main.dialog;

import android.content.DialogInterface;

import com.priraren.health.main.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
