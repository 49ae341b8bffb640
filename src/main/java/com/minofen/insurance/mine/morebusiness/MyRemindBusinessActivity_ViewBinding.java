/*
 * Binds the activity's three annotated view fields to views found by id under the given source
 * view. The required-view lookups fail when a view is missing or has the wrong type. unbind clears
 * those fields and the target reference, and a second call returns at once because target is
 * already null.
 */
package com.minofen.insurance.mine.morebusiness;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class MyRemindBusinessActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyRemindBusinessActivity target;

    @UiThread
    public MyRemindBusinessActivity_ViewBinding(MyRemindBusinessActivity target, View source) {
        this.target = target;

        // ComplexListView is checked by type, while nodataView is bound as a plain View.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", ComplexListView.class);
        target.nodataView = Utils.findRequiredView(source, R.id.nodataView, "field 'nodataView'");
        target.mNoDataViewText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'mNoDataViewText'",
                TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.recycle = null;
        target.nodataView = null;
        target.mNoDataViewText = null;
        target = null;
    }
}
