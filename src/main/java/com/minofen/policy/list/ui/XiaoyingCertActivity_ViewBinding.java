/*
 * Binds this screen's three views by id when the activity's layout is created, and unbinds them
 * later. The constructor writes each view straight into the activity's package-private fields;
 * unbind clears those fields and drops the target.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;

public class XiaoyingCertActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private XiaoyingCertActivity target;

    @UiThread
    public XiaoyingCertActivity_ViewBinding(XiaoyingCertActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has the wrong type.
        target.mNoDataView = Utils.findRequiredViewAsType(view, R.id.no_data, "field 'mNoDataView'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", MyPullDownRefreshLayout.class);
        target.verticalRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'verticalRecyclerView'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        XiaoyingCertActivity target = this.target;
        if (target == null) {
            // unbind may run only once; a second call finds the target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNoDataView = null;
        target.refreshLayout = null;
        target.verticalRecyclerView = null;
    }
}
