/*
 * Full-size overlay that shows a horizontal list of items and reports a tap on its background
 * through DismissListener. Taps inside the content area are consumed there, so only taps outside
 * it reach the root's listener.
 */
package com.priraren.health.base.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priraren.health.R;

public class HListPopupView extends LinearLayout {
    public DismissListener dismissListener;
    public RecyclerView recyclerView;

    public HListPopupView(Context context, RecyclerView.Adapter adapter, DismissListener dismissListener) {
        super(context);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_hlist, this, false);
        // The field is read at click time, so the listener assigned at the end of the constructor
        // is the one called.
        rootView.setOnClickListener(view -> {
            if (null != this.dismissListener) {
                this.dismissListener.onDismiss();
            }
        });
        rootView.findViewById(R.id.layout_content).setOnClickListener(it -> {
            // swallow clicks on the content area
        });
        addView(rootView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
