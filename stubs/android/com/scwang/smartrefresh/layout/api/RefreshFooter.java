// Stand-in for SmartRefreshLayout 1.1 (not served here): a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or hides the footer's no-more-data state; true if the footer shows it itself. */
    boolean setNoMoreData(boolean noMoreData);
}
