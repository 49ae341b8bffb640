/*
 * Collects and checks the details of the policyholder and of each insured family member, prices
 * the cover and submits the order, then hands off to a confirmation screen. On load it asks the
 * presenter for account and term data (request 6) and pre-fills the holder's name, ID number and
 * phone. Each member is edited in its own nested detail adapter, and a change of ID number
 * triggers a single-member premium quote (request 4) and a new total. The submit button validates
 * everything, requests premiums for the whole group (request 5), writes them back, sends one order
 * request per member (request 7) and then opens the confirm page with the same member list. It
 * also opens that page when the order reply carries per-member errors. memberInfoList,
 * policyHolderInfo and memberAdapters are shared by all of these steps.
 */
package com.minofen.policy.family.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.IdCardUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.policy.family.adapter.ExpandableDataSource;
import com.minofen.policy.family.adapter.FamilyFillInfomationDetailAdapter;
import com.minofen.policy.family.adapter.SimplePaddingDecoration;
import com.minofen.policy.family.data.FamilyCalcOrderBean;
import com.minofen.policy.family.data.FamilyCalcPremiumAmountBean;
import com.minofen.policy.family.data.FamilyCalcPremiumInfo;
import com.minofen.policy.family.data.FamilyCalcPremiumReponse;
import com.minofen.policy.family.data.FamilyCalcPremiumRequest;
import com.minofen.policy.family.data.FamilyCommitOrderInfo;
import com.minofen.policy.family.data.FamilyCommitOrderReponse;
import com.minofen.policy.family.data.FamilyCommitOrderRequest;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyInfomationInfo;
import com.minofen.policy.family.data.FamilyInfomationInfoResponse;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.data.FamilyPackageInfo;
import com.minofen.policy.family.data.FamilyPackageResponse;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.view.ExpandableRecycleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback for presenter requests 5, 6 and 7 and as the query listener of every
 * member detail adapter; request 4 uses its own inline callback instead.
 */
