/*
 * Binds the ten views of a weigh-in history row into WsHistoryDataAdapter.VH and clears them
 * again. The row shows a time, a delete icon and four readings, each spread across an integer view
 * and a decimal view. The constructor resolves every view by id and type in the row root. unbind
 * nulls the same fields and can run only once.
 */
package com.minofen.insurance.weightscale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class WsHistoryDataAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WsHistoryDataAdapter.VH target;

    @UiThread
    public WsHistoryDataAdapter$VH_ViewBinding(WsHistoryDataAdapter.VH target, View source) {
        this.target = target;

        // Any missing or mistyped id makes the lookup throw with the field name in the message, so
        // ws_history_data_list_item must declare all ten ids.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
        target.tv_weight_integer = Utils.findRequiredViewAsType(source, R.id.tv_weight_integer, "field 'tv_weight_integer'", TextView.class);
        target.tv_weight_decimal = Utils.findRequiredViewAsType(source, R.id.tv_weight_decimal, "field 'tv_weight_decimal'", TextView.class);
        target.tv_bmi_integer = Utils.findRequiredViewAsType(source, R.id.tv_bmi_integer, "field 'tv_bmi_integer'", TextView.class);
        target.tv_bmi_decimal = Utils.findRequiredViewAsType(source, R.id.tv_bmi_decimal, "field 'tv_bmi_decimal'", TextView.class);
        target.tv_fat_integer = Utils.findRequiredViewAsType(source, R.id.tv_fat_integer, "field 'tv_fat_integer'", TextView.class);
        target.tv_fat_decimal = Utils.findRequiredViewAsType(source, R.id.tv_fat_decimal, "field 'tv_fat_decimal'", TextView.class);
        target.tv_muscle_integer = Utils.findRequiredViewAsType(source, R.id.tv_muscle_integer, "field 'tv_muscle_integer'", TextView.class);
        target.tv_muscle_decimal = Utils.findRequiredViewAsType(source, R.id.tv_muscle_decimal, "field 'tv_muscle_decimal'", TextView.class);
    }

    @Override
    public void unbind() {
        WsHistoryDataAdapter.VH target = this.target;
        // Because target is nulled right after this check, any later unbind call throws here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_time = null;
        target.img_delete = null;
        target.tv_weight_integer = null;
        target.tv_weight_decimal = null;
        target.tv_bmi_integer = null;
        target.tv_bmi_decimal = null;
        target.tv_fat_integer = null;
        target.tv_fat_decimal = null;
        target.tv_muscle_integer = null;
        target.tv_muscle_decimal = null;
    }
}
