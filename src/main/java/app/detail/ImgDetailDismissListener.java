/*
 * Item-click callback that closes the image detail's share popup if one is open. Any clicked item,
 * whatever its value, has the same effect.
 */
package app.detail;

import com.priraren.health.detail.ImgDetailActivity;

import app.base.callback.ItemClickCallback;

public class ImgDetailDismissListener implements ItemClickCallback
{
    public final ImgDetailActivity activity;


    public ImgDetailDismissListener(ImgDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onItemClick(Object item)
    {
        if (ImgDetailActivity.getSharePopup(activity) != null) ImgDetailActivity.getSharePopup(activity).dismiss();
    }
}
