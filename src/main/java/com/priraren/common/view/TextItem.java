/*
 * Row view that inflates a title, a content text and a warning marker into itself. The title and
 * whether the marker shows come from the text_item attributes. The content is read and written
 * through getContentText and setContentText.
 */
package com.priraren.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priraren.common.R;

/**
 * 包含标题和文本的项
 */

public class TextItem extends FrameLayout {
    public TextView titleView;
    public TextView contentView;
    public View warningView;

    public TextItem(@NonNull Context context) {
        this(context, null);
    }

    public TextItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_text_item, this);

        titleView = (TextView) findViewById(R.id.tv_title);
        warningView = findViewById(R.id.tv_waring);
        contentView = (TextView) findViewById(R.id.tv_content);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.text_item);
        String title = array.getString(R.styleable.text_item_text_item_title);
        boolean warning = array.getBoolean(R.styleable.text_item_waring, false);
        array.recycle();

        // An empty or missing title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // GONE rather than INVISIBLE, so a hidden marker takes no space; it is hidden unless the
        // attribute is true.
        warningView.setVisibility(warning ? VISIBLE : GONE);
    }

    public String getContentText() {
        // Returns the shown text as a plain String, dropping any spans.
        return contentView.getText().toString();
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

}
