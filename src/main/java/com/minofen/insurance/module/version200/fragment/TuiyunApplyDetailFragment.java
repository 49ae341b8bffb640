/*
 * Shows a claim that was already filed as a read-only form. onCreateView inflates the layout and
 * binds the views. onActivityCreated sets up the back button, reads the claim id and report number
 * from the host activity, and starts the query. eventCallback takes the query reply for event
 * 3028, stores it in mData and calls refreshView. refreshView fills the fields, disables them, and
 * hides photo grids, the photo block and the remark when they have no content.
 */
package com.minofen.insurance.module.version200.fragment;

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
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.TuiyunApplyDetailActivity;
import com.minofen.insurance.ui.view.PhotoGridShowLayout;

import java.util.ArrayList;

@LogPageName(name = "TuiyunApplyDetailFragment")
public class TuiyunApplyDetailFragment extends FragmentBaseVersion102 {
    public static final String TAG = TuiyunApplyDetailFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tuiyun_apply_detail, container, false);
        initViews(view);
        return view;
    }

    /**
     * Left action-bar adapter built in initActionBarPanel; no right-side adapter is set.
     */
    ActionBarPanel.BasePanelAdapter left_panel;

    private void initActionBarPanel() {
        // The adapter gets one entry, the back icon, so a left-side click can only mean "back".
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(backDrawable, null);

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter parent, View view,
                                    int position) {
                // Back finishes the host activity directly, with no confirmation, because nothing
                // on this screen can be edited.
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    String mClaimId;
    String mReportNo;
    TuiyunPolicyInfo mData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // Requires the host to be a TuiyunApplyDetailActivity, or the cast throws; the ids are
        // read here, after onCreateView has bound the views.
        mClaimId = ((TuiyunApplyDetailActivity) getActivity()).claimId;
        mReportNo = ((TuiyunApplyDetailActivity) getActivity()).reportNum;
        // Must run after both ids are set, because the query sends them.
        requestData();
    }

    ImageView mBtnToQrCode;
    TextView mTaobaoOrder;
    TextView mTextExpressOrder;
    TextView mTextSelectedExpress;
    TextView mName;
    TextView mPhone;
    TextView mEmail;
    RelativeLayout mPhotoGrids;
    PhotoGridShowLayout mGrid1;
    PhotoGridShowLayout mGrid2;
    PhotoGridShowLayout mGrid3;
    PhotoGridShowLayout mGrid4;
    TextView mBeizhu;

    /**
     * Binds every view refreshView later writes to, so it must run before any query reply arrives.
     */
    void initViews(View view) {
        mPhotoGrids = (RelativeLayout) view.findViewById(R.id.photos);
        mGrid1 = (PhotoGridShowLayout) view.findViewById(R.id.grid1);
        mGrid2 = (PhotoGridShowLayout) view.findViewById(R.id.grid2);
        mGrid3 = (PhotoGridShowLayout) view.findViewById(R.id.grid3);
        mGrid4 = (PhotoGridShowLayout) view.findViewById(R.id.grid4);
        // Each of the four grids is given this fragment.
        mGrid1.attatchToFragment(this);
        mGrid2.attatchToFragment(this);
        mGrid3.attatchToFragment(this);
        mGrid4.attatchToFragment(this);

        mTextSelectedExpress = (TextView) view.findViewById(R.id.express_name);

        mBtnToQrCode = (ImageView) view.findViewById(R.id.scan_code);

        mTextExpressOrder = (TextView) view.findViewById(R.id.express_order);

        mBeizhu = (TextView) view.findViewById(R.id.beizhu);

        mTaobaoOrder = (TextView) view.findViewById(R.id.taobao_order);
        mName = (TextView) view.findViewById(R.id.name);
        mPhone = (TextView) view.findViewById(R.id.phone_number);
        mEmail = (TextView) view.findViewById(R.id.email);
    }

    void requestData() {
        // The progress indicator stays up until eventCallback sees the matching reply, whether it
        // succeeded or failed.
        showProgress(true);
        // Passes "1" with the claim id and report number; the reply comes back through
        // eventCallback.
        getModuleDataServiceMgrVersion200().queryTuiyunApplyItem("", "", "1", mClaimId, mReportNo);
    }

    @Override
    public boolean eventCallback(int eventID, Object tag, int result, String errorMessage, Object data) {
        // For event 3028 the tag is a String array whose first element names the request; replies
        // for other requests return false and never reach super.
        if (eventID == 3028 && tag instanceof String[]) {
            String[] itemTag = (String[]) tag;
            if (!"queryTuiyunApplyItem".equals(itemTag[0])) {
                return false;
            }

            // Hidden before the result is checked, so the success and failure paths both clear it.
            showProgress(false);

            if (result == 0) {
                if ("queryTuiyunApplyItem".equals(itemTag[0])) {
                    mData = (TuiyunPolicyInfo) data;
                    refreshView();
                }
            } else {//失败
                // On failure the server's message is shown and mData keeps its previous value.
                showResultInfo(errorMessage);
            }
        }

        // Matching replies, and events other than 3028, are also passed on to the base class.
        return super.eventCallback(eventID, tag, result, errorMessage, data);
    }

    /**
     * Does nothing unless both mData and its taobaoInfo are present; each filled field is disabled
     * so it reads as display only.
     */
    void refreshView() {
        if (mData != null && mData.taobaoInfo != null) {
            int countHided = 0;
            mTaobaoOrder.setText(mData.taobaoInfo.taobaoOrderNo);
            mTaobaoOrder.setEnabled(false);
            mTextExpressOrder.setText(mData.taobaoInfo.expressNo);
            mTextExpressOrder.setEnabled(false);
            mTextSelectedExpress.setText(mData.taobaoInfo.expressCompany);
            mTextSelectedExpress.setEnabled(false);

            // Contact fields are filled and disabled only when the reply has a non-empty value; an
            // empty one keeps the layout's default.
            if (!TextUtils.isEmpty(mData.insuredInfo.name)) {
                mName.setText(mData.insuredInfo.name);
                mName.setEnabled(false);
            }

            if (!TextUtils.isEmpty(mData.insuredInfo.phone)) {
                mPhone.setText(mData.insuredInfo.phone);
                mPhone.setEnabled(false);
            }

            if (!TextUtils.isEmpty(mData.insuredInfo.email)) {
                mEmail.setText(mData.insuredInfo.email);
                mEmail.setEnabled(false);
            }

            // For each picture list, null or empty hides its grid and adds one to countHided;
            // otherwise the links go to the grid, and the cast needs the list to be an ArrayList.
            if (mData.lossPicList.returnPics == null || mData.lossPicList.returnPics.size() == 0) {
                mGrid1.setVisibility(View.GONE);
                countHided += 1;
            } else {
                mGrid1.setPhotoLinks((ArrayList<String>) mData.lossPicList.returnPics);
            }

            if (mData.lossPicList.transactionPics == null || mData.lossPicList.transactionPics.size() == 0) {
                mGrid2.setVisibility(View.GONE);
                countHided += 1;
            } else {
                mGrid2.setPhotoLinks((ArrayList<String>) mData.lossPicList.transactionPics);
            }

            if (mData.lossPicList.returnExpressPics == null || mData.lossPicList.returnExpressPics.size() == 0) {
                mGrid3.setVisibility(View.GONE);
                countHided += 1;
            } else {
                mGrid3.setPhotoLinks((ArrayList<String>) mData.lossPicList.returnExpressPics);
            }

            if (mData.lossPicList.othersPics == null || mData.lossPicList.othersPics.size() == 0) {
                mGrid4.setVisibility(View.GONE);
                countHided += 1;
            } else {
                mGrid4.setPhotoLinks((ArrayList<String>) mData.lossPicList.othersPics);
            }

            // Example: if only returnPics has entries, countHided ends at 3 and the block stays
            // visible showing grid1; if all four lists are empty it reaches 4 and the whole block
            // is hidden.
            if (countHided == 4) {//隐藏父节点
                mPhotoGrids.setVisibility(View.GONE);
            }

            // An empty remark hides its view instead of showing a blank line.
            if (TextUtils.isEmpty(mData.insuredInfo.remark)) {
                mBeizhu.setVisibility(View.GONE);
            } else {
                mBeizhu.setText(mData.insuredInfo.remark);
                mBeizhu.setEnabled(false);
            }
        }
    }
}
