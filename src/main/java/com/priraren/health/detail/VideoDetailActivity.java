/*
 * onCreate builds the views, the player and the state layout, then asks VideoDetailPresenter for
 * the detail. showColumns stores it, fills the texts and avatar, shows the content and starts
 * playback, while showError switches to the empty state. The ReceiverGroup's group values
 * (isLandscape, controller_top_enable, data_source) are the shared state this screen writes for
 * the covers. Orientation is one flag, landscape, flipped by toggleOrientationOf and applied by
 * applyOrientation, and back leaves landscape before it finishes. The static accessors expose
 * fields to the app.detail listeners and handlers.
 */
package com.priraren.health.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import com.priraren.health.base.view.HListPopupView;
import com.priraren.health.detail.api.response.VideoDetail;
import com.priraren.health.share.bean.SocialShare;

import app.base.TabView;
import app.detail.VideoDetailDismissListener;
import app.detail.VideoDetailEventListener;
import app.detail.VideoDetailHandler;
import app.detail.VideoDetailPresenter;
import app.detail.VideoPopupDismissListener;
import app.detail.VideoPopupWindowDismissListener;
import app.detail.VideoViewEventHandler;
import app.main.core.base.view.callback.EmptyEvent;
import app.main.core.base.view.callback.LoadingState;
import app.player.control.CompleteView;
import app.player.control.LoadingCover;
import app.player.control.NetworkErrorCover;
import app.player.control.ScriptDataSource;
import app.player.control.VideoPlayer;
import app.share.ShareAdapter;
import app.social.ShareLauncher;

/**
 * Video detail: loads the detail (extra "id"), plays its source (resolved by the parser script)
 * with the covers and the controller, shows title, author and description, and offers like,
 * share, full screen and back. VideoDetailPresenter fills it through showColumns and showError.
 */
public class VideoDetailActivity extends BaseActivity implements TabView {
    /**
     * This comes from the "id" extra that launch puts and is passed as is to the presenter and to
     * rateVideo.
     */
    public String videoId;
    /**
     * It stays null until showColumns runs, and the like and share taps check it, so it also marks
     * whether the detail has loaded.
     */
    public VideoDetail videoDetail;
    public VideoDetailPresenter presenter;
    /**
     * This is a VideoDetailHandler bound to this activity, and onDestroy clears its messages with
     * what 0.
     */
    public Handler handler;
    public LoadService statusLayout;
    public ShareLauncher shareHelper;
    public PopupWindow sharePopup;
    /**
     * The orientation the screen should show; it changes only through toggleOrientationOf, which
     * then calls applyOrientation.
     */
    public boolean landscape;

