/*
 * Binds BindBankCardActivity's views by id into its fields and routes clicks on four of them to
 * onViewClicked, then undoes both in unbind. The constructor needs the inflated layout as source.
 * Utils.findRequiredView fails when an id is absent, so a missing view stops binding at once. The
 * four clickable views are kept in fields so unbind can detach their listeners, and target is
 * cleared first so a second unbind returns immediately.
 */
package com.minofen.user.bankcard.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.user.R;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

public class BindBankCardActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written; null once unbind has run.
     */
    private BindBankCardActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View bankCardDelView;
    private View veryCodeView;
    private View submitView;
    private View gotoTipsView;

    @UiThread
    public BindBankCardActivity_ViewBinding(final BindBankCardActivity activity, View source) {
        target = activity;

        activity.tvTipBindCard = Utils.findRequiredViewAsType(source, R.id.tv_tip_bind_card, "field 'tvTipBindCard'", TextView.class);
        activity.nameTxt = Utils.findRequiredViewAsType(source, R.id.band_card_tv_identify_name, "field 'nameTxt'", TextView.class);
        View view;
        // Looked up once as a plain View so the same reference serves the field, the listener and
        // the kept copy; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.band_card_del_card_num, "field 'bankCardDel' and method 'onViewClicked'");
        activity.bankCardDel = Utils.castView(view, R.id.band_card_del_card_num, "field 'bankCardDel'", ImageView.class);
        bankCardDelView = view;
        // DebouncingOnClickListener drops a click arriving right after one it already handled, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });



        // Views with no click handler are looked up and cast in one step.
        activity.bankCardNum = Utils.findRequiredViewAsType(source, R.id.band_card_tv_card_num, "field 'bankCardNum'", EditText.class);
        activity.cardBinImage = Utils.findRequiredViewAsType(source, R.id.cardBinImage, "field 'cardBinImage'", BaseDraweeView.class);
        activity.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        activity.phoneEdt = Utils.findRequiredViewAsType(source, R.id.band_card_tv_phone_name, "field 'phoneEdt'", EditText.class);
        activity.VerCodeEdt = Utils.findRequiredViewAsType(source, R.id.band_card_tv_ver_num, "field 'VerCodeEdt'", EditText.class);

        // The code button goes through the same lookup, cast, listener and keep steps as the
        // delete icon.
        view = Utils.findRequiredView(source, R.id.band_card_get_ver_code, "field 'veryCode' and method 'onViewClicked'");
        activity.veryCode = Utils.castView(view, R.id.band_card_get_ver_code, "field 'veryCode'", TextView.class);
        veryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.band_card_submit, "field 'bandCardSubmit' and method 'onViewClicked'");
        activity.bandCardSubmit = Utils.castView(view, R.id.band_card_submit, "field 'bandCardSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        activity.idTipsFirstTxt = Utils.findRequiredViewAsType(source, R.id.id_tips_first_txt, "field 'idTipsFirstTxt'", TextView.class);

        view = Utils.findRequiredView(source, R.id.goto_tips, "field 'gotoTips' and method 'onViewClicked'");
        activity.gotoTips = Utils.castView(view, R.id.goto_tips, "field 'gotoTips'", TextView.class);
        gotoTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.stepView = Utils.findRequiredViewAsType(source, R.id.step_view , "field 'stepView'", MsjCreditStepsInfoView.class);
        activity.tvTipBindCardV2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_bind_card_v2 , "field 'tvTipBindCardV2'", TextView.class);
        activity.llCardTip = Utils.findRequiredViewAsType(source, R.id.ll_card_tip, "field 'llCardTip'", LinearLayout.class);
        // The checkbox gets no click handler here; initViews attaches its checked listener
        // instead.
        activity.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Copied to a local and nulled first, so a repeated unbind stops at the null check.
        BindBankCardActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // Every bound field is nulled so the activity no longer holds its views.
        target.tvTipBindCard = null;
        target.nameTxt = null;
        target.bankCardDel = null;
        target.bankCardNum = null;
        target.cardBinImage = null;
        target.bankName = null;
        target.phoneEdt = null;
        target.VerCodeEdt = null;
        target.veryCode = null;
        target.bandCardSubmit = null;
        target.idTipsFirstTxt = null;
        target.gotoTips = null;
        target.stepView = null;
        target.tvTipBindCardV2 = null;
        target.llCardTip = null;
        target.mCheckBox = null;
        // Each kept view loses its listener, since that listener references the activity.
        if (bankCardDelView != null) {
            bankCardDelView.setOnClickListener(null);
            bankCardDelView = null;
        }
        if (veryCodeView != null) {
            veryCodeView.setOnClickListener(null);
            veryCodeView = null;
        }
        if (submitView != null) {
            submitView.setOnClickListener(null);
            submitView = null;
        }
        if (gotoTipsView != null) {
            gotoTipsView.setOnClickListener(null);
            gotoTipsView = null;
        }
    }
}
