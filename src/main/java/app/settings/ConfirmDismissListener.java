/*
 * Positive-button handler for the logout confirmation dialog: it closes the dialog and posts a
 * ResultEvent with code 2 on the default EventBus for its subscribers.
 */
package app.settings;

import android.content.DialogInterface;

import app.user.ResultEvent;
import org.greenrobot.eventbus.EventBus;

public class ConfirmDismissListener implements DialogInterface.OnClickListener {

    public ConfirmDismissListener(ShowConfirmDialogListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventBus.getDefault().post(new ResultEvent(2));
    }
}
