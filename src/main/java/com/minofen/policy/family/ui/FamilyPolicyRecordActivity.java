/*
 * Shows the family's guarantee records: a horizontal row of member avatars, a card for each plan,
 * and the total sum insured and number of guarantee days. Data comes from the FAMILY_RECORD_LIST
 * intent extra if present, otherwise from request code 0. Either way, bindRecordList sorts the
 * insurants and fills both adapters and the totals. Tapping a plan card opens
 * FamilyPolicyDetailActivity with the ORDER_NUMBER and POLICY_ID_LIST extras that activity reads.
 * The buy button sends request code 1 with the account id, saves the returned tag result into
 * FamilyData, and then opens the family info route. The back key routes to the previous level
 * instead of finishing the activity.
 */
package com.minofen.policy.family.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.family.adapter.FamilyPlanSubAdapter;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyPolicyInfo;
import com.minofen.policy.family.data.FamilyRecordListResponse;
import com.minofen.policy.family.data.FamilyTagResponse;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FamilyPolicyRecordActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://family.policy.record.list";

    /**
     * Holds either the intent extra or the data field of the code 0 response; bindRecordList reads
     * insurants, plans and totals from it.
     */
    FamilyRecordListResponse.FamilyRecordList recordList;

    BetterRecyclerView memberList;
    BaseRecyclerViewAdapter memberAdapter;
    /**
     * Created once and reused; bindRecordList clears it before each fill, so names never pile up
     * across binds.
     */
    ArrayList<String> memberNames;

    VerticalRecyclerView planRecyclerView;
    BaseRecyclerViewAdapter planAdapter;
    ArrayList<FamilyPolicyInfo> plans;


    TextView insuranceNumberText;
    TextView insuranceDayText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family_guarantee;
    }

    @Override
    protected void initViews() {
        {
            memberList = (BetterRecyclerView) findViewById(R.id.member_list);
            memberAdapter = new BaseRecyclerViewAdapter<>(this);

            memberAdapter.registerHolder(String.class, new ViewHolderCreator() {
                @Override
                public BaseRecyclerViewHolder get(ViewGroup parent) {
                    View rootView = getLayoutInflater().inflate(R.layout.family_member_item, parent, false);
                    return new BaseRecyclerViewHolder<String, View>(FamilyPolicyRecordActivity.this, rootView) {
                        @Override
                        public void bind(int position, final String item) {
                            SimpleDraweeView image = findViewCached(R.id.img);
                            TextView name = findViewCached(R.id.tv);
                            name.setText(item);
                            // The displayed name also picks the avatar through
                            // FamilyData.getAvatarRes, so two members with the same role name get
                            // the same image.
                            ImageLoader.display(image, FamilyData.getAvatarRes(item));

                        }
                    };
                }
            });
            memberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            memberList.setAdapter(memberAdapter);
        }
        {
            planRecyclerView = (VerticalRecyclerView) findViewById(R.id.plan_list);
            // canScrollVertically returns false, so the plan list never scrolls itself and all
            // cards are laid out.
            planRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            planAdapter = new BaseRecyclerViewAdapter<>(this);

            planAdapter.registerHolder(FamilyPolicyInfo.class, new ViewHolderCreator() {
                @Override
                public BaseRecyclerViewHolder get(ViewGroup parent) {
                    View rootView = getLayoutInflater().inflate(R.layout.plan_card_layout, parent, false);
                    return new BaseRecyclerViewHolder<FamilyPolicyInfo, View>(FamilyPolicyRecordActivity.this, rootView) {
                        @Override
                        public void bind(int position, final FamilyPolicyInfo item) {
                            SimpleDraweeView statusImg = findViewCached(R.id.plan_status);
                            TextView nameText = findViewCached(R.id.plan_name);
                            TextView timeText = findViewCached(R.id.duration);
                            TextView insureText = findViewCached(R.id.bao_e);

                            RecyclerView rv = findViewCached(R.id.member_grid);
                            rv.setLayoutManager(new GridLayoutManager(FamilyPolicyRecordActivity.this.context, 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;//禁用RecyclerView滑动，显示全部
                                }
                            });

                            // Each card's grid shows the plan's policyList three per row and gets
                            // a new layout manager and adapter on every bind.
                            rv.setAdapter(new FamilyPlanSubAdapter(FamilyPolicyRecordActivity.this.context, item.policyList));
                            int status = item.statusCode;
                            // Status code 3 shows the in-effect image; every other status shows
                            // the not-in-effect image.
                            ImageLoader.display(statusImg, status == 3 ? R.drawable.plan_in_effect : R.drawable.plan_no_effect);
                            nameText.setText(item.productName);
                            timeText.setText("保障期限: " + item.effectiveDate + " 至 " + item.expiryDate);
                            insureText.setText("总保额:     " + FamilyData.formatAmount(item.sumInsured));
                            View topLayout = getView();
                            // The listener captures this card's item, so a recycled card opens the
                            // plan it currently shows.
                            topLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bd = new Bundle();
                                    bd.putString("ORDER_NUMBER", item.orderNo);
                                    // POLICY_ID_LIST is built from the plan's policyList in order,
                                    // and FamilyPolicyDetailActivity boxes it back into a list for
                                    // its request.
                                    bd.putLongArray("POLICY_ID_LIST", getPolicyIds(item));
                                    UrlRouter router = new UrlRouter();
                                    router.open(FamilyPolicyRecordActivity.this.context, FamilyPolicyDetailActivity.ACTION_URI, bd);
                                }
                            });
                        }
                    };
                }
            });
            planRecyclerView.setAdapter(planAdapter);
        }
        insuranceDayText = (TextView) findViewById(R.id.insurance_day);
        insuranceNumberText = (TextView) findViewById(R.id.insurance_number);
        findViewById(R.id.iv_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The account id comes from the current UserManager user data, and request code 1
                // is answered in onDataBack.
                final UserData userData = UserManager.getInstance().getUserData();
                ((FamilyGuaranteePresenter) presenter).request(1, userData.getAccountId(), FamilyPolicyRecordActivity.this);
            }
        });

        findViewById(R.id.tv_show_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Joins three poster image addresses with commas and passes them as the "urls"
                // value of a JSON params string in the share route.
                StringBuilder posterParam_sb = new StringBuilder();

                posterParam_sb.append("https://static.insurer.example/website/app/image/ejb/poster1.jpg");
                posterParam_sb.append(",");
                posterParam_sb.append("https://static.insurer.example/website/app/image/ejb/poster2.jpg");
                posterParam_sb.append(",");
                posterParam_sb.append("https://static.insurer.example/website/app/image/ejb/poster3.jpg");

                UrlRouter router = new UrlRouter();
                router.open(FamilyPolicyRecordActivity.this,"zaapp://zai.share.pic?params={\"urls\":\"" + posterParam_sb.toString() +"\"}");

            }
        });

        // A passed-in record list is bound directly with no network call; without one, request
        // code 0 fetches it.
        recordList = getIntent().getParcelableExtra("FAMILY_RECORD_LIST");
        if (recordList != null) {
            bindRecordList();
        } else {
            requestFamilyRecords();
        }
    }

    /**
     * Gives one id per policy, in list order. For example, policies with ids 11 and 12 give {11,
     * 12}. A null item gives an empty array.
     */
    private long[] getPolicyIds(FamilyPolicyInfo item) {
        if (item == null) {
            return new long[0];
        }
        long[] ids = new long[item.policyList.size()];
        for(int i = 0;i< ids.length;++i) {
            ids[i] = item.policyList.get(i).policyId;
        }
        return ids;
    }

    /**
     * Uses the same rule as the end of initViews: the FAMILY_RECORD_LIST extra if present,
     * otherwise request code 0.
     */
    @Override
    protected void initData() {
        recordList = getIntent().getParcelableExtra("FAMILY_RECORD_LIST");
        if (recordList != null) {
            bindRecordList();
        } else {
            requestFamilyRecords();
        }
    }

    @Override
    protected com.minofen.base.mvp.BasePresenter createPresenter() {
        return createFamilyPresenter();
    }

    private void requestFamilyRecords() {
        showLoading();
        ((FamilyGuaranteePresenter) presenter).request(0, this);
    }

    private void bindRecordList() {
        if (memberNames == null) {
            memberNames = new ArrayList<>();
        }

        memberNames.clear();

        // The sort runs in place on the record's own insurant list before names are taken, so the
        // avatar row follows the sorted order.
        FamilyData.sortInsurants((List) recordList.insurantList);
        for (int i = 0; i < recordList.insurantList.size(); i++) {
            memberNames.add(FamilyData.getRoleName(recordList.insurantList.get(i)));
        }
        memberAdapter.setItems(memberNames);

        if (plans == null) {
            plans = new ArrayList<>();
        }

        // Plans and totals change only when familyPolicyList is non-null; otherwise the cards and
        // totals from an earlier bind stay.
        if (recordList.familyPolicyList != null) {
            plans.clear();
            plans.addAll(recordList.familyPolicyList);
            planAdapter.setItems(plans);
            // Ten-thousands, rounded to two decimals: "125000" gives 12.5, "120000" gives 12. A
            // null or non-numeric total makes parseFloat throw.
            float wan = Math.round(Float.parseFloat(recordList.totalSumInsured) / 10000 * 100) / 100f;
            // Removes only a trailing ".0", so 12.0 shows as "12" while 12.5 stays "12.5".
            insuranceNumberText.setText(String.valueOf(wan).replaceAll("\\.0$", ""));
            insuranceDayText.setText(recordList.guaranteeDays + "");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the router decides where back leads.
        UrlRouter router = new UrlRouter();
        router.open(this, "zaapp://zai.prev.level");
    }

    protected FamilyGuaranteePresenter createFamilyPresenter() {
        return new FamilyGuaranteePresenter();
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        switch (requestCode) {
            case 0:
                hideLoading();
                // The response's data replaces recordList, and bindRecordList then rebuilds both
                // lists.
                recordList = ((FamilyRecordListResponse) data).data;
                bindRecordList();
                break;
            case 1:
                hideLoading();
                FamilyTagResponse tagResponse = (FamilyTagResponse) data;
                // Navigation happens only when both the result and its tagList are present;
                // otherwise the loading state is simply hidden.
                if (tagResponse.result != null && tagResponse.result.tagList != null) {
                    FamilyData.saveTagResult(tagResponse.result);

                    UrlRouter router = new UrlRouter();
                    router.open(context, "zaapp://zai.family.info");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        // Codes 0 and 1 hide loading and show the server's returnMsg; any other code is ignored.
        switch (requestCode) {
            case 0:
            case 1:
                hideLoading();
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
                break;
        }
    }
}
