/*
 * Connects HLAdHolder's three view fields to the views with matching ids in the row and clears
 * them again in unbind; the constructor has to run before the holder binds any item.
 */
package com.minofen.insurance.headline.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class HLAdHolder_ViewBinding implements Unbinder {
    private HLAdHolder holder;

    @UiThread
    public HLAdHolder_ViewBinding(HLAdHolder holder, View view) {
        this.holder = holder;
        // A missing id or a view of another type fails here with an exception naming the field.
        holder.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", BaseDraweeView.class);
        holder.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        holder.tv_view_num = Utils.findRequiredViewAsType(view, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
    }

    @Override
    public void unbind() {
        HLAdHolder target = this.holder;
        // Clearing holder first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        target.img = null;
        target.tv_title = null;
        target.tv_view_num = null;
    }
}
