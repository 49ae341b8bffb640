/*
 * Shows the final review step of a family insurance order and submits it. The screen lists the
 * policy holder's details, the chosen plan's name and period, coverage and premium totals, and the
 * insured members. onCreate reads the plan index, the member list and the holder from the intent.
 * onCreateView fills the views and then reorders the members so that members whose isRepeat flag
 * is false come first and flagged members follow in a fixed role order. submitInsurance sends one
 * PolicyOrderRequest per unflagged member to InsuranceService. eventCallback matches the reply by
 * requestTag: on success it opens a web page from the returned form, and on mark 99 it flags the
 * failing members through showErrors, which recomputes the totals and re-sorts the list. The
 * isRepeat flag is the shared state that decides which members are totalled, submitted, and
 * counted for enabling the next button.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.family.adapter.MemberAdapter;
import com.minofen.insurance.family.adapter.ItemSpaceDecoration;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.util.IdCardUtil;
import com.minofen.base.utils.ImageLoader;

import gb.ErrorIndexResponse;
import gb.ErrorResponse;
import com.minofen.policy.family.data.FamilyData;
import gb.FamilyDataStore.RelationType;
import gb.FamilyLiability;
import gb.FamilyPlanDetail;
import com.minofen.policy.family.data.MemberInfo;
import gb.PolicyOrderRequest;
import gb.PolicyOrderRequest.OrderAmount;
import gb.PolicyOrderRequest.OrderInsurant;
import gb.PolicyOrderRequest.OrderLiability;

import java.util.ArrayList;
import java.util.List;

public class FamilyConfirmInformationFragment extends FragmentBaseAll {

    public enum PolicyRole {
        Recognizee, Guarantee
    }

    private MyDraweeView holderHeader; // 投保人头像
    private TextView holderRole; // 投保人角色显示文字
    private TextView holderNameLabel; // 投保人姓名标签
    private TextView holderNameValue; // 投保人姓名值
    private TextView holderCertLabel; // 投保人证件标签
    private TextView holderCertValue; // 投保人证件值
    private TextView holderSocialLabel; // 投保人社保标签
    private TextView holderSocialValue; // 投保人社保值
    private TextView holderMobileLabel; // 投保人手机标签
    private TextView holderMobileValue; // 投保人手机值
    private LinearLayout policyholderLayout; // 投保人布局

    private TextView planTime;
    private TextView planTitle;
    private TextView planSum;
    private TextView normalSumCoverage;
    private TextView normalSumPremium;
    private TextView sumPremium;

    private RecyclerView contentRecycler;
    private MemberAdapter memberAdapter;
    private Button nextButton;

    /**
     * planIndex 0 to 2 picks one of these titles; any other index leaves the layout's default
     * title text.
     */
    private String[] planNames = {"家庭保障计划一", "家庭保障计划二", "家庭保障计划三"};
    /**
     * Used only as an identity token: eventCallback compares by reference to tell this fragment's
     * submit reply apart from other events.
     */
    private Object requestTag = new Object();

    private List<MemberInfo> members;

    private int planIndex = 0;
    private MemberInfo policyHolder;
    /**
     * Meaningful only when policyHolderInsured is true; the holder is then looked up in members at
     * this index.
     */
    private int holderIndex = -1;
    private boolean policyHolderInsured;

    ActionBarPanel.BasePanelAdapter actionBarPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        planIndex = getActivity().getIntent().getIntExtra("planIndex", 0);
        holderIndex = getActivity().getIntent().getIntExtra("policyHolderIsuredIndex",
                -1);
        policyHolderInsured = getActivity().getIntent().getBooleanExtra(
                "policyHolderIsured", false);
        members = (List<MemberInfo>) getActivity().getIntent().getSerializableExtra(
                "memberinfoList");

        // A holder who is not also insured arrives as a separate MemberInfo extra.
        if (!policyHolderInsured) {
            policyHolder = (MemberInfo) getActivity().getIntent().getSerializableExtra(
                    "policyHolderMemberInfo");
        } else {
            // When the holder is also insured, policyHolder is the same object as that list entry,
            // so later isRepeat changes to the member are seen through policyHolder too. It stays
            // null if members is null or has no more than holderIndex entries.
            if (members != null && members.size() > holderIndex) {
                policyHolder = members.get(holderIndex);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_information, container, false);
        initViews(view);
        // Must run after initViews, because sortMembers sets the enabled state of nextButton,
        // which initViews looks up.
        sortMembers();
        return view;
    }

    private void initViews(View view) {
        planTitle = (TextView) view.findViewById(R.id.plan_title);
        if (planIndex < planNames.length && planIndex >= 0) {
            planTitle.setText(planNames[planIndex]);
        }

        policyholderLayout = (LinearLayout) view.findViewById(R.id.policyholder_layout);
        // Every info row reuses the ids label_text and value_text, so each lookup is scoped to its
        // row layout first to reach the right pair.
        holderNameLabel =
                (TextView) view.findViewById(R.id.holder_name_layout).findViewById(
                        R.id.label_text);
        holderNameValue =
                (TextView) view.findViewById(R.id.holder_name_layout).findViewById(
                        R.id.value_text);
        holderNameLabel.setText("姓名");
        holderCertLabel =
                (TextView) view.findViewById(R.id.holder_cert_layout).findViewById(
                        R.id.label_text);
        holderCertValue =
                (TextView) view.findViewById(R.id.holder_cert_layout).findViewById(
                        R.id.value_text);
        holderCertLabel.setText("证件号码");
        holderSocialLabel =
                (TextView) view.findViewById(R.id.holder_socail_layout).findViewById(
                        R.id.label_text);
        holderSocialValue =
                (TextView) view.findViewById(R.id.holder_socail_layout).findViewById(
                        R.id.value_text);
        holderSocialLabel.setText("社保状态");
        holderMobileLabel =
                (TextView) view.findViewById(R.id.holder_mobile_layout).findViewById(
                        R.id.label_text);
        holderMobileValue =
                (TextView) view.findViewById(R.id.holder_mobile_layout).findViewById(
                        R.id.value_text);
        holderMobileLabel.setText("手机号码");

        holderHeader =
                (MyDraweeView) view.findViewById(R.id.holder_header_layout).findViewById(
                        R.id.image_header_portrait);
        view.findViewById(R.id.holder_header_layout).findViewById(
                R.id.text_coverage).setVisibility(View.GONE);
        holderRole =
                (TextView) view.findViewById(R.id.holder_header_layout).findViewById(
                        R.id.role_text);
        holderRole.setText("我的信息");

        if (policyHolder != null) {
            // The holder's role string is mapped to a role key and then to an avatar drawable
            // resource, which is shown through ImageLoader.
            String role = policyHolder.familyPlanDetailInfo.role;
            int resId = FamilyData.roleAvatarRes(FamilyData.roleKey(role));
            ImageLoader.display(holderHeader, Integer.valueOf(resId));

            holderNameValue.setText(policyHolder.name);
            holderCertValue.setText(policyHolder.certNo);
            if (policyHolder.hasSocial) {
                holderSocialValue.setText("有社保");
            } else {
                holderSocialValue.setText("无社保");
            }
            holderMobileValue.setText(policyHolder.mobile);
        }

        policyholderLayout.setVisibility(View.VISIBLE);

        planTime = (TextView) view.findViewById(R.id.plan_time);
        String insuranceEffectiveDate =
                getActivity().getIntent().getStringExtra("insuranceEffectiveDate");
        String insuranceExpiryDate =
                getActivity().getIntent().getStringExtra("insuranceExpiryDate");
        planTime.setText(insuranceEffectiveDate + "至" + insuranceExpiryDate);

        planSum = (TextView) view.findViewById(R.id.plan_sum);

        normalSumCoverage = (TextView) view.findViewById(R.id.normal_sum_coverage_text);
        // Strikes through the regular coverage text; setFlags replaces all paint flags with just
        // these two.
        normalSumCoverage.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        sumPremium = (TextView) view.findViewById(R.id.sum_premium_text);

        normalSumPremium = (TextView) view.findViewById(R.id.normal_sum_premium_text);
        normalSumPremium.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both totals iterate members, so members must be non-null here; they run before
        // sortMembers, and order does not affect the sums.
        updateCoverageSum();
        updatePremiumSum();

        contentRecycler = (RecyclerView) view.findViewById(R.id.content_recyclerView);
        contentRecycler.setNestedScrollingEnabled(false);
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemSpaceDecoration itemDecration =
                new ItemSpaceDecoration(getContext(), getContext().getResources().getDimensionPixelSize(
                        R.dimen.dim15));
        contentRecycler.addItemDecoration(itemDecration);
        memberAdapter = new MemberAdapter(getContext(), members);
        contentRecycler.setAdapter(memberAdapter);

        nextButton = (Button) view.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInsurance();
            }
        });
    }

    /**
     * Reads characters 6 to 13 of the certificate number, the birth date in an 18-digit ID card
     * number. For example, xxxxxx19900307xxxx gives 1990-03-07. A null, empty or shorter number
     * gives an empty string.
     */
    private String formatDate(String certNo) {
        String date = "";
        if (!TextUtils.isEmpty(certNo) && certNo.length() >= 14) {
            String year = certNo.substring(6, 10);
            String month = certNo.substring(10, 12);
            String day = certNo.substring(12, 14);
            date = year + "-" + month + "-" + day;
        }
        return date;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
    }

    private void updateCoverageSum() {
        // Only unflagged members count, and each amount is divided by 10000 so the total is in 万.
        // Float.parseFloat throws on a null or non-numeric amount.
        float sum = 0;
        for (MemberInfo member : members) {
            if (!member.isRepeat()) {
                String insuredAmount = member.familyPlanDetailInfo.insuredAmount;
                sum += Float.parseFloat(insuredAmount) / 10000;
            }
        }

        // Math.round on a float returns an int, so dividing by 100 is integer division and the
        // text is a whole number. For example, amounts 500000 and 123450 sum to 62.345, which
        // rounds to 6235 and becomes 62, shown as 62万.
        String sumCoverageStr = Math.round(sum * 100) / 100 + "万";
        planSum.setText(sumCoverageStr);
    }

    private void updatePremiumSum() {
        float sum = 0;
        for (MemberInfo member : members) {
            if (!member.isRepeat()) {
                FamilyPlanDetail familyPlan = member.familyPlanDetailInfo;
                String premium = familyPlan.premium;
                sum += Float.parseFloat(premium);
            }
        }
        // Same whole-number rounding as the coverage total. For example, premiums 385.5 and 120
        // sum to 505.5, round(50550) is 50550, and 50550 / 100 is 505.
        String sumPremiumStr = "" + Math.round(sum * 100) / 100;
        sumPremium.setText(sumPremiumStr);
    }

    private void setupActionBar() {
        actionBarPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftDrawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanel.addPanel(leftDrawable, null);
        setActionBarPanel(actionBarPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Unflagged members keep their original order at the front. Flagged members follow as self,
     * mate, father, mother, son one, son two, daughter one, daughter two. Only one flagged member
     * is kept per role: a later flagged member with the same role replaces the earlier one, which
     * then drops out of the list. Flagged members whose role matches none of the eight cases are
     * dropped as well.
     */
    private void sortMembers() {
        List<MemberInfo> temp = new ArrayList<>();
        MemberInfo sonTwo = null;
        MemberInfo selfMember = null;
        MemberInfo daughTwo = null;
        MemberInfo mateMember = null;
        MemberInfo fatherMember = null;
        MemberInfo motherMember = null;
        MemberInfo sonOne = null;
        MemberInfo daugthOne = null;
        boolean hasRepeatInsure = false;

        for (MemberInfo member : members) {
            if (member.isRepeat()) {
                RelationType relationType = FamilyData.roleType(member.familyPlanDetailInfo.role);
                switch (relationType) {
                    case SELF:
                        selfMember = member;
                        break;
                    case MATE:
                        mateMember = member;
                        break;
                    case FATHER:
                        fatherMember = member;
                        break;
                    case MOTHER:
                        motherMember = member;
                        break;
                    case SONONE:
                        sonOne = member;
                        break;
                    case DAUGHTERONE:
                        daugthOne = member;
                        break;
                    case SONTWO:
                        sonTwo = member;
                        break;
                    case DAUGHTERTWO:
                        daughTwo = member;
                        break;
                }
            } else {
                temp.add(member);
                // Set whenever at least one unflagged member exists, which is what enables the
                // next button below.
                hasRepeatInsure = true;
            }
        }

        if (hasRepeatInsure) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }

        // The list is reordered in place rather than replaced, so members keeps referring to the
        // same list object that was passed to MemberAdapter.
        members.clear();
        members.addAll(temp);
        if (selfMember != null) {
            members.add(selfMember);
        }
        if (mateMember != null) {
            members.add(mateMember);
        }
        if (fatherMember != null) {
            members.add(fatherMember);
        }
        if (motherMember != null) {
            members.add(motherMember);
        }
        if (sonOne != null) {
            members.add(sonOne);
        }
        if (sonTwo != null) {
            members.add(sonTwo);
        }
        if (daugthOne != null) {
            members.add(daugthOne);
        }
        if (daughTwo != null) {
            members.add(daughTwo);
        }

    }

    private void updateHolderVisibility() {
        if (policyHolderInsured) {
            if (policyHolder.isRepeat()) {
                policyholderLayout.setVisibility(View.VISIBLE);
            } else {
                policyholderLayout.setVisibility(View.GONE);
            }
        } else {
            policyholderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one request per unflagged member, each carrying the shared holder fields and a single
     * insurant. Because sortMembers puts unflagged members first, the i-th request matches
     * members.get(i), which lets showErrors map returned indexes back to members. The progress
     * indicator stays up and next stays disabled until eventCallback receives the reply.
     */
    private void submitInsurance() {
        showProgress(true);
        nextButton.setEnabled(false);

        List<PolicyOrderRequest> requests = new ArrayList<>();
        for (MemberInfo member : members) {
            if (!member.isRepeat()) {
                PolicyOrderRequest request = new PolicyOrderRequest();
                request.channelid = "80";
                request.hss = member.hasSocial ? "Y" : "N";
                if (policyHolder != null) {
                    request.policyHolderBirthday = formatDate(policyHolder.certNo);
                    request.policyHolderCertificateNo = policyHolder.certNo;
                    // Gender is derived from the certificate number by IdCardUtil, for both the
                    // holder and the insurant.
                    request.policyHolderGender = IdCardUtil.getGender(policyHolder.certNo);
                    request.policyHolderPhone = policyHolder.mobile;
                    request.policyHolderName = policyHolder.name;
                    request.policyHolderCertificateType = policyHolder.certType;
                }

                FamilyPlanDetail plan = member.familyPlanDetailInfo;

                List<OrderInsurant> orderInsurants = new ArrayList<>();
                OrderInsurant insurant = new OrderInsurant();
                insurant.insurantBirthday = formatDate(member.certNo);
                insurant.insurantCertificateNo = member.certNo;
                insurant.insurantCertificateType = member.certType;
                insurant.insurantGender = IdCardUtil.getGender(member.certNo);
                insurant.insurantName = member.name;
                insurant.hss = member.hasSocial ? "Y" : "N";
                insurant.insurantRelation = plan.relationship;
                orderInsurants.add(insurant);
                request.orderInsurantList = orderInsurants;

                List<OrderAmount> orderAmounts = new ArrayList<>();
                // Only the first product of each liability is sent, both as the amount with its
                // product id and as a single OrderLiability with the same amount. The same
                // orderAmounts list is assigned on every pass, so it holds every liability after
                // the loop; with no liabilities the field is left unset.
                for (FamilyLiability liability : plan.familyLiabilities) {
                    OrderAmount orderAmount = new OrderAmount();
                    orderAmount.amount = liability.productList.get(0).amount;
                    orderAmount.productId = liability.productList.get(0).productId;
                    OrderLiability orderLiability = new OrderLiability();
                    orderLiability.amount = liability.productList.get(0).amount;
                    orderLiability.liabilityCode = liability.liabilityCode;
                    List<OrderLiability> orderLiabilityList = new ArrayList<>();
                    orderLiabilityList.add(orderLiability);

                    orderAmount.liabDTOList = orderLiabilityList;
                    orderAmounts.add(orderAmount);
                    request.insuredAmountDTOList = orderAmounts;
                }

                requests.add(request);
            }
        }

        PolicyOrderRequest[] reqArr = new PolicyOrderRequest[requests.size()];
        // The reply arrives later through eventCallback, tagged with requestTag.
        InsuranceService.getInstance().submitPolicy(requestTag, requests.toArray(reqArr));
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int mark, String msg, Object response) {
        // Events not tagged with requestTag go to the base class, and its return value is passed
        // on.
        boolean bRet = true;
        if (eventTag == requestTag) {
            showProgress(false);
            nextButton.setEnabled(true);
            // Mark 0 is success: the response is an ErrorResponse whose data carries the form to
            // display.
            if (mark == 0) {
                if (response != null) {
                    openWebPage(((ErrorResponse) response).data);
                }
            } else {
                // Mark 99 with data lists per-member failures. Every nonzero mark also shows the
                // message text.
                if (99 == mark && null != response && null != ((ErrorResponse) response).data) {
                    showErrors(((ErrorResponse) response).data);
                }
                showResultInfo(msg);
            }
        } else {
            bRet = super.eventCallback(eventID, eventTag, mark, msg, response);
        }

        return bRet;
    }

    /**
     * The returned form is passed to WebViewActivity as the "content" extra; a null info opens
     * nothing.
     */
    private void openWebPage(ErrorIndexResponse info) {
        if (info != null) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("content", info.form);
            startActivity(intent);
        }
    }

    /**
     * Clears every member's flag first, so flags from an earlier failure do not carry over. It
     * then flags the member at each returned index and attaches the message at the same position
     * in errorMsgList. For example, indexes {1, 3} with messages {"a", "b"} flag members 1 and 3
     * with "a" and "b". Indexes past the end of the list, and messages without a matching
     * position, are skipped.
     */
    private void showErrors(ErrorIndexResponse errorsInfo) {
        if (null == errorsInfo) {
            return;
        }
        for (MemberInfo member : members) {
            member.setIsRepeat(false);
        }
        int[] errorIndexList = errorsInfo.errorIndexList;
        String[] errorMsgList = errorsInfo.errorMsgList;
        if (errorIndexList != null) {
            for (int i = 0; i < errorIndexList.length; i++) {
                if (errorIndexList[i] < members.size()) {
                    MemberInfo member = members.get(errorIndexList[i]);
                    if (member != null) {
                        member.setIsRepeat(true);
                        if (errorMsgList != null) {
                            if (i < errorMsgList.length) {
                                member.insuranceErrorMsg = errorMsgList[i];
                            }
                        }
                    }
                }
            }
            memberAdapter.notifyDataSetChanged();
            // Totals are recomputed over the members still unflagged. sortMembers then moves the
            // flagged members to the end and re-enables next only if any unflagged member remains.
            updatePremiumSum();
            updateCoverageSum();
            sortMembers();
        }
    }
}
