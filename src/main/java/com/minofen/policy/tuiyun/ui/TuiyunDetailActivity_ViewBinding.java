/*
 * Binds the twelve view fields of TuiyunDetailActivity. The constructor looks up each id under the
 * given root view and assigns the typed view to the activity's field. unbind nulls those fields
 * and drops the activity reference, so a second unbind throws.
 */
package com.minofen.policy.tuiyun.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;

public class TuiyunDetailActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null from construction until unbind.
     */
    private TuiyunDetailActivity target;
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public TuiyunDetailActivity_ViewBinding(TuiyunDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids, or holding it as the
        // wrong view type, fails here. The quoted field name is included in the error.
        target.mPhotoGrids = Utils.findRequiredViewAsType(source, R.id.photos, "field 'mPhotoGrids'", RelativeLayout.class);
        target.mGrid1 = Utils.findRequiredViewAsType(source, R.id.grid1, "field 'mGrid1'", PhotoGridLayout.class);
        target.mGrid2 = Utils.findRequiredViewAsType(source, R.id.grid2, "field 'mGrid2'", PhotoGridLayout.class);
        target.mGrid3 = Utils.findRequiredViewAsType(source, R.id.grid3, "field 'mGrid3'", PhotoGridLayout.class);
        target.mGrid4 = Utils.findRequiredViewAsType(source, R.id.grid4, "field 'mGrid4'", PhotoGridLayout.class);
        target.mTextSelectedExpress = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'mTextSelectedExpress'", TextView.class);
        target.mTextExpressOrder = Utils.findRequiredViewAsType(source, R.id.express_order, "field 'mTextExpressOrder'", TextView.class);
        target.mBeizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'mBeizhu'", TextView.class);
        target.mTaobaoOrder = Utils.findRequiredViewAsType(source, R.id.taobao_order, "field 'mTaobaoOrder'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhone'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        TuiyunDetailActivity target = this.target;
        // Guards against clearing twice, because target is already null after the first unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so a repeated call hits the
        // check above.
        this.target = null;

        target.mPhotoGrids = null;
        target.mGrid1 = null;
        target.mGrid2 = null;
        target.mGrid3 = null;
        target.mGrid4 = null;
        target.mTextSelectedExpress = null;
        target.mTextExpressOrder = null;
        target.mBeizhu = null;
        target.mTaobaoOrder = null;
        target.mName = null;
        target.mPhone = null;
        target.mEmail = null;
    }

}
