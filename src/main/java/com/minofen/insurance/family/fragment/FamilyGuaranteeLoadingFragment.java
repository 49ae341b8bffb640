/*
 * Shows a loading animation while the family guarantee for the current account is requested, then
 * leaves the screen according to the reply. The request is sent on every onResume, and the reply
 * is recognised by its GuaranteeResponse result type rather than by a tag. A non-empty liability
 * list is stored in FamilyData and the plan-list activity replaces this one without a transition
 * animation. An empty list finishes the activity with RESULT_OK and a marker extra for its caller,
 * while an error only shows a message and keeps the screen.
 */
package com.minofen.insurance.family.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyGuaranteePlanListActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.base.utils.ImageLoader;

import model.GuaranteeResponse;
import com.minofen.policy.family.data.FamilyData;

/**
 * Loading 页面
 */
public class FamilyGuaranteeLoadingFragment extends FragmentBaseAll {
    ActionBarPanel.BasePanelAdapter panelAdapter;
    private GuaranteeResponse guaranteeResponse;
    /**
     * Extra key under which the marker result is handed back to the activity that started this
     * one.
     */
    public static final String KEY_GUARANTEE_LOADING = "KEY_GUARANTEE_LOADING";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guarantee_loading, container, false);
        // Bound here so eventCallback can stop its animation when a reply arrives.
        loadingImage = (SimpleDraweeView) root.findViewById(R.id.image_view);
        ImageLoader.display(loadingImage, R.drawable.family_guarantee_loading, 15000);
        return root;
    }

    SimpleDraweeView loadingImage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is set up here because the panel adapter needs the host activity.
        setupActionBar();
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen repeats the query.
        requestGuarantee();
    }

    //请求家庭保障
    private void requestGuarantee() {
        // The account id comes from the app's stored user data.
        InsuranceService.getInstance().requestFamilyGuarantee(getAppServiceDataMgr().getUserData().getAccountID());
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errorCode, String resultMsg, Object resultObj) {
        boolean payHandled = true;
        if (resultObj instanceof GuaranteeResponse) {
            loadingImage.clearAnimation();
            if (errorCode == 0) {
                guaranteeResponse = (GuaranteeResponse) resultObj;
                if (guaranteeResponse != null && guaranteeResponse.result != null) {
                    if (guaranteeResponse.result.liabilityList != null && guaranteeResponse.result.liabilityList.size() != 0) {
                        // Skips navigation when the host activity is already gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return payHandled;
                        }
                        FamilyData.setGuaranteeResult(guaranteeResponse.result);//存储保障信息
                        Intent intent = new Intent(getActivity(), FamilyGuaranteePlanListActivity.class);
                        startActivity(intent);
                        // Zero animations make the loading screen switch straight to the plan
                        // list.
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                    } else {
                        //没有保障，设置返回结果并关闭
                        Intent intent = new Intent();//Intent作为Result返回（给startActivityForResult的界面）
                        intent.putExtra(KEY_GUARANTEE_LOADING, "guaranteeLoading");//将Result存储到Extra（额外的数据）中
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return payHandled;
                        }
                        // The caller receives RESULT_OK together with the marker extra when the
                        // account has no guarantee.
                        getActivity().setResult(Activity.RESULT_OK, intent);//返回结果码设置为RESULT_OK
                        getActivity().finish();
                    }
                }
            } else {
                // On failure the loading screen stays open and only the message is shown.
                showResultInfo(resultMsg);
            }
        } else {
            return super.eventCallback(eventID, eventTag, errorCode, resultMsg, resultObj);
        }
        return payHandled;
    }
}