    public BaseVideoView videoView;
    public ReceiverGroup receiverGroup;
    public NetworkErrorCover errorCover;
    public View videoContainer, infoView, backView;
    /**
     * This is read from the XML layout before any change, so applyOrientation can restore it when
     * leaving landscape.
     */
    public int portraitHeight;
    public TextView titleView, authorView, descView;
    public ImageView avatarView, likeView;

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);
        videoId = getIntent().getStringExtra("id");
        handler = new VideoDetailHandler(this);

        videoContainer = findViewById(R.id.video_container);
        portraitHeight = videoContainer.getLayoutParams().height;
        infoView = findViewById(R.id.detail_info);
        backView = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.tv_title);
        authorView = findViewById(R.id.tv_author);
        avatarView = findViewById(R.id.iv_avatar);
        descView = findViewById(R.id.tv_desc);
        likeView = findViewById(R.id.iv_like);
        backView.setOnClickListener(v -> onBackPressed());
        // Like and share wait for the detail: taps before it arrives are ignored.
        likeView.setOnClickListener(v -> {
            if (videoDetail == null) return;
            // The like is optimistic: the icon and the cached detail flip at once, before the
            // server answers. For example, an unliked video (selected false) becomes liked, and
            // rateVideo receives true.
            boolean liked = !likeView.isSelected();
            likeView.setSelected(liked);
            videoDetail.rate = liked;
            presenter.rateVideo(videoId, liked, videoDetail.userId);
        });
        findViewById(R.id.iv_share).setOnClickListener(v -> {
            if (videoDetail != null) showSharePopup();
        });
        shareHelper = new ShareLauncher(this);

        // The covers are registered under fixed keys, and the error cover is also kept in a field
        // so the listeners reach it through getErrorCover.
        receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));
        receiverGroup.addReceiver("controller_cover", new VideoPlayer(this));
        receiverGroup.addReceiver("complete_cover", new CompleteView(this));
        errorCover = new NetworkErrorCover(this);
        receiverGroup.addReceiver("error_cover", errorCover);
        // These are the portrait start values, not landscape and no top bar, and applyOrientation
        // rewrites both on each toggle.
        receiverGroup.getGroupValue().putBoolean("isLandscape", false);
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        videoView = findViewById(R.id.video_view);
        videoView.setReceiverGroup(receiverGroup);
        videoView.setEventHandler(new VideoViewEventHandler(this));
        videoView.setOnPlayerEventListener(new VideoDetailEventListener(this));
        // ScriptDataSource is the data provider, so the source set in showColumns passes through
        // it before playing.
        videoView.setDataProvider(new ScriptDataSource());

        // Retry from the error page shows the loading state and reloads.
        statusLayout = LoadSir.getDefault().register(findViewById(R.id.layout_container), v -> {
            statusLayout.showCallback(LoadingState.class);
            presenter.loadData();
        });
        // The presenter is created last, because its results touch the views and statusLayout set
        // up above.
        presenter = new VideoDetailPresenter(this, videoId);
        presenter.loadData();
    }

    @Override
    public void showColumns(Object data) {
        videoDetail = (VideoDetail) data;
        titleView.setText(videoDetail.title);
        authorView.setText(videoDetail.userName);
        Glide.with(this).load(videoDetail.userHeadImg).apply(new RequestOptions().circleCrop()).into(avatarView);
        descView.setText(videoDetail.description);
        // A null or empty description hides the view instead of leaving a blank line.
        descView.setVisibility(TextUtils.isEmpty(videoDetail.description) ? View.GONE : View.VISIBLE);
        likeView.setSelected(videoDetail.rate);
        // The content shows before playback starts, so the player's covers appear over a visible
        // screen.
        statusLayout.showSuccess();

        // The script resolves the raw source (the tag) into the address (the data).
        DataSource source = new DataSource();
        source.setTag(videoDetail.source);
        source.setTitle(videoDetail.title);
        // The source is also stored in the group values, so the covers can read the same source
        // the video view plays.
        receiverGroup.getGroupValue().putObject("data_source", source);
        videoView.setDataSource(source);
        videoView.start();
    }

    @Override
    public void showError(int code, String error) {
        // code and error are not shown, so any failure ends in the empty state, and a tap there
        // retries through the callback in onCreate.
        statusLayout.showCallback(EmptyEvent.class);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void showSharePopup() {
        // Uri.encode escapes the title for the query string; for example, a space becomes %20.
        String url = "https://www.health-app.example/detail?shareFrom=android_app&title=" + Uri.encode(videoDetail.title);
        SocialShare shareBean = new SocialShare(videoDetail.title, videoDetail.description, url, SocialShare.TYPE_VIDEO);
        HListPopupView listPopupView = new HListPopupView(this, new ShareAdapter(shareBean, shareHelper, new VideoDetailDismissListener(this)), new VideoPopupDismissListener(this));
        sharePopup = new PopupWindow(listPopupView);
        sharePopup.setOnDismissListener(new VideoPopupWindowDismissListener(this));
        // The popup can be closed by an outside touch, and at full width and height it covers the
        // whole window.
        sharePopup.setOutsideTouchable(true);
        sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.showAsDropDown(getWindow().getDecorView());
    }

    /** Portrait: the player above the detail; landscape: the player fills the screen. */
    public final void applyOrientation() {
        // The orientation is requested explicitly, so turning the device does not undo it until
        // the next toggle.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (landscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        // MATCH_PARENT fills the screen in landscape, and portrait goes back to the saved XML
        // height.
        params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
        videoContainer.setLayoutParams(params);
        infoView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        backView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        // controller_top_enable follows landscape, so the covers get a top bar only in full
        // screen.
        receiverGroup.getGroupValue().putBoolean("isLandscape", landscape);
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", landscape);
    }

    @Override
    public void onBackPressed() {
        // Back in landscape returns to portrait instead of closing the screen.
        if (landscape) {
            toggleOrientationOf(this);
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and resumes in onResume.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A share popup that is still showing is dismissed before the window goes away.
        if (sharePopup != null) sharePopup.dismiss();
        videoView.stopPlayback();
        // Only pending messages with what 0 are dropped from the handler.
        handler.removeMessages(0);
        // The presenter's subscriptions end first, and then the field is nulled, so getPresenter
        // returns null after destroy.
        presenter.onUnsubscribe();
        presenter = null;
    }

    // ---- static accessors for the app.detail listeners

    public static VideoDetail getVideoDetail(VideoDetailActivity activity) {
        return activity.videoDetail;
    }

    public static Handler getHandler(VideoDetailActivity activity) {
        return activity.handler;
    }

    public static VideoDetailPresenter getPresenter(VideoDetailActivity activity) {
        return activity.presenter;
    }

    public static String getVideoId(VideoDetailActivity activity) {
        return activity.videoId;
    }

    public static NetworkErrorCover getErrorCover(VideoDetailActivity activity) {
        return activity.errorCover;
    }

    public static PopupWindow getSharePopup(VideoDetailActivity activity) {
        return activity.sharePopup;
    }

    public static void setSharePopup(VideoDetailActivity activity, PopupWindow popup) {
        activity.sharePopup = popup;
    }

    /** Portrait ⇄ landscape. */
    public static void toggleOrientationOf(VideoDetailActivity activity) {
        // The flag flips first so that applyOrientation reads the new value.
        activity.landscape = !activity.landscape;
        activity.applyOrientation();
    }
}
