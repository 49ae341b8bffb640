/*
 * Binds RecipientAddressActivity's address list and add button from a view hierarchy and clears
 * both on unbind; unbind may run only once per binding.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;

public class RecipientAddressActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecipientAddressActivity target;

    @UiThread
    public RecipientAddressActivity_ViewBinding(RecipientAddressActivity target, View source) {
        this.target = target;

        // Both lookups throw if an id is missing or the view has another type, so after a
        // successful bind neither field is null.
        target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", VerticalRecyclerView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipientAddressActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of silently
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressList = null;
        target.addBtn = null;
    }
}
