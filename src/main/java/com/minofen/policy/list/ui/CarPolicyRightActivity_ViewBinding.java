/*
 * Binds CarPolicyRightActivity's list view from source by id and clears it in unbind, which throws
 * if it is called twice.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class CarPolicyRightActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CarPolicyRightActivity target;

    @UiThread
    public CarPolicyRightActivity_ViewBinding(CarPolicyRightActivity target, View source) {
        this.target = target;

        // Throws, naming detailListView, when the id is absent or the view is not a ListView.
        target.detailListView = Utils.findRequiredViewAsType(source, R.id.detailListView, "field 'detailListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarPolicyRightActivity target = this.target;
        // A second call finds target already null, because the first call cleared it before
        // nulling the view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.detailListView = null;
    }
}
