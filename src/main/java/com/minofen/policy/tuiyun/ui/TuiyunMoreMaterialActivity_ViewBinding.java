/*
 * Binds grid1, grid2 and beizhu into TuiyunMoreMaterialActivity and clears them on unbind. The
 * activity reference doubles as the bound flag, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.minofen.policy.tuiyun.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.material.ui.PhotoGridLayout;

public class TuiyunMoreMaterialActivity_ViewBinding implements Unbinder {
    private TuiyunMoreMaterialActivity target;
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public TuiyunMoreMaterialActivity_ViewBinding(TuiyunMoreMaterialActivity target, View source) {
        this.target = target;

        // These lookups are required, so a layout without one of these ids, or with the wrong view
        // type, fails at bind time and the error names the field.
        target.mGrid1 = Utils.findRequiredViewAsType(source, R.id.grid1, "field 'mGrid1'", PhotoGridLayout.class);
        target.mGrid2 = Utils.findRequiredViewAsType(source, R.id.grid2, "field 'mGrid2'", PhotoGridLayout.class);
        target.mBeizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'mBeizhu'", TextView.class);
    }

    @Override
    public void unbind() {
        TuiyunMoreMaterialActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first, so any later unbind is rejected by the check above.
        this.target = null;

        target.mGrid1 = null;
        target.mGrid2 = null;
        target.mBeizhu = null;
    }

}
