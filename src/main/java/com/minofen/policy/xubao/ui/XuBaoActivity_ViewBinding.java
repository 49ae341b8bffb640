/*
 * On construction, looks up the list view in the given root and assigns it to the activity's
 * complexListView. unbind clears both that field and the stored target.
 */
package com.minofen.policy.xubao.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.policy.R;

public class XuBaoActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private XuBaoActivity target;

    @UiThread
    public XuBaoActivity_ViewBinding(XuBaoActivity target, View source) {
        this.target = target;
        // Throws if source has no view with this id, or if that view is not a ComplexListView; the
        // quoted text names the field in that error.
        target.complexListView = Utils.findRequiredViewAsType(source, R.id.complex_list_view, "field 'complexListView'", ComplexListView.class);
    }

    @Override
    public void unbind() {
        XuBaoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw the exception above.
        this.target = null;
        target.complexListView = null;
    }
}
