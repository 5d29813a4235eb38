// Stand-in for LoadSir (not served here): the FrameLayout that takes a registered view's place,
// holds it as its content and shows one callback's view over it at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View content, shown;
    private Class<? extends Callback> current;

    LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setContent(View content) {
        this.content = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    /** Shows the callback of that class over the (hidden) content. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass + " is not registered with this LoadSir");
        }
        if (callbackClass == current) return;
        if (shown != null) removeView(shown);
        shown = callback.getRootView(this, onReloadListener);
        addView(shown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.setVisibility(INVISIBLE);
        current = callbackClass;
    }

    /** Shows the content alone. */
    public void showSuccess() {
        if (shown != null) removeView(shown);
        shown = null;
        current = null;
        content.setVisibility(VISIBLE);
    }

    /** The class of the callback shown, or null while the content shows. */
    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }
}
