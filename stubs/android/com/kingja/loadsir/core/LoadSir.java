// Stand-in for LoadSir (not served here): holds the callbacks (state pages) and the default one,
// and registers views with them.
package com.kingja.loadsir.core;

import android.support.annotation.NonNull;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir defaultInstance;
    private Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    /** The app-wide instance, configured by beginBuilder()...commit(). */
    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) defaultInstance = new LoadSir(new Builder());
            }
        }
        return defaultInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps target (a View, with or without a parent) in a LoadLayout showing the default
     * callback; taps on a callback's view go to onReloadListener.
     */
    public LoadService register(@NonNull Object target, Callback.OnReloadListener onReloadListener) {
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("only a View can be registered: " + target);
        }
        return new LoadService((View) target, builder.callbacks, builder.defaultCallback, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder() {
        }

        public Builder addCallback(@NonNull Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(@NonNull Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        /** Makes this the default instance's configuration. */
        public void commit() {
            getDefault().builder = this;
        }

        /** A new LoadSir with this configuration. */
        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
