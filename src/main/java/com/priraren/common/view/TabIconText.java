/*
 * Tab view that inflates an icon and a label into itself and fills them from the tab attributes.
 * It passes its selected state to both children, so their state-based drawables and colours follow
 * the tab.
 */
package com.priraren.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraren.common.R;

/**
 * 带图标和文字的tab
 */

public class TabIconText extends LinearLayout {

    public ImageView iconView;
    public TextView textView;

    public TabIconText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_icon_text_tab, this);

        iconView = (ImageView) findViewById(R.id.icon);
        textView = (TextView) findViewById(R.id.text);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tab);
        String title = array.getString(R.styleable.tab_tabtitle);
        // -1 means no icon attribute; the icon view then keeps the background from the layout.
        int icon = array.getResourceId(R.styleable.tab_tabicon, -1);
        array.recycle();
        // Set even when the attribute is missing, in which case the title is null.
        textView.setText(title);
        if (icon != -1) {
            iconView.setBackgroundResource(icon);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The children are set directly so selectors on them react to the tab's state.
        textView.setSelected(selected);
        iconView.setSelected(selected);
    }
}
