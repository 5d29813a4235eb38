package app.settings;

import android.content.DialogInterface;

import app.user.ResultEvent;
import lib.event.bus.EventDispatcher;

public class ConfirmDismissListener implements DialogInterface.OnClickListener {

    public ConfirmDismissListener(ShowConfirmDialogListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventDispatcher.getInstance().publish(new ResultEvent(2));
    }
}
