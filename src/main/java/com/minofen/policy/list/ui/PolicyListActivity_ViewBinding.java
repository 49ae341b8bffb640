/*
 * Wires the policy list screen's tab strip, view pager and notification-message views into fields
 * of a PolicyListActivity, then clears them on unbind. Each lookup is by resource id inside source
 * and throws when the id is missing. The typed lookups also require TabLayout, ViewPager or
 * TextView instances. Three message views stay plain View references, so the activity sees them
 * only through the View type. A second unbind throws IllegalStateException.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PolicyListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PolicyListActivity target;

    @UiThread
    public PolicyListActivity_ViewBinding(PolicyListActivity target, View source) {
        this.target = target;
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.messageLayout = Utils.findRequiredView(source, R.id.notification_message_layout, "field 'messageLayout'");
        target.messageCloseIcon = Utils.findRequiredView(source, R.id.message_close_icon, "field 'messageCloseIcon'");
        target.messageButtonLL = Utils.findRequiredView(source, R.id.message_button_layout, "field 'messageButtonLL'");
        target.messageOpenButton = Utils.findRequiredViewAsType(source, R.id.message_open_button, "field 'messageOpenButton'", TextView.class);
        target.messageOpenTips = Utils.findRequiredViewAsType(source, R.id.message_open_tips, "field 'messageOpenTips'", TextView.class);
    }

    @Override
    public void unbind() {
        PolicyListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this line every field assigned in the constructor is set back to null, so the
        // activity must not use those views after unbind.
        this.target = null;
        target.mTabs = null;
        target.viewPager = null;
        target.messageLayout = null;
        target.messageCloseIcon = null;
        target.messageButtonLL = null;
        target.messageOpenButton = null;
        target.messageOpenTips = null;
    }
}
