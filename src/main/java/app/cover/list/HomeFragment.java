/*
 * Home screen fragment that shows the signed-in user's avatar, name and location above a tabbed
 * pager of cover lists. onCreateView wires the shortcut entries to activities and builds one tab
 * title, which both the tab navigator and the pager adapter read. It then fills the user header
 * from the application's stored user info. It registers with EventBus only after creating its
 * UserRepository, and onDestroyView unregisters and calls onUnsubscribe, so the subscription lasts
 * exactly as long as the view.
 */
package app.cover.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraren.health.MApplication;
import com.priraren.health.R;
import com.priraren.health.user.bean.UserInfo;

import app.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.user.ResultEvent;
import app.user.UserRepository;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeFragment extends BaseFragment {

    public ImageView avatarView;

    public TextView nameView;
    public TextView locationView;

    public MagicIndicator indicator;
    public CommonNavigator navigator;

    public ViewPager pager;

    /**
     * Read by TabNavigatorAdapter through getTabTitles and by ContentPagerAdapter; it is rebuilt
     * with a single entry each time the view is created.
     */
    public List<String> tabTitles;

    /**
     * Created in onCreateView; handleLoginEvent uses it to store changed user info.
     */
    public UserRepository presenter;

    /**
     * Static accessors used by TabNavigatorAdapter and TabClickListener; they return the fields as
     * they are, so the values are null before onCreateView runs.
     */
    public static List getTabTitles(HomeFragment fragment) {
        return fragment.tabTitles;
    }

    public static ViewPager getPager(HomeFragment fragment) {
        return fragment.pager;
    }

    /**
     * Only events with code 4 are handled: the new info goes to the repository first and is then
     * shown. Other codes are ignored.
     */
    @Subscribe
    public void handleLoginEvent(ResultEvent event) {
        if (event.code == 4) {
            presenter.modifyInfo(event.userInfo);
            showUserInfo(event.userInfo);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the top view's layout params are not resolved against a
        // parent.
        View view = inflater.inflate(2131296310, null);

        view.findViewById(R.id.square_my_download).setOnClickListener(new OpenHistoryListener(this));
        view.findViewById(R.id.square_my_feedback).setOnClickListener(new OpenSettingsListener(this));
        view.findViewById(R.id.square_my_info).setOnClickListener(new OpenUserModifyListener(this));

        view.findViewById(R.id.square_my_account);
        view.findViewById(R.id.square_my_notice);

        nameView = view.findViewById(R.id.name);
        locationView = view.findViewById(R.id.location);
        avatarView = view.findViewById(R.id.avatar);

        indicator = view.findViewById(R.id.category_indicator);
        tabTitles = new ArrayList<>();
        // A single title, so the tab strip and the pager each show one tab.
        tabTitles.add(getString(2131427421));

        // 导航适配器
        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        // The adapter takes its count from tabTitles, so the list has to be filled before
        // notifyDataSetChanged below.
        navigator.setAdapter(new TabNavigatorAdapter(this));

        indicator.setNavigator(navigator);

        pager = view.findViewById(R.id.content_pager);

        AppUtils.bindMagicIndicator(indicator, pager);
        // Called after the indicator is bound to the pager, which makes the navigator read the
        // title list now.
        navigator.notifyDataSetChanged();

        ContentPagerAdapter adapter = new ContentPagerAdapter(this, getChildFragmentManager(), tabTitles);
        // The pager adapter receives the same titles list object as the navigator.
        pager.setAdapter(adapter);

        // Expects the hosting activity's application to be MApplication; its stored user info may
        // be null, and then showUserInfo shows nothing.
        MApplication app = (MApplication) getActivity().getApplication();
        UserInfo userInfo = app.getUserInfo();
        showUserInfo(userInfo);

        // 注册事件通知
        presenter = new UserRepository();
        // Registration comes after presenter is assigned, so an event delivered right away finds
        // the repository ready.
        EventBus.getDefault().register(HomeFragment.this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView; EventBus rejects a second registration of
        // the same subscriber, so this pairing lets the view be created again without failing.
        EventBus.getDefault().unregister(HomeFragment.this);
        presenter.onUnsubscribe();
    }


    /**
     * Needs an attached fragment for getContext and the views found in onCreateView. A null
     * userInfo (not fetched yet) shows nothing until an event brings it.
     */
    public final void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        // Circle crop is applied to the header avatar, as the cover list does for its avatars.
        RequestOptions imageOptions = new RequestOptions().circleCrop();
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(userInfo.headimgurl);
        request.apply(imageOptions);
        request.into(avatarView);
        nameView.setText(userInfo.nickname);
        locationView.setText(userInfo.livinglocation);
    }
}
