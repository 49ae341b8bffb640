/*
 * Shows the detail of one family plan, identified by the ORDER_NUMBER string and the
 * POLICY_ID_LIST long array that come in the intent. initData sends request code 10 with those
 * values. The response fills the header texts and refills policyItems, the list given to the
 * adapter. Each row shows one insured member's coverage amount, avatar, nested expandable
 * liability list, detail link and claim-tracking button. The claim button asks
 * ClaimApplyInfoPresenter whether a claim can be filed, then routes according to the claimable
 * code that comes back.
 */
package com.minofen.policy.family.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.family.adapter.ExpandableDataSource;
import com.minofen.policy.family.adapter.FamilyPolicyDetailAdapter;
import com.minofen.policy.family.adapter.SimplePaddingDecoration;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyInsurant;
import com.minofen.policy.family.data.FamilyPolicyInfo;
import com.minofen.policy.family.data.FamilyPolicyItem;
import com.minofen.policy.family.data.FamilyRecordDetailResponse;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.policy.family.view.ExpandableRecycleView;
import com.minofen.policy.material.presenter.ClaimApplyInfoPresenter;

import java.util.ArrayList;

public class FamilyPolicyDetailActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://family.policy.detail";

    private TextView sumText;
    private TextView titleText;
    private TextView timeText;
    private RecyclerView contentRecyclerView;
    private BaseRecyclerViewAdapter adapter;

    private String orderNumber;
    /**
     * These are the ids from the POLICY_ID_LIST extra; requestPolicyDetail iterates them, so
     * initParams must set them before initData runs.
     */
    private long[] policyIds;
    /**
     * Created once in initView and handed to the adapter; bindPolicyDetail clears and refills this
     * same list object, then calls notifyDataSetChanged.
     */
    private ArrayList<FamilyPolicyItem> policyItems;
    private FamilyPolicyInfo policyInfo;

    /**
     * A separate presenter used only by the claim-tracking buttons, built here instead of through
     * createPresenter.
     */
    ClaimApplyInfoPresenter claimPresenter = new ClaimApplyInfoPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();

        orderNumber = intent.getStringExtra("ORDER_NUMBER");
        policyIds = intent.getLongArrayExtra("POLICY_ID_LIST");
    }

    @Override
    protected void initView() {
        sumText = findViewById(R.id.plan_sum);
        titleText = findViewById(R.id.plan_title);
        timeText = findViewById(R.id.plan_time);

        policyItems = new ArrayList<>();

        contentRecyclerView = findViewById(R.id.content_recyclerView);
        // Nested scrolling is turned off, and each row's inner list does the same in bind.
        contentRecyclerView.setNestedScrollingEnabled(false);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.addItemDecoration(new SimplePaddingDecoration(this, DensityUtils2.dpToPx(this, 15.0F)));
        adapter = new BaseRecyclerViewAdapter<>(this, policyItems);
        adapter.registerHolder(FamilyPolicyItem.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View rootView = getLayoutInflater().inflate(R.layout.group_policy_detail_layout, parent, false);
                return new BaseRecyclerViewHolder<FamilyPolicyItem, View>(FamilyPolicyDetailActivity.this, rootView) {
                    @Override
                    public void bind(int position, final FamilyPolicyItem item) {
                        // The inner list gets a new layout manager and adapter on every bind, so a
                        // recycled row never keeps the liability data of the policy it showed
                        // before.
                        ExpandableRecycleView detailList = findViewCached(R.id.policy_detail_layout);
                        detailList.setNestedScrollingEnabled(false);
                        detailList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

                        FamilyInsurant insured = item.insurant;
                        String memberName = FamilyData.getRoleName(insured);

                        TextView memberNameText = findViewCached(R.id.role_text);
                        // The member label is FamilyData.getRoleName of the insured, followed by a
                        // fixed suffix; the same name also selects the avatar resource below.
                        memberNameText.setText(memberName + "的保额");

                        TextView coverageText = findViewCached(R.id.text_coverage);
                        coverageText.setText("" + FamilyData.formatAmount(item.sumInsured));

                        // Only an insured whose relation is "1" writes the shared static
                        // FamilyData.isMale, set true when gender is "M". Rows for other insureds
                        // leave it unchanged.
                        if (insured != null && "1".equals(insured.relation)) {
                            FamilyData.isMale = "M".equals(insured.gender);
                        }
                        BaseDraweeView userPortrait = findViewCached(R.id.image_header_portrait);
                        ImageLoader.display(userPortrait, FamilyData.getAvatarRes(memberName));

                        detailList.setAdapter(new FamilyPolicyDetailAdapter(FamilyPolicyDetailActivity.this.context,
                                new ExpandableDataSource(item, item.liabilityList)));

                        View topLayout = getView();
                        TextView detailText = topLayout.findViewById(R.id.detail_text);
                        // The listener is replaced on every bind, so a recycled row opens the
                        // policy it shows now.
                        detailText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPolicyDetail(item);
                            }
                        });
                        //追踪理赔状态
                       Button trackerBtn = findViewCached(R.id.btn_button1);
                       // Claimable "0" greys the button and clears any earlier listener.
                       if("0".equals(item.claimable)){
                           trackerBtn.setOnClickListener(null);
                            trackerBtn.setBackground(FamilyPolicyDetailActivity.this.context.getResources().getDrawable(R.drawable.rectangle_gray_stroke));
                           trackerBtn.setTextColor(FamilyPolicyDetailActivity.this.context.getResources().getColor(R.color.gray_909090));
                       }else{
                           // Any claimable value other than "0", including null, gives the green
                           // style and a fresh listener that captures this row's item.
                           trackerBtn.setBackground(FamilyPolicyDetailActivity.this.context.getResources().getDrawable(R.drawable.rectangle_green_stroke));
                           trackerBtn.setTextColor(FamilyPolicyDetailActivity.this.context.getResources().getColor(R.color.green_12c287));
                           trackerBtn.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   // Queries claim eligibility with code 0 and this row's
                                   // policyNo. The result is routed by its own claimable field,
                                   // which is separate from the row's claimable field.
                                   claimPresenter.requestApplyInfoByPolicy(0, item.policyNo, null, new DataCallback() {
                                       @Override
                                       public void onDataBack(int requestCode, Object data) {
                                           hideLoading();
                                           CommonClaimApplyInfo info = (CommonClaimApplyInfo) data;
                                           // A null result only hides the loading state. Claimable
                                           // "2" and any value not listed also do nothing beyond
                                           // hiding it.
                                           if (info != null) {
                                               if ("0".equals(info.claimable)) {
                                                   // 不可理赔 toast info.refuseReason
                                                   if (info.refuseReason != null) {
                                                       ToastUtils.showToastWithFallback(info.refuseReason);
                                                   }
                                               } else if ("1".equals(info.claimable)) {
                                                   // 跳转结构化申请理赔流程
                                                   Bundle bd = new Bundle();
                                                   // The whole CommonClaimApplyInfo is passed as a
                                                   // Parcelable under KEY_STRUCTURAL_CLAIM for the
                                                   // structural claim flow.
                                                   bd.putParcelable("KEY_STRUCTURAL_CLAIM", info);
                                                   UrlRouter router = new UrlRouter();
                                                   router.open(FamilyPolicyDetailActivity.this.context, "zaapp://zai.structural.apply.claim", bd);
                                               } else if ("2".equals(info.claimable)) {
                                                   //暂无
                                               } else if ("3".equals(info.claimable)) {
                                                   //跳转H5
                                                   UrlRouter router = new UrlRouter();
                                                   // For claimable "3" the router opens the health
                                                   // claim URL that the server sent, rather than a
                                                   // fixed route.
                                                   router.open(FamilyPolicyDetailActivity.this, info.healthClaimUrl);
                                               }
                                           }
                                       }

                                       @Override
                                       public void onNoData(int requestCode, ResponseBase responseBase) {
                                           hideLoading();
                                           ToastUtils.showToastWithFallback(responseBase.returnMsg);
                                       }
                                   });
                               }
                           });
                       }
                    }

                };
            }

        });
        contentRecyclerView.setAdapter(adapter);
    }

    /**
     * Opens the general policy detail route with string extras. For example, policyId 123 becomes
     * "123" through String.valueOf. A null item opens nothing.
     */
    void openPolicyDetail(FamilyPolicyItem item) {
        if (item == null) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("policyId", String.valueOf(item.policyId));
        bd.putString("policyNo", item.policyNo);
        bd.putString("policyType", item.policyType);
        UrlRouter router = new UrlRouter();
        router.open(context, "zaapp://zai.policyDetail", bd);
    }

    @Override
    protected void initData() {
        requestPolicyDetail();
    }

    @Override
    protected com.minofen.base.mvp.BasePresenter createPresenter() {
        return createFamilyPresenter();
    }

    private void requestPolicyDetail() {
        // The presenter takes a list of Long, so the primitive array is boxed: {5, 7} becomes [5,
        // 7]. An empty array sends an empty list.
        ArrayList<Long> policyIdList = new ArrayList<>();
        for (long id : policyIds) {
            policyIdList.add(id);
        }
        showLoading();
        ((FamilyGuaranteePresenter) presenter).request(10, orderNumber, policyIdList, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                hideLoading();
                // The response is cast to FamilyRecordDetailResponse, and its data field becomes
                // the policyInfo that bindPolicyDetail reads.
                policyInfo = ((FamilyRecordDetailResponse) data).data;
                bindPolicyDetail();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
                hideLoading();
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
            }
        });
    }

    private void bindPolicyDetail() {
        // The total uses FamilyData.formatAmount, the same formatter the rows use for each
        // member's coverage.
        sumText.setText("总保额:     " + FamilyData.formatAmount(policyInfo.sumInsured));
        timeText.setText("保障期限: " + policyInfo.effectiveDate + " 至 " + policyInfo.expiryDate);
        titleText.setText("" + policyInfo.productName);
        // Clear and addAll replace the rows in place, so repeated responses do not pile up
        // duplicate items.
        policyItems.clear();
        policyItems.addAll(policyInfo.policyList);

        adapter.notifyDataSetChanged();
    }

    /**
     * presenter
     *
     * @return family guarantee presenter
     */
    protected FamilyGuaranteePresenter createFamilyPresenter() {
        return new FamilyGuaranteePresenter();
    }
}
