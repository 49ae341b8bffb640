/*
 * Collects the user's label choices and asks InsuranceService for a family plan built from
 * FamilyData.selectedLabels. While the request runs, the plan button is disabled and progress
 * shows; a FamilyPlanResponse ends both, and on success FamilyGuaranteeLoadingActivity is started
 * for a result. When that activity returns OK with the expected marker extra, a dialog offers the
 * product center or leaving this screen.
 */
package com.minofen.insurance.family.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyGuaranteeLoadingActivity;
import com.minofen.insurance.family.view.OrangeButton;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import com.minofen.policy.family.data.FamilyData;
import gb.FamilyPlanResponse;

public class SelectLabelFragment extends FragmentBaseAll {

    Button planButton;

    RelativeLayout labelLayout;

    /**
     * Request code that onActivityResult matches to recognise the return from
     * FamilyGuaranteeLoadingActivity.
     */
    public final static int REQUEST_GUARANTEE_LOADING = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_label, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        view.findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        labelLayout = (RelativeLayout) view.findViewById(R.id.label_layout);
        OrangeButton car = (OrangeButton) labelLayout.findViewById(R.id.car);
        // The car button allows multiple selection and is bound to FamilyDataStore, so its state
        // ends up in FamilyData.selectedLabels.
        car.setMultiSelectMode(true);
        FamilyData.bindLabelButton((OrangeButton) labelLayout.findViewById(R.id.car), true);

        planButton = (Button) view.findViewById(R.id.btn_make_plan);
        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                // Disabling the button stops a second tap from sending another plan request before
                // the reply; eventCallback re-enables it after both success and failure.
                planButton.setEnabled(false);
                InsuranceService.getInstance().requestFamilyPlan(FamilyData.selectedLabels);
            }
        });
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object arg) {
        // handle starts true, so a FamilyPlanResponse always counts as handled; any other event
        // returns what FragmentBaseAll.eventCallback returns.
        boolean handle = true;
        if (arg instanceof FamilyPlanResponse) {
            showProgress(false);
            planButton.setEnabled(true);
            if (resultCode == 0) {
                //跳转到保障测算的动画界面
                startActivityForResult(new Intent(getActivity(), FamilyGuaranteeLoadingActivity.class), REQUEST_GUARANTEE_LOADING);
            } else {
                this.showResultInfo(resultMsg);
            }
        } else {
            handle = super.eventCallback(eventID, eventTag, resultCode, resultMsg, arg);
        }
        return handle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.showActionBar(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从保障测算返回
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_GUARANTEE_LOADING && data != null && "guaranteeLoading".equals(data.getStringExtra("KEY_GUARANTEE_LOADING"))){
            showModifyDialog();
        }
    }
    private void showModifyDialog() {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getContext(), "", "小主，根据您的家庭信息，自选产品更适合你的家庭", "修改信息", "开始选购");
        dialog.setCancelTextWithColor("开始选购", getResources().getColor(R.color.baodan_service));
        // Confirm opens ProductCenterActivityV2 with no extras and keeps this screen open; cancel
        // dismisses and finishes the host activity.
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                //跳转到产品中心
                Intent intent = new Intent(getActivity(), ProductCenterActivityV2.class);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        dialog.show();
    }
}
