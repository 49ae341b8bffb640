/*
 * Shows one family guarantee plan, chosen by the "planIndex" extra of the hosting activity, and
 * lets the user switch members in or out before moving on to the health notice. onCreate loads the
 * plan and its members from FamilyData, initViews binds the totals, member list and click
 * handlers, and onViewCreated then asks InsuranceService for the plan's liabilities. The reply
 * reaches eventCallback, matched by the planListTag object. showPlanDetail then stores the clause
 * list, notice, health text and questions that the buttons later hand to other screens. Every
 * member switch recomputes both totals and the next button's state from the members' checked
 * flags.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyCommonIssueActivity;
import com.minofen.insurance.family.activity.FamilyHealthNoticeActivity;
import com.minofen.insurance.family.activity.FamilyInsuranceClauseActivity;
import com.minofen.insurance.family.activity.FamilyInsuranceNoticeActivity;
import com.minofen.insurance.family.adapter.PlanMemberAdapter;
import com.minofen.insurance.family.adapter.ItemSpaceDecoration;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.custom.ZASwitchButton;

import familydata.ClauseInfo;
import com.minofen.policy.family.data.FamilyData;
import familydata.FamilyLiability;
import familydata.FamilyPlanDetail;
import com.minofen.policy.family.data.MemberInfo;
import familydata.PlanDetailResult;
import familydata.PlanInfo;
import familydata.PlanLiabilityRequest;
import familydata.WaitPayOrderResponse;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the next button, the notice and clause links and the "more questions" link
 * through onClick below.
 */
public class FamilyGuaranteePlanDetailFragment extends FragmentBaseAll implements View.OnClickListener {


    /**
     * Members of the chosen plan; onCreate replaces this with the plan's own list when the plan
     * exists, otherwise it stays empty and every loop over it does nothing.
     */
    private ArrayList<FamilyPlanDetail> planMembers = new ArrayList<>();
    private PlanMemberAdapter planMemberAdapter;
    private TextView textMoreView;
    private ImageView typeImage;

    private RelativeLayout planBackground;
    private TextView totalPremiumText;
    private TextView amountText;
    private TextView noticeInsuranceText;
    private TextView insuranceClauseText;

    private LinearLayout questionLayout;
    private LinearLayout questionMoreLayout;
    private RecyclerView contentRecyclerView;

    private Button nextButton;

    /**
     * Identity tags: eventCallback compares the incoming tag with these by reference, so a reply
     * is routed by which object was passed with its request.
     */
    private Object planListTag = new Object();
    private Object policyTag = new Object();
    private List<ClauseInfo.ClauseItem> clauseList;
    /**
     * Filled by showPlanDetail; healthText stays empty until then, which keeps the next button
     * disabled.
     */
    private String noticeText = "";
    private String healthText = "";
    private PlanInfo planInfo;
    private TextView titleText;
    private List<ClauseInfo.QuestionItem> questionList;
    /**
     * Zero-based plan position, read from the activity intent and passed on to the health notice
     * screen.
     */
    private int planIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to plan 0.
        planIndex = getActivity().getIntent().getIntExtra("planIndex", 0);
        planInfo = FamilyData.getPlanInfo(planIndex);
        if (planInfo != null) {
            planMembers = planInfo.detailInfoList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guarantee_plan_detail, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        view.findViewById(R.id.iv_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        view.findViewById(R.id.iv_share_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share the three poster images
                String shareUrl = "zaapp://zai.share.pic?params={\"urls\":\""
                    + "https://static.insurer.example/website/app/image/ejb/poster1.jpg" + ","
                    + "https://static.insurer.example/website/app/image/ejb/poster2.jpg" + ","
                    + "https://static.insurer.example/website/app/image/ejb/poster3.jpg" + "\"}";
                // The three image addresses are joined with commas into one JSON "urls" value
                // inside the scheme string, and the navigator opens that string in the context of
                // this fragment.
                CmsItemNavigator.with(getContext())
                    .withFragment(FamilyGuaranteePlanDetailFragment.this)
                    .open((Object) shareUrl, false).start();
            }
        });

