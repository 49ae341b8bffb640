/*
 * Binds the history list activity's one cursorPagerView field to its layout id, which the layout
 * must contain, and clears it in unbind. A second unbind throws because the target reference is
 * dropped first.
 */
package com.minofen.finance.msh.xianshang.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;
import com.minofen.finance.msh.component.cursorpagerview.CursorPagerView;

public class MshXianShangBillListActivity_ViewBinding implements Unbinder {
    private MshXianShangBillListActivity target;

    public MshXianShangBillListActivity_ViewBinding(MshXianShangBillListActivity target, View source) {
        this.target = target;
        target.cursorPagerView = Utils.findRequiredViewAsType(source, R.id.cursorPagerView, "field 'cursorPagerView'", CursorPagerView.class);
    }

    @Override
    public void unbind() {
        MshXianShangBillListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cursorPagerView = null;
    }
}