public class FamilyFillInformationActivity extends ActivityBase implements View.OnClickListener, DataCallback,
    FamilyFillInfomationDetailAdapter.QueryListener {

    public static final String ACTION_URI = "zaapp://family.information.fill";
    /**
     * Adapter for the separate policyholder form. It is created only when the holder is not also
     * insured, so it is null otherwise, and each use of it is guarded by policyHolderInsured.
     */
    private FamilyFillInfomationDetailAdapter policyHolderAdapter;
    private RecyclerView contentRecyclerView;
    /**
     * Holds one detail adapter per bound member row, appended in bind. Lookups by
     * policyHolderInsuredIndex treat its order as the order of memberInfoList.
     */
    private List<FamilyFillInfomationDetailAdapter> memberAdapters = new ArrayList<>();
    private Button nextButton;
    private TextView totalPremiumText;
    private TextView insuranceNoticeText;
    private TextView insuranceClauseText;
    private CheckBox agreementCheckBox;
    private View floatTipsView;
    /**
     * Holder details. Each submit click replaces them with the collected data, taken either from
     * the holder form or from the insured member who is the holder. submitOrder copies them into
     * every order request.
     */
    MemberInfo policyHolderInfo = new MemberInfo(true);

    /**
     * Read from the intent and only passed on to the confirm page.
     */
    private int planIndex = 0;
    /**
     * Position in memberInfoList of the member who is also the policyholder, or -1 when there is
     * none; fillInsuranceInfo ignores values that are out of range.
     */
    private int policyHolderInsuredIndex = -1;
    /**
     * When true, the holder form is hidden and the holder's data comes from the member at
     * policyHolderInsuredIndex.
     */
    private boolean policyHolderInsured;

    // for transfer to family confirm activity
    private List<MemberInfo> memberInfoList;
    /**
     * Last account data returned by request 6; its effective and expiry dates are passed to the
     * confirm page.
     */
    private FamilyInfomationInfo insuranceInfo;

    private LinearLayout policyHolderLayout;
    private ExpandableRecycleView holderRecyclerView;

    /**
     * Handles the order reply with return code 99. It first clears every member's repeat flag,
     * then flags each member whose position appears in errorIndexList and gives it the message at
     * the same position in errorMsgList. For example, errorIndexList {1} with errorMsgList {m}
     * flags memberInfoList.get(1) with message m. Positions at or past the list size are skipped.
     */
    private void applyErrorInfo(FamilyCommitOrderInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }

        for (MemberInfo member : memberInfoList) {
            member.setIsRepeat(false);
        }

        // The two arrays are parallel, so message i belongs to the member at errors[i]. A missing
        // or shorter message list leaves that member's previous message unchanged.
        int[] errors = errorInfo.errorIndexList;
        String[] errorMsgs = errorInfo.errorMsgList;
        if (errors != null) {
            for (int i = 0; i < errors.length; ++i) {
                if (errors[i] < memberInfoList.size()) {
                    MemberInfo member = memberInfoList.get(errors[i]);
                    if (member != null) {
                        member.setIsRepeat(true);
                        if (errorMsgs != null) {
                            if (i < errorMsgs.length) {
                                member.insuranceErrorMsg = errorMsgs[i];
                            }
                        }
                    }
                }
            }
        }

        // The flags and messages reach the confirm page inside memberInfoList, so the page opens
        // even when members are flagged.
        openConfirmPage();
    }

    /**
     * Stores the request-6 result for the confirm page, then copies the account's real name, ID
     * number and phone into whoever is the policyholder. When the holder is insured, the data goes
     * into the member at policyHolderInsuredIndex and that member's adapter is refreshed;
     * otherwise it goes into policyHolderInfo and the holder form is refreshed. Missing account
     * data or an out-of-range index leaves the forms untouched.
     */
    private void fillInsuranceInfo(FamilyInfomationInfo insuranceInfo) {
        if (insuranceInfo == null) {
            return;
        }

        this.insuranceInfo = insuranceInfo;
        if (insuranceInfo.accountRealInfo == null) {
            return;
        }

        FamilyFillInfomationDetailAdapter adapter;
        if (policyHolderInsured) {
            if (memberInfoList == null || memberInfoList.size() <= 0) {
                return;
            }

            if (policyHolderInsuredIndex < 0 || policyHolderInsuredIndex >= memberInfoList.size()) {
                return;
            }
            MemberInfo member = memberInfoList.get(policyHolderInsuredIndex);
            member.name = insuranceInfo.accountRealInfo.name;
            member.certNo = insuranceInfo.accountRealInfo.certificateNo;
            member.mobile = insuranceInfo.accountRealInfo.phone;
            // Relies on memberAdapters already holding this row's adapter, which is added when the
            // row is bound.
            adapter = memberAdapters.get(policyHolderInsuredIndex);
        } else {
            policyHolderInfo.name = insuranceInfo.accountRealInfo.name;
            policyHolderInfo.certNo = insuranceInfo.accountRealInfo.certificateNo;
            policyHolderInfo.mobile = insuranceInfo.accountRealInfo.phone;
            adapter = policyHolderAdapter;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the group quote into the members. groupPremiumList must hold one list per member, in
     * memberInfoList order, and the first string of each list becomes that member's premium. A
     * null or mismatched list stops here without submitting and re-enables the button.
     */
    private void applyGroupPremiums(FamilyPackageResponse.ResponseWrapper data) {
        if (data == null || data.groupPremiumList == null || data.groupPremiumList.size() != memberInfoList.size()) {
            showLoading();
            nextButton.setEnabled(true);
            return;
        }
        for (ArrayList<String> premiums : data.groupPremiumList) {
            int index = data.groupPremiumList.indexOf(premiums);
            // An empty first string, or a member without a plan, keeps the old premium.
            if (memberInfoList.get(index) != null && memberInfoList.get(index).familyPlanDetailInfo != null &&
                    !TextUtils.isEmpty(premiums.get(0))) {
                memberInfoList.get(index).familyPlanDetailInfo.premium = premiums.get(0);
            }
        }

        // The order is submitted only after the group premiums have been written back.
        submitOrder();

    }

    /**
     * Callback target of the single-member quote. It stores the returned premium when both the
     * plan and the quote exist, and refreshes the total in either case.
     */
    private void applyPremium(MemberInfo memberInfo, FamilyCalcPremiumInfo premium) {
        if (memberInfo.familyPlanDetailInfo != null && premium != null) {
            memberInfo.familyPlanDetailInfo.premium = premium.premium;
        }

        refreshTotalPremium();
    }

    /**
     * Returns false at the first failing check, after a toast that names the person. The holder is
     * called self (本人); anyone else is called by FamilyData.getRoleName of their plan's role, so a
     * non-holder must have familyPlanDetailInfo. Everyone needs a name and an ID number that
     * IdCardUtils accepts; only the holder also needs a mobile number that passes isValidMobile.
     */
    private boolean validateMember(MemberInfo member) {
        String memberName = null;
        if (member.isPolicyholder()) {
            memberName = "本人";
        } else {
            memberName = FamilyData.getRoleName(member.familyPlanDetailInfo.role);
        }

        if (TextUtils.isEmpty(member.name)) {
            ToastUtils.showToast("请输入" + memberName + "的姓名");
            return false;
        }

        String certNo = member.certNo;
        if (TextUtils.isEmpty(certNo)) {
            ToastUtils.showToast("请输入" + memberName + "的证件号码");
            return false;
        }

        if (!IdCardUtils.isValidCertNo(certNo)) {
            ToastUtils.showToast(memberName + "的证件号码输入有误");
            return false;
        }

        if (member.isPolicyholder()) {
            if (TextUtils.isEmpty(member.mobile)) {
                ToastUtils.showToast("请输入" + memberName + "的手机号码");
                return false;
            }

            if (!isValidMobile(member.mobile)) {
                ToastUtils.showToast(memberName + "的手机号码输入有误");
                return false;
            }
        }

        return true;
    }

    /**
     * Builds yyyy-MM-dd from characters 6 to 13 of the ID number. For example, a number whose
     * characters 6 to 13 are 19900115 gives 1990-01-15. Null, empty or input shorter than 14
     * characters gives an empty string.
     */
    private String formatBirthday(String certNo) {
        if (TextUtils.isEmpty(certNo) || certNo.length() < 14) {
            return "";
        }

        StringBuffer bday = new StringBuffer();
        bday.append(certNo.substring(6, 10)).append("-");
        bday.append(certNo.substring(10, 12)).append("-");
        bday.append(certNo.substring(12, 14));
        return bday.toString();
    }

    /**
     * Packs the screen state under the same key names that readIntentExtras reads for these
     * values. The holder form is collected again only when the holder is not insured.
     */
    private void openConfirmPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("planIndex", planIndex);
        bundle.putInt("policyHolderIsuredIndex", policyHolderInsuredIndex);
        bundle.putBoolean("policyHolderIsured", policyHolderInsured);
        if (!policyHolderInsured) {
            MemberInfo info = policyHolderAdapter.collectMemberInfo();
            bundle.putParcelable("policyHolderMemberInfo", info);
        }

        // memberInfoList came from getParcelableArrayListExtra, which returns an ArrayList, so the
        // cast holds; the members carry their premiums and any error flags.
        bundle.putParcelableArrayList("memberinfoList", (ArrayList<? extends Parcelable>) memberInfoList);

        // The dates are added only after request 6 has returned data.
        if (insuranceInfo != null) {
            bundle.putString("insuranceEffectiveDate", insuranceInfo.effectiveDate);
            bundle.putString("insuranceExpiryDate", insuranceInfo.expiryDate);
        }
        new UrlRouter().open(context, "zaapp://family.information.confirm", bundle);
    }

    /**
     * Parcelable label/value pair. writeToParcel and the Parcel constructor must keep the same
     * field order, label then value.
     */
    public static class MemberInfoItem implements Parcelable {
        public String label;
        public String value;

        public MemberInfoItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        protected MemberInfoItem(Parcel in) {
            label = in.readString();
            value = in.readString();
        }

        public static final Creator<MemberInfoItem> CREATOR = new Creator<MemberInfoItem>() {
            @Override
            public MemberInfoItem createFromParcel(Parcel in) {
                return new MemberInfoItem(in);
            }

            @Override
            public MemberInfoItem[] newArray(int size) {
                return new MemberInfoItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(value);
        }
    }

    /**
     * Starts request 6. Its reply arrives in this activity's onDataBack or onNoData, both of which
     * hide the loading view.
     */
    private void requestInsuranceInfo() {
        showLoading();
        ((FamilyGuaranteePresenter) presenter).queryInsuranceInfo(6, "80", this);
    }

    /**
     * Builds one order request per member. Each repeats the policyholder's data and carries that
     * member as its single insured person. Birthday and gender for both holder and insured are
     * derived from their ID numbers. The array is sent as request 7.
     */
    private void submitOrder() {
        List<FamilyCommitOrderRequest> requestList = new ArrayList<>();

        for (MemberInfo member : memberInfoList) {
            FamilyCommitOrderRequest request = new FamilyCommitOrderRequest();

            // Channel id 80 is the value sent with every request on this screen.
            request.channelid = "80";
            request.hss = member.hasSocial ? "Y" : "N";

            if (policyHolderInfo != null) {
                request.policyHolderBirthday = formatBirthday(policyHolderInfo.certNo);
                request.policyHolderCertificateNo = policyHolderInfo.certNo;
                request.policyHolderGender = IdCardUtils.getGender(policyHolderInfo.certNo);
                request.policyHolderPhone = policyHolderInfo.mobile;
                request.policyHolderName = policyHolderInfo.name;
                request.policyHolderCertificateType = policyHolderInfo.certType;
            }

            FamilyPlanDetailInfo planInfo = member.familyPlanDetailInfo;
            List<FamilyCommitOrderRequest.OrderInsurant> insurantList = new ArrayList<>();
            FamilyCommitOrderRequest.OrderInsurant insurant = new FamilyCommitOrderRequest.OrderInsurant();
            insurant.insurantBirthday = formatBirthday(member.certNo);
            insurant.insurantCertificateNo = member.certNo;
            insurant.insurantCertificateType = member.certType;
            insurant.insurantGender = IdCardUtils.getGender(member.certNo);
            insurant.insurantName = member.name;
            insurant.hss = member.hasSocial ? "Y" : "N";
            // relationship is read from the plan, so every member here needs familyPlanDetailInfo
            // set.
            insurant.insurantRelation = planInfo.relationship;

            insurantList.add(insurant);
            request.orderInsurantList = insurantList;

            List<FamilyCommitOrderRequest.InsuredAmountDTO> insuredAmountDTOList = new ArrayList<>();

            // Only the first product of each liability is used. Its amount and product id form an
            // amount entry, which wraps a single liability entry with the same amount and the
            // liability's code.
            for (FamilyLiabilityDetail liability : planInfo.familyLiabilities) {
                FamilyCommitOrderRequest.InsuredAmountDTO insuredAmountDTO =
                        new FamilyCommitOrderRequest.InsuredAmountDTO();
                insuredAmountDTO.amount = liability.productList.get(0).amount;
                insuredAmountDTO.productId = liability.productList.get(0).productId;

                FamilyCommitOrderRequest.LiabDTO liabDTO = new FamilyCommitOrderRequest.LiabDTO();
                liabDTO.amount = liability.productList.get(0).amount;
                liabDTO.liabilityCode = liability.liabilityCode;

                List<FamilyCommitOrderRequest.LiabDTO> liabDTOList = new ArrayList<>();
                liabDTOList.add(liabDTO);

                insuredAmountDTO.liabDTOList = liabDTOList;

                insuredAmountDTOList.add(insuredAmountDTO);

                // The same list is reassigned on each pass, so after the loop the request holds
                // one amount entry per liability.
                request.insuredAmountDTOList = insuredAmountDTOList;
            }


            requestList.add(request);
        }


        // The presized array lets toArray fill it in place before it is handed to the presenter.
        FamilyCommitOrderRequest[] arrays = new FamilyCommitOrderRequest[requestList.size()];
        ((FamilyGuaranteePresenter) this.presenter).request(7,
                requestList.toArray(arrays),
                this);
    }

    /**
     * Sums every member's premium as floats; a member with no plan, or with a missing or
     * unparsable premium, adds nothing. The sum is rounded to two places before display: 123.456
     * becomes Math.round(12345.6) = 12346, then 123.46. A whole amount shows as, for example,
     * 100.0.
     */
    private void refreshTotalPremium() {
        float premium = 0.0f;
        for (MemberInfo member : memberInfoList) {
            try {
                premium += Float.parseFloat(member.familyPlanDetailInfo.premium);
            } catch (Exception ignore) {
            }
        }

        // rounded to two decimal places
        String pre = "" + Math.round(premium * 100) / 100.0f;
        totalPremiumText.setText(pre);
    }

    /**
     * Quotes one member after its ID number changes. The request lists the first product id and
     * amount of each liability, plus the birthday and gender taken from the ID number and the
     * social-insurance flag. The reply goes to the inline callback, which applies the premium and
     * refreshes the total, or else shows the server message.
     */
    @Override
    public void onCertNoChanged(final MemberInfo member, String certNo, boolean hasSocial) {

        showLoading();
        FamilyCalcPremiumRequest request = new FamilyCalcPremiumRequest();
        request.channelid = "80";

        List<FamilyLiabilityDetail> liabilities = new ArrayList<>();
        if (member != null && member.familyPlanDetailInfo != null) {
            liabilities = member.familyPlanDetailInfo.familyLiabilities;
        }

        List<FamilyCalcPremiumAmountBean> insuredAmountDTOList = new ArrayList<>();
        for (FamilyLiabilityDetail liability : liabilities) {
            // Liabilities without a product list are left out of the quote.
            if (liability.productList != null && liability.productList.get(0) != null) {
                insuredAmountDTOList.add(
                        new FamilyCalcPremiumAmountBean(liability.productList.get(0).productId,
                                liability.productList.get(0).amount));
            }
        }


        request.insuredAmountDTOList = insuredAmountDTOList;

        List<FamilyCalcOrderBean> orderInsurantList = new ArrayList<>();
        String dataTime = IdCardUtils.getBirthday(certNo);
        SimpleDateFormat formatD = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatD1 = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = "";
        // The birthday arrives as yyyyMMdd and is sent as yyyy-MM-dd; if it can't be parsed, it is
        // sent as an empty string.
        try {
            date1 = formatD1.format(formatD.parse(dataTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String sex  = IdCardUtils.getGender(certNo);
        orderInsurantList.add(new FamilyCalcOrderBean(sex, date1));

        request.orderInsurantList = orderInsurantList;
        // Request 4 gets an inline callback rather than this activity, so its replies never reach
        // the switch in onDataBack.
        request.hss = hasSocial ? "Y" : "N";

        ((FamilyGuaranteePresenter) presenter).request(4, request,
                new DataCallback() {
                    @Override
                    public void onDataBack(int id, Object data) {
                        hideLoading();
                        FamilyCalcPremiumReponse response = (FamilyCalcPremiumReponse) data;
                        applyPremium(member, response.data);
                    }

                    @Override
                    public void onNoData(int id, ResponseBase response) {
                        hideLoading();
                        ToastUtils.showToast(response.returnMsg);
                    }
                });
    }

    /**
     * Accepts exactly 11 digits starting with 1. For example, 13800000000 passes, while
     * 23800000000 or any 10-digit number fails.
     */
    public boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return false;
        }

        if (!mobile.matches("\\d+")) {
            return false;
        }

        if (mobile.charAt(0) != '1') {
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_information;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createModel();
    }

    /**
     * The keys, spelling included, must match those the sender used; openConfirmPage writes the
     * same keys.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();

        planIndex = intent.getIntExtra("planIndex", 0);
        policyHolderInsuredIndex = intent.getIntExtra("policyHolderIsuredIndex", -1);
        policyHolderInsured = intent.getBooleanExtra("policyHolderIsured", false);

        // This is the single member list that the forms edit and that is priced, ordered and
        // passed on.
        memberInfoList = intent.getParcelableArrayListExtra("memberinfoList");
    }

    /**
     * Builds the screen from values read in readIntentExtras; policyHolderInsured decides whether
     * the holder form exists, and memberInfoList supplies the rows.
     */
    @Override
    protected void initViews() {
        showTitle("填写被保人信息");


        floatTipsView = findViewById(R.id.float_tips_view);
        findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatTipsView.setVisibility(View.GONE);
            }
        });
        // The tips banner hides itself after 3000 ms, or earlier through the close icon.
        floatTipsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatTipsView.setVisibility(View.GONE);
            }
        }, 3000);

        // when hasn't policyholder insured situation, show policyholder info ui above fill info
        policyHolderLayout = (LinearLayout) findViewById(R.id.policyholder_layout);
        // 投保人为被保人情况下隐藏上层布局
        if (policyHolderInsured) {
            // When the holder is insured, the holder's data is edited in that member's row
            // instead.
            policyHolderLayout.setVisibility(View.GONE);
        } else {
            policyHolderLayout.setVisibility(View.VISIBLE);
            holderRecyclerView = (ExpandableRecycleView) findViewById(R.id.holder_recycle_view);
            holderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            holderRecyclerView.setNestedScrollingEnabled(false);
            // The holder gets its own one-item list and adapter outside memberInfoList, so it is
            // not totalled, quoted or ordered as an insured member.
            List<MemberInfo> holderInfoList = new ArrayList<>();
            policyHolderInfo.needQueryPremium = false;
            holderInfoList.add(policyHolderInfo);
            policyHolderAdapter = new FamilyFillInfomationDetailAdapter(this, new
                    ExpandableDataSource<>(policyHolderInfo,
                    holderInfoList), true);
            holderRecyclerView.setAdapter(policyHolderAdapter);
        }

        totalPremiumText = (TextView) findViewById(R.id.total_premium_text);
        // Shows the sum of the premiums already present in the members received from the intent.
        refreshTotalPremium();

        insuranceNoticeText = (TextView) findViewById(R.id.insurance_notice_text);
        insuranceNoticeText.setOnClickListener(this);

        insuranceClauseText = (TextView) findViewById(R.id.insurance_clause_text);
        insuranceClauseText.setOnClickListener(this);

        // add for content recyclerview
        contentRecyclerView = (RecyclerView) findViewById(R.id.content_recyclerView);
        contentRecyclerView.setNestedScrollingEnabled(false);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.addItemDecoration(new SimplePaddingDecoration(this,
                DensityUtils2.dp2px(this, 15.0F)));
        // Outer list with one row per member; each row hosts a nested ExpandableRecycleView with
        // its own detail adapter.
        BaseRecyclerViewAdapter<MemberInfo> contentAdapter = new BaseRecyclerViewAdapter<MemberInfo>
                (this, memberInfoList);
        contentAdapter.registerHolder(MemberInfo.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.family_fill_info_content, parent, false);
                return new BaseRecyclerViewHolder<MemberInfo, View>(FamilyFillInformationActivity.this, view) {
                    @Override
                    public void bind(int position, MemberInfo data) {
                        ExpandableRecycleView contentRecyclerView = (ExpandableRecycleView) findViewCached(R.id
                                .content_recyclerView);
                        contentRecyclerView.setNestedScrollingEnabled(false);
                        contentRecyclerView.setBackground(new ColorDrawable(Color.WHITE));
                        contentRecyclerView.setLayoutManager(
                                new LinearLayoutManager(FamilyFillInformationActivity.this.context));
                        contentRecyclerView.addItemDecoration(
                                new SimplePaddingDecoration(FamilyFillInformationActivity.this.context,
                                DensityUtils2.dp2px(FamilyFillInformationActivity.this.context, 1.0F)));
                        if (data != null) {
                            List<MemberInfo> contentList = new ArrayList<>();
                            contentList.add(data);
                            FamilyFillInfomationDetailAdapter memberAdapter = new
                                    FamilyFillInfomationDetailAdapter(FamilyFillInformationActivity.this.context,
                                    new ExpandableDataSource<>(data, contentList), false);
                            // Registering this activity is what lets a member's form reach
                            // onCertNoChanged.
                            memberAdapter.setQueryListener(FamilyFillInformationActivity.this);
                            if (memberAdapters != null) {
                                // Appended on every bind, in the order in which rows are bound.
                                memberAdapters.add(memberAdapter);
                            }
                            contentRecyclerView.setAdapter(memberAdapter);
                        }
                    }
                };
            }
        });
        contentRecyclerView.setAdapter(contentAdapter);


        agreementCheckBox = (CheckBox) findViewById(R.id.check_box);
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setText("提交信息");

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's data is read first, either from the holder form or, when the holder
                // is insured, from that member's adapter.
                if (!policyHolderInsured) {
                    // 获取投保人信息
                    policyHolderInfo = policyHolderAdapter.collectMemberInfo();
                } else {
                    policyHolderInfo = memberAdapters.get(policyHolderInsuredIndex).collectMemberInfo();
                }

                // The holder is checked before the members, so the holder's errors are shown
                // first.
                if (!validateMember(policyHolderInfo)) {
                    return;
                }

                // Every form is collected before any member is validated, so the checks run after
                // all forms have been collected.
                for (FamilyFillInfomationDetailAdapter adapter : memberAdapters) {
                    adapter.collectMemberInfo();
                }

                for (MemberInfo member : memberInfoList) {
                    if (!validateMember(member)) {
                        return;
                    }
                }

                // The agreement box is checked last; only after that is the group quote started.
                if (!agreementCheckBox.isChecked()) {
                    ToastUtils.showToast("请勾选我已阅读保险《投保须知》和《保险条款》");
                    return;
                }

                requestGroupPremiums();
            }
        });
    }

    @Override
    protected void loadData() {
        requestInsuranceInfo();
    }

    /**
     * Opens the notice or clause page, forwarding the notice text or clause list that this
     * activity received in its own intent.
     */
    @Override
    public void onClick(View view) {
        Bundle args = null;
        if (view.getId() == R.id.insurance_notice_text) {
            args = new Bundle();
            String notice = intent.getStringExtra("notice");
            args.putString("notice", notice);
            new UrlRouter().open(this, "zaapp://family.insurance.notice", args);
        } else if (view.getId() == R.id.insurance_clause_text) {
            args = new Bundle();
            ArrayList<Parcelable> clauseList = intent.getParcelableArrayListExtra("clauseList");
            args.putParcelableArrayList("clauseList", clauseList);
            new UrlRouter().open(this, "zaapp://family.insurance.clause", args);
        }
    }

    /**
     * Dispatches replies by request id: 6 fills in the holder data, 5 applies the group premiums
     * and goes on to submit, and 7 re-enables the button and opens the confirm page. Each case
     * hides the loading view.
     */
    @Override
    public void onDataBack(int setId, Object data) {
        switch (setId) {
            case 6:
                hideLoading();
                fillInsuranceInfo(((FamilyInfomationInfoResponse) data).data);
                break;
            case 5:
                hideLoading();
                FamilyPackageResponse groupPremiumResult = (FamilyPackageResponse) data;
                applyGroupPremiums(groupPremiumResult.data);
                break;
            case 7:
                hideLoading();
                nextButton.setEnabled(true);
                openConfirmPage();
                break;

            default:
                break;
        }

    }

    /**
     * Failure counterpart of onDataBack: 5 and 7 re-enable the submit button. For 7, return code
     * 99 carries per-member errors and still leads to the confirm page; any other code only shows
     * the server message.
     */
    @Override
    public void onNoData(int setId, ResponseBase response) {
        switch (setId) {
            case 6:
                hideLoading();
                ToastUtils.showToast(response.returnMsg);
                break;
            case 5:
                hideLoading();
                ToastUtils.showToast(response.returnMsg);
                nextButton.setEnabled(true);
                break;
            case 7:
                hideLoading();
                nextButton.setEnabled(true);
                FamilyCommitOrderReponse orderResponse = (FamilyCommitOrderReponse) response;
                if (response.returnCode == 99) {
                    applyErrorInfo(orderResponse.data);
                } else {
                    ToastUtils.showToast(response.returnMsg);
                }
                break;

            default:
                break;
        }
    }

    /**
     * createPresenter delegates here, and every request casts presenter to
     * FamilyGuaranteePresenter, so this method must return that type.
     */
    protected FamilyGuaranteePresenter createModel() {
        return new FamilyGuaranteePresenter();
    }


    /**
     * Starts the submit chain. It disables the button, which is re-enabled on the reply paths of
     * request 5 or 7, then sends one package per member in memberInfoList order. Each package
     * holds a single quote request built like the one in onCertNoChanged: first product and amount
     * per liability, birthday as yyyy-MM-dd, gender from the ID number, and the social-insurance
     * flag.
     */
    public void requestGroupPremiums() {

        nextButton.setEnabled(false);
        showLoading();
        ArrayList<FamilyPackageInfo> groupPremResultInfoList = new ArrayList<>();

        for (MemberInfo member : memberInfoList) {
            FamilyPackageInfo packageInfo = new FamilyPackageInfo();
            ArrayList<FamilyCalcPremiumRequest> premiumRequestArrayList = new ArrayList<>();
            FamilyCalcPremiumRequest request = new FamilyCalcPremiumRequest();
            request.channelid = "80";
            List<FamilyLiabilityDetail> liabilities = new ArrayList<>();
            if (member != null && member.familyPlanDetailInfo != null) {
                liabilities = member.familyPlanDetailInfo.familyLiabilities;
            }

            List<FamilyCalcPremiumAmountBean> insuredAmountDTOList = new ArrayList<>();
            for (FamilyLiabilityDetail liability : liabilities) {
                if (liability.productList != null && liability.productList.get(0) != null) {
                    insuredAmountDTOList.add(
                            new FamilyCalcPremiumAmountBean(liability.productList.get(0).productId,
                                    liability.productList.get(0).amount));
                }
            }


            request.insuredAmountDTOList = insuredAmountDTOList;

            List<FamilyCalcOrderBean> orderInsurantList = new ArrayList<>();
            String dataTime = IdCardUtils.getBirthday(member.certNo);
            SimpleDateFormat formatD = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat formatD1 = new SimpleDateFormat("yyyy-MM-dd");
            String date1 = "";
            try {
                date1 = formatD1.format(formatD.parse(dataTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String sex  = IdCardUtils.getGender(member.certNo);
            orderInsurantList.add(new FamilyCalcOrderBean(sex, date1));

            request.orderInsurantList = orderInsurantList;
            request.hss = member.hasSocial ? "Y" : "N";

            premiumRequestArrayList.add(request);
            packageInfo.familyDTOList = premiumRequestArrayList;

            // applyGroupPremiums matches the reply's premium lists to members by this same order.
            groupPremResultInfoList.add(packageInfo);

        }


        ((FamilyGuaranteePresenter) presenter).request(5, groupPremResultInfoList, this);
    }

}