        View framParent = view.findViewById(R.id.scroll_view);
        framParent.requestFocus();

        questionMoreLayout = (LinearLayout) view.findViewById(R.id.question_more_layout);

        planBackground = (RelativeLayout) view.findViewById(R.id.plan_background);
        typeImage = (ImageView) view.findViewById(R.id.type_text);

        totalPremiumText = (TextView) view.findViewById(R.id.total_premium_text);
        // Both header values start from the plan as loaded; updatePremiumTotal and
        // updateAmountTotal overwrite them as soon as any member switch changes.
        if (planInfo != null) {
            totalPremiumText.setText(planInfo.totalPremium);
        }

        amountText = (TextView) view.findViewById(R.id.amount_text);
        if (planInfo != null) {
            amountText.setText(FamilyData.formatCoverage(
                planInfo.coverage));
        }
        noticeInsuranceText = (TextView) view.findViewById(R.id.notice_insurance);
        noticeInsuranceText.setOnClickListener(this);

        insuranceClauseText = (TextView) view.findViewById(R.id.insurance_clause);
        insuranceClauseText.setOnClickListener(this);

        textMoreView = (TextView) view.findViewById(R.id.text_more);

        textMoreView.setOnClickListener(this);

        questionLayout = (LinearLayout) view.findViewById(R.id.question_layout);

        contentRecyclerView = (RecyclerView) view.findViewById(R.id.content_recyclerView);
        contentRecyclerView.setNestedScrollingEnabled(false);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecyclerView.addItemDecoration(new ItemSpaceDecoration(getContext(), (int) getContext().getResources().getDimensionPixelSize(R.dimen.dim15)));


        planMemberAdapter = new PlanMemberAdapter(getContext(), planMembers);

