/*
 * Binds the activity's header row, page title, description and recycler view from the content view
 * by id, and nulls them on unbind. initViews, showTitle and showList read these fields, so binding
 * has to happen before those run.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class SDKListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SDKListActivity target;

    @UiThread
    public SDKListActivity_ViewBinding(SDKListActivity target, View source) {
        this.target = target;

        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    /**
     * Clearing target first makes a second unbind call return early without touching the activity
     * again.
     */
    @Override
    public void unbind() {
        SDKListActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.layout_title = null;
        target.title = null;
        target.des = null;
        target.recycler = null;
    }

}
