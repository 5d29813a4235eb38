/*
 * Hosts the settings screen: on creation it only sets the activity_settings layout, and everything
 * else comes from what that layout contains.
 */
package com.priraren.health.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;

public class SettingsActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
    }
}
