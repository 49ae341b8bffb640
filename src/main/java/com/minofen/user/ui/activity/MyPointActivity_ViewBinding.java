/*
 * Fills the two @BindView fields of MyPointActivity by looking up their ids in the source view,
 * and clears them again on unbind.
 */
package com.minofen.user.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.user.R;

public class MyPointActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyPointActivity target;

    @UiThread
    public MyPointActivity_ViewBinding(MyPointActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if its id is missing from
        // source.
        target.pointList = Utils.findRequiredViewAsType(source,
                R.id.pointList, "field 'pointList'", ComplexListView.class);
        target.mNoDataView = Utils.findRequiredView(source,
                R.id.no_point_data, "field 'mNoDataView'");
    }

    @Override
    public void unbind() {
        MyPointActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call stop at the guard above.
        this.target = null;

        target.pointList = null;
        target.mNoDataView = null;
    }
}
