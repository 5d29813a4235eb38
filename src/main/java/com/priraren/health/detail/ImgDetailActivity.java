/*
 * Builds the detail screen in onCreate, registers a LoadSir status wrapper over the content
 * container and asks VideoDetailPresenter for the item; the presenter answers through showColumns,
 * which fills the views and stores the result in detail, or through showError, which shows the
 * empty state. The share and like handlers read detail, and the like handler writes its rate flag
 * back. onDestroy dismisses any open share popup and detaches the presenter.
 */
package com.priraren.health.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import app.base.TabView;
import app.detail.BannerImageLoader;
import app.detail.ImgDetailDismissListener;
import app.detail.ImgPopupDismissListener;
import app.detail.ImgPopupWindowDismissListener;
import app.detail.VideoDetailPresenter;
import com.priraren.health.base.view.HListPopupView;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;
import com.priraren.health.detail.api.response.VideoDetail;
import app.share.ShareAdapter;
import com.priraren.health.share.bean.SocialShare;
import app.social.ShareLauncher;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail screen for one item: author, time, title, a collapsible description, an image banner, and
 * like and share actions. VideoDetailPresenter fills it through showColumns and showError.
 */
public class ImgDetailActivity extends BaseActivity implements TabView {
    public BGABanner banner;
    public ShareLauncher shareHelper;
    /**
     * Wraps the content container; its retry listener shows the loading state and calls loadData
     * again.
     */
    public LoadService statusLayout;
    public PopupWindow sharePopup;
    public String videoId;

    public TextView expandButton, timeView, authorView, titleView, descView;
    public ImageView avatarView, likeView;
    public VideoDetailPresenter presenter;

