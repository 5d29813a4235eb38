/*
 * Shows the videos of one category: start packs a name and id into the intent, and onCreate puts
 * the name in the action bar and hosts a VideoListFragment that receives the id.
 */
package com.priraren.health.category.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.priraren.common.view.ActionBar;
import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;
import app.category.view.recommend.VideoListFragment;

public class ListActivity extends BaseActivity {
    public ActionBar actionBar;

    public String categoryName, categoryId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        actionBar = findViewById(R.id.actionBar);
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("name");
        categoryId = intent.getStringExtra("id");
        actionBar.setTitle(categoryName);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        // The id goes in as a Serializable String under key_id; a null id from a missing extra is
        // stored as null.
        args.putSerializable("key_id", categoryId);
        fragment.setArguments(args);
        transaction.replace(R.id.layout_container, fragment);
        // Unlike commit, this does not throw if the activity state has already been saved; the
        // transaction may then be lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void start(Context context, String name, String id) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
