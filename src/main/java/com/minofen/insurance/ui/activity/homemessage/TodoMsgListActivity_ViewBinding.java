/*
 * Connects the to-do activity's recycler field to the ComplexListView with id recycler_todo_msg in
 * the source view, and clears the field again on unbind.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class TodoMsgListActivity_ViewBinding implements Unbinder {
    private TodoMsgListActivity target;

    @UiThread
    public TodoMsgListActivity_ViewBinding(TodoMsgListActivity target, View source) {
        this.target = target;

        // Throws with the given field description if the view is absent or is not a
        // ComplexListView.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_todo_msg, "field 'recycler'", ComplexListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodoMsgListActivity target = this.target;
        // Unbinding is allowed once only, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
