// Stand-in for SmartRefreshLayout 1.1 (not served here): the layout's handle given to a header or
// footer in onInitialized.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
