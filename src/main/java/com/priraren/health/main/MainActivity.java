/*
 * Hosts three tab fragments in one container. It switches between them by showing the chosen one
 * and hiding the previous one, so each fragment stays alive after it is first created. Tab clicks
 * and the restore in onCreate both go through switchFragment, which records the shown fragment's
 * tag in currentFragmentTag. onSaveInstanceState stores that tag so that onCreate can bring back
 * the same tab and its selected state. onCreate also registers with the default EventBus and
 * starts a version check. An ApkPathEvent posted on that bus opens a dialog about deleting an
 * obsolete file, and onDestroy unregisters.
 */
package com.priraren.health.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import com.priraren.health.base.api.ApiRetrofit;
import com.priraren.health.base.api.BaseBody;
import app.column.ui.TabsFragment;
import app.cover.list.HomeFragment;
import app.main.dialog.CancelDialogListener;
import app.main.dialog.DeleteFileDialogListener;
import app.square.cover.CoverListFragment;
import app.update.ApkPathEvent;
import app.update.ApkUpdater;
import app.update.DefaultUpdateCallback;
import app.update.UpdateRepository;
import app.update.VersionSubscriber;
import com.priraren.health.update.api.UpdateApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each tag names its fragment in the fragment manager and is the value saved across
     * recreation, so these strings must stay stable.
     */
    private static final String TAG_FRAGMENT_RECOMMEND = "tag_fragment_recommand";
    private static final String TAG_FRAGMENT_CATEGORY = "tag_fragment_category";
    private static final String TAG_FRAGMENT_ME = "tag_fragment_me";

    public View tabRecommend;
    public View tabCategory;
    public View tabMe;
    public FragmentManager fragmentManager;
    /**
     * Tag of the fragment currently shown. It is null until the first switchFragment call.
     */
    public String currentFragmentTag;

    public final void switchFragment(String tag) {
        // A null or empty tag falls back to the recommend tab. This is how a first launch, which
        // has no saved state, picks its default.
        tag = TextUtils.isEmpty(tag) ? TAG_FRAGMENT_RECOMMEND : tag;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Looking the fragment up by tag reuses one the system restored after recreation instead
        // of adding a second copy.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            switch (tag) {
                case TAG_FRAGMENT_RECOMMEND:
                    fragment = new CoverListFragment();
                    break;

                case TAG_FRAGMENT_CATEGORY:
                    fragment = new TabsFragment();
                    break;

                case TAG_FRAGMENT_ME:
                    fragment = new HomeFragment();
                    break;

                default:
                    break;
            }
            ft.add(R.id.fragment_container, fragment, tag);
        }

        if (fragment != null) {
            Fragment lastFragment = fragmentManager.findFragmentByTag(currentFragmentTag);
            // Only a different, existing previous fragment is hidden. Selecting the current tab
            // again just shows it.
            if (lastFragment != null  && fragment != lastFragment) {
                ft.hide(lastFragment);
            }
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // at the cost that such a switch can be lost if the activity is recreated.
            ft.show(fragment).commitAllowingStateLoss();
            currentFragmentTag = tag;
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch marks exactly one tab view selected before switching, so the highlighted tab
        // matches the fragment shown.
        switch (view.getId()) {
            case R.id.tab_recommend:
                tabRecommend.setSelected(true);
                tabCategory.setSelected(false);
                tabMe.setSelected(false);
                switchFragment(TAG_FRAGMENT_RECOMMEND);
                break;

            case R.id.tab_category:
                tabRecommend.setSelected(false);
                tabCategory.setSelected(true);
                tabMe.setSelected(false);
                switchFragment(TAG_FRAGMENT_CATEGORY);
                break;

            case R.id.tab_me:
                tabRecommend.setSelected(false);
                tabCategory.setSelected(false);
                tabMe.setSelected(true);
                switchFragment(TAG_FRAGMENT_ME);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_main_activity);

        tabRecommend = findViewById(R.id.tab_recommend);
        tabRecommend.setOnClickListener(this);

        tabCategory = findViewById(R.id.tab_category);
        tabCategory.setOnClickListener(this);

        tabMe = findViewById(R.id.tab_me);
        tabMe.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();

        // On a first launch the tag stays null, and switchFragment falls back to the recommend
        // tab.
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString("lastFragmentTag");
        }

        // switchFragment always leaves a non-null tag behind
        switchFragment(currentFragmentTag);
        // Sets which tab view is selected to match the fragment just shown, covering the same
        // three tags as onClick.
        switch (currentFragmentTag) {
            case TAG_FRAGMENT_RECOMMEND:
                tabRecommend.setSelected(true);
                tabCategory.setSelected(false);
                tabMe.setSelected(false);
                break;

            case TAG_FRAGMENT_ME:
                tabRecommend.setSelected(false);
                tabCategory.setSelected(false);
                tabMe.setSelected(true);
                break;

            case TAG_FRAGMENT_CATEGORY:
                tabRecommend.setSelected(false);
                tabCategory.setSelected(true);
                tabMe.setSelected(false);
                break;

            default:
                break;
        }

        // Registering here and unregistering in onDestroy ties the bus subscription to this
        // activity's lifetime.
        EventBus.getDefault().register(this);
        // The version check sends a BaseBody through the shared Retrofit instance. The subscriber
        // receives the repository and a callback that holds the APK updater.
        ApkUpdater updater = new ApkUpdater();
        UpdateRepository repository = new UpdateRepository();
        DefaultUpdateCallback callback = new DefaultUpdateCallback(updater);
        repository.addSubscription(
                ApiRetrofit.getInstance().getApi(UpdateApi.class)
                        .checkVersion(new BaseBody()),
                new VersionSubscriber(repository, callback));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, so the fragment shown before recreation stays the current one.
        outState.putString("lastFragmentTag", currentFragmentTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each ApkPathEvent posted on the default bus, which is why the method
     * has no direct caller.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void updateEventHandle(ApkPathEvent event) {
        // The positive button's listener gets the event and this activity, and the cancel button
        // goes to a separate listener.
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_update_title)
                .setMessage(R.string.main_delete_obsolete_file)
                .setPositiveButton(R.string.ok, new DeleteFileDialogListener(this, event))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
    }
}
