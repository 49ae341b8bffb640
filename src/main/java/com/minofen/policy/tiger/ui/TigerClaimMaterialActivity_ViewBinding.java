/*
 * Looks up the material screen's RecyclerView and TextView by id in the given root view and stores
 * them in the activity's fields, and unbind sets them back to null. unbind may run only once per
 * binding, since it clears the stored activity and a second call throws.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class TigerClaimMaterialActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TigerClaimMaterialActivity activity;

    @UiThread
    public TigerClaimMaterialActivity_ViewBinding(TigerClaimMaterialActivity tigerClaimMaterialActivity, View view) {
        this.activity = tigerClaimMaterialActivity;
        // Fails instead of leaving the field null when the id is missing or the view has another
        // class; the quoted text names the field in that error.
        tigerClaimMaterialActivity.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", RecyclerView.class);
        tigerClaimMaterialActivity.opBt = Utils.findRequiredViewAsType(view, R.id.opBt, "field 'opBt'", TextView.class);
    }

    @Override
    public void unbind() {
        TigerClaimMaterialActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.listView = null;
        target.opBt = null;
    }
}
