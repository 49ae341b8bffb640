/*
 * Shows one of three family plan packages, chosen by the planIndex extra and loaded from
 * FamilyData in readExtras. Each member of the package is one row: an expandable inner list of
 * that member's liabilities, with a switch that checks or unchecks the member. Every switch change
 * recomputes the totals, decides which switch is locked and re-evaluates the next button, in that
 * order. loadData requests question, clause, notice and health text for the products of all
 * members (request code 2). onDataBack stores these and shows up to two questions inline. The next
 * button packs the checked members and the stored texts into a bundle and routes to the health
 * notice page.
 */
package com.minofen.policy.family.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.policy.family.adapter.ExpandableDataSource;
import com.minofen.policy.family.adapter.FamilyGuaranteeDetailAdapter;
import com.minofen.policy.family.adapter.SimplePaddingDecoration;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyDetailQuestionInfo;
import com.minofen.policy.family.data.FamilyDetailQuestionRequest;
import com.minofen.policy.family.data.FamilyDetailQuestionResponse;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.FamilyPlanDetailPackage;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.view.ExpandableRecycleView;
import com.minofen.user.ui.custom.ZASwitchButton;

import java.util.ArrayList;
import java.util.List;

public class FamilyGuaranteePlanDetailActivity extends ActivityBase implements View.OnClickListener, DataCallback {

    public static final String ACTION_URI = "zaapp://family.guarantee.plan.detail";

    private RecyclerView contentRecyclerView;
    private Button nextButton;
    private TextView totalAmountText, totalPremiumText;
    private TextView textMore, insuranceClauseText, noticeInsuranceText;
    private LinearLayout questionLayout, questionMoreLayout;
    private RelativeLayout planBackground;
    private ImageView typeText;

    /**
     * Shared with updateSwitchState, which calls notifyDataSetChanged on it; it is assigned in
     * initViews before updateSwitchState is first called there.
     */
    BaseRecyclerViewAdapter planAdapter;
    /**
     * Both start empty and are only filled by the questions response; while health is empty,
     * updateNextButton keeps the next button disabled.
     */
    private String notice = "";
    private String health = "";
    /**
     * Null until the questions response is stored; onClick and openInsure pass whatever is held at
     * the moment of the click.
     */
    private List<FamilyDetailQuestionInfo.Question> questions;
    private List<FamilyDetailQuestionInfo.Clause> clauses;

    /**
     * readExtras replaces this with the package's own list object, so setChecked calls from the
     * rows change the members held by planPackage.
     */
    private ArrayList<FamilyPlanDetailInfo> detailInfoList = new ArrayList<>();

    private FamilyPlanDetailPackage planPackage;
    private int planIndex = 0;


    /**
     * Collects the productId of every non-null liability of every member, checked or not, in list
     * order; a product shared by two members is added twice.
     */
    private void requestQuestions() {
        showLoading();
        FamilyDetailQuestionRequest request = new FamilyDetailQuestionRequest();
        request.channelid = "80";
        List<String> prouductIdList = new ArrayList<>();
        for (FamilyPlanDetailInfo planDetailInfo : detailInfoList) {
            for (FamilyLiabilityDetail liabilityDetail : planDetailInfo.familyLiabilities) {
                if (liabilityDetail != null) {
                    prouductIdList.add(liabilityDetail.productId);
                }
            }
        }
        request.productIdList = prouductIdList;
        ((FamilyGuaranteePresenter) presenter).request(2, request, this);
    }

    private void applyPlanConfig(int planIndex) {
        // Indexes outside 0 to 2 return early and keep the background and label from the layout.
        if (planIndex < 0 || planIndex > 2) {
            return;
        }
        switch (planIndex) {
            case 0:
                planBackground.setBackgroundResource(PlanConfig.PlanOne.imageResId);
                typeText.setImageResource(PlanConfig.PlanOne.labelResId);
                break;
            case 1:
                planBackground.setBackgroundResource(PlanConfig.PlanTwo.imageResId);
                typeText.setImageResource(PlanConfig.PlanTwo.labelResId);
                break;
            case 2:
                planBackground.setBackgroundResource(PlanConfig.PlanThree.imageResId);
                typeText.setImageResource(PlanConfig.PlanThree.labelResId);
                break;
            default:
                break;
        }
    }

