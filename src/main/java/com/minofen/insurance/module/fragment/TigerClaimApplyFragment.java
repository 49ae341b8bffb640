/*
 * Collects an accident date and a reporter for a claim on one policy and hands them to the
 * material activity. The policy object comes from the intent. Any cached claim for that policy is
 * drawn, and a request for the server's claim data is sent. eventCallback stores a successful
 * reply in the shared cache under the policy id and redraws. The accident date is chosen in a date
 * dialog bounded by today and the policy's coverage period. On submit the date and reporter name
 * are checked and copied into claimDetail along with the policy's ids, and that object goes to
 * TigerClaimMaterialActivity.
 */
package com.minofen.insurance.module.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.TigerClaimMaterialActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@LogPageName(name = "TigerClaimApplyFragment")
public class TigerClaimApplyFragment extends FragmentBaseAll
        implements View.OnClickListener {

    /**
     * Read from the intent in onActivityCreated. Every request, cache key and submit uses its
     * policyId, so a null extra makes the first of these throw.
     */
    ClaimEntrance.Policy policy;
    public static final String KEY_POLICY = "POLICY";

    TigerClaimDetail claimDetail;

    View errorView;

    TextView accidentDateView;
    TextView installDateView;
    TextView tyreIdView;
    TextView tyreBatchNoView;
    TextView reportNameView;
    TextView reportPhoneNoView;
    TextView productNameView;
    TextView remarkView;

    /**
     * Parses and formats the day-only text used by the date view, the coverage dates and the
     * picker. Parsed values fall at midnight in the default time zone.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });

        policy = (ClaimEntrance.Policy) getActivity().getIntent().getSerializableExtra(KEY_POLICY);
        // The cache key is the policy id with the apply prefix. It is kept separate from the
        // detail page's keys, which use the claim id.
        claimDetail = (TigerClaimDetail) AppGlobals.dataCache.get("",
                AppGlobals.tigerClaimApplyKeyPrefix+policy.policyId);
        // Whatever is cached is drawn first; the reply to the request below may replace it later.
        showClaimDetail();
        requestClaimDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_tiger_claim_apply, container, false);
        errorView = v.findViewById(R.id.newWorkErrorView);
        // The submit button, the policy row and the date row all go to onClick, which tells them
        // apart by id.
        v.findViewById(R.id.opBt).setOnClickListener(this);
        productNameView = (TextView) v.findViewById(R.id.productNameTxt);
        remarkView = (TextView) v.findViewById(R.id.remarkTxt);

        accidentDateView = (TextView) v.findViewById(R.id.accidentDate);
        installDateView = (TextView) v.findViewById(R.id.installDate);
        tyreIdView = (TextView) v.findViewById(R.id.tyreId);
        tyreBatchNoView = (TextView) v.findViewById(R.id.tyreBatchNo);
        reportNameView = (TextView) v.findViewById(R.id.reportName);
        reportPhoneNoView = (TextView) v.findViewById(R.id.reportPhoneNo);

        errorView.setOnClickListener(this);
        v.findViewById(R.id.policyLL).setOnClickListener(this);
        v.findViewById(R.id.dateLL).setOnClickListener(this);
        return v;
    }

    void requestClaimDetail() {
        showProgress(true);
        TigerClaimDetail.TigerClaimDetailRequest requestBean = new TigerClaimDetail.TigerClaimDetailRequest();
        // Only the policy id is sent, since this page has no claim id.
        requestBean.policyId = policy.policyId;
        ServiceManager.getInstance().sendRequest(requestBean);
    }

    /**
     * Empty fields are skipped, so text already in a view, such as a date picked in the dialog,
     * survives a reply whose field is empty.
     */
    void showClaimDetail() {
        if (claimDetail != null) {
            if(!StringUtils.isEmpty((CharSequence) claimDetail.accidentDate)){
                accidentDateView.setText(claimDetail.accidentDate);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.installDate)){
                installDateView.setText(claimDetail.installDate);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.tyreId)){
                tyreIdView.setText(claimDetail.tyreId);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.tyreBatchNo)){
                tyreBatchNoView.setText(claimDetail.tyreBatchNo);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.reportName)){
                reportNameView.setText(claimDetail.reportName);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.reportPhoneNo)){
                reportPhoneNoView.setText(claimDetail.reportPhoneNo);
            }

            if(!StringUtils.isEmpty((CharSequence) claimDetail.policyName)){
                productNameView.setText(claimDetail.policyName);
            }

            // The coverage line is written only when both ends are present. If either is missing,
            // the remark view keeps its layout text.
            if(!StringUtils.isEmpty((CharSequence) claimDetail.effectiveDate) && !StringUtils.isEmpty((CharSequence) claimDetail.expiryDate)){
                remarkView.setText("保障期限：" + claimDetail.effectiveDate + " 至 " + claimDetail.expiryDate);
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        if (resData instanceof TigerClaimDetail.TigerClaimDetailResponse) {
            showProgress(false);
            TigerClaimDetail.TigerClaimDetailResponse bean = (TigerClaimDetail.TigerClaimDetailResponse) resData;
            // With code 0 a missing claim object is not treated as an error: the error view is
            // hidden and the current claim, which may still be null, is redrawn.
            if (bean.code ==0) {
                errorView.setVisibility(View.GONE);
                if (bean.tuhuReportClaimDTO != null ) {
                    claimDetail = bean.tuhuReportClaimDTO;
                    AppGlobals.dataCache.put("",
                            AppGlobals.tigerClaimApplyKeyPrefix +policy.policyId, claimDetail);
                }
                showClaimDetail();
            }else {
                // A non-zero code only shows the server message, and the previous claim stays on
                // screen.
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    @Override
    public void onClick(View v) {
        // Both checks read the views rather than claimDetail, so a date picked in the dialog
        // counts even before any reply has arrived.
        if (v.getId() == R.id.opBt) {

            // Concatenating with an empty string turns the CharSequence into a String for the
            // emptiness check.
            String date = accidentDateView.getText()+"";
            if(StringUtils.isEmpty((CharSequence) date)){
                showResultInfo("请填写出险日期");
                return ;
            }

            String reportName = reportNameView.getText()+"";
            if(StringUtils.isEmpty((CharSequence) reportName)){
                showResultInfo("请填写报案人信息");
                return ;
            }

            // When no claim was cached or received, a blank one is created, so submitting does not
            // depend on a reply.
            if(claimDetail == null){
                claimDetail = new TigerClaimDetail();
            }
            claimDetail.accidentDate = accidentDateView.getText()+"";
            claimDetail.reportName = reportNameView.getText()+"";
            // The policy id and id number always come from the intent's policy and override
            // whatever the reply held.
            claimDetail.policyId = policy.policyId;
            claimDetail.idNo = policy.idNo;


            Intent intent = new Intent(getContext(), TigerClaimMaterialActivity.class);
            intent.putExtra("KEY_DETAIL", claimDetail);
            startActivity(intent);
        }else if(v.getId() == R.id.policyLL && claimDetail != null){
            Intent intent = new Intent(getContext(), PolicyDetailActivityV2.class);
            intent.putExtra("policyId", claimDetail.policyId);
            intent.putExtra("policyType", claimDetail.policyType);
            startActivity(intent);
        }else if(v.getId() == R.id.newWorkErrorView){
            requestClaimDetail();
        }else if(v.getId() == R.id.dateLL){
            // The date dialog is built inside createDialog, so the view's current text and the
            // coverage dates are read each time it runs.
            ZADialogFragment fragment = new ZADialogFragment();
            fragment.setListener(new ZADialogFragment.ZADiaogFragmentInterfaceV2() {
                @Override
                public Dialog createDialog(Bundle savedInstanceState) {


                    // Starts from the date already in the view. Empty or unparsable text throws,
                    // the exception is caught, and the calendar stays at now, so the dialog opens
                    // on today.
                    final Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(dateFormat.parse(accidentDateView.getText()+""));
                    } catch (Throwable e) {
                    }
                    DatePickerDialog dialog = new DatePickerDialog(
                            getContext(),
                            new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int daysOfMonth) {
                                    // set keeps the time-of-day fields. These are midnight if the
                                    // view's date was parsed, and the current time otherwise.
                                    calendar.set(year,  monthOfYear, daysOfMonth);
                                    try {
                                        // Clamp the picked date to today and the policy's coverage period
                                        Calendar maxCal = Calendar.getInstance();
                                        // The clamps run in order: today first, then the effective
                                        // date, then expiry. A coverage start later than today
                                        // therefore wins over the today cap.
                                        if(calendar.after(maxCal)){
                                            calendar.setTime(maxCal.getTime());
                                        }
                                        if (claimDetail != null && !StringUtils.isEmpty((CharSequence) claimDetail.effectiveDate)) {
                                            maxCal.setTime(dateFormat.parse(claimDetail.effectiveDate));
                                            if(calendar.before(maxCal)){
                                                calendar.setTime(maxCal.getTime());
                                            }
                                        }
                                        if (claimDetail != null && !StringUtils.isEmpty((CharSequence) claimDetail.expiryDate)) {
                                            maxCal.setTime(dateFormat.parse(claimDetail.expiryDate));
                                            // Expiry is moved to one second past midnight. A pick
                                            // on any later day, or on the expiry day with a later
                                            // time of day, is replaced by the expiry day, which
                                            // still formats as that same date.
                                            maxCal.set(Calendar.SECOND, 1);
                                            if(calendar.after(maxCal)){
                                                calendar.setTime(maxCal.getTime());
                                            }
                                        }
                                        // Only reached when every parse succeeded. An unparsable
                                        // coverage date jumps to the catch and leaves the view's
                                        // text unchanged.
                                        accidentDateView.setText(dateFormat.format(calendar.getTime()));
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }

                            },
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    try {


                        // The picker's bounds match the clamps in onDateSet. No max date is set
                        // when expiry is empty, so a future day can still be chosen and is then
                        // capped to today by onDateSet.
                        final Calendar calendar2 = Calendar.getInstance();
                        dialog.getDatePicker().setSpinnersShown(false);
                        dialog.getDatePicker().setCalendarViewShown(true);
                        if (claimDetail != null && !StringUtils.isEmpty((CharSequence) claimDetail.effectiveDate)) {
                            calendar2.setTime(dateFormat.parse(claimDetail.effectiveDate));
                            dialog.getDatePicker().setMinDate(calendar2.getTimeInMillis());
                        }
                        if (claimDetail != null && !StringUtils.isEmpty((CharSequence) claimDetail.expiryDate)) {
                            calendar2.setTime(dateFormat.parse(claimDetail.expiryDate));
                            // Uses the same one-second offset as the clamp in onDateSet, which
                            // keeps the two upper bounds equal.
                            calendar2.set(Calendar.SECOND, 1);
                            dialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return dialog;
                }

                @Override
                public View onCreateView(ZADialogFragment dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    return null;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            fragment.show(getChildFragmentManager(), "date");
        }
    }

    /**
     * Every progress call on this page, including those in requestClaimDetail and eventCallback,
     * goes to the two-argument base form with true.
     */
    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }
}
