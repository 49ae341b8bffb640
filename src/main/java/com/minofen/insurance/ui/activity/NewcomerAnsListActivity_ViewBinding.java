/*
 * Looks up the answer list view of NewcomerAnsListActivity by id and stores it in mAnswerList;
 * unbind sets it to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class NewcomerAnsListActivity_ViewBinding implements Unbinder {
    private NewcomerAnsListActivity target;

    @UiThread
    public NewcomerAnsListActivity_ViewBinding(NewcomerAnsListActivity target, View source) {
        this.target = target;

        // The field description is used in the error raised if the id is missing or the view is
        // not a ComplexListView.
        target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'mAnswerList'", ComplexListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewcomerAnsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAnswerList = null;
    }
}
