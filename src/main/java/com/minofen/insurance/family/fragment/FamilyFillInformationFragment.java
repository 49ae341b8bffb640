/*
 * Collects the policyholder's and each insured member's details for a family insurance plan,
 * validates them, and runs a chain of server calls that ends on the confirmation screen. Once the
 * view exists, plan and account data is requested, and its reply prefills the policyholder: either
 * the standalone holder form or the member row at policyHolderIndex. Pressing next validates the
 * holder and every member, then sends a batch total-premium request. That reply writes a premium
 * into each member and starts a batch order check, and the check's reply opens the confirmation
 * activity. Every reply arrives through eventCallback and is routed by comparing its tag with this
 * fragment's tag objects or a MemberInfo, while per-member quotes are requested by the member
 * adapters through submitPremiumRequest.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyComfirmInformationActivity;
import com.minofen.insurance.family.activity.FamilyInsuranceClauseActivity;
import com.minofen.insurance.family.activity.FamilyInsuranceNoticeActivity;
import com.minofen.insurance.family.adapter.FamilyFillInfomationDetailAdapter;
import com.minofen.insurance.family.adapter.FamilyTree;
import com.minofen.insurance.family.adapter.MemberListAdapter;
import com.minofen.insurance.family.adapter.ItemSpaceDecoration;
import com.minofen.insurance.family.view.ExpandableRecycleView;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.util.IdCardUtil;

import model.AccountInfoResult;
import model.ErrorIndexResponse;
import model.ErrorResponse;
import model.FamilyBatchRequest;
import com.minofen.policy.family.data.FamilyData;
import model.FamilyLiability;
import model.FamilyPlanDetail;
import model.InsurantInfo;
import model.InsuredAmount;
import com.minofen.policy.family.data.MemberInfo;
import model.PlanInfoResponse;
import model.PlanListResponse;
import model.PolicyOrderRequest;
import model.PremiumDetail;
import model.PremiumRequest;
import model.PremiumResponse;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 保障填写页面
 */

public class FamilyFillInformationFragment extends FragmentBaseAll implements View.OnClickListener, FamilyFillInfomationDetailAdapter.IPremiumRequest {
    /**
     * Left-side action bar panel holding only the back icon; it is built in setupActionBar.
     */
    ActionBarPanel.BasePanelAdapter panelAdapter;

    /**
     * The holder form list and its adapter are only looked up and created when the policyholder is
     * not one of the insured members, so both stay null otherwise.
     */
    private ExpandableRecycleView holderRecyclerView;
    private FamilyFillInfomationDetailAdapter policyHolderAdapter;
    private TextView premiumText;
    private TextView noticeText;
    private TextView clauseText;
    private Button nextButton;
    private RecyclerView contentRecyclerView;

    private LinearLayout policyHolderLayout; //投保人布局
    private CheckBox agreeCheckBox;
    /**
     * Reply token for the plan-info request; eventCallback compares tags with ==, so each request
     * kind needs its own distinct object.
     */
    private Object planTag = new Object();
    private AccountInfoResult accountInfo;
    /**
     * Reply token for the batch total-premium request sent on next.
     */
    private Object totalPremiumTag = new Object();
    /**
     * Reply token for the batch order check sent after the group premiums arrive.
     */
    private Object batchTag = new Object();
    /**
     * Shared with MemberListAdapter and only read here; the lookup at policyHolderIndex relies on
     * its order matching members.
     */
    private List<FamilyFillInfomationDetailAdapter> adapters = new ArrayList<>();

