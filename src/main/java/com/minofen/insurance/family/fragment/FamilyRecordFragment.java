/*
 * Shows a user's family insurance record: a horizontal strip of insured member names, a
 * non-scrolling list of family policies, and the total sum insured and guarantee days. The record
 * comes from the launching intent's serializable extra when present; otherwise it is requested
 * from InsuranceService, and the reply arrives through eventCallback and is passed to fillRecord.
 * The buy button asks the service for family labels, and a successful reply is stored in
 * FamilyData before FamilyInformationActivity opens. The fragment also registers itself as the
 * host activity's back-press delegate, so back opens ZAMainActivity.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.bububao.view.VerticalRecyclerView;
import com.minofen.insurance.family.activity.FamilyInformationActivity;
import com.minofen.insurance.family.activity.FamilyPolicyRecordActivity;
import com.minofen.policy.family.adapter.FamilyMemberAdapter;
import com.minofen.insurance.family.adapter.FamilyPolicyAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.view.BetterRecyclerView;

import com.minofen.policy.family.data.FamilyData;
import gb.FamilyLabelResponse;
import gb.FamilyPolicy;
import gb.FamilyRecordResponse;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;

public class FamilyRecordFragment extends FragmentBaseAll implements ZAActivityBase.OnBackPressDelegate {

    /**
     * Intent extra key under which a launching screen can pass a
     * FamilyRecordResponse.FamilyRecord, letting the fragment skip the network request.
     */
    public static final String KEY_FAMILY_RECORD_LIST = "FAMILY_RECORD_LIST";

    BetterRecyclerView memberList;

    FamilyMemberAdapter memberAdapter;

    /**
     * Backing list of memberAdapter; fillRecord clears and refills it in place so the adapter
     * keeps reading the same instance.
     */
    ArrayList<String> memberNames;

    VerticalRecyclerView planList;

    FamilyPolicyAdapter policyAdapter;

    ArrayList<FamilyPolicy> policies;

    TextView insuranceNumberView;

    TextView insuranceDayView;

    /**
     * Record on screen, set either from the intent extra or from a successful
     * FamilyRecordResponse.
     */
    FamilyRecordResponse.FamilyRecord record;

    ActionBarPanel.BasePanelAdapter panelAdapter;

    ActionBarPanel.BasePanelAdapter defaultPanelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_family_guarantee, container, false);
        // Binding happens here in onCreateView, so the view fields already exist when
        // onViewCreated builds the adapters on them.
        bindViews(view);
        return view;
    }
    private void bindViews(View view) {
        memberList = (BetterRecyclerView) view.findViewById(R.id.member_list);
        planList = (VerticalRecyclerView) view.findViewById(R.id.plan_list);
        insuranceDayView = (TextView) view.findViewById(R.id.insurance_day);
        insuranceNumberView = (TextView) view.findViewById(R.id.insurance_number);

        view.findViewById(R.id.iv_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        view.findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                // Progress stays up until eventCallback receives the FamilyLabelResponse; the
                // request carries the account ID from the app's user data.
                InsuranceService.getInstance().requestFamilyLabels(getAppServiceDataMgr().getUserData().getAccountID());
            }
        });

        view.findViewById(R.id.tv_show_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share-picture route through CmsItemNavigator with a fixed string whose
                // JSON params hold a comma-separated list of three poster image URLs.
                CmsItemNavigator.with(getContext()).from(FamilyRecordFragment.this).
                        setData((Object) ("zaapp://zai.share.pic?params={\"urls\":\"" +
                                "https://static.app.example/website/app/image/ejb/poster1.jpg"
                                + "," +
                                "https://static.app.example/website/app/image/ejb/poster2.jpg"
                                + "," +
                                "https://static.app.example/website/app/image/ejb/poster3.jpg" +
                                "\"}"), false).start();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the base setup, the host is cast to FamilyPolicyRecordActivity, so this fragment
        // can only run inside that activity; registering as its back-press delegate routes back
        // presses to onBackPressedInActivity.
        super.onViewCreated(view, savedInstanceState);

        ((FamilyPolicyRecordActivity)getActivity()).setOnBackPressDelegate((ZAActivityBase.OnBackPressDelegate) this);

        showActionBar(false);
        // The adapters must exist before fillRecord runs, because fillRecord calls
        // notifyDataSetChanged on both.
        setupAdapters();
        // A record passed in the intent is shown directly; only when it is absent does loadRecord
        // ask the service.
        record = (FamilyRecordResponse.FamilyRecord) getActivity().getIntent().getSerializableExtra(KEY_FAMILY_RECORD_LIST);
        if (record != null) {
            fillRecord();
        } else {
            loadRecord();
        }
    }
    private void setupAdapters() {
        memberNames = new ArrayList<>();
        memberAdapter = new FamilyMemberAdapter(getActivity(), memberNames);
        memberList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        memberList.setAdapter(memberAdapter);

        policies = new ArrayList<>();
        policyAdapter = new FamilyPolicyAdapter(getActivity(), policies);
        planList.setAdapter(policyAdapter);
        planList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void loadRecord() {
        this.showProgress(true);
        InsuranceService.getInstance().requestFamilyRecord();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Replies are told apart by the type of data, not by eventID; both known types hide
        // progress and count as handled whatever the resultCode.
        boolean handle = false;
        //查询保单记录的回调
        if (data instanceof FamilyRecordResponse) {
            showProgress(false);
            handle = true;

            // resultCode 0 means success; any other code shows resultMsg and leaves the current
            // record on screen.
            if (resultCode == 0) {
                record = ((FamilyRecordResponse) data).data;
                fillRecord();
            } else {
                showResultInfo(resultMsg);
            }
        }
        //点击立刻投保按钮的回调
        else if(data instanceof FamilyLabelResponse){
            showProgress(false);
            handle = true;

            if (resultCode == 0) {
                // When the reply lacks a result or a tagList, nothing further happens: no message
                // is shown and no screen opens.
                if (((FamilyLabelResponse) data).result != null && ((FamilyLabelResponse) data).result.tagList != null) {
                    FamilyData.setTagResult(( (FamilyLabelResponse) data).result);
                    Intent intent = new Intent(getActivity(), FamilyInformationActivity.class);
                    startActivity(intent);
                }
            } else {
                showResultInfo(resultMsg);
            }
        }
        // Events of any other type fall through to FragmentBaseAll.eventCallback.
        return handle ? handle : super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
    private void fillRecord() {
        if (memberNames == null) {
            memberNames = new ArrayList<>();
        }
        memberNames.clear();
        // insurantList must be non-null here, because its size is read without a check, unlike
        // familyPolicyList below; each entry becomes a display name through
        // FamilyData.getInsurantName.
        FamilyData.setInsurantList(record.insurantList);
        for (int i = 0; i < record.insurantList.size(); i++) {
            memberNames.add(FamilyData.getInsurantName(record.insurantList.get(i)));
        }
        memberAdapter.notifyDataSetChanged();

        if (policies == null) {
            policies = new ArrayList<>();
        }
        // When familyPolicyList is null, the policy list, total and days keep their previous
        // values.
        if (record.familyPolicyList != null) {
            policies.clear();
            policies.addAll(record.familyPolicyList);
            policyAdapter.notifyDataSetChanged();

            // totalSumInsured must be a numeric string, because parseFloat throws on null or other
            // text. The sum is shown in units of ten thousand, rounded to two decimals: 125000 gives
            // 12.5, and 120000 gives 12.
            float wan = Math.round(Float.parseFloat(record.totalSumInsured) / 10000 * 100) / 100f;
            insuranceNumberView.setText(String.valueOf(wan).replaceAll("\\.0$", ""));
            insuranceDayView.setText(record.guaranteeDays + "");
        }
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Back opens ZAMainActivity and returns true; this method does not finish the current
        // activity itself.
        startActivity(new Intent(getActivity(), ZAMainActivity.class));
        return true;
    }
}
