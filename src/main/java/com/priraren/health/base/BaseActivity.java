/*
 * Shared superclass for the app's screens, adding nothing to AppCompatActivity.
 */
package com.priraren.health.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
