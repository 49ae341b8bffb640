/*
 * Binds and releases the two views that AppMsgPendComponent declares with @BindView, looking each
 * one up by id in the source view. unbind clears both fields and the target. A second call to
 * unbind returns at once because target is already null.
 */
package com.minofen.insurance.appmsg.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class AppMsgPendComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppMsgPendComponent target;

    @UiThread
    public AppMsgPendComponent_ViewBinding(AppMsgPendComponent target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name goes into that error.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.recycler = null;
        target.tv_num = null;
        target = null;
    }
}
