// Stand-in for SmartRefreshLayout 1.1 (not served here): how a header or footer moves with the
// spinner. The stand-in layout moves every header and footer with the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
