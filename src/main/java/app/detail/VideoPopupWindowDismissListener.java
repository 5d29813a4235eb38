/*
 * When the PopupWindow is dismissed, this clears the video detail's stored share popup. The null
 * checks in the other video dismiss listeners then skip their dismiss call.
 */
package app.detail;

import android.widget.PopupWindow;

import com.priraren.health.detail.VideoDetailActivity;

public class VideoPopupWindowDismissListener implements PopupWindow.OnDismissListener
{
    public final VideoDetailActivity activity;


    public VideoPopupWindowDismissListener(VideoDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onDismiss()
    {
        VideoDetailActivity.setSharePopup(activity, null);
    }
}
