/*
 * When the HListPopupView reports that it was dismissed, this also closes the activity's share
 * popup. The call is skipped while the stored reference is null.
 */
package app.detail;

import com.priraren.health.base.view.HListPopupView;
import com.priraren.health.detail.ImgDetailActivity;

public class ImgPopupDismissListener implements HListPopupView.DismissListener
{
    public final ImgDetailActivity activity;


    public ImgPopupDismissListener(ImgDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onDismiss()
    {
        if (ImgDetailActivity.getSharePopup(activity) != null) ImgDetailActivity.getSharePopup(activity).dismiss();
    }
}
