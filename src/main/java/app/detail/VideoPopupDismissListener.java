/*
 * When the HListPopupView reports that it was dismissed, this also closes the video detail's share
 * popup. The call is skipped while the stored reference is null.
 */
package app.detail;

import com.priraren.health.base.view.HListPopupView;
import com.priraren.health.detail.VideoDetailActivity;

public class VideoPopupDismissListener implements HListPopupView.DismissListener
{
    public final VideoDetailActivity activity;


    public VideoPopupDismissListener(VideoDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onDismiss()
    {
        if (VideoDetailActivity.getSharePopup(activity) != null) VideoDetailActivity.getSharePopup(activity).dismiss();
    }
}