    private void showQuestionInfo(FamilyDetailQuestionInfo response) {
        // Returning here stores nothing, so health stays empty and the next button stays disabled.
        if (response == null || response.questionList == null) {
            return;
        }
        questions = response.questionList;
        clauses = response.goodsClauseList;
        notice = response.notice;
        health = response.Health;
        // Runs after health is stored, because the button depends on it.
        updateNextButton();

        // The "more" row is only shown when there are questions beyond the two shown inline; it
        // opens the full list in onClick.
        if (questions != null && questions.size() > 2) {
            questionMoreLayout.setVisibility(View.VISIBLE);
        } else {
            questionMoreLayout.setVisibility(View.GONE);
        }
        // Counts only the question views actually added; null entries are skipped without
        // counting. For example, with [null, A, B, C] the loop adds A and B and then stops at C.
        int i = 0;

        // Only the first two questions are shown inline
        for (FamilyDetailQuestionInfo.Question question : response.questionList) {
            if (question == null) {
                continue;
            }
            if (i == 2) {
                break;
            } else {
                i++;
            }
            View contentView = LayoutInflater.from(this).inflate(R.layout.scheme_detail_question, null, false);
            TextView text = (TextView) contentView.findViewById(R.id.quetion_text);
            text.setText(question.question);
            TextView answer = (TextView) contentView.findViewById(R.id.answer_text);
            // The answer is rendered as HTML; an empty answer leaves the layout's own text in
            // place.
            if (!TextUtils.isEmpty(question.answer)) {
                answer.setText(Html.fromHtml(question.answer));
            }
            questionLayout.addView(contentView);
        }
    }

    /**
     * Counts the checked members and keeps the index of the last one found. With exactly one
     * checked, that member's switch is locked so the plan can never drop to zero members; with
     * none or several checked, every switch is unlocked. The adapter is then refreshed so every
     * row rebinds with the new canSwitch values.
     */
    private void updateSwitchState() {
        if (detailInfoList != null && detailInfoList.size() > 0) {
            int count = 0;
            int lastIndex = 0;
            for (FamilyPlanDetailInfo detailInfo : detailInfoList) {
                if (detailInfo.isChecked()) {
                    // indexOf returns the first element that equals detailInfo, which is the
                    // current element unless equals treats two members as equal.
                    lastIndex = detailInfoList.indexOf(detailInfo);
                    count++;
                }
            }
            // The only checked member may not be switched off
            if (count == 1) {
                detailInfoList.get(lastIndex).canSwitch = false;
            } else {
                for (FamilyPlanDetailInfo detailInfo : detailInfoList) {
                    detailInfo.canSwitch = true;
                }
            }
            planAdapter.notifyDataSetChanged();
        }
    }

    private void updateTotalAmount() {
        float total = 0f;
        for (FamilyPlanDetailInfo detailInfo : detailInfoList) {
            if (detailInfo.isChecked()) {
                // Each insuredAmount string is parsed and divided by 10000. Float.parseFloat
                // throws on a null or non-numeric value.
                float current = Float.parseFloat(detailInfo.insuredAmount) / 10000.0F;
                total = total + current;
            }
        }
        // Math.round on a float returns an int, so the division by 100 is integer division. For
        // example, checked amounts 500000 and 300000 give 50 + 30 = 80, then round(8000) / 100 =
        // 80, shown as "80".
        String text = "" + (Math.round(total * 100.0F) / 100);
        totalAmountText.setText(text);
    }

    private void updateTotalPremium() {
        float total = 0f;
        for (FamilyPlanDetailInfo detailInfo : detailInfoList) {
            if (detailInfo.isChecked()) {
                total += Float.parseFloat(detailInfo.premium);
            }
        }
        // Same integer rounding as the amount. For example, premiums 120.25 and 0 give
        // round(12025) / 100 = 120, shown as "120".
        String text = "" + (Math.round(total * 100.0F) / 100);
        totalPremiumText.setText(text);
    }

