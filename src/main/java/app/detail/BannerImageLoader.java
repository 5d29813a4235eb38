package app.detail;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.priraren.health.detail.ImgDetailActivity;

import d.b.a.c_2;

/**
 * Loads each banner item's string model into its ImageView, with the call chain bound to the
 * activity.
 */
public class BannerImageLoader implements BGABanner.a_2<ImageView, String>
{
    public final ImgDetailActivity activity;


    public BannerImageLoader(ImgDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(BGABanner banner, ImageView view, String model, int position)
    {
        c_2.a(activity).a(model).a(view);
    }
}
