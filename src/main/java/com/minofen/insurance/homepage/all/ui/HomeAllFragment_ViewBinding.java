/*
 * Binds HomeAllFragment's two view fields to views in a given root and clears them again in
 * unbind.
 */
package com.minofen.insurance.homepage.all.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class HomeAllFragment_ViewBinding implements Unbinder {
    private HomeAllFragment target;

    @UiThread
    public HomeAllFragment_ViewBinding(HomeAllFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type; the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_all_recycle, "field 'recyclerView'", RecyclerView.class);
        target.suspendBallDrawee = Utils.findRequiredViewAsType(source, R.id.advImg, "field 'suspendBallDrawee'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        HomeAllFragment target = this.target;
        // A second unbind finds target already null and returns, so repeated calls do nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.recyclerView = null;
        target.suspendBallDrawee = null;
    }

}
