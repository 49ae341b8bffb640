/*
 * Connects the bill-detail screen's views to fields of MshXianXiaNotArriveBillDetailActivity and
 * later disconnects them. The constructor looks up six views by id inside source and stores them
 * on the activity. unbind nulls the same six fields and drops its own activity reference, so it
 * works only once per instance.
 */
package com.minofen.finance.msh.xianxia.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;

public class MshXianXiaNotArriveBillDetailActivity_ViewBinding implements Unbinder {
    private MshXianXiaNotArriveBillDetailActivity target;

    /**
     * Every lookup is required. An id missing from source, or a view of the wrong class in the
     * typed lookups, makes construction fail, and the quoted field name appears in that error.
     */
    public MshXianXiaNotArriveBillDetailActivity_ViewBinding(MshXianXiaNotArriveBillDetailActivity target, View source) {
        this.target = target;

        target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
        target.mBillDetail = Utils.findRequiredViewAsType(source, R.id.bill_detail, "field 'mBillDetail'", TextView.class);
        target.mBillSum = Utils.findRequiredViewAsType(source, R.id.bill_num, "field 'mBillSum'", TextView.class);
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView'");
        target.complexListView = Utils.findRequiredViewAsType(source, R.id.complext_listview, "field 'complexListView'", ComplexListView.class);
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
    }

    @Override
    public void unbind() {
        MshXianXiaNotArriveBillDetailActivity target = this.target;
        // A second call to unbind reaches this throw, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBillTitle = null;
        target.mBillDetail = null;
        target.mBillSum = null;
        target.netErrorView = null;
        target.complexListView = null;
        target.noDataView = null;
    }
}
