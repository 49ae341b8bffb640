/*
 * Shows the claim application form for one policy and lets the user fill it in. onActivityCreated
 * reads the policy from the host activity's intent and fills the form from any cached detail
 * stored under a key built from the policy id. It then requests fresh detail, and eventCallback
 * replaces both data and the cache entry when the response succeeds. Submitting checks that the
 * accident date and reporter name are filled, copies them with the policy id and idNo into data,
 * and hands data to TigerClaimMaterialActivity. The date row opens a picker bounded by the
 * policy's effective and expiry dates, and the picked date is also capped at today.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.TigerClaimMaterialActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@LogPageName(name = "TigerClaimApplyFragment")
public class TigerClaimApplyFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    /**
     * The host activity's intent must carry a ClaimEntrance.Policy under this key, because
     * policy.policyId is read right after the lookup with no null check.
     */
    public static String KEY_POLICY = "POLICY";

    View networkErrorView;

    TextView productNameTxt;
    TextView remarkTxt;

    TextView accidentDate, installDate,tyreId, tyreBatchNo,reportName, reportPhoneNo;

    /**
     * A single pattern is used both to parse the policy and field dates and to format the picked
     * date, so the text shown and the text parsed back stay in the same form.
     */
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    ClaimEntrance.Policy policy;
    /**
     * Stays null until the cache, a successful response or the submit button supplies an object,
     * so every reader checks it first.
     */
    TigerClaimDetail data;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // The only panel item is the back icon, so any tap on it finishes the host activity
        // whatever the position.
        this.setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View v,
                                    int position) {
                getActivity().finish();
            }
        });

        policy = (ClaimEntrance.Policy) getActivity().getIntent().getSerializableExtra(KEY_POLICY);
        // The cached detail lets the form show values at once, before the network request returns.
        data = (TigerClaimDetail) ZaDataCache.instance.getCacheData("",ZaDataCache.TIGER_POLICY_DETAIL_PREFIX + policy.policyId);

        // The form is filled from the cache before the request is sent, so cached values stay
        // visible while the progress indicator is up.
        updateUI();

        sendRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_tiger_claim_apply, container, false);

        networkErrorView = view.findViewById(R.id.newWorkErrorView);
        view.findViewById(R.id.opBt).setOnClickListener(this);

        productNameTxt = (TextView) view.findViewById(R.id.productNameTxt);
        remarkTxt = (TextView) view.findViewById(R.id.remarkTxt);
        accidentDate = (TextView) view.findViewById(R.id.accidentDate);
        installDate = (TextView) view.findViewById(R.id.installDate);
        tyreId = (TextView) view.findViewById(R.id.tyreId);
        tyreBatchNo = (TextView) view.findViewById(R.id.tyreBatchNo);
        reportName = (TextView) view.findViewById(R.id.reportName);
        reportPhoneNo = (TextView) view.findViewById(R.id.reportPhoneNo);
        // Tapping the error view resends the detail request through onClick.
        networkErrorView.setOnClickListener(this);

        view.findViewById(R.id.policyLL).setOnClickListener(this);
        view.findViewById(R.id.dateLL).setOnClickListener(this);
        return view;
    }

    /**
     * The reply arrives later through eventCallback, which hides the progress shown here.
     */
    void sendRequest() {
        showProgress(true);
        TigerClaimDetail.TigerClaimDetailRequest request = new TigerClaimDetail.TigerClaimDetailRequest();
        request.policyId = policy.policyId;
        DataServiceV3.getInstance().getTigerApplyDetail(request);
    }

    /**
     * Only non-empty values are written, so a field whose value in data is empty keeps the text it
     * already shows, including anything the user typed.
     */
    void updateUI() {
        if(null != data) {
            if(!Utils.isEmpty(data.accidentDate)){
                accidentDate.setText(data.accidentDate);
            }
            if(!Utils.isEmpty(data.installDate)){
                installDate.setText(data.installDate);
            }
            if(!Utils.isEmpty(data.tyreId)){
                tyreId.setText(data.tyreId);
            }
            if(!Utils.isEmpty(data.tyreBatchNo)){
                tyreBatchNo.setText(data.tyreBatchNo);
            }
            if(!Utils.isEmpty(data.reportName)){
                reportName.setText(data.reportName);
            }
            if(!Utils.isEmpty(data.reportPhoneNo)){
                reportPhoneNo.setText(data.reportPhoneNo);
            }

            if (!Utils.isEmpty(data.policyName)) {
                productNameTxt.setText(data.policyName);
            }
            // The period line appears only when both dates are present, and it is not cleared when
            // either date is missing.
            if (!Utils.isEmpty(data.effectiveDate) && !Utils.isEmpty(data.expiryDate)) {
                remarkTxt.setText("保险期间：" + data.effectiveDate + " 至 " + data.expiryDate);
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // Only the detail response is handled here; every event, handled or not, is still passed
        // to the base class.
        if (resData instanceof TigerClaimDetail.TigerClaimDetailResponse) {
            showProgress(false);
            TigerClaimDetail.TigerClaimDetailResponse response = (TigerClaimDetail.TigerClaimDetailResponse) resData;
            if (response.code == 0) {
                networkErrorView.setVisibility(View.GONE);
                // A successful reply without a detail object keeps the earlier data and cache
                // entry, and the form is refreshed from them.
                if (response.tuhuReportClaimDTO != null) {
                    data = response.tuhuReportClaimDTO;
                    ZaDataCache.instance.saveCacheData("", ZaDataCache.TIGER_POLICY_DETAIL_PREFIX + policy.policyId,
                            data);
                }
                updateUI();
            } else {
                // On a non-zero code the message is shown and the error view keeps its current
                // visibility.
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.opBt:{
                // Appending "" turns the CharSequence from getText into a String for the emptiness
                // check.
                if(Utils.isEmpty(accidentDate.getText()+"")){
                    showResultInfo("请填写出险日期");
                }else if(Utils.isEmpty(reportName.getText()+"")){
                    showResultInfo("请填写报案人信息");
                }else{

                    // With no cached or received detail a new object is created, and it then
                    // carries only the four values set below.
                    if(null == data){
                        data = new TigerClaimDetail();
                    }
                    // Only the accident date and reporter name are copied from the form; data's
                    // other fields keep whatever they already held.
                    data.accidentDate = ""+accidentDate.getText();
                    data.reportName = ""+reportName.getText();
                    data.policyId = policy.policyId;
                    data.idNo = policy.idNo;

                    Intent intent = new Intent(getContext(), TigerClaimMaterialActivity.class);
                    intent.putExtra(TigerClaimMaterialFragment.KEY_DETAIL, data);
                    startActivity(intent);
                }
            }
            break;
            case R.id.policyLL: {//我的保单
                // The policy row does nothing until some detail is available, since the policy id
                // and type come from data.
                if (null == data) {
                    break;
                }
                Intent intent = new Intent(getContext(), PolicyDetailActivityV2.class);
                intent.putExtra("KEY_POLICY_ID", data.policyId);
                intent.putExtra("KEY_POLICY_TYPE", data.policyType);
                startActivity(intent);
            }
            break;
            case R.id.newWorkErrorView: {
                sendRequest();
            }
            break;
            case R.id.dateLL:{
                ZADialogFragment fragment = new ZADialogFragment();
                fragment.setListener(new ZADialogFragment.ZADiaogFragmentInterfaceV2(){
                    @Override
                    public Dialog createDialog(Bundle savedInstanceState) {
                        // The picker opens on the date now in the field if it parses, otherwise on
                        // today, because any parse exception is ignored.
                        final Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(simpleDateFormat.parse(""+accidentDate.getText()));
                        }catch (Throwable t){
                        }
                        // startCalendar is the same object as c, so the picked date also changes
                        // the calendar that opened the dialog.
                        final Calendar startCalendar = c;
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Setting year, month and day keeps c's time of day: the current
                                // time if the field did not parse, midnight if it did.
                                startCalendar.set(year, monthOfYear, dayOfMonth);

                                try {
                                    // clamp the picked date to today and to the policy period
                                    final Calendar current = Calendar.getInstance();
                                    // The clamps run in order: first down to now, then up to the
                                    // effective date, then down to the expiry date. A future
                                    // effective date therefore wins over today.
                                    if(startCalendar.after(current)){
                                        startCalendar.setTime(current.getTime());
                                    }
                                    if(null != data && !Utils.isEmpty(data.effectiveDate)){
                                        current.setTime(simpleDateFormat.parse(data.effectiveDate));
                                        if(startCalendar.before(current)){
                                            startCalendar.setTime(current.getTime());
                                        }
                                    }
                                    if(null != data && !Utils.isEmpty(data.expiryDate)){
                                        current.setTime(simpleDateFormat.parse(data.expiryDate));
                                        // The expiry date parses to midnight, and one second is
                                        // added to it. Example: a pick on the expiry day at
                                        // midnight stays as it is, while a later time that day is
                                        // moved back to midnight plus one second; both format to
                                        // the same day.
                                        current.set(Calendar.SECOND,1);
                                        if(startCalendar.after(current)){
                                            startCalendar.setTime(current.getTime());
                                        }
                                    }

                                    // Formatting with the day-only pattern drops the time that the
                                    // clamps may have set.
                                    accidentDate.setText(simpleDateFormat.format(startCalendar.getTime()));
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }

                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                        try {
                            Calendar current = Calendar.getInstance();
                            // The picker is shown as a calendar instead of spinners.
                            dialog.getDatePicker().setSpinnersShown(false);
                            dialog.getDatePicker().setCalendarViewShown(true);
                            if(null != data && !Utils.isEmpty(data.effectiveDate)){
                                current.setTime(simpleDateFormat.parse(data.effectiveDate));
                                // The picker's min and max dates offer the same policy bounds that
                                // onDateSet enforces again. The extra second added to the max date
                                // keeps the expiry day itself selectable.
                                dialog.getDatePicker().setMinDate(current.getTimeInMillis());
                            }
                            if(null != data && !Utils.isEmpty(data.expiryDate)){
                                current.setTime(simpleDateFormat.parse(data.expiryDate));
                                current.set(Calendar.SECOND,1);
                                dialog.getDatePicker().setMaxDate(current.getTimeInMillis());
                            }

                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        return dialog;
                    }
                    @Override
                    public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                    }

                    @Override
                    public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                        return null;
                    }
                });
                // The dialog is shown as a child fragment with the tag "date".
                fragment.show(getChildFragmentManager(),"date");
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void showProgress(boolean show) {
        // Every progress call in this fragment goes through the two-argument base form with true
        // as the second argument.
        super.showProgress(show, true);
    }
}
