/*
 * Assigns and clears the seven shared view fields of a service item; the subclass binding runs
 * this constructor first and this unbind last.
 */
package com.minofen.insurance.homepage.baby.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class BabyServerView_ViewBinding implements Unbinder {
    private BabyServerView target;

    /**
     * Each lookup must find a view of the stated type under source, which for these views is the
     * item itself; otherwise binding fails with the field name in the message.
     */
    @UiThread
    public BabyServerView_ViewBinding(BabyServerView target, View source) {
        this.target = target;

        target.mBabyServerTitle = Utils.findRequiredViewAsType(source, R.id.baby_server_title, "field 'mBabyServerTitle'", TextView.class);
        target.mBabyServerSubtitle = Utils.findRequiredViewAsType(source, R.id.baby_server_subtitle, "field 'mBabyServerSubtitle'", TextView.class);
        target.mBabyServerZx = Utils.findRequiredViewAsType(source, R.id.baby_server_zx, "field 'mBabyServerZx'", TextView.class);
        target.mBabyServerMark1 = Utils.findRequiredViewAsType(source, R.id.baby_server_mark1, "field 'mBabyServerMark1'", TextView.class);
        target.mBabyServerMark2 = Utils.findRequiredViewAsType(source, R.id.baby_server_mark2, "field 'mBabyServerMark2'", TextView.class);
        target.mBabyServerImg = Utils.findRequiredViewAsType(source, R.id.baby_server_img, "field 'mBabyServerImg'", SimpleDraweeView.class);
        target.mBabyServerRoot = Utils.findRequiredViewAsType(source, R.id.baby_server_root, "field 'mBabyServerRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BabyServerView target = this.target;
        // Clearing target first means a second unbind throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBabyServerTitle = null;
        target.mBabyServerSubtitle = null;
        target.mBabyServerZx = null;
        target.mBabyServerMark1 = null;
        target.mBabyServerMark2 = null;
        target.mBabyServerImg = null;
        target.mBabyServerRoot = null;
    }
}
