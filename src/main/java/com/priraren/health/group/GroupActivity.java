/*
 * Shows one screen with a single image that Glide downloads into an ImageView. The image address
 * comes from a system property and falls back to a fixed URL when the property is unset.
 */
package com.priraren.health.group;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GroupActivity extends BaseActivity {
    public ImageView qrCodeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_group);
        qrCodeView = findViewById(R.id.qr_code);
        // The downloaded image stays in Glide's disk cache, but the memory cache is skipped. Each
        // open therefore decodes from disk or the network rather than reusing an in-memory bitmap.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
        // The system property lets the image address change without a code change. Without that
        // property, the fixed URL is loaded.
        RequestBuilder<Drawable> builder = Glide.with(this)
                .load(System.getProperty("health.group.qr.url", "https://www.clinic-app.example/health/config/group_qr_code.png"));
        builder.apply(options);
        builder.into(qrCodeView);
    }
}
