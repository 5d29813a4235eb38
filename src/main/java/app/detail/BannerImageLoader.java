/*
 * Fills each banner ImageView by loading the item's string model with Glide. Glide.with(activity)
 * ties each request to the activity's lifecycle.
 */
package app.detail;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.priraren.health.detail.ImgDetailActivity;

public class BannerImageLoader implements BGABanner.Adapter<ImageView, String>
{
    public final ImgDetailActivity activity;


    public BannerImageLoader(ImgDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView view, String model, int position)
    {
        Glide.with(activity).load(model).into(view);
    }
}
