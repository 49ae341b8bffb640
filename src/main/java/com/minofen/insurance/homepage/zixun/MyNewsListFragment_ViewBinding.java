/*
 * Connects MyNewsListFragment's bound view fields to the views in its layout, and releases them
 * again. The constructor looks up each id in source and assigns the matching field. unbind clears
 * the target and every field, so the fragment no longer holds those views.
 */
package com.minofen.insurance.homepage.zixun;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class MyNewsListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyNewsListFragment target;

    @UiThread
    public MyNewsListFragment_ViewBinding(MyNewsListFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source, naming the field in the message;
        // the AsType variants also cast the view to the field's type.
        target.notification_tips = Utils.findRequiredView(source, R.id.notification_tips, "field 'notification_tips'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", ComplexListView.class);
        target.mNoDataView = Utils.findRequiredView(source, R.id.nodataView, "field 'mNoDataView'");
        target.mNoDataViewImg = Utils.findRequiredViewAsType(source, R.id.nodataView_img, "field 'mNoDataViewImg'", ImageView.class);
        target.mNoDataViewText = Utils.findRequiredViewAsType(source, R.id.nodataView_text, "field 'mNoDataViewText'", TextView.class);
        target.myVideoFabu = Utils.findRequiredViewAsType(source, R.id.my_news_fabu, "field 'myVideoFabu'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyNewsListFragment target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call return early.
        this.target = null;

        target.notification_tips = null;
        target.recycler = null;
        target.mNoDataView = null;
        target.mNoDataViewImg = null;
        target.mNoDataViewText = null;
        target.myVideoFabu = null;
    }

}
