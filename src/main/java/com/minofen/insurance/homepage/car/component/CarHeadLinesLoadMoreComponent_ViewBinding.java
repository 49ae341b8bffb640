/*
 * Binds CarHeadLinesLoadMoreComponent's VerticalRecyclerView by id, failing with the field name
 * when it is missing or of the wrong type.
 */
package com.minofen.insurance.homepage.car.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class CarHeadLinesLoadMoreComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CarHeadLinesLoadMoreComponent target;

    @UiThread
    public CarHeadLinesLoadMoreComponent_ViewBinding(CarHeadLinesLoadMoreComponent target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ver_recycleview, "field 'recyclerView'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the field, so a second unbind returns early at the null
        // check.
        CarHeadLinesLoadMoreComponent target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.recyclerView = null;
    }

}
