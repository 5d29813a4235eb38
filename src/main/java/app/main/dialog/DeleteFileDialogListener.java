/*
 * Dialog button listener that passes the file at the event's path, together with the activity, to
 * AppUtils.installApk and then dismisses the dialog.
 */
package app.main.dialog;

import android.content.DialogInterface;

import app.update.ApkPathEvent;
import app.utils.AppUtils;

import com.priraren.health.main.MainActivity;

import java.io.File;

public class DeleteFileDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final ApkPathEvent target;

    public DeleteFileDialogListener(MainActivity activity, ApkPathEvent target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not checked, so whichever button carries this listener runs the same
        // call before the dialog closes.
        AppUtils.installApk(activity, new File(target.path));
        dialogInterface.dismiss();
    }
}
