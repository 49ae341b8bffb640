/*
 * Binds the member list activity's RecyclerView and add Button with ButterKnife lookups. Each
 * lookup throws if its id is missing or holds the wrong view type. unbind only clears the stored
 * activity reference and leaves both fields set.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class WsMemberListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WsMemberListActivity target;

    @UiThread
    public WsMemberListActivity_ViewBinding(WsMemberListActivity target, View view) {
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.btn_add = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'btn_add'", Button.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
