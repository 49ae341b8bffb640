/*
 * Shows a receiving-account form (payee, payment method, account number) built in code as one
 * material group, and sends an account-change request when submit is pressed. onCreateView
 * registers the fragment with MaterialApplyHelper, fills the group's fields and binds the views.
 * onActivityCreated then hands the group to the MaterialGroupLayout, so the form data must exist
 * before that point. Activity results are forwarded to MaterialApplyHelper, and the service reply
 * arrives in eventCallback, which hides the progress indicator.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ModifyPayOffAccountInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.material.MaterialApplyHelper;
import com.minofen.insurance.ui.view.material.MaterialGroupLayout;

import java.util.ArrayList;
import java.util.List;

public class ModifyPayOffAccountFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Assigned in initViews; onActivityCreated depends on that, because onCreateView runs first.
     */
    MaterialGroupLayout materialLayout;
    private Button submitButton;

    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    /**
     * The group, its field list and the option list are fields so buildFormData can clear and
     * refill them. groupInfo is the object handed to materialLayout.
     */
    CommonClaimApplyInfo.GroupList groupInfo = new CommonClaimApplyInfo.GroupList();
    List<CommonClaimApplyInfo.GroupList> groupList = new ArrayList<>();
    ArrayList<CommonClaimApplyInfo.MaterialList> materialList = new ArrayList<>();

    /**
     * The single option of the payment-method field. buildFormData reaches it as this.optionInfo
     * because a local variable of the same name holds the payee's nested option.
     */
    CommonClaimApplyInfo.MaterialList.OptionList optionInfo = new CommonClaimApplyInfo.MaterialList.OptionList();
    ArrayList<CommonClaimApplyInfo.MaterialList.OptionList> optionList = new ArrayList<>();

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_modify_pay_off_account, container, false);
        // Registers this fragment with MaterialApplyHelper before the form is built;
        // onActivityResult later forwards results to the same helper.
        MaterialApplyHelper.setCurrentFragment(this);
        buildFormData();
        initViews();

        return rootView;
    }

    //假数据 测试
    private void buildFormData(){
        // The lists are cleared first so that a second onCreateView, e.g. after the view is
        // recreated, does not add the three fields twice.
        materialList.clear();
        optionList.clear();
        groupList.clear();
        // The payee field has one option, and that option's optionMaterialList nests the
        // authorization-letter field, giving a two-level structure.
        CommonClaimApplyInfo.MaterialList materialInfoContactPerson = new CommonClaimApplyInfo.MaterialList();
        materialInfoContactPerson.fieldType = "7";
        materialInfoContactPerson.fieldTitle = "收款人";
        materialInfoContactPerson.fieldTips = "史黛拉";
        materialInfoContactPerson.fieldKey = "key3";

        //添加 二级列表 收款人
        materialInfoContactPerson.optionList = new ArrayList<>();
        CommonClaimApplyInfo.MaterialList materialInfoAuth = new CommonClaimApplyInfo.MaterialList();
        materialInfoAuth.fieldType = "9";
        materialInfoAuth.fieldTitle = "委托他人收款授权书";
        materialInfoAuth.fieldDesc = "1.被保人为成年人；2.被保人为未成年人";
        materialInfoAuth.fieldKey = "authPic";
        CommonClaimApplyInfo.MaterialList.OptionList optionInfo = new CommonClaimApplyInfo.MaterialList.OptionList();
        optionInfo.optionMaterialList = new ArrayList<>();
        optionInfo.optionMaterialList.add(materialInfoAuth);
        materialInfoContactPerson.optionList.add(optionInfo);
        materialList.add(materialInfoContactPerson);

        // Payment-method field whose option list is the optionList field, holding this.optionInfo
        // with optionKey "xx".
        CommonClaimApplyInfo.MaterialList materialInfoPaymentMethod = new CommonClaimApplyInfo.MaterialList();
        materialInfoPaymentMethod.fieldType = "8";
        materialInfoPaymentMethod.fieldTitle = "收款方式";
        materialInfoPaymentMethod.fieldTips = "请选择";
        materialInfoPaymentMethod.fieldKey = "key2";
        this.optionInfo.optionKey = "xx";
        optionList.add(this.optionInfo);
        materialInfoPaymentMethod.optionList = optionList;
        materialList.add(materialInfoPaymentMethod);

        // Added last, so the group's fields are ordered payee, payment method, account number.
        CommonClaimApplyInfo.MaterialList materialInfoAccountNum = new CommonClaimApplyInfo.MaterialList();
        materialInfoAccountNum.fieldType = "1";
        materialInfoAccountNum.fieldTitle = "收款账号";
        materialInfoAccountNum.fieldTips = "请输入收款人账号";
        materialInfoAccountNum.isModify = "1";
        materialInfoAccountNum.isNumber = "0";
        materialInfoAccountNum.fieldKey = "key1";
        materialList.add(materialInfoAccountNum);

        // groupInfo gets the filled materialList, and groupList holds that same group object.
        groupInfo.groupName = "收款账户";
        groupInfo.materialList = materialList;
        groupList.add(groupInfo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        // setData needs both materialLayout from initViews and the fields from buildFormData, and
        // onCreateView runs both of them.
        materialLayout.setData(groupInfo);
    }

    /**
     * Builds the change request, shows progress and sends it. Progress is hidden when the matching
     * response reaches eventCallback.
     */
    void sendModifyAccountRequest() {
        ModifyPayOffAccountInfo.ModifyPayOffAccountInfoRequest req  = new ModifyPayOffAccountInfo.ModifyPayOffAccountInfoRequest();
        req.policyId = "";
        req.claimId = "";
        req.accountName = "";
        req.accountNo = "";
        req.accountBank = "";
        req.payType = "";
        showProgress(true);
        ServiceManager.getInstance().sendRequest(req);
    }

    private void setupActionBar(){
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftPanelIcon = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(leftPanelIcon,null);
        setActionBarPanel(actionBarAdapter,        //LEFT panel adapter, as a panel's container
                null,                       //RIGHT panel adapter, set to null if no RIGHT panel required
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() { //Event callback
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,     //LEFT/RIGHT panel
                                            ActionBarPanel.BasePanelAdapter parent, //The Adapter associated with this event
                                            View view,  //Item view clicked
                                            int index)  //index of panel clicked
                    {
                        // Only the left back panel is handled, and it finishes the activity.
                        if(panelType == ActionBarPanel.PanelSide.LEFT)
                            getActivity().finish();
                    }
                });
    }

    private void initViews() {
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        // Enabled from the start. focusSubmitIfEnabled lets submission through only while this stays
        // enabled.
        submitButton.setEnabled(true);
        submitButton.setOnClickListener(this);
        materialLayout = (MaterialGroupLayout) rootView.findViewById(R.id.material_component);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Only the account-change response is recognized. Every event still goes to the base
        // class, whose return value is returned.
        if (data instanceof ModifyPayOffAccountInfo.ModifyPayOffAccountInfoRespoonse) {
            showProgress(false);
            if (resultCode == 0) {
                ModifyPayOffAccountInfo.ModifyPayOffAccountInfoRespoonse resRequest = (ModifyPayOffAccountInfo.ModifyPayOffAccountInfoRespoonse) data;
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to MaterialApplyHelper, whatever the request code.
        MaterialApplyHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                onSubmitClicked();
                break;
            default:
                break;
        }
    }

    private void onSubmitClicked() {
        // The request is sent only when focusSubmitIfEnabled returns true.
        if (focusSubmitIfEnabled()) {
            sendModifyAccountRequest();
        }
    }

    /**
     * Returns whether the submit button is enabled. When it is, the button is first made focusable
     * in touch mode so requestFocus can take focus while the screen is in touch mode.
     */
    boolean focusSubmitIfEnabled(){
        boolean result = true;
                if (submitButton.isEnabled()) {
            submitButton.setFocusableInTouchMode(true);
            submitButton.requestFocus();
        } else {
            result = false;
        }
        return result;
    }
}
