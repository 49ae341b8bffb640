/*
 * Connects a BabyServerPresenter's title, root and three child layout views from a source view by
 * id, and clears them on unbind.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class BabyServerPresenter_ViewBinding implements Unbinder {
    private BabyServerPresenter target;

    @UiThread
    public BabyServerPresenter_ViewBinding(BabyServerPresenter target, View source) {
        this.target = target;

        // Title and root are checked for their widget types; a missing id or wrong type fails with
        // an exception naming the quoted field.
        target.mBabyErkeTitle = Utils.findRequiredViewAsType(source, R.id.baby_erke_title, "field 'mBabyErkeTitle'", TextView.class);
        target.mBabyErkeRoot = Utils.findRequiredViewAsType(source, R.id.baby_erke_root, "field 'mBabyErkeRoot'", RelativeLayout.class);
        // The three child layouts are fetched as plain views with only a presence check, so their
        // type is not verified here.
        target.mBabyErkeItem1 = Utils.findRequiredView(source, R.id.baby_erke_item1, "field 'mBabyErkeItem1'");
        target.mBabyErkeItem2 = Utils.findRequiredView(source, R.id.baby_erke_item2, "field 'mBabyErkeItem2'");
        target.mBabyErkeItem3 = Utils.findRequiredView(source, R.id.baby_erke_item3, "field 'mBabyErkeItem3'");
    }

    @Override
    public void unbind() {
        BabyServerPresenter target = this.target;
        // Allows one unbind; a repeat throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBabyErkeTitle = null;
        target.mBabyErkeRoot = null;
        target.mBabyErkeItem1 = null;
        target.mBabyErkeItem2 = null;
        target.mBabyErkeItem3 = null;
    }
}
