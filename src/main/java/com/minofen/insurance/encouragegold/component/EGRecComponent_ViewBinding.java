/*
 * Binds the RecyclerView of an EGRecComponent by id and releases it on unbind.
 */
package com.minofen.insurance.encouragegold.component;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class EGRecComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGRecComponent target;

    /**
     * Throws IllegalStateException at construction if the recycler id is missing or the view is
     * not a RecyclerView.
     */
    @UiThread
    public EGRecComponent_ViewBinding(EGRecComponent target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EGRecComponent target = this.target;
        if (target == null) {
            return;
        }
        // A second unbind finds target null and returns.
        this.target = null;

        target.recycler = null;
    }
}
