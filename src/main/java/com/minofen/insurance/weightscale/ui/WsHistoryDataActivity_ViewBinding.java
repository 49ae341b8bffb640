/*
 * Butter Knife binding that sets the history screen's recycler field from the view with that id
 * when constructed, and resets it to null on unbind.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class WsHistoryDataActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WsHistoryDataActivity target;

    @UiThread
    public WsHistoryDataActivity_ViewBinding(WsHistoryDataActivity wsHistoryDataActivity, View view) {
        this.target = wsHistoryDataActivity;
        // Throws if the id is missing or the view is not a ComplexListView.
        wsHistoryDataActivity.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", ComplexListView.class);
    }

    @Override
    public void unbind() {
        WsHistoryDataActivity wsHistoryDataActivity = this.target;
        // Clearing target first makes a second unbind stop at the null check.
        this.target = null;
        if (wsHistoryDataActivity == null) {
            return;
        }
        wsHistoryDataActivity.recycler = null;
    }
}
