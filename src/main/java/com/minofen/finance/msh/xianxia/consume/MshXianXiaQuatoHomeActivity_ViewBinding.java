/*
 * Binds the required view with id mshxianshang__layout to MshXianXiaQuatoHomeActivity.root and
 * nulls it in unbind. unbind throws if it is called again after an earlier unbind.
 */
package com.minofen.finance.msh.xianxia.consume;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class MshXianXiaQuatoHomeActivity_ViewBinding implements Unbinder {
    private MshXianXiaQuatoHomeActivity target;

    public MshXianXiaQuatoHomeActivity_ViewBinding(MshXianXiaQuatoHomeActivity target, View source) {
        this.target = target;

        // A layout without this id makes construction fail.
        target.root = Utils.findRequiredView(source, R.id.mshxianshang__layout, "field 'root'");
    }

    @Override
    public void unbind() {
        MshXianXiaQuatoHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
    }
}
