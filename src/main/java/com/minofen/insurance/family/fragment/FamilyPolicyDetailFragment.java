/*
 * Loads and shows the policy details for one order. It reads an order number and an array of
 * policy IDs from the hosting activity's intent, sends a request through InsuranceService and
 * shows a progress indicator. The response arrives in eventCallback, which acts on the type of the
 * data object. A PolicyDetailResponse fills the header texts and refreshes the list, a
 * CommonClaimApplyInfoResponse is routed by its claimable code, and any other event goes to the
 * base class.
 */
package com.minofen.insurance.family.fragment;


import com.minofen.policy.family.adapter.PolicyDetailAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.family.adapter.ItemSpaceDecoration;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimActivity;

import com.minofen.policy.family.data.FamilyData;
import familydata.FamilyPolicy;
import familydata.PolicyDetailResponse;
import familydata.PolicyItem;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;

/**
 * 保单详情页面。
 */

public class FamilyPolicyDetailFragment extends FragmentBaseAll {

    public static final String KEY_ORDER_NUMBER = "ORDER_NUMBER";
    public static final String KEY_POLICY_ID_LIST = "POLICY_ID_LIST";

    // 数据
    private FamilyPolicy policyDetail;
    /**
     * The same list instance is shared with PolicyDetailAdapter; bindData changes its contents in
     * place and notifies the adapter, so the field must not be reassigned after initViews.
     */
    private ArrayList<PolicyItem> policyList;
    private PolicyDetailAdapter adapter;
    private String orderNumber;
    /**
     * Boxed into an ArrayList<Long> before the request is sent.
     */
    private long[] policyIds;

    // UI
    private TextView sumText;
    private TextView planTitle;
    private TextView planTime;
    private RecyclerView recyclerView;
    ActionBarPanel.BasePanelAdapter panelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policy_detail, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        sumText = (TextView) view.findViewById(R.id.plan_sum);
        planTitle = (TextView) view.findViewById(R.id.plan_title);
        planTime = (TextView) view.findViewById(R.id.plan_time);

        policyList = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.content_recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemSpaceDecoration(getContext(), getContext().getResources()
                .getDimensionPixelSize(R.dimen.dim15)));
        adapter = new PolicyDetailAdapter(getActivity(), policyList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActionBar();

        // Read after initViews has built the adapter, so a fast response can bind at once.
        orderNumber = getActivity().getIntent().getStringExtra(KEY_ORDER_NUMBER);
        // The caller must supply KEY_POLICY_ID_LIST, because requestPolicyDetail reads the array's
        // length directly.
        policyIds = getActivity().getIntent().getLongArrayExtra(KEY_POLICY_ID_LIST);
        requestPolicyDetail();
    }

    private void requestPolicyDetail() {
        // Converts the primitive array for the service call; for example {101, 102} becomes [101,
        // 102] in the same order.
        ArrayList<Long> temp = new ArrayList<>();

        for (int i = 0; i < policyIds.length; i++) {
            temp.add(policyIds[i]);
        }

        InsuranceService.getInstance().requestPolicyDetail(orderNumber, temp);
        // Progress is shown after the request is sent and is hidden in eventCallback when a
        // response of either handled type arrives.
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, final int resultCode, final String resultMsg,
            final Object data) {
        // True for the two response types handled here; for any other data the base class's result
        // is returned.
        boolean ret = true;

        if (data instanceof PolicyDetailResponse) {
            showProgress(false);

            // resultCode 0 means success and binds the data; any other code shows resultMsg
            // instead.
            if (resultCode == 0) {
                policyDetail = ((PolicyDetailResponse) data).data;
                bindData();
            } else {

                showResultInfo(resultMsg);
            }

        } else if (data instanceof CommonClaimApplyInfo.CommonClaimApplyInfoResponse) {
            showProgress(false);

            // For a claim response with a non-zero result code, the progress is hidden but no
            // message is shown.
            if (resultCode == 0) {
                CommonClaimApplyInfo.CommonClaimApplyInfoResponse response =
                        (CommonClaimApplyInfo.CommonClaimApplyInfoResponse) data;
                if (response != null) {
                    // Code "0" shows the refusal reason only when one is present; "2" and any
                    // unknown code do nothing.
                    if ("0".equals(response.claimable)) { // 不可以申请理赔
                        if (response.refuseReason != null) {
                            showResultInfo(response.refuseReason);
                        }
                    } else if ("1".equals(response.claimable)) { // 可以申请理赔
                        Intent intent = new Intent(getActivity(), CommonSubmitApplyClaimActivity.class);
                        intent.putExtra("KEY_COMMON_SUBMIT_CLAIM", response);
                        startActivity(intent);
                    } else if ("2".equals(response.claimable)) { // 暂不处理

                    } else if ("3".equals(response.claimable)) { // 健康理赔
                        // The health-claim URL is opened with the true flag, starting from this
                        // fragment.
                        CmsItemNavigator.with(getContext()).from(this).open((Object) response.healthClaimUrl, true).start();
                    }
                }
            }
        } else {
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }

        return ret;
    }

    private void bindData() {
        // The amount is formatted by FamilyData.formatAmount; the spacing after the label is part
        // of the literal text.
        sumText.setText("总保额:     " + FamilyData.formatAmount(policyDetail.sumInsured));
        planTime.setText("保障期限: " + policyDetail.effectiveDate + " 至 " + policyDetail.expiryDate);
        // Concatenating with "" turns a null productName into the text "null" rather than
        // throwing.
        planTitle.setText("" + policyDetail.productName);
        // Clearing before adding stops a repeated response from duplicating rows.
        policyList.clear();
        policyList.addAll(policyDetail.policyList);
        adapter.notifyDataSetChanged();
    }

    private void initActionBar() {
        panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(drawableLeft, null);

        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {

                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    }
                }
            });
    }
}
