/*
 * Connects the settings activity's recycler field to the view with id recycler inside the given
 * source view, and clears the field again on unbind.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class ServiceAccountSettingActivity_ViewBinding implements Unbinder {
    private ServiceAccountSettingActivity target;

    @UiThread
    public ServiceAccountSettingActivity_ViewBinding(ServiceAccountSettingActivity target, View source) {
        this.target = target;

        // Throws with the given field description if the view is missing or is not a RecyclerView.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceAccountSettingActivity target = this.target;
        // Unbinding works once only, and a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
