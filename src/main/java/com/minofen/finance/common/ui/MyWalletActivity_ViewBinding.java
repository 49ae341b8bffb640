/*
 * Binds the views of a wallet layout into fields of MyWalletActivity and sends taps on its two
 * package layouts to that activity's onClick. The constructor looks up each view by id in the
 * source view and checks its type, and Butterknife throws if a required view is missing or has the
 * wrong type. The binding keeps the activity and the two clickable layout views so that unbind()
 * can clear every bound field and detach both click listeners. unbind() must follow the
 * constructor and is meant to run once.
 */
package com.minofen.finance.common.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;

public class MyWalletActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and set to null first in unbind, so after unbinding this object no
     * longer holds the activity.
     */
    private MyWalletActivity target;

    /**
     * The raw left and right layout views are kept only so unbind can remove the click listeners
     * that the constructor attached.
     */
    private View leftLayoutView;
    private View rightLayoutView;

    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        target.leftImg = Utils.findRequiredViewAsType(source, R.id.package_left_img, "field 'leftImg'", SimpleDraweeView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.package_right_img, "field 'rightImg'", SimpleDraweeView.class);
        target.leftTxt = Utils.findRequiredViewAsType(source, R.id.package_left_txt, "field 'leftTxt'", TextView.class);
        target.rightTxt = Utils.findRequiredViewAsType(source, R.id.package_right_txt, "field 'rightTxt'", TextView.class);
        // The view is fetched untyped and then cast separately because the untyped View is needed
        // for the listener, while the field is typed ViewGroup. The description text appears only
        // in the error message when the lookup fails.
        View viewRightLayout = Utils.findRequiredView(source, R.id.package_right_layout, "field 'rightLayout' and method 'onClick'");
        target.rightLayout = Utils.castView(viewRightLayout, R.id.package_right_layout, "field 'rightLayout'", ViewGroup.class);
        this.rightLayoutView = viewRightLayout;
        // Butterknife's debouncing listener ignores repeat taps that arrive before its reset runs,
        // so a quick double tap calls onClick only once.
        this.rightLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // The left and right layouts share this one handler, so the activity has to tell
                // them apart by the id of clickView.
                target.onClick(clickView);
            }
        });

        View viewLeftLayout = Utils.findRequiredView(source, R.id.package_left_layout, "field 'leftLayout' and method 'onClick'");
        target.leftLayout = Utils.castView(viewLeftLayout,R.id.package_left_layout, "field 'leftLayout'", ViewGroup.class);
        this.leftLayoutView = viewLeftLayout;
        this.leftLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        target.firstList = Utils.findRequiredViewAsType(source, R.id.package_first_lsit, "field 'firstList'", VerticalRecyclerView.class);
        target.secondList = Utils.findRequiredViewAsType(source, R.id.package_second_lsit, "field 'secondList'", VerticalRecyclerView.class);
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.package_bg_img, "field 'bgImg'", SimpleDraweeView.class);
        target.mPackageView = Utils.findRequiredViewAsType(source, R.id.rl_package_money, "field 'mPackageView'", ViewGroup.class);
        target.recLayout = Utils.findRequiredViewAsType(source, R.id.ll_rec_layout, "field 'recLayout'", ViewGroup.class);
        target.leftDesc = Utils.findRequiredViewAsType(source, R.id.package_left_desc, "field 'leftDesc'", TextView.class);
        target.rightDesc = Utils.findRequiredViewAsType(source, R.id.package_right_desc, "field 'rightDesc'", TextView.class);
        // Kept as a plain View because nothing here needs a narrower type.
        target.mNoNetworkView = Utils.findRequiredView(source, R.id.netErrorView, "field 'mNoNetworkView'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the activity's fields are
        // nulled.
        MyWalletActivity target = this.target;
        this.target = null;

        target.leftImg = null;
        target.rightImg = null;
        target.leftTxt = null;
        target.rightTxt = null;
        target.firstList = null;
        target.secondList = null;

        target.rightLayout = null;
        target.leftLayout = null;
        target.bgImg = null;

        target.mPackageView = null;
        target.recLayout = null;
        target.leftDesc = null;
        target.rightDesc = null;
        target.mNoNetworkView = null;
        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity, after unbind.
        rightLayoutView.setOnClickListener(null);
        rightLayoutView = null;

        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;

    }
}
