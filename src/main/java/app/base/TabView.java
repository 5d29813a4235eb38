package app.base;

import android.content.Context;

/**
 * A screen that shows one loaded result, or an error with its code and text.
 */
public interface TabView {
    void showColumns(Object data);

    void showError(int code, String error);

    Context getContext();
}
