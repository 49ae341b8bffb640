/*
 * Binds the borrow screen's views to fields on a BorrowMoneyActivity and routes six clickable
 * views to its single onClick handler. The constructor looks up each view by id in the given root,
 * assigns it to the target's field, and, for click targets, keeps the view in a private field and
 * attaches a debouncing listener. unbind reverses this exactly once: it clears the target's
 * fields, detaches every listener and drops the kept views.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class BorrowMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind nulls it so that a second call can be
     * detected.
     */
    private BorrowMoneyActivity target;

    /**
     * Each click target is kept here only so unbind can remove its listener later.
     */
    private View viewBorrowMoneyNext;
    private View viewGotoTips;
    private View viewBorrowTimeLayout;
    private View viewHowtoStillLayout;
    private View viewHowtoUseLayout;
    private View viewUseCoupon;

    public BorrowMoneyActivity_ViewBinding(final com.minofen.finance.msj.ui.borrow.BorrowMoneyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source hierarchy, and the quoted
        // string names the member in that error, so every id bound here must exist in the layout.
        target.mChangeCount = Utils.findRequiredView(source, R.id.change_count, "field 'mChangeCount'");
        target.mBorrowCenter = Utils.findRequiredView(source, R.id.borrow_money_center, "field 'mBorrowCenter'");
        target.mBorrowDown = Utils.findRequiredView(source, R.id.borrow_money_down, "field 'mBorrowDown'");
        // This one view is both a field and a click target, so it is looked up once, cast to
        // Button for the field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.borrow_money_next, "field 'borrowBtn' and method 'onClick'");
        target.borrowBtn = Utils.castView(view, R.id.borrow_money_next, "field 'borrowBtn'", Button.class);
        viewBorrowMoneyNext = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been re-enabled on the main thread, so rapid double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activityRootView = Utils.findRequiredView(source, R.id.root_layout, "field 'activityRootView'");
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.borrow_agree_check, "field 'checkBox'", CheckBox.class);
        target.showDialogImg = Utils.findRequiredViewAsType(source, R.id.show_dialog_img, "field 'showDialogImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.goto_tips, "field 'tips' and method 'onClick'");
        target.tips = Utils.castView(view, R.id.goto_tips, "field 'tips'", TextView.class);
        viewGotoTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.howtoUseText = Utils.findRequiredViewAsType(source, R.id.howto_use_text, "field 'howtoUseText'", TextView.class);
        target.mTvChooseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_choose_coupon, "field 'mTvChooseCoupon'", TextView.class);
        // This layout is only a click target, so no field on the activity receives it; onClick
        // tells it apart by view id.
        view = Utils.findRequiredView(source, R.id.borrow_time_layout, "method 'onClick'");
        viewBorrowTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.borrow_money_howto_still_layout, "method 'onClick'");
        viewHowtoStillLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.borrow_money_howto_use_layout, "method 'onClick'");
        viewHowtoUseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_use_coupon, "method 'onClick'");
        viewUseCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        com.minofen.finance.msj.ui.borrow.BorrowMoneyActivity target = this.target;
        // Calling unbind a second time fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChangeCount = null;
        target.mBorrowCenter = null;
        target.mBorrowDown = null;
        target.borrowBtn = null;
        target.activityRootView = null;
        target.checkBox = null;
        target.showDialogImg = null;
        target.tips = null;
        target.howtoUseText = null;
        target.mTvChooseCoupon = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listener, which captures target.
        viewBorrowMoneyNext.setOnClickListener(null);
        viewBorrowMoneyNext = null;
        viewGotoTips.setOnClickListener(null);
        viewGotoTips = null;
        viewBorrowTimeLayout.setOnClickListener(null);
        viewBorrowTimeLayout = null;
        viewHowtoStillLayout.setOnClickListener(null);
        viewHowtoStillLayout = null;
        viewHowtoUseLayout.setOnClickListener(null);
        viewHowtoUseLayout = null;
        viewUseCoupon.setOnClickListener(null);
        viewUseCoupon = null;
    }
}
