/*
 * Butter Knife binder for NoticeMsgListActivity that fills six of its view fields from the source
 * view hierarchy at construction and clears them all again in unbind. These include the
 * pull-to-refresh wrapper, the pinned-header scroll view, the message list and the
 * NoticeMsgFirstItemView header.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.pinned.PinnedHeaderRefreshWrapper;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class NoticeMsgListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NoticeMsgListActivity activity;

    @UiThread
    public NoticeMsgListActivity_ViewBinding(NoticeMsgListActivity activity, View source) {
        this.activity = activity;
        // Each required lookup throws, naming the field, when the layout lacks that id or the view
        // has another type, so the layout and these fields must change together.
        activity.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'myPullDownRefreshLayout'", PinnedHeaderRefreshWrapper.class);
        activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PinnedHeaderScrollView.class);
        activity.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", VerticalRecyclerView.class);
        activity.firstItemView = Utils.findRequiredViewAsType(source, R.id.first_item, "field 'firstItemView'", NoticeMsgFirstItemView.class);
        activity.listEmpty = Utils.findRequiredView(source, R.id.empty_list, "field 'listEmpty'");
        activity.emptyActivity = Utils.findRequiredView(source, R.id.empty_activity, "field 'emptyActivity'");
    }

    @Override
    public void unbind() {
        NoticeMsgListActivity target = this.activity;
        // Clearing twice throws, because the first call has already nulled the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.myPullDownRefreshLayout = null;
        target.scrollView = null;
        target.listView = null;
        target.firstItemView = null;
        target.listEmpty = null;
        target.emptyActivity = null;
    }
}
