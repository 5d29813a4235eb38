/*
 * When the PopupWindow is dismissed, this clears the activity's stored share popup. The null
 * checks in the other image-detail dismiss listeners then skip their dismiss call.
 */
package app.detail;

import android.widget.PopupWindow;

import com.priraren.health.detail.ImgDetailActivity;

public class ImgPopupWindowDismissListener implements PopupWindow.OnDismissListener
{
    public final ImgDetailActivity activity;


    public ImgPopupWindowDismissListener(ImgDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onDismiss()
    {
        ImgDetailActivity.setSharePopup(activity, null);
    }
}