    /**
     * Standalone policyholder; each press on next replaces it with the collected form result, and
     * submitBatchRequest copies its fields into every order.
     */
    MemberInfo policyHolder = new MemberInfo(true);
    /**
     * Member list from the intent; premiums and repeat flags are written into these objects in
     * place before the list is forwarded to the confirmation screen.
     */
    private List<MemberInfo> members;
    private int planIndex = 0;
    /**
     * Position of the policyholder inside members when the holder is insured; the intent default
     * is -1.
     */
    private int policyHolderIndex = -1; //投保人 index
    private boolean policyHolderInsured = false; //投保人是否在保

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These four intent values are passed on to the confirmation screen unchanged by
        // openConfirmActivity.
        planIndex = getActivity().getIntent().getIntExtra("planIndex", 0);
        policyHolderIndex = getActivity().getIntent().getIntExtra("policyHolderIsuredIndex", -1);
        policyHolderInsured = getActivity().getIntent().getBooleanExtra("policyHolderIsured", false);
        // Unchecked cast of the serialized list; later code iterates it directly, so the intent is
        // expected to carry it.
        members = (List<MemberInfo>) getActivity().getIntent().getSerializableExtra("memberinfoList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fill_information, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {

        //投保人模块
        policyHolderLayout = (LinearLayout) root.findViewById(R.id.policyholder_layout);
        // When the holder is already an insured member, their data is read from that member's row
        // instead of a separate form.
        if (policyHolderInsured) {
            //投保人在保时,隐藏投保人模块
            policyHolderLayout.setVisibility(View.GONE);
        } else {
            //投保人未在保则显示
            policyHolderLayout.setVisibility(View.VISIBLE);
            holderRecyclerView = (ExpandableRecycleView) root.findViewById(R.id.holder_recycle_view);
            holderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            holderRecyclerView.setNestedScrollingEnabled(false);
            List<MemberInfo> policyHolderMember = new ArrayList<>();
            policyHolder.needQueryPremium = false;
            policyHolderMember.add(policyHolder);
            // The adapter is built around the policyHolder instance itself, so applyAccountInfo
            // can set its fields and call notifyDataSetChanged to refresh the form.
            policyHolderAdapter = new FamilyFillInfomationDetailAdapter(getContext(), new FamilyTree<>(policyHolder, policyHolderMember), true);
            holderRecyclerView.setAdapter(policyHolderAdapter);
        }

        premiumText = (TextView) root.findViewById(R.id.total_premium_text);
        // Shows the sum of any premiums already present in members before a quote reply arrives;
        // it must run after premiumText is bound.
        updateTotalPremium();
        noticeText = (TextView) root.findViewById(R.id.insurance_notice_text);
        noticeText.setOnClickListener(this);
        clauseText = (TextView) root.findViewById(R.id.insurance_clause_text);
        clauseText.setOnClickListener(this);
        contentRecyclerView = (RecyclerView) root.findViewById(R.id.content_recyclerView);
        contentRecyclerView.setNestedScrollingEnabled(false);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//纵向
        // Adds dim15 pixels of spacing between member cards.
        contentRecyclerView.addItemDecoration(new ItemSpaceDecoration(getContext(), (int) getContext().getResources().getDimensionPixelSize(R.dimen.dim15)));
        // Receives the shared adapters list and this fragment as the IPremiumRequest callback.
        MemberListAdapter adapter = new MemberListAdapter(getContext(), members, adapters, this);
        contentRecyclerView.setAdapter(adapter);
        agreeCheckBox = (CheckBox) root.findViewById(R.id.check_box);
        nextButton = (Button) root.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 循环，验证所有数据，投保人，被保人
                if (!policyHolderInsured) {
                    // collectFormData returns the member filled with the current form values, so
                    // later orders use the latest entries.
                    policyHolder = policyHolderAdapter.collectFormData();
                } else {
                    // 若投保人是被保人之一，在保，那取来
                    policyHolder = adapters.get(policyHolderIndex).collectFormData();
                }
                // Validation stops at the first failure: validateMember shows a message and
                // returns false, and the click ends without any request.
                if (validateMember(policyHolder)) {
                    //收集所有人的数据，同时做验证
                    for (FamilyFillInfomationDetailAdapter adapter :
                            adapters) {
                        // The return value is ignored here, so the member check below sees the
                        // entered values only through the MemberInfo objects held in members.
                        adapter.collectFormData();
                    }
                    for (MemberInfo member :
                            members) {
                        // The first invalid member ends the click; its message has already been
                        // shown.
                        if (!validateMember(member)) {
                            return;
                        }
                    }
                    // The agreement box is checked last, so field errors are reported before the
                    // missing agreement.
                    if (!agreeCheckBox.isChecked()) {
                        // 没有勾选
                        showResultInfo("请勾选我已阅读保险《投保须知》和《保险条款》");
                        return;
                    } else {
                        //检验通过，提交
                        // 获取总金额
                        submitTotalPremiumRequest();
                    }
                }
            }
        });
    }

    /**
     * Checks the name, then the certificate number through IdCardUtil, then for the policyholder
     * only the mobile number. It returns false at the first failure after showing a message that
     * names the person's role.
     */
    private boolean validateMember(MemberInfo member) {
        boolean result = true;
        String roleName = "";
        if (member.isPolicyholder()) {
            roleName = "本人";
        } else {
            // Non-holders get their role label from the plan detail, so familyPlanDetailInfo must
            // be set for every insured member.
            roleName = FamilyData.getRoleName(member.familyPlanDetailInfo.role);
        }
        if (TextUtils.isEmpty(member.name)) {
            result = false;
            showResultInfo("请输入" + roleName + "的姓名");
            return result;
        }
        String certNumber = member.certNo;
        if (TextUtils.isEmpty(certNumber)) {
            result = false;
            showResultInfo("请输入" + roleName + "的证件号码");
            return result;
        } else if (!IdCardUtil.isValidIdCard(certNumber)) {
            result = false;
            showResultInfo(roleName + "的证件号码输入有误");
            return result;
        }
        // Only the policyholder needs a mobile number; insured members need just a name and a
        // certificate number.
        if (member.isPolicyholder()) {
            String mobile = member.mobile;
            if (TextUtils.isEmpty(mobile)) {
                result = false;
                showResultInfo("请输入" + roleName + "的手机号码");
                return result;
            } else if (!AccountNumberUtils.isValidMobile(mobile)) {
                result = false;
                showResultInfo(roleName + "的手机号码输入有误");
                return result;
            }
        }
        return result;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        setupActionBar();
        // Plan info is requested only after the view exists, because its reply writes into
        // policyHolderAdapter or an entry of adapters.
        requestPlanData();
    }

    private void setupActionBar() {
        panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable icon = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(icon, null);
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish(); //点击左侧返回键关闭当前Activity
                }
            }
        });
    }

    /**
     * Takes characters 6 to 13 of the ID number as year, month and day, so a number whose
     * characters at 6 to 13 read 19900307 gives 1990-03-07. Input that is empty or shorter than 14
     * characters gives an empty result.
     */
    private String formatBirthday(String idCard) {
        String result = "";
        if (!TextUtils.isEmpty(idCard) && idCard.length() >= 14) {
            result = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
        }
        return result;
    }

    @Override
    public void submitPremiumRequest(MemberInfo member, String certNo, boolean hasSocial) {
        showProgress(true);
        PremiumRequest request = new PremiumRequest();
        request.channelid = "80";
        List<FamilyLiability> liabilities = new ArrayList<>();
        // A null member or plan detail leaves the liability list empty, so the request carries no
        // amounts.
        if (null != member && null != member.familyPlanDetailInfo) {
            liabilities = member.familyPlanDetailInfo.familyLiabilities;
        }
        List<InsuredAmount> amounts = new ArrayList<>();
        for (FamilyLiability liability :
                liabilities) {
            // Only the first product of each liability is quoted, and liabilities with a null
            // productList are skipped.
            if (liability.productList != null && liability.productList.get(0) != null) {
                amounts.add(new InsuredAmount(liability.productList.get(0).productId, liability.productList.get(0).amount));
            }
        }
        request.insuredAmountDTOList = amounts;
        List<InsurantInfo> insurants = new ArrayList<>();
        //解析birthday
        String dateTest = IdCardUtil.getBirthday(certNo); //生日
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String birthday = "";
        try {
            birthday = sdf2.format(sdf.parse(dateTest));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String sex = IdCardUtil.getGender(certNo);   //性别
        insurants.add(new InsurantInfo(sex, birthday));
        request.orderInsurantList = insurants;
        // Social-insurance status is sent as the string Y or N.
        request.hss = hasSocial ? "Y" : "N";
        InsuranceService.getInstance().requestPremium(member, request); //请求子项报价
    }

    /**
     * Builds one FamilyBatchRequest per member, each holding a single PremiumRequest made the same
     * way as in submitPremiumRequest but from the member's own certNo and hasSocial. The list
     * keeps the order of members, and applyGroupPremiums maps the reply back by that position.
     */
    public void submitTotalPremiumRequest() {
        // The button stays disabled until an error path or the batch-check reply enables it again,
        // which blocks a second submission.
        nextButton.setEnabled(false);
        showProgress(true);
        ArrayList<FamilyBatchRequest> requests = new ArrayList<>();
        for (MemberInfo member :
                members) {
            FamilyBatchRequest totalRequest = new FamilyBatchRequest();
            ArrayList<PremiumRequest> premiumRequests = new ArrayList<>();
            PremiumRequest request = new PremiumRequest();
            request.channelid = "80";
            List<FamilyLiability> liabilities = new ArrayList<>();
            if (null != member && null != member.familyPlanDetailInfo) {
                liabilities = member.familyPlanDetailInfo.familyLiabilities;
            }
            List<InsuredAmount> amounts = new ArrayList<>();
            for (FamilyLiability liability :
                    liabilities) {
                if (liability.productList != null && liability.productList.get(0) != null) {
                    amounts.add(new InsuredAmount(liability.productList.get(0).productId, liability.productList.get(0).amount));
                }
            }
            request.insuredAmountDTOList = amounts;
            List<InsurantInfo> insurants = new ArrayList<>();
            //解析birthday
            String dateTest = IdCardUtil.getBirthday(member.certNo); //生日
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String birthday = "";
            try {
                birthday = sdf2.format(sdf.parse(dateTest));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String sex = IdCardUtil.getGender(member.certNo);   //性别
            insurants.add(new InsurantInfo(sex, birthday));
            request.orderInsurantList = insurants;
            request.hss = member.hasSocial ? "Y" : "N";
            premiumRequests.add(request);
            totalRequest.familyDTOList = premiumRequests;
            requests.add(totalRequest);
        }
        // The reply arrives in eventCallback under totalPremiumTag.
        InsuranceService.getInstance().requestTotalPremium(totalPremiumTag, requests);
    }

    private void requestPlanData() {
        showProgress(true);
        // The same channel id is sent with every request built in this class.
        InsuranceService.getInstance().requestPlanInfo(planTag, "80");
    }

    /**
     * Builds one PolicyOrderRequest per member. Each one repeats the policyholder's fields and
     * carries one insurant plus an amount entry per liability, made from its first product's
     * amount and id and a single liability code. The reply's error indexes refer back to positions
     * in members.
     */
    private void submitBatchRequest() {
        List<PolicyOrderRequest> requests = new ArrayList<>();
        for (MemberInfo member :
                members) {
            PolicyOrderRequest request = new PolicyOrderRequest();
            request.channelid = "80";
            request.hss = member.hasSocial ? "Y" : "N";
            // The same holder fields are copied into every member's order.
            if (null != policyHolder) {
                request.policyHolderBirthday = formatBirthday(policyHolder.certNo);
                request.policyHolderCertificateNo = policyHolder.certNo;
                request.policyHolderGender = IdCardUtil.getGender(policyHolder.certNo);
                request.policyHolderPhone = policyHolder.mobile;
                request.policyHolderName = policyHolder.name;
                request.policyHolderCertificateType = policyHolder.certType;
            }
            FamilyPlanDetail detail = member.familyPlanDetailInfo;
            List<PolicyOrderRequest.OrderInsurant> orderInsurants = new ArrayList<>();
            PolicyOrderRequest.OrderInsurant insurant = new PolicyOrderRequest.OrderInsurant();
            insurant.insurantBirthday = formatBirthday(member.certNo);
            insurant.insurantCertificateNo = member.certNo;
            insurant.insurantCertificateType = member.certType;
            insurant.insurantGender = IdCardUtil.getGender(member.certNo);
            insurant.insurantName = member.name;
            insurant.hss = member.hasSocial ? "Y" : "N";
            // The insurant relation is taken from the member's plan detail.
            insurant.insurantRelation = detail.relationship;
            orderInsurants.add(insurant);
            request.orderInsurantList = orderInsurants;
            List<PolicyOrderRequest.OrderAmount> orderAmounts = new ArrayList<>();
            for (FamilyLiability liability :
                    detail.familyLiabilities) {
                PolicyOrderRequest.OrderAmount amount = new PolicyOrderRequest.OrderAmount();
                PolicyOrderRequest.OrderLiability orderLiability = new PolicyOrderRequest.OrderLiability();
                amount.amount = liability.productList.get(0).amount;
                amount.productId = liability.productList.get(0).productId;
                orderLiability.amount = liability.productList.get(0).amount;
                orderLiability.liabilityCode = liability.liabilityCode;
                List<PolicyOrderRequest.OrderLiability> liabilities = new ArrayList<>();
                liabilities.add(orderLiability);
                amount.liabDTOList = liabilities;
                orderAmounts.add(amount);

                request.insuredAmountDTOList = orderAmounts;
            }
            requests.add(request);
        }
        // The orders are sent as an array under batchTag, and eventCallback handles the reply.
        InsuranceService.getInstance().checkPolicyOrders(batchTag, requests.toArray(new PolicyOrderRequest[requests.size()]));
    }


    /**
     * Opens the notice or clause page and forwards the matching extra from this activity's intent
     * as it is.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insurance_notice_text://投保须知
                Intent intent1 = new Intent(getContext(), FamilyInsuranceNoticeActivity.class);
                intent1.putExtra("notice", getActivity().getIntent().getStringExtra("notice"));
                startActivity(intent1);
                break;
            case R.id.insurance_clause_text://保险条款
                Intent intent2 = new Intent(getContext(), FamilyInsuranceClauseActivity.class);
                intent2.putExtra("clauseList", getActivity().getIntent().getSerializableExtra("clauseList"));
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Routes each reply by its tag, returns true for the four kinds handled here, and passes any
     * other tag to the base class.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errorCode, String resultMsg, Object resultObj) {
        boolean payHandled = true;
        if (eventTag == planTag) {
            showProgress(false);
            if (errorCode == 0) {
                if (resultObj != null) {
                    PlanInfoResponse response = (PlanInfoResponse) resultObj;
                    AccountInfoResult accountInfoResult = response.data;
                    applyAccountInfo(accountInfoResult);
                }
            } else {
                showResultInfo(resultMsg);
            }
        } else if (eventTag instanceof MemberInfo) {
            showProgress(false);
            if (errorCode == 0) {
                if (null != eventTag && resultObj != null) {
                    PremiumResponse response = (PremiumResponse) resultObj;
                    PremiumDetail detail = response.data;
                    applyPremium((MemberInfo) eventTag, detail);
                }
            } else {
                showResultInfo(resultMsg);
            }
        } else if (eventTag == totalPremiumTag) {
            // On success the progress indicator stays up, because applyGroupPremiums goes on to
            // the batch check; only failure paths hide it.
            if (errorCode == 0) {
                if (null != eventTag && resultObj != null) {
                    PlanListResponse response = (PlanListResponse) resultObj;
                    PlanListResponse.GroupPremiumData data = response.data;
                    applyGroupPremiums(data);
                }
            } else {
                showProgress(false);
                nextButton.setEnabled(true);
                showResultInfo(resultMsg);
            }
        } else if (eventTag == batchTag) {
            // The batch check is the last step, so both the success and failure paths hide
            // progress and enable next again.
            showProgress(false);
            nextButton.setEnabled(true);
            if (errorCode == 0) {
                //成功，跳转保险信息确认界面
                openConfirmActivity();
            } else {
                //批量校验出错
                if (errorCode == 99 && resultObj != null) {
                    ErrorResponse errorResponse = (ErrorResponse) resultObj;
                    if (errorResponse != null && errorResponse.data != null) {
                        applyErrorIndexes(errorResponse.data);
                    } else {
                        showResultInfo(resultMsg);
                    }
                } else {
                    showResultInfo(resultMsg);
                }
            }
        } else {
            return super.eventCallback(eventID, eventTag, errorCode, resultMsg, resultObj);
        }
        return payHandled;
    }

    /**
     * Forwards the same intent keys read in onCreate, plus the members with their premiums and
     * repeat flags. It adds the collected holder only when the holder is not insured, and the
     * policy dates only once plan info has arrived.
     */
    private void openConfirmActivity() {
        Intent intent = new Intent(getActivity(), FamilyComfirmInformationActivity.class);
        intent.putExtra("planIndex", planIndex);
        intent.putExtra("policyHolderIsuredIndex", policyHolderIndex);
        intent.putExtra("policyHolderIsured", policyHolderInsured);
        if(!policyHolderInsured){
            //投保人没有在保，传递数据到下一页面
            intent.putExtra("policyHolderMemberInfo", policyHolderAdapter.collectFormData());
        }
        // Passed as Serializable, so the list received from the intent must itself be
        // serializable.
        intent.putExtra("memberinfoList", (Serializable) members);
        if (accountInfo != null) {
            intent.putExtra("insuranceEffectiveDate", accountInfo.effectiveDate);
            intent.putExtra("insuranceExpiryDate", accountInfo.expiryDate);
        }
        startActivity(intent);
    }

    /**
     * Stores the quoted premium on the plan detail of the member the quote was requested for, then
     * recomputes the total shown on screen.
     */
    private void applyPremium(MemberInfo tag, PremiumDetail detail) {
        if (tag.familyPlanDetailInfo != null && detail != null) {
            tag.familyPlanDetailInfo.premium = detail.premium;
        }
        updateTotalPremium();
    }

    /**
     * Maps the group premiums back to members by position and then starts the batch order check. A
     * null payload or a list count that differs from members ends the flow quietly, with progress
     * hidden and next enabled.
     */
    private void applyGroupPremiums(PlanListResponse.GroupPremiumData data) {
        if (data == null) {
            showProgress(false);
            nextButton.setEnabled(true);
            return;
        }
        ArrayList<ArrayList<String>> groupPremiumList = data.groupPremiumList;
        if (groupPremiumList != null && groupPremiumList.size() == members.size()) {
            // 按位置对应成员，相同报价的列表也各自对应
            int position = 0;
            for (ArrayList<String> list :
                    data.groupPremiumList) {
                int index = position++;
                if (members.get(index) != null && members.get(index).familyPlanDetailInfo != null) {
                    // Only the first string of each inner list is used, and an empty one keeps the
                    // member's earlier premium. For example, lists [["120"],[""],["80"]] for three
                    // members update members 0 and 2 and leave member 1 unchanged.
                    if (!TextUtils.isEmpty(list.get(0))) {
                        members.get(index).familyPlanDetailInfo.premium = list.get(0);
                    }
                }
            }
            submitBatchRequest();
        } else {
            showProgress(false);
            nextButton.setEnabled(true);
        }
    }

    /**
     * Clears every repeat flag, then flags the member at each reported index and attaches the
     * message at the same position. The confirmation screen then opens with those flags.
     */
    private void applyErrorIndexes(ErrorIndexResponse errorResponse) {
        if (errorResponse != null) {
            for (MemberInfo member :
                    members) {
                member.setIsRepeat(false);
            }
            int[] indexes = errorResponse.errorIndexList;
            String[] errorStrings = errorResponse.errorMsgList;
            if (indexes != null) {
                for (int i = 0; i < indexes.length; i++) {
                    // Indexes beyond the member count are ignored. With indexes [2,5], one message
                    // and three members, only member 2 is flagged and receives that message.
                    if (indexes[i] < members.size()) {
                        MemberInfo memberInfo = members.get(indexes[i]);
                        if (null != memberInfo) {
                            memberInfo.setIsRepeat(true);
                            if (errorStrings != null && i < errorStrings.length) {
                                memberInfo.insuranceErrorMsg = errorStrings[i];
                            }
                        }
                    }
                }
            }
            // 跳转
            openConfirmActivity();
        }

    }

    /***
     * 刷新总报价
     */
    private void updateTotalPremium() {
        // Adds up each member's premium parsed as a float; the empty catch skips members with no
        // plan detail or a non-numeric premium.
        float totalPremium = 0;
        for (MemberInfo memberInfo :
                members) {
            try {
                totalPremium += Float.parseFloat(memberInfo.familyPlanDetailInfo.premium);
            } catch (Exception e) {
            }
        }
        String value = "" + (Math.round(totalPremium * 100) / 100);
        premiumText.setText(value);
    }

    /**
     * Serializable label/value pair, so instances can be placed in intent extras.
     */
    public static class KeyValue implements Serializable {
        public String label;
        public String value;

        public KeyValue(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Keeps the result so the effective and expiry dates can be forwarded later. When real-name
     * info is present, it copies the name, certificate number and phone into either the member at
     * a bounds-checked policyHolderIndex or the standalone holder, then refreshes that row's
     * adapter.
     */
    private void applyAccountInfo(AccountInfoResult result) {
        if (result != null) {
            this.accountInfo = result;
            if (result.accountRealInfo != null) {
                if (policyHolderInsured) {
                    //刷新投保人信息
                    if (members != null && members.size() > 0 && policyHolderIndex >= 0 && policyHolderIndex < members.size()) {
                        MemberInfo policyHolderInfo = members.get(policyHolderIndex);
                        policyHolderInfo.name = result.accountRealInfo.name;
                        policyHolderInfo.certNo = result.accountRealInfo.certificateNo;
                        policyHolderInfo.mobile = result.accountRealInfo.phone;
                        adapters.get(policyHolderIndex).notifyDataSetChanged();
                    }
                } else {
                    policyHolder.name = result.accountRealInfo.name;
                    policyHolder.certNo = result.accountRealInfo.certificateNo;
                    policyHolder.mobile = result.accountRealInfo.phone;
                    policyHolderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
