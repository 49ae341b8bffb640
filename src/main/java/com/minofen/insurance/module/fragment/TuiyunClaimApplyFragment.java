/*
 * Runs the claim application form. onCreateView binds the views and starts a query, and the query
 * reply pre-fills the order, express and insured fields. The express company picker, the code
 * scanner and the extra-photo page each return through onActivityResult under their own request
 * code and write into the shared policyInfo. On submit, validateInput copies and checks each field
 * into policyInfo, submitApply sends it as a map, and eventCallback handles both the query and
 * submit replies. A back press from the action bar or from the host activity always goes through a
 * leave-confirm dialog.
 */
package com.minofen.insurance.module.fragment;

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
import com.minofen.insurance.ui.activity.ExpressCompanyActivity;
import com.minofen.insurance.ui.activity.ScanCodeActivity;
import com.minofen.insurance.ui.activity.TuiyunClaimApplyActivity;
import com.minofen.insurance.ui.activity.TuiyunClaimApplySuccessActivity;
import com.minofen.insurance.ui.activity.TuiyunMorePhotoActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.policy.material.ui.PhotoGridLayout;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnBackPressDelegate so the host activity forwards its back key here once
 * onActivityCreated has registered this fragment.
 */
@LogPageName(name = "TuiyunClaimApplyFragment")
public class TuiyunClaimApplyFragment extends FragmentBaseAll
        implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    public static final String TAG = TuiyunClaimApplyFragment.class.getSimpleName();
    PhotoGridLayout returnPhotoGrid;
    PhotoGridLayout transactionPhotoGrid;
    RelativeLayout expressSelectLayout;
    RelativeLayout addMorePhotosLayout;
    ImageView scanCodeView;
    TextView expressNameView;
    TextView expressOrderView;
    TextView submitView;
    TextView taobaoOrderView;
    TextView exampleView;
    EditText nameEdit;
    EditText phoneEdit;
    EditText emailEdit;
    /**
     * Set from the query reply, then changed by onActivityResult and validateInput. While it is
     * null, validateInput returns false, so submit sends nothing.
     */
    TuiyunPolicyInfo policyInfo;
    /**
     * The local and remote path lists returned by the extra-photo page. They are kept only so
     * openMorePhotoPage can hand them back when that page reopens, and the remote lists are also
     * copied into policyInfo.
     */
    ArrayList<String> expressLocalList;
    ArrayList<String> expressRemoteList;
    ArrayList<String> otherLocalList;
    ArrayList<String> otherRemoteList;
    String remarkText;
    /**
     * The request codes are distinct, so onActivityResult can tell which launched page answered.
     */
    public static final int REQ_PHOTO_GRID1 = 1101;
    public static final int REQ_PHOTO_GRID2 = 1201;
    public static final int REQ_EXPRESS = 1001;
    public static final int REQ_PHOTO_ADD_MORE = 1004;
    public static final int REQ_SCAN_CODE = 1005;
    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claim_apply, container, false);
        // initViews has to run before queryApplyItem, because the reply handler writes into the
        // bound views.
        initViews(view);
        queryApplyItem();
        return view;
    }

    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                // The left panel goes through onBackPressed, so it asks for the same confirmation
                // as the hardware back key.
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
        ((TuiyunClaimApplyActivity) getActivity()).setBackPressDelegate(this);
    }

    void initViews(View view) {
        returnPhotoGrid = (PhotoGridLayout) view.findViewById(R.id.grid1);
        returnPhotoGrid.setMode("upload");
        transactionPhotoGrid = (PhotoGridLayout) view.findViewById(R.id.grid2);
        transactionPhotoGrid.setMode("upload");
        expressSelectLayout = (RelativeLayout) view.findViewById(R.id.go_to_express_list);
        expressSelectLayout.setOnClickListener(this);
        expressNameView = (TextView) view.findViewById(R.id.express_name);
        addMorePhotosLayout = (RelativeLayout) view.findViewById(R.id.add_more_photos);
        addMorePhotosLayout.setOnClickListener(this);
        scanCodeView = (ImageView) view.findViewById(R.id.scan_code);
        scanCodeView.setOnClickListener(this);
        expressOrderView = (TextView) view.findViewById(R.id.express_order);
        submitView = (TextView) view.findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        exampleView = (TextView) view.findViewById(R.id.example);
        exampleView.setOnClickListener(this);
        taobaoOrderView = (TextView) view.findViewById(R.id.taobao_order);
        nameEdit = (EditText) view.findViewById(R.id.name);
        phoneEdit = (EditText) view.findViewById(R.id.phone_number);
        emailEdit = (EditText) view.findViewById(R.id.email);
    }

    /**
     * Assumes the reply filled taobaoInfo and insuredInfo. The order and express fields stay
     * editable. Name, phone and email are disabled only when the reply supplies them, so known
     * identity data cannot be changed.
     */
    void prefillPolicyForm() {
        taobaoOrderView.setText(policyInfo.taobaoInfo.taobaoOrderNo);
        expressOrderView.setText(policyInfo.taobaoInfo.expressNo);
        expressNameView.setText(policyInfo.taobaoInfo.expressCompany);
        if (!TextUtils.isEmpty(policyInfo.insuredInfo.name)) {
            nameEdit.setText(policyInfo.insuredInfo.name);
            nameEdit.setEnabled(false);
        }
        if (!TextUtils.isEmpty(policyInfo.insuredInfo.phone)) {
            phoneEdit.setText(policyInfo.insuredInfo.phone);
            phoneEdit.setEnabled(false);
        }
        if (!TextUtils.isEmpty(policyInfo.insuredInfo.email)) {
            emailEdit.setText(policyInfo.insuredInfo.email);
            emailEdit.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // The grids pick their photos through the picture route themselves.
            if (requestCode == REQ_EXPRESS) {
                if (data != null) {
                    // The picker answers under the same key that openExpressList uses to send the
                    // current name.
                    String expressName = data.getStringExtra("key_express_default");
                    expressNameView.setText(expressName);
                }
            } else if (requestCode == REQ_PHOTO_ADD_MORE) {
                if (data != null) {
                    String remark = data.getStringExtra("key_beizhu_info");
                    // Results that arrive before the query reply, while policyInfo is null, are
                    // dropped entirely, including the lists and the remark kept for reopening.
                    if (policyInfo != null) {
                        if (policyInfo.insuredInfo == null) {
                            policyInfo.insuredInfo = new TuiyunPolicyInfo.InsuredInfo();
                        }
                        policyInfo.insuredInfo.remark = remark;
                        final ArrayList<String> expressList = data.getStringArrayListExtra(
                                "key_express_remote_list");
                        if (policyInfo.lossPicList == null) {
                            policyInfo.lossPicList = new TuiyunPolicyInfo.LossPicList();
                        }
                        // The remote lists go into policyInfo for submission. Local and remote
                        // lists are also kept in fields so the extra-photo page can be restored
                        // with both.
                        policyInfo.lossPicList.returnExpressPics = expressList;
                        final ArrayList<String> otherList = data.getStringArrayListExtra(
                                "key_other_remote_list");
                        policyInfo.lossPicList.othersPics = otherList;
                        expressLocalList = data.getStringArrayListExtra("key_express_local_list");
                        expressRemoteList = data.getStringArrayListExtra(
                                "key_express_remote_list");
                        otherLocalList = data.getStringArrayListExtra("key_other_local_list");
                        otherRemoteList = data.getStringArrayListExtra(
                                "key_other_remote_list");
                        remarkText = remark;
                    }
                }
            } else if (requestCode == REQ_SCAN_CODE) {
                // The scanned code replaces any express number already typed.
                final String expressCode = data.getStringExtra("key_scan_result");
                expressOrderView.setText(expressCode);
            }
        }
    }

    void openExpressList(String expressName) {
        final Intent intent = new Intent(getContext(), ExpressCompanyActivity.class);
        intent.putExtra("key_express_default", expressName);
        startActivityForResult(intent, REQ_EXPRESS);
    }

    void openMorePhotoPage() {
        final Intent intent = new Intent(getContext(), TuiyunMorePhotoActivity.class);
        // Each remote list is sent only with its local list, since both are set together from one
        // result. The remark is sent only when non-empty.
        if (expressLocalList != null) {
            intent.putStringArrayListExtra("key_express_local_list", expressLocalList);
            intent.putStringArrayListExtra("key_express_remote_list", expressRemoteList);
        }
        if (otherLocalList != null) {
            intent.putStringArrayListExtra("key_other_local_list", otherLocalList);
            intent.putStringArrayListExtra("key_other_remote_list", otherRemoteList);
        }
        if (!TextUtils.isEmpty(remarkText)) {
            intent.putExtra("key_beizhu_info", remarkText);
        }
        startActivityForResult(intent, REQ_PHOTO_ADD_MORE);
    }

    void openScanCode() {
        final Intent intent = new Intent(getContext(), ScanCodeActivity.class);
        intent.putExtra("key_only_for_result", true);
        startActivityForResult(intent, REQ_SCAN_CODE);
    }

    /**
     * Submits only after validation passes; a failed check has already shown its own message.
     */
    void submit() {
        if (validateInput()) {
            submitApply();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single message. The
     * order is: order number, express company, express number, a return photo, a transaction
     * photo, name, phone, then email. Each trimmed value is written into policyInfo before it is
     * checked, so submitApply sends exactly what was validated. For example, a complete form with
     * email "a@b" passes every step except the last format check.
     */
    boolean validateInput() {
        boolean validate = false;
        if (policyInfo != null) {
            if (policyInfo.taobaoInfo == null) {
                policyInfo.taobaoInfo = new TuiyunPolicyInfo.TaobaoInfo();
            }
            policyInfo.taobaoInfo.taobaoOrderNo = taobaoOrderView.getText().toString().trim();
            if (TextUtils.isEmpty(policyInfo.taobaoInfo.taobaoOrderNo)) {
                showResultInfo("请输入淘宝订单号");
                return validate;
            }
            policyInfo.taobaoInfo.expressCompany = expressNameView.getText().toString().trim();
            if (TextUtils.isEmpty(policyInfo.taobaoInfo.expressCompany)) {
                showResultInfo("请选择退货快递公司");
                return validate;
            }
            policyInfo.taobaoInfo.expressNo = expressOrderView.getText().toString().trim();
            if (TextUtils.isEmpty(policyInfo.taobaoInfo.expressNo)) {
                showResultInfo("请输入快递单号");
                return validate;
            }
            if (policyInfo.lossPicList == null) {
                policyInfo.lossPicList = new TuiyunPolicyInfo.LossPicList();
            }
            // Only the two grids on this page need at least one photo. The return-express and
            // other pictures from the extra-photo page may be null or empty.
            policyInfo.lossPicList.returnPics = returnPhotoGrid.getSelectedPaths();
            if (policyInfo.lossPicList.returnPics.size() == 0) {
                showResultInfo("请至少上传一张退货证明");
                return validate;
            }
            policyInfo.lossPicList.transactionPics = transactionPhotoGrid.getSelectedPaths();
            if (policyInfo.lossPicList.transactionPics.size() == 0) {
                showResultInfo("请至少上传一张交易证明");
                return validate;
            }
            if (policyInfo.insuredInfo == null) {
                policyInfo.insuredInfo = new TuiyunPolicyInfo.InsuredInfo();
            }
            policyInfo.insuredInfo.name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(policyInfo.insuredInfo.name)) {
                showResultInfo("请输入姓名");
                return validate;
            }
            policyInfo.insuredInfo.phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(policyInfo.insuredInfo.phone)) {
                showResultInfo("请输入手机号");
                return validate;
            }
            policyInfo.insuredInfo.email = emailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(policyInfo.insuredInfo.email)) {
                showResultInfo("请输入报案人邮箱");
                return validate;
            } else if (!isValidEmail(policyInfo.insuredInfo.email)) {
                showResultInfo("邮箱输入错误");
                return validate;
            }
            validate = true;
        }
        return validate;
    }

    boolean isValidEmail(String email) {
        final String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    public void onClick(View view) {
        // The express picker receives the current trimmed name under key_express_default.
        switch (view.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.go_to_express_list:
                final String expressName = expressNameView.getText().toString().trim();
                openExpressList(expressName);
                break;
            case R.id.scan_code:
                openScanCode();
                break;
            case R.id.example:
                openExampleGuide();
                break;
            case R.id.add_more_photos:
                openMorePhotoPage();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a fixed example guide page; nothing comes back to this fragment.
     */
    void openExampleGuide() {
        CmsItemNavigator.with(getContext())
                .open((Object) "https://static.insurer.example/website/other/html/appSc/html/luggage.html", false)
                .start();
    }

    void queryApplyItem() {
        showProgress(true);
        // Passes "0" with empty ids, unlike the detail page's "1" with claim ids. The reply is
        // handled in eventCallback and pre-fills the form.
        getModuleDataServiceMgrVersion200().queryTuiyunApplyItem("", "", "0", "", "");
    }

    /**
     * Relies on validateInput having just passed, which ensures taobaoInfo, insuredInfo and
     * lossPicList exist. policyInfo.policyInfo comes only from the query reply. The raw map holds
     * both strings and lists, and the two leading keys are sent as empty strings.
     */
    void submitApply() {
        showProgress(true);
        final HashMap map = new HashMap<>();
        map.put("taobaoUserId", "");
        map.put("taobaoAccessToken", "");
        map.put("policyId", policyInfo.policyInfo.policyId);
        map.put("policyNo", policyInfo.policyInfo.policyNo);
        map.put("taobaoOrderNo", policyInfo.taobaoInfo.taobaoOrderNo);
        map.put("expressCompany", policyInfo.taobaoInfo.expressCompany);
        map.put("expressNo", policyInfo.taobaoInfo.expressNo);
        map.put("reportName", policyInfo.insuredInfo.name);
        map.put("reportPhone", policyInfo.insuredInfo.phone);
        map.put("reportEmail", policyInfo.insuredInfo.email);
        map.put("remark", policyInfo.insuredInfo.remark);
        map.put("transactionPics", policyInfo.lossPicList.transactionPics);
        map.put("returnPics", policyInfo.lossPicList.returnPics);
        map.put("returnExpressPics", policyInfo.lossPicList.returnExpressPics);
        map.put("othersPics", policyInfo.lossPicList.othersPics);
        getModuleDataServiceMgrVersion200().submitApplyInfo(map);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
                                 Object data) {
        // Handles both the query and the submit replies under event 3028. Any other tag under that
        // id returns false without reaching the base class, and all other events go to super.
        if (eventID == 3028
                && eventTag instanceof String[]) {
            String[] tag = (String[]) eventTag;
            if (!"queryTuiyunApplyItem".equals(tag[0]) && !"submitTuiyunApplyItem".equals(tag[0])) {
                return false;
            }
            showProgress(false);
            if (resultCode == 0) {
                if ("queryTuiyunApplyItem".equals(tag[0])) {
                    policyInfo = (TuiyunPolicyInfo) data;
                    prefillPolicyForm();
                } else if ("submitTuiyunApplyItem".equals(tag[0])) {
                    final ApplyResultInfo result = (ApplyResultInfo) data;
                    // A reply with resultCode 0 can still carry a business failure. Only
                    // returnCode "0" opens the success page with reportNo, and this page is then
                    // finished so back cannot return to the submitted form. Any other code shows
                    // returnMsg and keeps the form.
                    if ("0".equals(result.returnCode)) {
                        final Intent intent = new Intent(getContext(), TuiyunClaimApplySuccessActivity.class);
                        intent.putExtra("REPORT_NO_APPLY_SUCCESS", result.reportNo);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        showResultInfo(result.returnMsg);
                    }
                }
            } else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    protected void onBackPressed() {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity(),
                "离开页面将丢失已填信息,\n您确定要离开?",
                "", "取消", "确定");
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                getActivity().finish();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        // Returns true after showing the dialog, which reports the back press as handled to the
        // host activity.
        return true;
    }
}