    /**
     * Null until showColumns runs; afterwards the like toggle keeps its rate flag current, so each
     * tap reads the last choice.
     */
    public VideoDetail detail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_img);

        View container = findViewById(R.id.layout_container);
        expandButton = findViewById(R.id.btn_expand);
        expandButton.setOnClickListener(view -> {
            // The button's selected state means the description is expanded.
            boolean isSel = !expandButton.isSelected();
            expandButton.setSelected(isSel);
            if (isSel) {
                descView.setMaxLines(Integer.MAX_VALUE);
                expandButton.setText(getString(R.string.shrink_up));
            } else {
                // Four matches the collapse threshold in showColumns; change both together.
                descView.setMaxLines(4);
                expandButton.setText(getString(R.string.shrink_down));
            }
        });
        timeView = findViewById(R.id.tv_time);
        avatarView = findViewById(R.id.iv_avatar);
        authorView = findViewById(R.id.tv_author);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        banner = findViewById(R.id.banner);
        // presenter is assigned later in onCreate; the retry listener reads it only when
        // triggered, by which point it is set.
        statusLayout = LoadSir.getDefault().register(container, v -> {
            statusLayout.showCallback(LoadingState.class);
            presenter.loadData();
        });
        videoId = getIntent().getStringExtra("id");

        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        //分享
        findViewById(R.id.iv_share).setOnClickListener(view -> {
            // Share and like wait for the detail: taps before it arrives are ignored.
            if (detail == null) return;
            // Uri.encode keeps characters such as spaces or & in the title from breaking the share
            // link's query string.
            SocialShare shareBean = new SocialShare(detail.title, detail.description, "https://www.health-app.example/detail?shareFrom=android_app&title=" + Uri.encode(detail.title), 0);
            // A new popup and adapter are built on each tap from the current detail; the listeners
            // are given this activity.
            HListPopupView listPopupView = new HListPopupView(this, new ShareAdapter(shareBean, shareHelper, new ImgDetailDismissListener(this)), new ImgPopupDismissListener(this));
            sharePopup = new PopupWindow(listPopupView);
            sharePopup.setOnDismissListener(new ImgPopupWindowDismissListener(this));
            sharePopup.setOutsideTouchable(true);
            // Filling the window lets the HListPopupView background catch taps outside the list
            // and report them to its DismissListener.
            sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.showAsDropDown(getWindow().getDecorView());
        });

        likeView = findViewById(R.id.iv_like);
        likeView.setOnClickListener(v -> {
            if (detail == null) return;
            // The view and detail.rate flip immediately, before the presenter sends the rating.
            boolean isSel = !detail.rate;
            likeView.setSelected(isSel);
            detail.rate = isSel;
            presenter.rateVideo(videoId, isSel, detail.userId);
        });
        // Created after every view lookup and listener, so results reaching showColumns find all
        // views in place.
        presenter = new VideoDetailPresenter(this, videoId);
        presenter.loadData();

        shareHelper = new ShareLauncher(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A share popup still showing would keep its window, and this activity, alive.
        if (sharePopup != null) sharePopup.dismiss();
        // Unsubscribing and clearing view keep pending requests from calling back into this
        // destroyed activity.
        presenter.onUnsubscribe();
        presenter.view = null;
    }

    public static PopupWindow getSharePopup(ImgDetailActivity activity) {
        return activity.sharePopup;
    }

    public static void setSharePopup(ImgDetailActivity activity, PopupWindow popup) {
        activity.sharePopup = popup;
    }

    /**
     * The id extra becomes videoId in onCreate.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void showError(int code, String msg) {
        // Every failure shows the empty state; code and msg are not used.
        statusLayout.showCallback(EmptyEvent.class);
    }

    @Override
    public void showColumns(Object object) {
        // The presenter must pass a VideoDetail, or this cast throws ClassCastException.
        VideoDetail data = (VideoDetail) object;
        authorView.setText(data.userName);
        RequestOptions options = new RequestOptions().circleCrop();
        RequestBuilder<Drawable> builder = Glide.with(this).load(data.userHeadImg);
        builder.apply(options);
        builder.into(avatarView);
        timeView.setText(data.releaseTime);
        // From here on the share and like handlers act.
        detail = data;
        titleView.setText(data.title);
        if (!TextUtils.isEmpty(data.description)) {
            descView.setText(data.description);
            descView.setVisibility(View.VISIBLE);
            // The expand button appears only when the text runs past 4 lines (with the banner shown),
            // and then the text starts collapsed. The line count is known only after layout.
            expandButton.setVisibility(View.GONE);
            // Resetting to unlimited first makes the measured count reflect the full text, even
            // when an earlier call left it collapsed. Example: 6 lines with the banner shown
            // leaves the button visible and the text clipped to 4; 3 lines leaves it full.
            descView.setMaxLines(Integer.MAX_VALUE);
            descView.post(() -> {
                // The banner check sees the hiding done below, because that branch runs before
                // this posted runnable.
                if (descView.getLineCount() > 4 && banner.getVisibility() == View.VISIBLE) {
                    expandButton.setVisibility(View.VISIBLE);
                    descView.setMaxLines(4);
                }
            });
        } else {
            descView.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
        }
        // Shows the rate flag from the loaded detail.
        likeView.setSelected(detail.rate);
        // Both branches send the analytics event text_enter with the title, typed img_txt when
        // there are images and txt otherwise.
        if (data.images != null && !data.images.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("title", data.title);
            map.put("type", "img_txt");
            MobclickAgent.onEvent(this, "text_enter", map);

            banner.setAdapter(new BannerImageLoader(this));
            banner.setData(data.images, null);
        } else {
            // Without images the banner is hidden and the description always stays fully expanded
            // with no toggle.
            banner.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
            descView.setMaxLines(Integer.MAX_VALUE);

            Map<String, String> map = new HashMap<>();
            map.put("title", data.title);
            map.put("type", "txt");
            MobclickAgent.onEvent(this, "text_enter", map);

        }
        // Swaps the loading or empty state for the content.
        statusLayout.showSuccess();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
