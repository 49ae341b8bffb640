/*
 * Looks up the two views of NewMessageCenterActivity by id in a source view and stores them in its
 * bound fields; unbind nulls those fields. Because unbind also drops its own target reference, a
 * second call throws IllegalStateException.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyRefreshLayout;
import com.minofen.base.views.swipe.SwipeMenuRecyclerView;
import com.minofen.insurance.R;

public class NewMessageCenterActivity_ViewBinding implements Unbinder {
    private NewMessageCenterActivity target;

    @UiThread
    public NewMessageCenterActivity_ViewBinding(NewMessageCenterActivity target, View source) {
        this.target = target;

        // The field description passed here is used in the error raised when the id is missing or
        // the view has another type.
        target.mMessageList = Utils.findRequiredViewAsType(source, R.id.my_message_list, "field 'mMessageList'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageList = null;
        target.mRefreshLayout = null;
    }
}