        // Any member switch recomputes coverage and premium from the checked flags and then
        // re-checks whether the next button may be enabled; each of these reads only planMembers
        // and healthText.
        planMemberAdapter.setOnSwitchListener(new ZASwitchButton.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isChecked) {

                updateAmountTotal();
                updatePremiumTotal();
                updateNextButton();
            }
        });

        contentRecyclerView.setAdapter(planMemberAdapter);

        nextButton = (Button) view.findViewById(R.id.next_btn);

        nextButton.setOnClickListener(this);

        // Runs after planBackground and typeImage are found, because updatePlanTheme writes into
        // those views; updateNextButton starts the button disabled since healthText is still empty
        // here.
        updatePlanTheme(planIndex);
        updateNextButton();
    }


    /**
     * Picks the background and label images for plan 0, 1 or 2; any other index returns early and
     * leaves the layout's own images.
     */
    private void updatePlanTheme(int index) {
        // Set plan images
        if (index < 0 || index > 2) {
            return;
        }
        PlanType type;
        switch (index) {
            case 0:
                type = PlanType.PlanOne;
                planBackground.setBackgroundResource(type.imageResId);
                typeImage.setImageResource(type.labelResId);
                break;
            case 1:
                type = PlanType.PlanTwo;
                planBackground.setBackgroundResource(type.imageResId);
                typeImage.setImageResource(type.labelResId);
                break;
            case 2:
                type = PlanType.PlanThree;
                planBackground.setBackgroundResource(type.imageResId);
                typeImage.setImageResource(type.labelResId);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(false);
        // The liability request starts only once the views exist, since its reply writes into
        // questionLayout and the next button.
        requestPlanLiabilities();

    }

    @Override
    public void onClick(View view) {
        // The notice, clause and question screens receive whatever showPlanDetail stored; before
        // the liability reply arrives they get an empty notice or null lists.
        switch (view.getId()) {
            case R.id.next_btn:
                goToHealthNotice();
                break;
            case R.id.notice_insurance:
                Intent intent = new Intent(getContext(), FamilyInsuranceNoticeActivity.class);
                intent.putExtra("notice", noticeText);
                startActivity(intent);
                break;
            case R.id.insurance_clause:
                Intent intentClause = new Intent(getContext(), FamilyInsuranceClauseActivity.class);
                intentClause.putExtra("clauseList", (Serializable) clauseList);
                startActivity(intentClause);
                break;
            case R.id.text_more:
                Intent intentQestion = new Intent(getContext(), FamilyCommonIssueActivity.class);
                intentQestion.putExtra("questionList", (Serializable) questionList);
                startActivity(intentQestion);
                break;
            default:
                break;
        }

    }

    /**
     * Collects the product id of every non-null liability of every member, including members
     * currently switched off, and sends them in one request tagged with planListTag; duplicate ids
     * are kept. The progress indicator shown here is hidden again in eventCallback.
     */
    private void requestPlanLiabilities() {
        showProgress(true);
        PlanLiabilityRequest request = new PlanLiabilityRequest();
        request.channelid = "80";
        List<String> codes = new ArrayList<>();
        for (FamilyPlanDetail item : planMembers) {
            for (FamilyLiability liability : item.familyLiabilities) {
                if (liability != null) {
                    codes.add(liability.productId);
                }
            }
        }

        request.productIdList = codes;
        InsuranceService.getInstance().queryPlanLiabilities(planListTag, request);

    }

    /**
     * Routes replies by tag identity: planListTag leads to showPlanDetail, policyTag decides
     * between the health notice and the policy page, and any other tag goes to the base class. A
     * non-zero result code shows the server message instead.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMessage, Object resultData) {
        if (eventTag == planListTag) {
            showProgress(false);
            if (resultCode == 0) {
                if (resultData != null) {
                    PlanDetailResult detail = (PlanDetailResult) resultData;
                    showPlanDetail(detail.data);
                }
            } else {
                showResultInfo(resultMessage);
            }
        } else if (eventTag == policyTag) {
            showProgress(false);
            if (resultCode == 0) {
                if (resultData != null) {
                    WaitPayOrderResponse policy = (WaitPayOrderResponse) resultData;
                    // The pending order count arrives as text: "0" continues to the health notice,
                    // a positive number opens the policy list page, and a null or empty value does
                    // nothing.
                    String size = policy.data.waitPayOrdrSize;
                    if ("0".equals(size)) {
                        goToHealthNotice();
                    } else if (!TextUtils.isEmpty(size)) {
                        int num = Integer.parseInt(size);
                        if (num > 0) {
                            openPolicyPage();
                        }
                    }
                }
            } else {
                showProgress(false);
                showResultInfo(resultMessage);
            }
        } else {
            return super.eventCallback(eventID, eventTag, resultCode, resultMessage, resultData);
        }

        return true;
    }

    /**
     * Sums the insured amounts of checked members, each divided by 10000; e.g. checked amounts
     * "500000" and "300000" give 50 + 30 = 80, shown as "80", while unchecked members add 0.
     */
    private void updateAmountTotal() {
        float total = 0.0f;
        for (FamilyPlanDetail member : planMembers) {
            total += (member.isChecked()
                ? Float.parseFloat(member.insuredAmount) / 10000 : 0);
        }
        String text = "" + Math.round(total * 100) / 100;
        amountText.setText(text);
    }

    /**
     * Same pattern for premiums without scaling; e.g. checked premiums "30" and "45" give 75,
     * shown as "75".
     */
    private void updatePremiumTotal() {
        float total = 0.0f;
        for (FamilyPlanDetail member : planMembers) {
            total += (member.isChecked()
                ? Float.parseFloat(member.premium) : 0);
        }
        String text = "" + Math.round(total * 100) / 100;
        totalPremiumText.setText(text);
    }

    /**
     * Enabled only when the liability reply supplied a non-empty health text and at least one
     * member is checked; with a health text but every switch off, the button is disabled.
     */
    private void updateNextButton() {
        if (!TextUtils.isEmpty(healthText)) {
            boolean flag = false;
            for (FamilyPlanDetail member : planMembers) {
                if (member.isChecked()) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Opens the policy list through the navigator with a fixed scheme string; the second argument
     * here is true, unlike the share action.
     */
    private void openPolicyPage() {
        String SINGLE_POLICY_SCHEME_URL = "zaapp://zai.policy?params={\"mode\":\"all\", \"type\":\"4\"}";
        CmsItemNavigator.with(getContext())
            .withFragment(this)
            .open((Object) SINGLE_POLICY_SCHEME_URL, true).start();
    }

    /**
     * Passes the checked members and everything loaded by showPlanDetail to the health notice
     * screen.
     */
    private void goToHealthNotice() {
        Intent intent = new Intent(getActivity(), FamilyHealthNoticeActivity.class);

        //Put member info
        ArrayList<MemberInfo> infoList = new ArrayList<>();
        boolean policyholderIsured = false;
        int policyholderIndex = -1;
        for (FamilyPlanDetail member : planMembers) {
            if (member.isChecked()) {
                MemberInfo info = new MemberInfo(member);
                infoList.add(info);
                // policyholderIndex is the position in infoList, not in planMembers: with A off, B
                // on and C on as policyholder, infoList is [B, C] and the index is 1. If the
                // policyholder is switched off, the flag stays false and the index stays -1.
                if (member.isPolicyholder()) {
                    policyholderIsured = true;
                    policyholderIndex = infoList.indexOf(info);
                }
            }
        }
        // Put Plan Index
        intent.putExtra("planIndex", planIndex);
        intent.putExtra("policyHolderIsured", policyholderIsured);
        intent.putExtra("policyHolderIsuredIndex", (int) policyholderIndex);
        intent.putExtra("memberinfoList", infoList);
        intent.putExtra("clauseList", (Serializable) this.clauseList);
        intent.putExtra("notice", (Serializable) this.noticeText);
        intent.putExtra("health", this.healthText);

        startActivity(intent);

    }


    /**
     * Skips everything when the clause or its question list is null, so healthText stays empty and
     * the next button stays disabled.
     */
    private void showPlanDetail(ClauseInfo clause) {
        if (clause == null || null == clause.questionList) {
            return;
        }
        questionList = clause.questionList;
        this.clauseList = clause.goodsClauseList;
        this.noticeText = clause.notice;
        this.healthText = clause.Health;
        updateNextButton();

        // The "more" row appears only when there are more than two questions, since just two are
        // laid out inline below; the full list opens through text_more.
        if (questionList != null && questionList.size() > 2) {
            questionMoreLayout.setVisibility(View.VISIBLE);
        } else {
            questionMoreLayout.setVisibility(View.GONE);
        }

        // Counts questions laid out so far; null entries are skipped without counting, so [null,
        // q1, q2, q3] shows q1 and q2.
        int max = 0;
        for (ClauseInfo.QuestionItem item : clause.questionList) {
            if (item == null) {
                continue;
            }
            if (max == 2) {
                // only the first two questions are shown here
                break;
            }

            View textView = LayoutInflater.from(getContext()).inflate(R.layout.scheme_detail_question, null, false);
            TextView textTitle = ((TextView) textView.findViewById(R.id.quetion_text));
            textTitle.setText(item.question);
            TextView answerTextView = ((TextView) textView.findViewById(R.id.answer_text));
            // An empty answer leaves the answer view with the layout's own text; a non-empty
            // answer is rendered as HTML.
            if (!TextUtils.isEmpty(item.answer)) {
                answerTextView.setText(Html.fromHtml(item.answer));
            }
            // Rows are appended, so a second successful reply would add its questions after the
            // earlier ones.
            questionLayout.addView(textView);

            max++;
        }

    }

    /**
     * Background and label drawables for the three plans, matched to planIndex 0, 1 and 2 by
     * updatePlanTheme.
     */
    private enum PlanType {
        PlanOne(R.drawable.icon_family_guarantee_detail, R.drawable.family_detail_planone_label),
        PlanTwo(R.drawable.icon_family_guarantee_detail_02, R.drawable.family_detail_plantwo_label),
        PlanThree(R.drawable.icon_family_guarantee_detail_03, R.drawable.family_detail_planthree_label);

        int imageResId;
        int labelResId;

        PlanType(int imageId, int labelId) {
            imageResId = imageId;
            labelResId = labelId;
        }

    }


    public enum InsuredRole {
        Recognizee,
        Guarantee
    }
}
