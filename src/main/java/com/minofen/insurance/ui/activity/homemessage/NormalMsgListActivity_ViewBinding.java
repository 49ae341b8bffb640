/*
 * Butter Knife binder for NormalMsgListActivity: the constructor finds the recycler list and the
 * empty-state view in the source view and writes them into the activity's fields, and unbind later
 * clears them again.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class NormalMsgListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NormalMsgListActivity activity;

    @UiThread
    public NormalMsgListActivity_ViewBinding(NormalMsgListActivity activity, View source) {
        this.activity = activity;
        activity.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_normal_msg, "field 'recycler'", ComplexListView.class);
        activity.empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'empty'");
    }

    @Override
    public void unbind() {
        NormalMsgListActivity target = this.activity;
        // A second unbind finds the activity reference already null and throws, so each binder can
        // be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.recycler = null;
        target.empty = null;
    }
}
