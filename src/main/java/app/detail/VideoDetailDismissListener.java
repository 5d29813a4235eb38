/*
 * Item-click callback for the video detail screen that closes its share popup if one is open. The
 * clicked item's value is not read.
 */
package app.detail;

import com.priraren.health.detail.VideoDetailActivity;

import app.base.callback.ItemClickCallback;

public class VideoDetailDismissListener implements ItemClickCallback
{
    public final VideoDetailActivity activity;


    public VideoDetailDismissListener(VideoDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onItemClick(Object item)
    {
        if (VideoDetailActivity.getSharePopup(activity) != null) VideoDetailActivity.getSharePopup(activity).dismiss();
    }
}
