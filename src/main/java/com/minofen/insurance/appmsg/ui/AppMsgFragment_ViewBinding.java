/*
 * Connects AppMsgFragment's view fields to the views with matching ids in an inflated layout, and
 * later clears them. The constructor looks up each id under source and assigns it. unbind nulls
 * the same nine fields and drops the target, so it can run only once.
 */
package com.minofen.insurance.appmsg.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.component.AppMsgGroupComponent;
import com.minofen.insurance.appmsg.component.AppMsgPendComponent;
import com.minofen.insurance.appmsg.component.AppMsgRecComponent;

public class AppMsgFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private AppMsgFragment target;
    @UiThread
    public AppMsgFragment_ViewBinding(AppMsgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type, so the layout must contain every bound id.
        target.layout_pull_refresh = Utils.findRequiredViewAsType(source, R.id.layout_pull_refresh, "field 'layout_pull_refresh'", MyPullDownRefreshLayout.class);
        target.msg_pend = Utils.findRequiredViewAsType(source, R.id.msg_pend, "field 'msg_pend'", AppMsgPendComponent.class);
        target.msg_group = Utils.findRequiredViewAsType(source, R.id.msg_group, "field 'msg_group'", AppMsgGroupComponent.class);
        target.msg_rec = Utils.findRequiredViewAsType(source, R.id.msg_rec, "field 'msg_rec'", AppMsgRecComponent.class);
        // These four are bound as plain View, so only their presence is checked, not their type.
        target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
        target.layout_notification = Utils.findRequiredView(source, R.id.layout_notification, "field 'layout_notification'");
        target.to_setting = Utils.findRequiredView(source, R.id.to_setting, "field 'to_setting'");
        target.dismiss_notification = Utils.findRequiredView(source, R.id.dismiss_notification, "field 'dismiss_notification'");
        target.read_all = Utils.findRequiredViewAsType(source, R.id.read_all, "field 'read_all'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppMsgFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields releases the views from the fragment.
        target.layout_pull_refresh = null;
        target.msg_pend = null;
        target.msg_group = null;
        target.msg_rec = null;
        target.layout_empty = null;
        target.layout_notification = null;
        target.to_setting = null;
        target.dismiss_notification = null;
        target.read_all = null;
    }
}
