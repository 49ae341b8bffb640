/*
 * Shows a confirmation screen for a family insurance order, built from the plan index,
 * policyholder and insured members passed in the launching intent. initData reads those extras,
 * and initView fills the holder header and the two totals, then builds one card per member.
 * Members flagged by isRepeat are left out of the totals and the order, show only their error
 * text, and are moved to the end by reorderMembers. The confirm button sends one request per
 * unflagged member through the presenter as type 8. Success opens the returned form in a web view;
 * return code 99 flags the rejected members by index, recomputes the totals and reorders. The
 * members list is shared state that is reordered and flagged in place.
 */
package com.minofen.policy.family.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.IdCardUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.policy.family.adapter.ExpandableDataSource;
import com.minofen.policy.family.adapter.FamilyConfirmRecognizeeAdapter;
import com.minofen.policy.family.adapter.SimplePaddingDecoration;
import com.minofen.policy.family.data.FamilyCommitOrderInfo;
import com.minofen.policy.family.data.FamilyCommitOrderReponse;
import com.minofen.policy.family.data.FamilyCommitOrderRequest;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.view.ExpandableRecycleView;
import com.minofen.base.webtool.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

public class FamilyComfirmInformationActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://family.information.confirm";

    public enum Type {//页面item类型  1.被保人 2 保障项
        Recognizee, Guarantee
    }

    private BaseRecyclerViewAdapter adapter;

    private TextView planTitleText;//保险名称
    private TextView planSumText;//总保额
    private TextView totalPremiumText;//保费
    private TextView planTimeText;//保险期间
    private RecyclerView contentRecyclerView;//列表
    private Button nextButton;//确认投保按钮

    private LinearLayout policyHolderLayout;//投保人信息

    private TextView holderNameLabel;//标题
    private TextView holderNameValue;//姓名
    private TextView holderCertLabel;//标题
    private TextView holderCertValue;//证件号
    private TextView holderSocialLabel;//标题
    private TextView holderSocialValue;//社保
    private TextView holderMobileLabel;//标题
    private TextView holderMobileValue;//手机号
    private BaseDraweeView holderHeaderImage;//头像
    private TextView holderRoleText;//称呼

    private TextView normalSumText;//原保额
    private TextView normalTotalPremiumText;//原保费

    private MemberInfo policyHolder;
    /**
     * When true, the holder is not read from its own extra but taken from members at insuredIndex,
     * so the same MemberInfo object appears both in the header and in the list.
     */
    private boolean policyHolderInsured;//投保人是否为被保人

    private List<MemberInfo> members; //被保人列表 有重复时会给予回显

    /**
     * Indexed by planIndex for the title; an index outside 0..2 leaves whatever title text the
     * layout already has.
     */
    private String[] planNames = new String[]{"家庭保障计划一", "家庭保障计划二", "家庭保障计划三"};
    private int planIndex = 0;
    /**
     * -1 is the default when the extra is absent; it is read only in initData, and only when
     * policyHolderInsured is true.
     */
    private int insuredIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_information;
    }

    @Override
    protected BasePresenter initPresenter() {

        return createPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        planIndex = intent.getIntExtra("planIndex", 0);
        insuredIndex = intent.getIntExtra("policyHolderIsuredIndex", -1);//投保人是被保人时，角标
        policyHolderInsured = intent.getBooleanExtra("policyHolderIsured", false);
        // A missing extra leaves members null, but initView iterates it without a null check, so
        // callers must always pass this list.
        members = intent.getParcelableArrayListExtra("memberinfoList");
        if (!policyHolderInsured) {
            policyHolder = intent.getParcelableExtra("policyHolderMemberInfo");
        } else {
            // The size check keeps an index past the end from being read; when it fails,
            // policyHolder stays null, so the header gets no holder values and commitOrder sends
            // no holder fields.
            if (members != null && members.size() > insuredIndex) {
                policyHolder = members.get(insuredIndex);
            }
        }

    }

    @Override
    protected void initView() {
        showTitle("确认信息");

        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setText("确认投保");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrder();
            }
        });

        // Must run after nextButton is found above, since it enables or disables the button; it
        // also moves flagged members to the end before the adapter and totals read the list.
        reorderMembers();

        planTitleText = (TextView) findViewById(R.id.plan_title);
        if (planIndex < planNames.length && planIndex >= 0) {
            planTitleText.setText(planNames[planIndex]);
        }

        policyHolderLayout = (LinearLayout) findViewById(R.id.policyholder_layout);
        //投保人信息
        holderNameLabel = (TextView) findViewById(R.id.holder_name_layout).findViewById(R.id.label_text);
        holderNameValue = (TextView) findViewById(R.id.holder_name_layout).findViewById(R.id.value_text);
        holderNameLabel.setText("姓名");
        holderCertLabel = (TextView) findViewById(R.id.holder_cert_layout).findViewById(R.id.label_text);
        holderCertValue = (TextView) findViewById(R.id.holder_cert_layout).findViewById(R.id.value_text);
        holderCertLabel.setText("证件号码");
        holderSocialLabel = (TextView) findViewById(R.id.holder_socail_layout).findViewById(R.id.label_text);
        holderSocialValue = (TextView) findViewById(R.id.holder_socail_layout).findViewById(R.id.value_text);
        holderSocialLabel.setText("社保状态");
        holderMobileLabel = (TextView) findViewById(R.id.holder_mobile_layout).findViewById(R.id.label_text);
        holderMobileValue = (TextView) findViewById(R.id.holder_mobile_layout).findViewById(R.id.value_text);
        holderMobileLabel.setText("手机号码");

        holderHeaderImage = (BaseDraweeView) findViewById(R.id.holder_header_layout).findViewById(R.id.image_header_portrait);
        findViewById(R.id.holder_header_layout).findViewById(R.id.text_coverage).setVisibility(View.GONE);
        holderRoleText = (TextView) findViewById(R.id.holder_header_layout).findViewById(R.id.role_text);
        holderRoleText.setText("我的信息");

        if (policyHolder != null) {
            String role = policyHolder.familyPlanDetailInfo.role;//投保人是被保人，投保角色为被保人，不是投保人
            // The icon is looked up through the role's display name, the same way each card does
            // in bind.
            ImageLoader.display(holderHeaderImage, FamilyData.getRoleIcon(FamilyData.getRoleName(role)));

            holderNameValue.setText(policyHolder.name);
            holderCertValue.setText(policyHolder.certNo);
            holderSocialValue.setText(policyHolder.hasSocial ? "有社保" : "无社保");
            holderMobileValue.setText(policyHolder.mobile);
        }

        policyHolderLayout.setVisibility(View.VISIBLE);

        planTimeText = (TextView) findViewById(R.id.plan_time);
        String effectiveDate = intent.getStringExtra("insuranceEffectiveDate");
        String expiryDate = intent.getStringExtra("insuranceExpiryDate");
        // If either date extra is missing, it is concatenated as the text null.
        planTimeText.setText(effectiveDate + "至" + expiryDate);

        planSumText = (TextView) findViewById(R.id.plan_sum);
        normalSumText = (TextView) findViewById(R.id.normal_sum_coverage_text);
        // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
        // strike-through used for the original amount.
        normalSumText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        totalPremiumText = (TextView) findViewById(R.id.total_premium_text);
        normalTotalPremiumText = (TextView) findViewById(R.id.normal_total_premium_text);
        normalTotalPremiumText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Both totals write to planSumText and totalPremiumText, so they must run after those
        // views are found.
        refreshInsuredTotal();
        refreshPremiumTotal();

        contentRecyclerView = (RecyclerView) findViewById(R.id.content_recyclerView);
        contentRecyclerView.setNestedScrollingEnabled(false);

        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));//设置竖向排列
        //设置itemview距离
        SimplePaddingDecoration spacingDecoration = new SimplePaddingDecoration(this, DensityUtils2.dip2px(this, 15f));
        contentRecyclerView.addItemDecoration(spacingDecoration);
        // The adapter is given the same members list that reorderMembers and markErrors later
        // reorder and flag in place.
        adapter = new BaseRecyclerViewAdapter<>(this, members);
        adapter.registerHolder(MemberInfo.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.group_scheme_confirm_layout, parent, false);
                BaseRecyclerViewHolder<MemberInfo, View> holder = new BaseRecyclerViewHolder<MemberInfo, View>(FamilyComfirmInformationActivity.this, view) {
                    @Override
                    public void bind(int position, MemberInfo item) {
                        ExpandableRecycleView recognizeeRecycleView = (ExpandableRecycleView) findViewCached(R.id.recognizee_info);
                        recognizeeRecycleView.setNestedScrollingEnabled(false);
                        recognizeeRecycleView.setLayoutManager(new LinearLayoutManager(FamilyComfirmInformationActivity.this.context));//设置竖向排列

                        ExpandableRecycleView guaranteeRecycleView = (ExpandableRecycleView) findViewCached(R.id.guarantee_info);
                        guaranteeRecycleView.setNestedScrollingEnabled(false);
                        guaranteeRecycleView.setLayoutManager(new LinearLayoutManager(FamilyComfirmInformationActivity.this.context));//设置竖向排列

                        BaseDraweeView headImage = (BaseDraweeView) findViewCached(R.id.image_header_portrait);
                        View dividerLine = findViewCached(R.id.divider_line);
                        TextView roleText = (TextView) findViewCached(R.id.role_text);
                        planSumText = (TextView) findViewCached(R.id.text_coverage);
                        totalPremiumText = (TextView) findViewCached(R.id.text_premium);
                        normalTotalPremiumText = (TextView) findViewCached(R.id.text_normal_premium);
                        normalTotalPremiumText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                        LinearLayout coverageLayout = (LinearLayout) findViewCached(R.id.coverage_layout);

                        FamilyPlanDetailInfo familyPlanDetailInfo = item.familyPlanDetailInfo;

                        // With no plan detail, the card returns before setting any text or
                        // visibility, so a recycled holder keeps what it showed for its previous
                        // item.
                        if (familyPlanDetailInfo == null) {
                            return;
                        }
                        String role = familyPlanDetailInfo.role;//投保角色
                        String roleName = FamilyData.getRoleName(role);//角色名称

                        //回显图标
                        ImageLoader.display(headImage, FamilyData.getRoleIcon(FamilyData.getRoleName(role)));

                        // Unflagged members get a full card; flagged ones, whether flagged in the
                        // incoming list or by markErrors, show only their error message.
                        if (!item.isRepeat()) {
                            roleText.setText(roleName + "的保额");
                            planSumText.setText(FamilyData.formatAmount(familyPlanDetailInfo.insuredAmount));
                            totalPremiumText.setText("￥" + familyPlanDetailInfo.premium + "/年");

                            // Both sub-lists use the same adapter class, told apart by the Type
                            // value passed to ExpandableDataSource: one holds the member's own
                            // details from toShowList, the other the plan's liabilities.
                            FamilyConfirmRecognizeeAdapter recognizeeAdapter = new FamilyConfirmRecognizeeAdapter(FamilyComfirmInformationActivity.this.context, new ExpandableDataSource<>(Type.Recognizee, item.toShowList()));
                            FamilyConfirmRecognizeeAdapter guaranteeDataappter = new FamilyConfirmRecognizeeAdapter(FamilyComfirmInformationActivity.this.context, new ExpandableDataSource<>(Type.Guarantee, familyPlanDetailInfo.familyLiabilities));

                            // Only the first card starts expanded; after reorderMembers, that is
                            // the first unflagged member.
                            if (position == 0) {
                                recognizeeRecycleView.show();//被保人默认展开
                                guaranteeRecycleView.show();//保障项默认展开
                            } else {
                                recognizeeRecycleView.hide();//被保人默认收起
                                guaranteeRecycleView.hide();//保障项默认收起
                            }

                            recognizeeRecycleView.setAdapter(recognizeeAdapter);
                            guaranteeRecycleView.setAdapter(guaranteeDataappter);

                            // Each branch sets the visibility of every view it touches, since a
                            // holder reused from a flagged card would otherwise keep those views
                            // hidden.
                            recognizeeRecycleView.setVisibility(View.VISIBLE);
                            guaranteeRecycleView.setVisibility(View.VISIBLE);
                            coverageLayout.setVisibility(View.VISIBLE);
                            planSumText.setVisibility(View.VISIBLE);
                            dividerLine.setVisibility(View.VISIBLE);
                        } else {
                            roleText.setText(item.insuranceErrorMsg);

                            recognizeeRecycleView.setVisibility(View.GONE);
                            guaranteeRecycleView.setVisibility(View.GONE);

                            dividerLine.setVisibility(View.GONE);
                            coverageLayout.setVisibility(View.GONE);
                            planSumText.setVisibility(View.GONE);
                        }

                    }
                };
                return holder;
            }
        });
        contentRecyclerView.setAdapter(adapter);
    }

    /**
     * Sums insuredAmount of unflagged members in units of 10,000, rounded to two decimals. For
     * example, 500000 and 123456 give 50 + 12.3456 = 62.3456; Math.round(6234.56) = 6235, shown as
     * 62.35万. An empty or all-flagged list gives 0.0万, and a null or non-numeric amount throws
     * from Float.parseFloat.
     */
    private void refreshInsuredTotal() {
        //总保额
        float sum = 0f;
        for (MemberInfo info : members) {
            if (!info.isRepeat()) {
                sum += Float.parseFloat(info.familyPlanDetailInfo.insuredAmount) / 10000f;
            }
        }
        String sumString = (Math.round(sum * 100f) / 100f) + "万";
        planSumText.setText(sumString);
    }

    /**
     * Uses the same rounding for premiums but without scaling, so 99.9 and 120 give 219.9; the
     * text has no currency sign, unlike the per-card ￥…/年 label.
     */
    private void refreshPremiumTotal() {
        //总保费
        float totalPremium = 0f;
        for (MemberInfo info : members) {
            if (!info.isRepeat()) {
                totalPremium += Float.parseFloat(info.familyPlanDetailInfo.premium);
            }
        }
        String totalPremiumString = Math.round(totalPremium * 100f) / 100f + "";
        totalPremiumText.setText(totalPremiumString);
    }

    /**
     * Stable partition: unflagged members keep their relative order and go first, and flagged ones
     * follow. The confirm button is enabled only when at least one unflagged member remains, so an
     * empty or all-flagged list leaves it disabled.
     */
    private void reorderMembers() {
        List<MemberInfo> normalList = new ArrayList<>();
        List<MemberInfo> errorList = new ArrayList<>();

        boolean hasNormal = false;

        for (MemberInfo info : members) {
            if (info.isRepeat()) {
                errorList.add(info);
            } else {
                normalList.add(info);
                hasNormal = true;
            }
        }

        if (hasNormal) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }

        // The list is rewritten in place rather than replaced, so the object held by the adapter
        // and the other methods stays the same.
        members.clear();
        members.addAll(normalList);
        members.addAll(errorList);
    }

    @Override
    protected void loadData() {

    }

    /**
     * commitOrder casts presenter to FamilyGuaranteePresenter, so an override must return that
     * type or a subclass.
     */
    protected FamilyGuaranteePresenter createPresenter() {
        return new FamilyGuaranteePresenter();
    }

    /**
     * Reads characters 6 to 13 of the certificate number as year, month and day; a number with
     * 19900307 in that span gives 1990-03-07. A null or empty number, or one shorter than 14
     * characters, yields an empty string.
     */
    private String formatBirthday(String certNo) {
        if (!TextUtils.isEmpty(certNo)) {
            if (certNo.length() < 14) {
                return "";
            }

            String birthday = certNo.substring(6, 10);

            birthday += "-" + certNo.substring(10, 12);

            birthday += "-" + certNo.substring(12, 14);

            return birthday;
        }

        return "";
    }

    private void commitOrder() {

        showLoading();
        // Disabled while the request is pending so a second tap can't submit again; onDataBack and
        // onNoData re-enable it for type 8.
        nextButton.setEnabled(false);

        List<FamilyCommitOrderRequest> listRequest = new ArrayList<>();//整个组

        //去除不合格的被保人
        for (MemberInfo info : members) {
            if (info.isRepeat()) {
                continue;
            }
            FamilyCommitOrderRequest request = new FamilyCommitOrderRequest();
            // Every request carries the fixed channel id 80 and the member's social-insurance flag
            // as Y or N.
            request.channelid = "80";
            request.hss = info.hasSocial ? "Y" : "N";

            // The holder fields are identical in every request; with no holder they are left
            // unset.
            if (policyHolder != null) {
                request.policyHolderBirthday = formatBirthday(policyHolder.certNo);
                request.policyHolderCertificateNo = policyHolder.certNo;
                request.policyHolderGender = IdCardUtils.getGender(policyHolder.certNo);
                request.policyHolderPhone = policyHolder.mobile;
                request.policyHolderName = policyHolder.name;
                request.policyHolderCertificateType = policyHolder.certType;
            }

            //被保人保障项
            FamilyPlanDetailInfo familyPlanDetailInfo = info.familyPlanDetailInfo;
            List<FamilyCommitOrderRequest.OrderInsurant> insurants = new ArrayList<>();

            // Each request carries exactly one insurant, the member itself, with gender from
            // IdCardUtils and birthday from formatBirthday.
            FamilyCommitOrderRequest.OrderInsurant insurant = new FamilyCommitOrderRequest.OrderInsurant();
            insurant.insurantBirthday = formatBirthday(info.certNo);
            insurant.insurantCertificateNo = info.certNo;
            insurant.insurantCertificateType = info.certType;
            insurant.insurantGender = IdCardUtils.getGender(info.certNo);
            insurant.insurantName = info.name;
            insurant.hss = info.hasSocial ? "Y" : "N";
            insurant.insurantRelation = familyPlanDetailInfo.relationship;
            insurants.add(insurant);

            request.orderInsurantList = insurants;

            List<FamilyCommitOrderRequest.InsuredAmountDTO> insuredAmountDTOS = new ArrayList<>();

            // One amount entry is built per liability, taking amount and productId from the first
            // product only; an empty productList throws IndexOutOfBoundsException.
            for (FamilyLiabilityDetail detail : familyPlanDetailInfo.familyLiabilities) {
                FamilyCommitOrderRequest.InsuredAmountDTO dto = new FamilyCommitOrderRequest.InsuredAmountDTO();

                dto.amount = detail.productList.get(0).amount;
                dto.productId = detail.productList.get(0).productId;

                FamilyCommitOrderRequest.LiabDTO liabDTO = new FamilyCommitOrderRequest.LiabDTO();
                liabDTO.amount = detail.productList.get(0).amount;
                liabDTO.liabilityCode = detail.liabilityCode;
                List<FamilyCommitOrderRequest.LiabDTO> liabDTOS = new ArrayList<>();
                liabDTOS.add(liabDTO);

                dto.liabDTOList = liabDTOS;

                insuredAmountDTOS.add(dto);

                // Assigned on each pass to the same list, so the result is one list holding every
                // liability; with no liabilities, the field is never set.
                request.insuredAmountDTOList = insuredAmountDTOS;
            }

            listRequest.add(request);
        }

        //提交订单，请求类型 8
        ((FamilyGuaranteePresenter) presenter).commitOrder(8, listRequest.toArray(new FamilyCommitOrderRequest[listRequest.size()]), this);

    }

    @Override
    public void onDataBack(int type, Object response) {
        // Only type 8, the order commit, is handled; a null response just clears loading and
        // re-enables the button.
        if (8 == type) {
            hideLoading();
            nextButton.setEnabled(true);
            if (response != null) {
                openForm(((FamilyCommitOrderReponse) response).data);
            }
        }
    }

    private void openForm(FamilyCommitOrderInfo info) {
        if (info == null) {
            return;
        }

        // The returned form is loaded into a web view with gb2312 as its text encoding; a null
        // info leaves the screen unchanged.
        WebViewHelper.loadData(this, info.form, "gb2312", null);
    }


    @Override
    public void onNoData(int tye, ResponseBase response) {
        if (8 == tye) {
            hideLoading();
            nextButton.setEnabled(true);
            // The response is cast to the order response type so its data can carry the rejected
            // indexes and messages.
            FamilyCommitOrderReponse orderResponse = (FamilyCommitOrderReponse) response;
            //失败时反显不合格人员
            if (response.returnCode == 99) {
                //设置不合格人员
                markErrors(orderResponse.data);
            } else {
                // Any failure code other than 99 shows the server's message instead.
                ToastUtils.showToastWithFallback(response.returnMsg);
            }
        }
    }

    /**
     * 标记投保失败人员
     */
    private void markErrors(FamilyCommitOrderInfo data) {
        if (data == null) {
            return;
        }

        for (MemberInfo info : members) {
            // All flags are cleared first, so only members named in this response end up flagged,
            // including any that were flagged before.
            info.setIsRepeat(false);
        }

        int errorIndexList[] = data.errorIndexList;//不合格人员
        String errorMsgList[] = data.errorMsgList;
        if (errorIndexList != null) {
            for (int i = 0; i < errorIndexList.length; i++) {
                // Indexes at or past the list size are skipped, and a message is attached only
                // when errorMsgList has an entry at the same position. For example, indexes {2}
                // with messages {m} flag members.get(2) with text m.
                if (errorIndexList[i] < members.size()) {
                    MemberInfo errorMember = members.get(errorIndexList[i]);
                    if (errorMember != null) {
                        errorMember.setIsRepeat(true);
                        if (errorMsgList != null && i < errorMsgList.length) {
                            errorMember.insuranceErrorMsg = errorMsgList[i]; //错误文案
                        }

                    }
                }
            }

            //刷新列表
            adapter.notifyDataSetChanged();
            //重新计算底部的保额和保费
            refreshPremiumTotal();
            // reorderMembers runs last, so it also decides the button state and overrides the
            // enable in onNoData; if every member is now flagged, the button stays disabled.
            refreshInsuredTotal();
            //调整顺序，不合格的放后面
            reorderMembers();

        }

    }
}
