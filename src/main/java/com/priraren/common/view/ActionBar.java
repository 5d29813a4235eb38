/*
 * Inflates a title bar layout into itself and fills it from the bar attributes in XML: a title and
 * a background resource. The back button and title view are exposed as public fields. The back
 * button starts with a BackClickListener built on this view, and setOnBackButtonClickListener
 * replaces it.
 */
package com.priraren.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraren.common.R;

import app.common.view.listener.BackClickListener;

/**
 * 通用actionbar
 */
public class ActionBar extends RelativeLayout {
    public View rootLayout;
    public ImageView backButton;
    public TextView titleView;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_action_bar, this);
        rootLayout = findViewById(R.id.layout_root);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // This is the default handler, set before the attributes are read. A view holds one click
        // listener, so a later setOnBackButtonClickListener call overwrites it.
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bar);
        String title = typedArray.getString(R.styleable.bar_title);
        // -1 marks a missing attribute, so the layout's own background stays unless a resource is
        // given.
        int backgroundColor = typedArray.getResourceId(R.styleable.bar_bgColor, -1);
        typedArray.recycle();
        // An empty or missing title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (backgroundColor != -1) {
            rootLayout.setBackgroundResource(backgroundColor);
        }
    }

    public void setOnBackButtonClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
