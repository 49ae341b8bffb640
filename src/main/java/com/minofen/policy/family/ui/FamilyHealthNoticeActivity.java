/*
 * Shows the insured person's health declaration and asks for a yes or no answer. The text comes
 * from the intent extra "health" and is rendered as HTML. Yes opens a dialog saying the insured
 * person cannot buy the product. No copies the plan, member, notice and clause extras from the
 * incoming intent into a Bundle and opens the information-fill route. There is no presenter, and
 * the DataCallback methods do nothing.
 */
package com.minofen.policy.family.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyDetailQuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康告知
 */

public class FamilyHealthNoticeActivity extends ActivityBase implements View.OnClickListener, DataCallback {

    public static final String ACTION_URI = "zaapp://family.health.notice";

    private TextView healthText;
    private Button yesButton;
    private Button noButton;



    /**
     * 未通过健康告知的提示
     */
    private void showHealthDialog() {
        // The listener fills the title, content and confirm label. Confirm dismisses the dialog;
        // the cancel label is set to empty text and given no click handler.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context,new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View v) {

            }

            @Override
            public void bindTitle(TextView v) {
                v.setText("未通过");
            }

            @Override
            public void bindContent(TextView v) {
                v.setText("被保险人未能通过健康测试，暂无法购买此产品");
            }

            @Override
            public void bindConfirm(TextView v) {
                v.setText("我知道了");
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView v) {
                v.setText("");
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_notice;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter, so this screen issues no requests and the DataCallback methods stay empty.
        return null;
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
    }



    @Override
    protected void initView() {
        showTitle("被保人健康告知");
        String health = intent.getStringExtra("health");

        healthText = (TextView) findViewById(R.id.health_text);
        // A missing or empty extra leaves the text view with the layout's own content.
        if (!TextUtils.isEmpty(health)) {
            healthText.setText((Html.fromHtml(health)));
        }
        yesButton = (Button) findViewById(R.id.btn_yes);
        // Yes gets a white fill with a 1dp brand-green stroke and 4dp corners. No gets the same
        // stroke and corners with a brand-green fill. Each button has its own drawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(DensityUtils2.dip2px((Context) this, 1.0F), getResources().getColor(R.color.brand_green));
        gradientDrawable.setCornerRadius(DensityUtils2.dip2px((Context) this, 4.0F));
        yesButton.setBackground(gradientDrawable);

        noButton = (Button) findViewById(R.id.btn_no);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(getResources().getColor(R.color.brand_green));
        gradientDrawable2.setStroke(DensityUtils2.dip2px((Context) this, 1.0F), getResources().getColor(R.color.brand_green));
        gradientDrawable2.setCornerRadius(DensityUtils2.dip2px((Context) this, 4.0F));
        noButton.setBackground(gradientDrawable2);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataBack(int requestCode, Object object) {

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {

    }

    @Override
    public void onClick(View v) {
        // Answering yes is treated as failing the declaration, so it only shows the dialog and
        // never moves on.
        if (v.getId() == R.id.btn_yes) {
            showHealthDialog();
        } else if (v.getId() == R.id.btn_no) {
            String notice = intent.getStringExtra("notice");
            List<FamilyDetailQuestionInfo.Clause> clauseList = intent.getParcelableArrayListExtra("clauseList");
            ArrayList<Parcelable> memberinfoList = intent.getParcelableArrayListExtra("memberinfoList");
            // Defaults when extras are absent: planIndex 0, policyHolderIsuredIndex -1,
            // policyHolderIsured false. All keys are forwarded under the same names, so the next
            // screen reads what this one received.
            int planIndex = intent.getIntExtra("planIndex", 0);
            int policyHolderIsuredIndex = intent.getIntExtra("policyHolderIsuredIndex", -1);
            boolean policyHolderIsured = intent.getBooleanExtra("policyHolderIsured",false);
            Bundle bundle = new Bundle();
            bundle.putInt("planIndex",planIndex);
            bundle.putBoolean("policyHolderIsured",policyHolderIsured);
            bundle.putInt("policyHolderIsuredIndex", policyHolderIsuredIndex);
            // Both lists come from the intent unchanged; an absent list is put into the bundle as
            // null.
            bundle.putParcelableArrayList("memberinfoList", (ArrayList<? extends Parcelable>) memberinfoList);
            bundle.putString("notice",notice);
            bundle.putParcelableArrayList("clauseList", (ArrayList<? extends Parcelable>) clauseList);
            UrlRouter urlRouter = new UrlRouter();
            // This screen is not finished, so back from the fill screen returns here.
            urlRouter.open(context,"zaapp://family.information.fill",bundle);
        }
    }
}
