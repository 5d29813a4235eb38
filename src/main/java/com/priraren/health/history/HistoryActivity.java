/*
 * Hosts the history screen by inflating one layout resource and adds no behaviour of its own
 * beyond the base activity's.
 */
package com.priraren.health.history;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;

public class HistoryActivity extends BaseActivity{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_history_activity);
    }
}
