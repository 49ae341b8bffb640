/*
 * Butter Knife binding that fills the fragment's three view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.minofen.insurance.mine.serviceorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class MyServiceOrderFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyServiceOrderFragment target;

    /**
     * Each lookup is required, so a layout lacking one of these ids fails here rather than leaving
     * a null field.
     */
    @UiThread
    public MyServiceOrderFragment_ViewBinding(MyServiceOrderFragment target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ComplexListView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.nodataView, "field 'noDataView'", LinearLayout.class);
        target.mNoDataViewText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'mNoDataViewText'", TextView.class);
    }

    /**
     * Clearing target first makes a second unbind return immediately. The fragment's view fields
     * are set to null so the views can be released.
     */
    @Override
    public void unbind() {
        MyServiceOrderFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mList = null;
        target.noDataView = null;
        target.mNoDataViewText = null;
    }
}
