/*
 * Form for filing a new claim. onCreateView binds the views and starts the query. Its reply
 * pre-fills the order, express and contact fields into mData. The express company list, the code
 * scanner and the extra-photo screen are opened for a result, and onActivityResult merges their
 * results into the form and into cached fields that survive until the query returns. Submit runs
 * collectInfos, which checks the fields in a fixed order and copies them into mData, then
 * uploadApplyInfo sends them. A successful reply opens the success screen. Both the action-bar
 * back button and the activity's back press route through one confirmation dialog.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.ApplyResultInfo;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunPolicyInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.ExpressCompanyActivity;
import com.minofen.insurance.ui.activity.ScanCodeActivity;
import com.minofen.insurance.ui.activity.TuiyunClaimApplyActivity;
import com.minofen.insurance.ui.activity.TuiyunClaimApplySuccessActivity;
import com.minofen.insurance.ui.activity.TuiyunMorePhotoActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.policy.material.ui.PhotoGridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@LogPageName(name = "TuiyunClaimApplyFragment")
public class TuiyunClaimApplyFragment extends FragmentBaseVersion102 implements View.OnClickListener, ZAActivityBase
        .OnBackPressDelegate {
    public static final String TAG = TuiyunClaimApplyFragment.class.getSimpleName();

    /**
     * Request codes are compared in onActivityResult to tell which screen returned.
     */
    public static final int REQ_EXPRESS = 1001;
    public static final int REQ_PHOTO_GRID1 = 1101;
    public static final int REQ_PHOTO_GRID2 = 1201;
    public static final int REQ_PHOTO_ADD_MORE = 1004;
    public static final int REQ_SCAN_CODE = 1005;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_claim_apply, container, false);
        initViews(view);
        // The query starts as soon as the views exist, so its reply can arrive before or after the
        // other screens return results.
        requestData();
        return view;
    }

    ActionBarPanel.BasePanelAdapter left_panel;

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(backDrawable, null);

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter parent, View view,
                                    int position) {
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    // Unlike a plain finish, this goes through the confirmation dialog.
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is set here, then the fragment registers as the activity's back-press
        // delegate, so the system back button also reaches onBackPressedInActivity.
        initActionBarPanel();
        ((TuiyunClaimApplyActivity) getActivity()).setBackPressDelegate(this);
    }

    PhotoGridLayout mGrid1;
    PhotoGridLayout mGrid2;
    RelativeLayout mBtnToSelectExpress;
    TextView mTextSelectedExpress;
    RelativeLayout mBtnToAddMorePhotos;
    ImageView mBtnToQrCode;
    TextView mTextExpressOrder;
    TextView mSubmit;
    TextView mGoToExample;
    TextView mTaobaoOrder;
    //联系人信息：查询结果中已有值时禁用输入，否则由用户填写
    EditText mName;
    EditText mPhone;
    EditText mEmail;

    void initViews(View view) {
        mGrid1 = (PhotoGridLayout) view.findViewById(R.id.grid1);
        // Both grids are put in upload mode; collectInfos later reads their chosen paths.
        mGrid1.setMode("upload");

        mGrid2 = (PhotoGridLayout) view.findViewById(R.id.grid2);
        mGrid2.setMode("upload");

        mBtnToSelectExpress = (RelativeLayout) view.findViewById(R.id.go_to_express_list);
        // Every clickable view uses this fragment as its listener, and onClick tells them apart by
        // view id.
        mBtnToSelectExpress.setOnClickListener(this);
        mTextSelectedExpress = (TextView) view.findViewById(R.id.express_name);

        mBtnToAddMorePhotos = (RelativeLayout) view.findViewById(R.id.add_more_photos);
        mBtnToAddMorePhotos.setOnClickListener(this);

        mBtnToQrCode = (ImageView) view.findViewById(R.id.scan_code);
        mBtnToQrCode.setOnClickListener(this);
        mTextExpressOrder = (TextView) view.findViewById(R.id.express_order);

        mSubmit = (TextView) view.findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);

        mGoToExample = (TextView) view.findViewById(R.id.example);
        mGoToExample.setOnClickListener(this);

        mTaobaoOrder = (TextView) view.findViewById(R.id.taobao_order);
        mName = (EditText) view.findViewById(R.id.name);
        mPhone = (EditText) view.findViewById(R.id.phone_number);
        mEmail = (EditText) view.findViewById(R.id.email);
    }

    /**
     * Stays null until a query succeeds; while it is null, collectInfos returns false without any
     * message.
     */
    TuiyunPolicyInfo mData;

    /**
     * Unlike the detail screen, the order and express fields are always written and stay editable;
     * only contact fields with a value from the reply are locked.
     */
    void refreshView() {
        mTaobaoOrder.setText(mData.taobaoInfo.taobaoOrderNo);
        mTextExpressOrder.setText(mData.taobaoInfo.expressNo);
        mTextSelectedExpress.setText(mData.taobaoInfo.expressCompany);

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
    }

    /**
     * Cache of the extra-photo screen's last result: local lists let that screen be reopened with
     * its state, and remote lists plus the remark go into the upload.
     */
    ArrayList<String> mExpressPhotoLocal;
    ArrayList<String> mExpressPhotoRemote;
    ArrayList<String> mOtherPhotoLocal;
    ArrayList<String> mOtherPhotoRemote;
    String mRemark;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled screen leaves the form unchanged.
        // The grids pick their photos through the picture route themselves.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_EXPRESS) {
                if (data != null) {
                    // The chosen name comes back under the same key used to send the current one
                    // out.
                    String expressCompanyName = data.getStringExtra("key_express_default");
                    mTextSelectedExpress.setText(expressCompanyName);
                }
            } else if (requestCode == REQ_PHOTO_ADD_MORE) {
                if (data != null) {
                    String beizhuInfo = data.getStringExtra("key_beizhu_info");
                    // Writes into mData only once it is loaded; before that the query applies them. The
                    // remote lists and remark go into mData for upload. The local and remote copies are
                    // kept for reopening the screen.
                    if (mData != null) {
                        mData.insuredInfo.remark = beizhuInfo;
                        ArrayList<String> expressRemoteList = data.getStringArrayListExtra("key_express_remote_list");
                        mData.lossPicList.returnExpressPics = expressRemoteList;
                        ArrayList<String> otherRemoteList = data.getStringArrayListExtra("key_other_remote_list");
                        mData.lossPicList.othersPics = otherRemoteList;
                    }
                    // Cached whether or not mData exists, so a query reply that arrives later can
                    // copy them in; if the returned remark is null, mRemark stays null and that
                    // later copy is skipped.
                    mExpressPhotoLocal = data.getStringArrayListExtra("key_express_local_list");
                    mExpressPhotoRemote = data.getStringArrayListExtra("key_express_remote_list");
                    mOtherPhotoLocal = data.getStringArrayListExtra("key_other_local_list");
                    mOtherPhotoRemote = data.getStringArrayListExtra("key_other_remote_list");
                    mRemark = beizhuInfo;
                }
            } else if (requestCode == REQ_SCAN_CODE) {
                // The scan result replaces whatever was in the express number field.
                String qrCode = data.getStringExtra("key_scan_result");
                mTextExpressOrder.setText(qrCode);
            }
        }
    }

    void goToSelectExpressCompany(String currentCompany) {
        Intent intent = new Intent(getContext(), ExpressCompanyActivity.class);
        // The company currently shown is sent under the key the result comes back under.
        intent.putExtra("key_express_default", currentCompany);
        startActivityForResult(intent, REQ_EXPRESS);
    }

    void goToAddMorePhotos() {
        Intent intent = new Intent(getContext(), TuiyunMorePhotoActivity.class);
        // The local and remote lists travel as a pair, sent only when the local list is non-null;
        // the remark is sent only when it is non-empty.
        if (mExpressPhotoLocal != null) {
            intent.putStringArrayListExtra("key_express_local_list", mExpressPhotoLocal);
            intent.putStringArrayListExtra("key_express_remote_list", mExpressPhotoRemote);
        }
        if (mOtherPhotoLocal != null) {
            intent.putStringArrayListExtra("key_other_local_list", mOtherPhotoLocal);
            intent.putStringArrayListExtra("key_other_remote_list", mOtherPhotoRemote);
        }
        if (!TextUtils.isEmpty(mRemark)) {
            intent.putExtra("key_beizhu_info", mRemark);
        }
        startActivityForResult(intent, REQ_PHOTO_ADD_MORE);
    }

    void goToScanQrCode() {
        Intent intent = new Intent(getContext(), ScanCodeActivity.class);
        // Started with key_only_for_result set to true; the result is read back under
        // key_scan_result.
        intent.putExtra("key_only_for_result", true);
        startActivityForResult(intent, REQ_SCAN_CODE);
    }

    void submitApply() {
        // Nothing is sent unless every check in collectInfos passes; that method has already shown
        // the message for the first failure.
        boolean allFilled = collectInfos();
        if (allFilled) {
            uploadApplyInfo();
        }
    }

    /**
     * Each value is trimmed and written into mData before it is checked, so on failure the earlier
     * fields are already updated. Example: an order of " 123 " is stored as "123"; an empty
     * express company then stops with its message, and the express number and later fields are not
     * read.
     */
    boolean collectInfos() {
        boolean allFilled = false;
        if (mData != null) {
            //taobao order num, required
            mData.taobaoInfo.taobaoOrderNo = mTaobaoOrder.getText().toString().trim();
            if (TextUtils.isEmpty(mData.taobaoInfo.taobaoOrderNo)) {
                showResultInfo("请输入淘宝订单号");
                return allFilled;
            }

            //express company name, required
            mData.taobaoInfo.expressCompany = mTextSelectedExpress.getText().toString().trim();
            if (TextUtils.isEmpty(mData.taobaoInfo.expressCompany)) {
                showResultInfo("请选择退货快递公司");
                return allFilled;
            }

            //express order num, required
            mData.taobaoInfo.expressNo = mTextExpressOrder.getText().toString().trim();
            if (TextUtils.isEmpty(mData.taobaoInfo.expressNo)) {
                showResultInfo("请输入快递单号");
                return allFilled;
            }

            //must upload one photo at least
            mData.lossPicList.returnPics = mGrid1.getSelectedPaths();
            if (mData.lossPicList.returnPics.size() == 0) {
                showResultInfo("请至少上传一张退货证明");
                return allFilled;
            }

            //must upload one photo at least
            mData.lossPicList.transactionPics = mGrid2.getSelectedPaths();
            if (mData.lossPicList.transactionPics.size() == 0) {
                showResultInfo("请至少上传一张交易证明");
                return allFilled;
            }

            //联系人姓名, required
            mData.insuredInfo.name = mName.getText().toString().trim();
            if (TextUtils.isEmpty(mData.insuredInfo.name)) {
                showResultInfo("请输入姓名");
                return allFilled;
            }

            //联系人手机号, required
            mData.insuredInfo.phone = mPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mData.insuredInfo.phone)) {
                showResultInfo("请输入手机号");
                return allFilled;
            }

            //联系人邮箱, required
            mData.insuredInfo.email = mEmail.getText().toString().trim();
            if (TextUtils.isEmpty(mData.insuredInfo.email)) {
                showResultInfo("请输入报案人邮箱");
                return allFilled;
            } else {
                //验证邮箱
                if (!checkEmail(mData.insuredInfo.email)) {
                    showResultInfo("邮箱输入错误");
                    return allFilled;
                }
            }

            // Reached only when all eight checks pass.
            allFilled = true;
        }

        return allFilled;
    }

    boolean checkEmail(String email) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1," +
                "3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2," +
                "}))$");
        Matcher m = pattern.matcher(email);
        return m.matches();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submitApply();
                break;
            case R.id.go_to_express_list:
                // Passes the company currently shown so the list screen receives it.
                goToSelectExpressCompany(mTextSelectedExpress.getText().toString().trim());
                break;
            case R.id.scan_code:
                goToScanQrCode();
                break;
            case R.id.example:
                goToExample();
                break;
            case R.id.add_more_photos:
                goToAddMorePhotos();
                break;
            default:
                break;
        }
    }

    void goToExample() {
        // Opens a fixed example page through JumpManager's jump and commit.
        JumpManager.getInstance(getContext()).jump("https://static.example/website/other/html/appSc/html/luggage.html").commit();
    }

    //页面创建时查询报案所需信息
    void requestData() {
        showProgress(true);
        // Passes "0" and empty ids, unlike the detail screen, which passes "1" with a claim id and
        // report number.
        getModuleDataServiceMgrVersion200().queryTuiyunApplyItem("", "", "0", "", "");
    }

    /**
     * Builds the request map from mData as collectInfos left it; taobaoUserId and
     * taobaoAccessToken are sent as empty strings. The two extra photo lists and the remark are
     * whatever the query returned or the photo screen set, and may be null.
     */
    @SuppressWarnings("unchecked")
    void uploadApplyInfo() {
        showProgress(true);
        HashMap<String, Object> mapData = new HashMap<>();


        mapData.put("taobaoUserId", "");
        mapData.put("taobaoAccessToken", "");
        mapData.put("policyId", mData.policyInfo.policyId);
        mapData.put("policyNo", mData.policyInfo.policyNo);

        mapData.put("taobaoOrderNo", mData.taobaoInfo.taobaoOrderNo);
        mapData.put("expressCompany", mData.taobaoInfo.expressCompany);
        mapData.put("expressNo", mData.taobaoInfo.expressNo);
        mapData.put("reportName", mData.insuredInfo.name);
        mapData.put("reportPhone", mData.insuredInfo.phone);
        mapData.put("reportEmail", mData.insuredInfo.email);

        mapData.put("remark", mData.insuredInfo.remark);

        mapData.put("transactionPics", mData.lossPicList.transactionPics);
        mapData.put("returnPics", mData.lossPicList.returnPics);
        mapData.put("returnExpressPics", mData.lossPicList.returnExpressPics);
        mapData.put("othersPics", mData.lossPicList.othersPics);

        // The reply comes back through eventCallback tagged submitTuiyunApplyItem.
        getModuleDataServiceMgrVersion200().submitApplyInfo(mapData);
    }

    @Override
    public boolean eventCallback(int eventID, Object tag, int result, String errorMessage, Object data) {
        if (eventID == 3028 && tag instanceof String[]) {
            String[] itemTag = (String[]) tag;
            // Only the query and submit replies are handled; anything else under event 3028
            // returns false.
            if (!"queryTuiyunApplyItem".equals(itemTag[0]) && !"submitTuiyunApplyItem"
                    .equals(itemTag[0])) {
                return false;
            }

            showProgress(false);

            if (result == 0) {
                if ("queryTuiyunApplyItem".equals(itemTag[0])) {
                    mData = (TuiyunPolicyInfo) data;
                    // Applies the photo-screen cache when that screen returned before the query
                    // did, so its remark and remote lists are not lost when mData is replaced.
                    if (mRemark != null && mData.lossPicList != null) {
                        mData.insuredInfo.remark = mRemark;
                        mData.lossPicList.returnExpressPics = mExpressPhotoRemote;
                        mData.lossPicList.othersPics = mOtherPhotoRemote;
                    }
                    refreshView();
                } else if ("submitTuiyunApplyItem".equals(itemTag[0])) {
                    ApplyResultInfo applyResultInfo = (ApplyResultInfo) data;
                    // A transport result of 0 still needs returnCode "0"; otherwise the server's
                    // returnMsg is shown and the form stays open for another try.
                    if ("0".equals(applyResultInfo.returnCode)) {
                        Intent intent = new Intent(getContext(), TuiyunClaimApplySuccessActivity.class);
                        intent.putExtra("REPORT_NO_APPLY_SUCCESS", applyResultInfo.reportNo);
                        startActivity(intent);
                        // Finishing the form means back from the success screen does not return to
                        // the submitted form.
                        getActivity().finish();
                    } else {
                        showResultInfo(applyResultInfo.returnMsg);
                    }
                }
            } else {//失败
                showResultInfo(errorMessage);
            }
        }

        return super.eventCallback(eventID, tag, result, errorMessage, data);
    }

    @Override
    protected void onBackPressed() {
        // Confirm dismisses the dialog and finishes the activity; cancel only dismisses it, so the
        // form keeps its contents.
        final ZAConfirmDialog zaConfirmDialog = new ZAConfirmDialog(getActivity(), "离开页面将丢失已填信息,\n您确定要离开?", "", "取消", "确定");
        zaConfirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                zaConfirmDialog.dismiss();
                getActivity().finish();
            }

            @Override
            public void doCancel() {
                zaConfirmDialog.dismiss();
            }
        });
        zaConfirmDialog.show();
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }
}
