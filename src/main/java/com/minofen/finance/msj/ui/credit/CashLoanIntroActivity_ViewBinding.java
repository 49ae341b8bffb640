/*
 * Connects the views of the intro layout to the activity's fields and sends clicks on the
 * calculate, next and agreement views to its onViewClicked; unbind undoes both.
 */
package com.minofen.finance.msj.ui.credit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.finance.R;

public class CashLoanIntroActivity_ViewBinding implements Unbinder {
    private CashLoanIntroActivity target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View btnCalculateView;
    private View btnNextView;
    private View gotoTipsView;

    /**
     * Each lookup throws with the field name in its message if the view is missing or of the wrong
     * type, so the layout ids and the activity's fields must stay in step.
     */
    public CashLoanIntroActivity_ViewBinding(CashLoanIntroActivity target, View source) {
        this.target = target;

        target.cashHomeAdViewPager = Utils.findRequiredViewAsType(source, R.id.cash_home_ad_viewpager,
                "field 'cashHomeAdViewPager'", InfiniteViewPager.class);
        target.bannerCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.bannerCirclePageIndicator,
                "field 'bannerCirclePageIndicator'", CirclePageIndicator.class);
        target.cashHomeBanner = Utils.findRequiredViewAsType(source, R.id.cash_home_banner,
                "field 'cashHomeBanner'", BaseDraweeView.class);
        View view = Utils.findRequiredView(source, R.id.btn_calculate, "field 'btnCalculate' and method 'onViewClicked'");
        target.btnCalculate = Utils.castView(view, R.id.btn_calculate, "field 'btnCalculate'", ViewGroup.class);
        btnCalculateView = view;
        // DebouncingOnClickListener keeps taps in quick succession from being handled more than
        // once, so a double tap on next does not issue two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbAgreeProxy = Utils.findRequiredViewAsType(source, R.id.cb_agree_proxy,
                "field 'cbAgreeProxy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.goto_tips, "field 'gotoTips' and method 'onViewClicked'");
        target.gotoTips = Utils.castView(view, R.id.goto_tips, "field 'gotoTips'", TextView.class);
        gotoTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIntroView = Utils.findRequiredViewAsType(source, R.id.sc_loan_intro,
                "field 'mIntroView'", ScrollView.class);
    }

    /**
     * May run only once; a second call throws. Nulling the fields leaves the activity holding no
     * views after teardown, and clearing the listeners stops the views from referring back to it.
     */
    public void unbind() {
        CashLoanIntroActivity target = this.target;
        // The target is checked before anything is cleared, so a repeated unbind fails before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cashHomeAdViewPager = null;
        target.bannerCirclePageIndicator = null;
        target.cashHomeBanner = null;
        target.btnCalculate = null;
        target.btnNext = null;
        target.cbAgreeProxy = null;
        target.gotoTips = null;
        target.mIntroView = null;

        btnCalculateView.setOnClickListener(null);
        btnCalculateView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        gotoTipsView.setOnClickListener(null);
        gotoTipsView = null;

    }

}
