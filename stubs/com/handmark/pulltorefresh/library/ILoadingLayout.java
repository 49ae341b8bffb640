// Stand-in for the Android-PullToRefresh library, which no registry serves. The list refreshes from its
// end: when the last row comes into view in a mode that allows it, the listener is told to load more and
// the footer shows the refreshing label until onRefreshComplete.
package com.handmark.pulltorefresh.library;

/** The labels of the loading row. */
public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