    /**
     * 更新下一步按钮是否可点击
     */
    private void updateNextButton() {
        // Enabled only when health text is present and at least one member is checked. The loop
        // stops at the first checked member, and an empty member list leaves the button disabled.
        if (TextUtils.isEmpty(health)) {
            nextButton.setEnabled(false);
            return;
        }
        boolean everyChecked = false;
        for (FamilyPlanDetailInfo detailInfo : detailInfoList) {
            if (detailInfo.isChecked()) {
                everyChecked = true;
                break;
            } else {
                everyChecked = false;
            }
        }
        if (everyChecked) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Builds a MemberInfo for each checked member, keeping list order. The index records the
     * policyholder's position in this filtered list, not in detailInfoList; it is -1 and haveOwner
     * false when no checked member is the policyholder. If several are, the last one wins. For
     * example, members [A unchecked, B checked policyholder, C checked] give list [B, C] and index
     * 0.
     */
    private void openInsure() {
        Bundle bundle = new Bundle();
        boolean haveOwner = false;
        int index = -1;
        List<MemberInfo> memberInfoList = new ArrayList<>();
        for (FamilyPlanDetailInfo detailInfo : detailInfoList) {
            if (detailInfo.isChecked()) {
                MemberInfo info = new MemberInfo(detailInfo);
                memberInfoList.add(info);
                if (detailInfo.isPolicyholder()) {
                    haveOwner = true;
                    index = memberInfoList.indexOf(info);
                }
            }
        }
        bundle.putInt("planIndex", planIndex);
        bundle.putBoolean("policyHolderIsured", haveOwner);
        bundle.putInt("policyHolderIsuredIndex", index);
        // The cast holds because memberInfoList is created as an ArrayList just above.
        bundle.putParcelableArrayList("memberinfoList", (ArrayList<? extends Parcelable>) memberInfoList);
        bundle.putParcelableArrayList("clauseList", (ArrayList<? extends Parcelable>) clauses);
        bundle.putString("notice", FamilyGuaranteePlanDetailActivity.this.notice);
        bundle.putString("health", health);
        new UrlRouter().open(context, "zaapp://family.health.notice", bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guarantee_plan_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void readExtras() {
        super.readExtras();
        // Read before initViews, which shows this package. Defaults to plan 0. If FamilyData has
        // no package, detailInfoList stays the empty list.
        planIndex = intent.getIntExtra("planIndex", 0);
        planPackage = FamilyData.getPlan(planIndex);
        if (planPackage != null) {
            detailInfoList = planPackage.detailInfoList;
        }
    }

    @Override
    protected void initViews() {
        showTitle("您的专属保险方案");
        showTitleBar();
        // The SINGLE_TOP and CLEAR_TOP flags bring an existing instance of the target to the front
        // and close the activities above it.
        getTitlebar().addNavIcon(getResources().getDrawable(R.drawable.family_back_home), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                new UrlRouter().open(FamilyGuaranteePlanDetailActivity.this, "zaapp://zai.prev.level", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        getTitlebar().addNavIcon(getResources().getDrawable(R.drawable.icon_share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three poster image addresses, joined by commas, are placed inside the JSON
                // params of the share route.
                String posterUrls = "https://static.insurer.example/website/app/image/ejb/poster1.jpg" + "," + "https://static.insurer.example/website/app/image/ejb/poster2.jpg" + "," + "https://static.insurer.example/website/app/image/ejb/poster3.jpg";
                new UrlRouter().open(FamilyGuaranteePlanDetailActivity.this, "zaapp://zai.share.pic?params={\"urls\":\"" + posterUrls + "\"}");
            }
        });
        getTitlebar().applyStyle(this, "{\"titlebargobackcolor\":\"464646\", \"titlebarcolor\":\"ffffff\"}");
        findViewById(R.id.scroll_view).requestFocus();
        questionMoreLayout = (LinearLayout) findViewById(R.id.question_more_layout);
        planBackground = (RelativeLayout) findViewById(R.id.plan_background);
        typeText = (ImageView) findViewById(R.id.type_text);
        totalPremiumText = (TextView) findViewById(R.id.total_premium_text);

        if (planPackage != null) {
            // These texts come from the package until the first switch change, when
            // updateTotalPremium and updateTotalAmount overwrite them with sums over the checked
            // members.
            totalPremiumText.setText(planPackage.totalPremium);
        }
        totalAmountText = (TextView) findViewById(R.id.amount_text);
        if (planPackage != null) {
            totalAmountText.setText(FamilyData.formatCoverage(planPackage.coverage));
        }
        noticeInsuranceText = (TextView) findViewById(R.id.notice_insurance);
        noticeInsuranceText.setOnClickListener(this);
        insuranceClauseText = (TextView) findViewById(R.id.insurance_clause);
        insuranceClauseText.setOnClickListener(this);
        textMore = (TextView) findViewById(R.id.text_more);
        textMore.setOnClickListener(this);
        questionLayout = (LinearLayout) findViewById(R.id.question_layout);
        contentRecyclerView = (RecyclerView) findViewById(R.id.content_recyclerView);
        // Nested scrolling is turned off here and on each inner row list.
        contentRecyclerView.setNestedScrollingEnabled(false);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int padding = DensityUtils2.dipToPx(this, 15.0F);
        SimplePaddingDecoration decoration = new SimplePaddingDecoration(this, padding);
        contentRecyclerView.addItemDecoration(decoration);
        final BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, detailInfoList);
        planAdapter = adapter;
        // Each member row is an ExpandableRecycleView listing that member's liabilities.
        // onBindView builds a new detail adapter on every bind and shows or hides the row from the
        // member's checked state.
        adapter.registerHolder(FamilyPlanDetailInfo.class, new ViewHolderCreator<FamilyPlanDetailInfo, BaseRecyclerViewHolder>() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                final ExpandableRecycleView expandableRecycleView = new ExpandableRecycleView(FamilyGuaranteePlanDetailActivity.this.context);

                expandableRecycleView.setNestedScrollingEnabled(false);
                expandableRecycleView.setBackgroundResource(R.drawable.family_plan_detail_item_bg);
                expandableRecycleView.setLayoutManager(new LinearLayoutManager(FamilyGuaranteePlanDetailActivity.this.context));
                SimplePaddingDecoration decoration = new SimplePaddingDecoration(FamilyGuaranteePlanDetailActivity.this.context,
                        DensityUtils2.dipToPx(FamilyGuaranteePlanDetailActivity.this.context, 1.0F));
                expandableRecycleView.addItemDecoration(decoration);
                return new BaseRecyclerViewHolder<FamilyPlanDetailInfo, ExpandableRecycleView>(FamilyGuaranteePlanDetailActivity.this, expandableRecycleView) {

                    @Override
                    public void onBindView(final int position, final ExpandableRecycleView view, final FamilyPlanDetailInfo data) {
                        List<FamilyLiabilityDetail> liabilityDetails = data.familyLiabilities;
                        final FamilyGuaranteeDetailAdapter detailAdapter = new FamilyGuaranteeDetailAdapter(FamilyGuaranteePlanDetailActivity.this.context, position,
                                new ExpandableDataSource<>(data, liabilityDetails));
                        if (data.isChecked()) {
                            expandableRecycleView.show();
                        } else {
                            expandableRecycleView.hide();
                        }
                        detailAdapter.setSwitchListener(new ZASwitchButton.SwitchStateListener() {
                            @Override
                            public void onSwitchStateChanged(boolean isOn) {
                                if (isOn) {
                                    expandableRecycleView.show();
                                } else {
                                    expandableRecycleView.hide();
                                }
                                // setChecked must run before updateSwitchState, because its
                                // notifyDataSetChanged rebinds every row, and the rebind reads
                                // isChecked to show or hide the row.
                                data.setChecked(isOn);
                                updateTotalAmount();
                                updateTotalPremium();
                                updateSwitchState();
                                updateNextButton();
                            }
                        });
                        expandableRecycleView.setAdapter(detailAdapter);
                    }
                };
            }

        });
        // Sets the initial switch locks before the list is attached; planAdapter is already
        // assigned at this point.
        updateSwitchState();
        contentRecyclerView.setAdapter(adapter);
        // nextButton is only assigned here, so updateNextButton and showQuestionInfo depend on
        // initViews having run.
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setText("立即投保");
        nextButton.setOnClickListener(this);
        // Runs after planBackground and typeText are found; planIndex comes from readExtras.
        applyPlanConfig(planIndex);
        updateNextButton();

    }

    @Override
    protected void loadData() {
        // The questions response supplies the health text, so the next button can only become
        // enabled after this request succeeds.
        requestQuestions();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notice_insurance) {
            Bundle bundle = new Bundle();
            bundle.putString("notice", notice);
            new UrlRouter().open(context, "zaapp://family.insurance.notice", bundle);
        } else if (v.getId() == R.id.insurance_clause) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("clauseList", (ArrayList<? extends Parcelable>) clauses);
            new UrlRouter().open(context, "zaapp://family.insurance.clause", bundle);
        } else if (v.getId() == R.id.text_more) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("questionList", (ArrayList<? extends Parcelable>) questions);
            new UrlRouter().open(context, "zaapp://family.common.issue", bundle);
        } else if (v.getId() == R.id.next_btn) {
            openInsure();
        }
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (requestCode == 2) {
            hideLoading();
            // The response wrapper is cast and its data field is passed on; showQuestionInfo
            // handles a null data field.
            showQuestionInfo(((FamilyDetailQuestionResponse) data).data);
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        if (requestCode == 2) {
            hideLoading();
            ToastUtils.showToastWithFallback(response.returnMsg);
        }
    }

    protected FamilyGuaranteePresenter newPresenter() {
        return new FamilyGuaranteePresenter();
    }

    /**
     * The constant order matches planIndex 0, 1 and 2 through the switch in applyPlanConfig; each
     * constant pairs a background drawable with a label drawable.
     */
    private enum PlanConfig {

        PlanOne(R.drawable.icon_family_guarantee_detail, R.drawable.family_detail_planone_label),
        PlanTwo(R.drawable.icon_family_guarantee_detail_02, R.drawable.family_detail_plantwo_label),
        PlanThree(R.drawable.icon_family_guarantee_detail_03, R.drawable.family_detail_planthree_label);

        int imageResId;
        int labelResId;

        PlanConfig(int imageResId, int labelResId) {
            this.imageResId = imageResId;
            this.labelResId = labelResId;
        }
    }
}
