/*
 * Loads the claim detail for the Policy passed in the intent through the ClaimRequest presenter,
 * prefills the claim form with it, and on submit hands an edited TigerClaimDetail to the next
 * claim screen. claimDetail is the shared state: it stays null until a load returns a detail, and
 * while it is null the policy link and date picker do nothing. Submitting checks the accident date
 * and reporter name. It then copies the form values and the policy's ids into claimDetail,
 * creating claimDetail if it is still null, and routes on with it under "KEY_DETAIL".
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.DatePickerHelper;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;
import com.minofen.policy.tiger.request.ClaimRequest;
import com.minofen.policy.tiger.data.TigerClaimDetail;
import com.minofen.policy.tiger.data.TigerClaimDetailResponse;

public class TigerClaimApplyActivity extends ActivityBase {
    @BindView(R.id.productNameTxt)
    TextView productNameTxt;
    @BindView(R.id.remarkTxt)
    TextView remarkTxt;
    @BindView(R.id.policyLL)
    LinearLayout policyLL;
    @BindView(R.id.installDate)
    TextView installDate;
    @BindView(R.id.tv_tire_type)
    TextView tvTireType;
    @BindView(R.id.tyreId)
    TextView tyreId;
    @BindView(R.id.tyreBatchNo)
    TextView tyreBatchNo;
    @BindView(R.id.accidentDate)
    TextView accidentDate;
    @BindView(R.id.dateLL)
    RelativeLayout dateLL;
    @BindView(R.id.reportName)
    EditText reportName;
    @BindView(R.id.reportPhoneNo)
    EditText reportPhoneNo;
    @BindView(R.id.opBt)
    TextView opBt;

    public static final String ACTION_URI = "zaapp://zai.tiger.claim.apply";

    /**
     * Read from the intent in parseIntent and never reassigned. If it is null, loadClaimDetail
     * does nothing and submit skips copying the policy ids.
     */
    Policy policy;
    /**
     * Set by a successful load, overwritten with form values on submit, then passed on as a
     * Parcelable.
     */
    TigerClaimDetail claimDetail;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tiger_claim_apply;
    }

    /**
     * Presenter for this screen. loadClaimDetail and onViewClicked cast presenter to ClaimRequest,
     * so this must keep returning one.
     */
    public ClaimRequest initialize() {
        return new ClaimRequest();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // A missing extra leaves policy null, which turns the later load into a no-op.
        policy = intent.getParcelableExtra("KEY_POLICY");
    }

    @Override
    public void initViews() {
        showTitle("理赔申请");
    }

    @Override
    public void initData() {
        loadClaimDetail();
    }

    void loadClaimDetail() {
        if (policy == null) {
            return;
        }

        showLoading();

        // The retry listener reruns the whole load, so a retry shows the loading view again and
        // sends a fresh request.
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadClaimDetail();
            }
        });

        ((ClaimRequest) presenter).requestClaimDetail(policy.policyId, "", new DataCallback() {
            @Override
            public void onDataBack(int type, Object data) {
                hideLoading();

                // A null response leaves claimDetail unchanged. A response with no detail sets
                // claimDetail to null, and fillClaimForm then returns early.
                TigerClaimDetailResponse response = (TigerClaimDetailResponse) data;
                if (response != null) {
                    claimDetail = response.tuhuReportClaimDTO;
                    fillClaimForm();
                }
            }

            @Override
            public void onNoData(int errorCode, ResponseBase responseBase) {
                // On failure claimDetail keeps its previous value. The toast is shown only when
                // the server returned a ResponseBase.
                hideLoading();
                if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    void fillClaimForm() {
        if (claimDetail == null) {
            return;
        }

        // Each field is written only when its value is non-blank, so a blank value from the server
        // leaves the layout's current text in place.
        if (!StringUtils.isBlank((CharSequence) claimDetail.accidentDate)) {
            accidentDate.setText(claimDetail.accidentDate);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.installDate)) {
            installDate.setText(claimDetail.installDate);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.tyreId)) {
            tyreId.setText(claimDetail.tyreId);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.tyreBatchNo)) {
            tyreBatchNo.setText(claimDetail.tyreBatchNo);
        }

        if (!StringUtils.isBlank((CharSequence) claimDetail.reportName)) {
            reportName.setText(claimDetail.reportName);
        }
        if (!StringUtils.isBlank((CharSequence) claimDetail.reportPhoneNo)) {
            reportPhoneNo.setText(claimDetail.reportPhoneNo);
        }

        if (!StringUtils.isBlank((CharSequence) claimDetail.policyName)) {
            productNameTxt.setText(claimDetail.policyName);
        }
        // The coverage remark needs both dates. For example, effectiveDate "A" and expiryDate "B"
        // give "保障期限：A 至 B", while a blank expiryDate leaves remarkTxt untouched.
        if (!StringUtils.isBlank((CharSequence) claimDetail.effectiveDate) && !StringUtils.isBlank((CharSequence) claimDetail.expiryDate)) {
            remarkTxt.setText("保障期限：" + claimDetail.effectiveDate + " 至 " + claimDetail.expiryDate);
        }
    }

    @OnClick({R.id.policyLL, R.id.dateLL, R.id.opBt})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both the policy link and the date picker need claimDetail for their arguments, so they
        // ignore taps until a load has succeeded.
        if (id == R.id.policyLL) {
            // 跳到保单详情
            if (claimDetail != null) {
                Bundle b = new Bundle();
                b.putString("policyId", claimDetail.policyId);
                b.putString("policyType", claimDetail.policyType);
                new AppRouter().navigate(this, "zaapp://zai.policyDetail", b);
            }
        } else if (id == R.id.dateLL) {
            // 选择时间
            if (claimDetail != null) {
                DatePickerHelper helper = new DatePickerHelper(this);
                // The current accident date text is the picker's starting value, and the policy's
                // effective and expiry dates go in as the other two arguments. A picked date only
                // updates the view; claimDetail is written on submit.
                helper.showDatePicker(accidentDate.getText() + "", claimDetail.effectiveDate, claimDetail.expiryDate, new DatePickerHelper.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String datestring) {
                        accidentDate.setText(datestring);
                    }
                });
            }
        } else if (id == R.id.opBt) {
            // Appending "" turns the CharSequence into a String before the blank check. The phone
            // number is not checked and may be submitted blank.
            if (StringUtils.isBlank((CharSequence) (accidentDate.getText() + ""))) {
                ToastUtils.showToastWithFallback("请填写出险日期");
                return;
            }
            if (StringUtils.isBlank((CharSequence) (reportName.getText() + ""))) {
                ToastUtils.showToastWithFallback("请填写报案人信息");
                return;
            }

            // When no detail was ever loaded, a new empty one is created so submit still works,
            // carrying only the form values and the policy ids.
            if (claimDetail == null) {
                claimDetail = new TigerClaimDetail();
            }

            claimDetail.accidentDate = accidentDate.getText() + "";
            claimDetail.reportName = reportName.getText() + "";
            claimDetail.reportPhoneNo = reportPhoneNo.getText() + "";

            // The intent's policy ids replace any policyId the server detail carried. idNo comes
            // only from the policy.
            if (policy != null) {
                claimDetail.policyId = policy.policyId;
                claimDetail.idNo = policy.idNo;
            }

            Bundle bundle = new Bundle();
            // TigerClaimDetail must stay Parcelable for this call, and the receiving screen reads
            // it under "KEY_DETAIL".
            bundle.putParcelable("KEY_DETAIL", claimDetail);
            new AppRouter().navigate(this, "zaapp://zai.tiger.material.claim", bundle);
        }
    }
}
