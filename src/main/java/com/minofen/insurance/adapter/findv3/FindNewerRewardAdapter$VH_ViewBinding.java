/*
 * Binds and releases the four views of a FindNewerRewardAdapter.VH row: the constructor looks each
 * one up by ID in source and stores it in the holder's fields, and unbind clears them again.
 * Utils.findRequiredView and findRequiredViewAsType throw when a view is missing or of the wrong
 * type, and their message names the field.
 */
package com.minofen.insurance.adapter.findv3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class FindNewerRewardAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FindNewerRewardAdapter.VH target;

    @UiThread
    public FindNewerRewardAdapter$VH_ViewBinding(FindNewerRewardAdapter.VH target, View source) {
        this.target = target;
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_todo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tv_todo'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FindNewerRewardAdapter.VH target = this.target;
        // Clearing target first makes any later unbind call do nothing.
        if (target != null) {
            this.target = null;
            target.divider1 = null;
            target.tv_title = null;
            target.tv_des = null;
            target.tv_todo = null;
        }
    }
}
