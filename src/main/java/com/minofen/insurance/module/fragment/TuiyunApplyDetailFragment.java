/*
 * Shows the stored details of one claim application as read-only fields. onActivityCreated reads
 * two ids from the host activity, then requestApplyDetail starts a query and shows progress. The
 * reply reaches eventCallback, which stores it in policyInfo and calls showApplyDetail to fill the
 * views. The views are bound in onCreateView first, so they exist before any reply is applied.
 * Filled fields are disabled, and empty photo groups and an empty remark are hidden.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunPolicyInfo;
import com.minofen.insurance.ui.activity.TuiyunApplyDetailActivity;
import com.minofen.insurance.ui.view.PhotoGridShowLayout;

import java.util.ArrayList;

/**
 * 理赔申请详情
 */
@LogPageName(name = "TuiyunApplyDetailFragment")
public class TuiyunApplyDetailFragment extends FragmentBaseAll {
    public static final String TAG = TuiyunApplyDetailFragment.class.getSimpleName();
    /**
     * Parent of the four photo grids; the whole area is hidden only when all four picture lists
     * are empty.
     */
    RelativeLayout photoContainer;
    PhotoGridShowLayout returnPhotoGrid;
    PhotoGridShowLayout transactionPhotoGrid;
    PhotoGridShowLayout returnExpressPhotoGrid;
    PhotoGridShowLayout othersPhotoGrid;
    ImageView scanCodeView;
    TextView expressNameView;
    TextView expressOrderView;
    TextView remarkView;
    TextView taobaoOrderView;
    TextView nameView;
    TextView phoneView;
    TextView emailView;
    /**
     * Holds the last successful query reply. It stays null until then, and showApplyDetail does
     * nothing while it or its taobaoInfo is null.
     */
    TuiyunPolicyInfo policyInfo;
    String applyId;
    String applyNo;
    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tuiyun_apply_detail, container, false);
        initViews(view);
        return view;
    }

    /**
     * Places one back icon on the left side. A tap on any left panel finishes the host activity
     * directly, with no confirmation, since nothing on this page can be edited.
     */
    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
        // The host must be a TuiyunApplyDetailActivity, or this cast throws. Both ids have to be
        // read before requestApplyDetail, because the query sends them.
        applyId = ((TuiyunApplyDetailActivity) getActivity()).claimId;
        applyNo = ((TuiyunApplyDetailActivity) getActivity()).reportNum;
        requestApplyDetail();
    }

    void initViews(View view) {
        photoContainer = (RelativeLayout) view.findViewById(R.id.photos);
        returnPhotoGrid = (PhotoGridShowLayout) view.findViewById(R.id.grid1);
        transactionPhotoGrid = (PhotoGridShowLayout) view.findViewById(R.id.grid2);
        returnExpressPhotoGrid = (PhotoGridShowLayout) view.findViewById(R.id.grid3);
        othersPhotoGrid = (PhotoGridShowLayout) view.findViewById(R.id.grid4);
        // Each show grid is given this fragment before any photo links are set on it.
        returnPhotoGrid.attatchToFragment(this);
        transactionPhotoGrid.attatchToFragment(this);
        returnExpressPhotoGrid.attatchToFragment(this);
        othersPhotoGrid.attatchToFragment(this);
        expressNameView = (TextView) view.findViewById(R.id.express_name);
        scanCodeView = (ImageView) view.findViewById(R.id.scan_code);
        expressOrderView = (TextView) view.findViewById(R.id.express_order);
        remarkView = (TextView) view.findViewById(R.id.beizhu);
        taobaoOrderView = (TextView) view.findViewById(R.id.taobao_order);
        nameView = (TextView) view.findViewById(R.id.name);
        phoneView = (TextView) view.findViewById(R.id.phone_number);
        emailView = (TextView) view.findViewById(R.id.email);
    }

    void requestApplyDetail() {
        // Progress stays visible until eventCallback gets the matching reply, whether it succeeds
        // or fails. This query passes "1" with the two claim ids, while the claim form passes "0"
        // with empty ids.
        showProgress(true);
        getModuleDataServiceMgrVersion200().queryTuiyunApplyItem("", "", "1", applyId, applyNo);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
                                 Object data) {
        // Only event 3028 with a String[] tag is examined. A tag other than "queryTuiyunApplyItem"
        // returns false at once and skips the base class, while every other event goes straight to
        // super.
        if (eventID == 3028
                && eventTag instanceof String[]) {
            String[] tag = (String[]) eventTag;
            if (!"queryTuiyunApplyItem".equals(tag[0])) {
                return false;
            }
            showProgress(false);
            // A non-zero resultCode shows resultMsg and leaves the views and policyInfo as they
            // were.
            if (resultCode == 0) {
                if ("queryTuiyunApplyItem".equals(tag[0])) {
                    policyInfo = (TuiyunPolicyInfo) data;
                    showApplyDetail();
                }
            } else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    void showApplyDetail() {
        if (policyInfo != null && policyInfo.taobaoInfo != null) {
            taobaoOrderView.setText(policyInfo.taobaoInfo.taobaoOrderNo);
            // Each filled view is disabled so the detail reads as fixed data rather than an input.
            taobaoOrderView.setEnabled(false);
            expressOrderView.setText(policyInfo.taobaoInfo.expressNo);
            expressOrderView.setEnabled(false);
            expressNameView.setText(policyInfo.taobaoInfo.expressCompany);
            expressNameView.setEnabled(false);
            // Name, phone and email are set and disabled only when non-empty. An empty value
            // leaves the view with its layout text and enabled state.
            if (!TextUtils.isEmpty(policyInfo.insuredInfo.name)) {
                nameView.setText(policyInfo.insuredInfo.name);
                nameView.setEnabled(false);
            }
            if (!TextUtils.isEmpty(policyInfo.insuredInfo.phone)) {
                phoneView.setText(policyInfo.insuredInfo.phone);
                phoneView.setEnabled(false);
            }
            if (!TextUtils.isEmpty(policyInfo.insuredInfo.email)) {
                emailView.setText(policyInfo.insuredInfo.email);
                emailView.setEnabled(false);
            }
            // Counts the photo grids that are hidden for lack of pictures
            int counter = 0;
            // A null or empty list hides its grid and adds one to counter. For example, if only
            // returnPics has two links, counter ends at 3 and only the return grid stays visible.
            // The cast requires the parsed list to be an ArrayList, or it throws
            // ClassCastException.
            if (policyInfo.lossPicList.returnPics == null || policyInfo.lossPicList.returnPics.size() == 0) {
                returnPhotoGrid.setVisibility(View.GONE);
                counter++;
            } else {
                returnPhotoGrid.setPhotoLinks((ArrayList<String>) policyInfo.lossPicList.returnPics);
            }
            if (policyInfo.lossPicList.transactionPics == null || policyInfo.lossPicList.transactionPics.size() == 0) {
                transactionPhotoGrid.setVisibility(View.GONE);
                counter++;
            } else {
                transactionPhotoGrid.setPhotoLinks((ArrayList<String>) policyInfo.lossPicList.transactionPics);
            }
            if (policyInfo.lossPicList.returnExpressPics == null || policyInfo.lossPicList.returnExpressPics.size() == 0) {
                returnExpressPhotoGrid.setVisibility(View.GONE);
                counter++;
            } else {
                returnExpressPhotoGrid.setPhotoLinks((ArrayList<String>) policyInfo.lossPicList.returnExpressPics);
            }
            if (policyInfo.lossPicList.othersPics == null || policyInfo.lossPicList.othersPics.size() == 0) {
                othersPhotoGrid.setVisibility(View.GONE);
                counter++;
            } else {
                othersPhotoGrid.setPhotoLinks((ArrayList<String>) policyInfo.lossPicList.othersPics);
            }
            // The container is hidden only when counter is 4, meaning every grid was hidden; a
            // partial count keeps the area and its remaining grids.
            if (counter == 4) {
                photoContainer.setVisibility(View.GONE);
            }
            // An empty remark hides the view rather than showing a blank row.
            if (TextUtils.isEmpty(policyInfo.insuredInfo.remark)) {
                remarkView.setVisibility(View.GONE);
            } else {
                remarkView.setText(policyInfo.insuredInfo.remark);
                remarkView.setEnabled(false);
            }
        }
    }
}
