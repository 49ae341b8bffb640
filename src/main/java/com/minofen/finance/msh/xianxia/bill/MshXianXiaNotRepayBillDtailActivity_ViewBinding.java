/*
 * Connects the not-repaid bill screen's seven views, including the RecyclerView, to fields of
 * MshXianXiaNotRepayBillDtailActivity and disconnects them in unbind. Each lookup by id in source
 * is required. A missing id, or a view of another class in a typed lookup, makes construction fail
 * with the quoted field name in the error.
 */
package com.minofen.finance.msh.xianxia.bill;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;

public class MshXianXiaNotRepayBillDtailActivity_ViewBinding implements Unbinder {
    private MshXianXiaNotRepayBillDtailActivity target;

    public MshXianXiaNotRepayBillDtailActivity_ViewBinding(MshXianXiaNotRepayBillDtailActivity target, View source) {
        this.target = target;

        target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
        target.mBillDetail = Utils.findRequiredViewAsType(source, R.id.bill_detail, "field 'mBillDetail'", TextView.class);
        target.mBillSum = Utils.findRequiredViewAsType(source, R.id.bill_num, "field 'mBillSum'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.complexListView = Utils.findRequiredViewAsType(source, R.id.complext_listview, "field 'complexListView'", ComplexListView.class);
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
    }

    @Override
    public void unbind() {
        MshXianXiaNotRepayBillDtailActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBillTitle = null;
        target.mBillDetail = null;
        target.mBillSum = null;
        target.mRecycleView = null;
        target.netErrorView = null;
        target.complexListView = null;
        target.noDataView = null;
    }
}
