/*
 * Binds DeviceListActivity's list_device view into mList when built with the activity and its root
 * view, and clears that field again on unbind.
 */
package com.minofen.user.devicemanager.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DeviceListActivity target;

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
        this.target = target;

        // Fails with a message naming mList if the view is missing or is not a ListView.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list_device, "field 'mList'", ListView.class);
    }

    @Override
    public void unbind() {
        DeviceListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mList = null;
    }
}
