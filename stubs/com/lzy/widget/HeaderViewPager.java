// Stand-in for the HeaderViewPager library (com.lzy.widget), which no registry serves.
package com.lzy.widget;

public class HeaderViewPager extends android.widget.LinearLayout {
}
