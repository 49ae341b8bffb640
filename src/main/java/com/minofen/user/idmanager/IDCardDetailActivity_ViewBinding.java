/*
 * Binds and releases the detail activity's view fields. The constructor looks each field's view up
 * by id in the given root and casts it to the field's type. unbind clears those fields and drops
 * the reference to the activity. It may run only once, and a second call throws.
 */
package com.minofen.user.idmanager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class IDCardDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private IDCardDetailActivity target;

    @UiThread
    public IDCardDetailActivity_ViewBinding(IDCardDetailActivity iDCardDetailActivity, View view) {
        this.target = iDCardDetailActivity;
        // Each lookup is required: a missing id or a view of another type makes
        // findRequiredViewAsType throw, and the quoted field name appears in that error.
        iDCardDetailActivity.idcarImage = Utils.findRequiredViewAsType(view, R.id.idmgr_identify_detail_card_front, "field 'idcarImage'", SimpleDraweeView.class);
        iDCardDetailActivity.idcardDetailType = Utils.findRequiredViewAsType(view, R.id.idmgr_detail_id_type, "field 'idcardDetailType'", TextView.class);
        iDCardDetailActivity.idcardDetailEnName = Utils.findRequiredViewAsType(view, R.id.idmgr_id_detail_en_name, "field 'idcardDetailEnName'", TextView.class);
        iDCardDetailActivity.idcardDetailCHName = Utils.findRequiredViewAsType(view, R.id.idmgr_id_detail_ch_name, "field 'idcardDetailCHName'", TextView.class);
        iDCardDetailActivity.idcardDetailIDNO = Utils.findRequiredViewAsType(view, R.id.idmgr_detail_id_no, "field 'idcardDetailIDNO'", TextView.class);
        iDCardDetailActivity.idmgrDeleteBtn = Utils.findRequiredViewAsType(view, R.id.idmgr_delete, "field 'idmgrDeleteBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IDCardDetailActivity iDCardDetailActivity = this.target;
        if (iDCardDetailActivity != null) {
            // The target is cleared first, so any later unbind finds null and reaches the
            // exception below.
            this.target = null;
            iDCardDetailActivity.idcarImage = null;
            iDCardDetailActivity.idcardDetailType = null;
            iDCardDetailActivity.idcardDetailEnName = null;
            iDCardDetailActivity.idcardDetailCHName = null;
            iDCardDetailActivity.idcardDetailIDNO = null;
            iDCardDetailActivity.idmgrDeleteBtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
