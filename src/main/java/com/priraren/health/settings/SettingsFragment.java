/*
 * Builds the settings screen and its share sheet. onCreateView inflates the layout, gives each of
 * four rows a listener object that keeps a reference to this fragment, and creates the
 * ShareLauncher. showSharePopup packages a fixed app share into a ShareAdapter inside a
 * full-screen popup. The popup is kept in popupWindow, and the static accessors let code holding
 * only the fragment read or replace it. showSharePopup needs onCreateView to have run first,
 * because the adapter receives shareHelper.
 */
package com.priraren.health.settings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.priraren.health.R;
import com.priraren.health.base.view.HListPopupView;
import com.priraren.health.share.bean.SocialShare;

import app.settings.DismissCallback;
import app.settings.OpenAboutClickListener;
import app.settings.OpenGroupClickListener;
import app.settings.PopupDismissListener;
import app.settings.SettingsItemClickListener;
import app.settings.SettingsPopupDismissListener;
import app.settings.ShowConfirmDialogListener;
import app.share.ShareAdapter;
import app.base.BaseFragment;
import app.social.ShareLauncher;

public class SettingsFragment extends BaseFragment {

    /**
     * Created in onCreateView, so it is null until then. It is passed to every ShareAdapter that
     * showSharePopup builds.
     */
    public ShareLauncher shareHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View content = inflater.inflate(R.layout.fragment_settings, null);

        content.findViewById(R.id.open_group).setOnClickListener(new OpenGroupClickListener(this));

        content.findViewById(R.id.open_about).setOnClickListener(new OpenAboutClickListener(this));

        content.findViewById(R.id.share_this).setOnClickListener(new SettingsItemClickListener(this));

        content.findViewById(R.id.quit).setOnClickListener(new ShowConfirmDialogListener(this));

        shareHelper = new ShareLauncher(getContext());
        return content;
    }

    /**
     * The latest share popup. Each showSharePopup call replaces it, and it is null before the
     * first call.
     */
    public PopupWindow popupWindow;

    public final void showSharePopup() {
        // Share payload of type TYPE_APP with a fixed title, description and link.
        SocialShare socialShare = new SocialShare("安康家园", "养的健康，生的精彩-中国第一养生视频健康社区，荟聚电视养生栏目，专家名医，细说疾病预防，四季食补、按摩针灸", "https://www.share-home.example?shareFrom=android_app", SocialShare.TYPE_APP);
        HListPopupView popupView = new HListPopupView(getContext(), new ShareAdapter(socialShare, shareHelper, new DismissCallback(this)), new PopupDismissListener(this));
        popupWindow = new PopupWindow(popupView);
        popupWindow.setOnDismissListener(new SettingsPopupDismissListener(this));
        popupWindow.setOutsideTouchable(true);
        // The MATCH_PARENT size and the half-transparent black backdrop (alpha 0x80) dim the whole
        // screen behind the share list.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));

        // Anchored to the activity's decor view, so the fragment must be attached and
        // getActivity() non-null when this runs.
        popupWindow.showAsDropDown(getActivity().getWindow().getDecorView());
    }

    /**
     * Static accessors take the fragment explicitly and read or replace its popupWindow field.
     */
    public static PopupWindow getPopupWindow(SettingsFragment fragment) {
        return fragment.popupWindow;
    }

    public static void setPopupWindow(SettingsFragment fragment, PopupWindow popupWindow) {
        fragment.popupWindow = popupWindow;
    }
}
