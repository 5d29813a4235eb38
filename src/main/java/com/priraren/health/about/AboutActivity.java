/*
 * Shows the app version and whether a downloaded newer APK is waiting. Tapping the update row
 * installs that APK or shows a no-update toast, and two rows open the privacy and terms pages in
 * WebActivity. The screen registers on EventBus at the end of onCreate, so a later ApkPathEvent
 * switches it to the update-available state, and it unregisters in onDestroy.
 */
package com.priraren.health.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import app.update.ApkPathEvent;
import app.utils.AppUtils;

import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import com.priraren.health.web.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

public class AboutActivity extends BaseActivity {

    public TextView versionText;
    public TextView updateText;
    public boolean updateAvailable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        versionText = findViewById(R.id.version_text);
        // The version name here matches appVersionName in BaseBody.
        versionText.setText(String.format(getString(R.string.version_text), "2.01"));
        updateText = findViewById(R.id.update_text);
        //如果下载好APK
        int apkVersion = AppUtils.getPrefInt("download_apk_version");
        // Only a downloaded APK newer than this build's version code 7 counts as an update. A
        // stored 8 shows it; 7 means the same build.
        if (apkVersion > 7 && new File(AppUtils.getPrefString("download_apk_path")).exists()) {
            updateAvailable = true;
            updateText.setText(R.string.update_available);
            updateText.setTextColor(getResources().getColor(R.color.primary_red));
        } else {
            updateAvailable = false;
        }
        findViewById(R.id.update_click_layout).setOnClickListener(v -> {
            if (updateAvailable) {
                // The path is read again at tap time, so the installed file is whichever path is
                // stored when the row is tapped.
                String apkPath = AppUtils.getPrefString("download_apk_path");
                AppUtils.installApk(this, new File(apkPath));
            } else {
                Toast.makeText(this, R.string.no_update, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.protocol_clikc_layout).setOnClickListener(v ->
                WebActivity.start(this, "https://www.health-service.example/health/web/privacy.html",
                        getString(R.string.privacy_protocol)));
        findViewById(R.id.clause_clikc_layout).setOnClickListener(v ->
                WebActivity.start(this, "https://www.health-service.example/health/web/terms.html",
                        getString(R.string.service_clause)));
        // Registered after updateText is found, so updateEventHandle never runs against a null
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void updateEventHandle(ApkPathEvent event) {
        updateAvailable = true;
        updateText.setText(R.string.update_available);
        updateText.setTextColor(getResources().getColor(R.color.primary_red));
    }
}
