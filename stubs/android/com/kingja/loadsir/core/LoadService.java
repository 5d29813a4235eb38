// Stand-in for LoadSir (not served here): the handle register() returns, switching a registered
// view between its callbacks and its content.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

public class LoadService {
    private final LoadLayout loadLayout;

    /** Puts a LoadLayout in target's place in its parent (if any) with target inside it. */
    LoadService(View target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        loadLayout = new LoadLayout(target.getContext(), onReloadListener);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.setContent(target);
        for (Callback callback : callbacks) {
            loadLayout.addCallback(callback.copy());
        }
        if (defaultCallback != null) loadLayout.showCallback(defaultCallback);
    }

    /** Shows that callback's view; IllegalArgumentException if its class is not registered. */
    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public void showSuccess() {
        loadLayout.showSuccess();
    }

    /** The layout that holds the target: the view to return when the target was a fragment's root. */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }
}
