/*
 * Shows the policies a user has shared with one family member and lets them cancel or change that
 * sharing. parseIntent reads the member from the extras, and initViews builds the list and wires
 * two clicks. onResume then loads the policies through the FamilyMemberApi presenter as request 6.
 * Each reply comes back to onDataBack, keyed by its sequence id, which fills the list and the
 * scope text. Cancelling goes through a confirm dialog, then cancelShare builds the id lists from
 * the loaded policies and sends request 8, whose success shows the server message and closes the
 * screen.
 */
package com.minofen.policy.newfamily.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.R2;
import com.minofen.policy.newfamily.adapter.SharePolicyDetailListAdapter;
import com.minofen.policy.newfamily.data.FamilyPolicyResponse;
import com.minofen.policy.newfamily.data.NewFamilyPolicyInfo;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.api.FamilyMemberApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SharedPolicyDetailActivity extends ActivityBase implements View.OnClickListener, DataCallback {

    @BindView(R2.id.share_policy_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R2.id.modify_share_policy_layout)
    View modify_share_policy_layout;
    @BindView(R2.id.tv_cancel_share)
    TextView tv_cancel_share;
    @BindView(R2.id.tv_share_scope)
    TextView tv_share_scope;

    /**
     * Starts with no list; onDataBack fills it through setPolicies.
     */
    SharePolicyDetailListAdapter shareAdapter;
    SingleFamilyMemberInfo memberInfo;
    /**
     * Holds the last non-empty policy list from request 6, which is what cancelShare sends; it is
     * emptied, not nulled, when a later load returns nothing.
     */
    List<NewFamilyPolicyInfo> policies;
    /**
     * These three lists are created on the first cancel and reused after that.
     */
    List<String> policyNos;
    List<Long> policyIds;
    List<Long> customPolicyIds;
    public static final String ACTION_URI = "zaapp://myfamily.share.policy.detail";

    @Override
    public BasePresenter createPresenter() {
        // requestPolicies and cancelShare both cast presenter to FamilyMemberApi, so this must
        // keep returning that type.
        return initialize();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // If there are no extras, memberInfo stays null: requests still pass it along, but
            // cancelShare returns without sending.
            memberInfo = bundle.getParcelable("memberInfo");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_shared_policy_detail;
    }

    public FamilyMemberApi initialize() {
        return new FamilyMemberApi();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        showTitle("授权保单");
        setupPolicyList();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, not in initData, also refreshes the list and scope text after returning
        // from the modify screen.
        requestPolicies();
    }

    void setupPolicyList() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareAdapter = new SharePolicyDetailListAdapter(this, null);
        recyclerView.setAdapter(shareAdapter);
    }

    void bindClickListeners() {
        modify_share_policy_layout.setOnClickListener(this);
        tv_cancel_share.setOnClickListener(this);
    }

    /**
     * Sequence id 6 routes the reply to the matching branch of onDataBack.
     */
    void requestPolicies() {
        showLoading();
        ((FamilyMemberApi) presenter).queryFamilyPolicy(6, "1", memberInfo, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_share) {
            showCancelShareDialog();
        } else if (id == R.id.modify_share_policy_layout) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("memberInfo", memberInfo);
            // The modify screen gets the same member, so it edits this member's sharing.
            new AppRouter().navigate(context, "zaapp://myfamily.share/policy", bundle);
        }
    }

    // Request 6 loads the shared policies, request 8 cancels the sharing.
    @Override
    public void onDataBack(int seqId, Object obj) {
        hideLoading();
        if (seqId == 6) {
            FamilyPolicyResponse response = (FamilyPolicyResponse) obj;
            if (response != null) {
                List<NewFamilyPolicyInfo> list = response.obj;
                // A null or empty list hides the cancel button. A list loaded earlier is cleared
                // in place, so the adapter and cancelShare both see it as empty; if nothing was
                // ever loaded, the adapter keeps its initial null.
                if (list == null || list.size() == 0) {
                    tv_cancel_share.setVisibility(View.GONE);
                    if (policies != null) {
                        policies.clear();
                        shareAdapter.setPolicies(policies);
                    }
                } else {
                    tv_cancel_share.setVisibility(View.VISIBLE);
                    // The response list is kept as is and later read by cancelShare.
                    policies = list;
                    shareAdapter.setPolicies(list);
                }
                // Only shareType "1" selects the partial-scope text; any other value, including
                // none, shows the all-policies text. (It compared the ShareType holder itself with
                // "1", which never matched.)
                if (response.attributes != null && "1".equals(response.attributes.shareType)) {
                    tv_share_scope.setText("授权查看部分保单");
                } else {
                    tv_share_scope.setText("授权查看所有保单");
                }
            }
        } else if (seqId == 8) {
            // Request 8 reply: any non-null response shows its message and closes the screen; a
            // null one leaves the screen open with loading hidden.
            ResponseBase res = (ResponseBase) obj;
            if (res != null) {
                ToastUtils.showToastWithFallback(res.returnMsg);
                finish();
            }
        }
    }

    @Override
    public void onNoData(int seqId, ResponseBase responseBase) {
        hideLoading();
        if (responseBase != null) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }
    }


    /**
     * Each policy goes into exactly one id list, chosen by customPolicy, while every policyNo is
     * sent. For example, a custom policy 5 and a regular policy 9 give customPolicyIdList [5],
     * policyIdList [9] and policyNoList with both numbers.
     */
    void cancelShare() {
        // With nothing loaded or no member, it returns before showing loading, so nothing is sent.
        if (policies == null || policies.size() == 0 || memberInfo == null) {
            return;
        }
        showLoading();
        HashMap<String, Object> parameters = new HashMap<>();
        // Clearing the reused lists stops a second attempt from resending the entries of the
        // first.
        if (policyNos == null) {
            policyNos = new ArrayList<>();
        } else {
            policyNos.clear();
        }
        if (policyIds == null) {
            policyIds = new ArrayList<>();
        } else {
            policyIds.clear();
        }
        if (customPolicyIds == null) {
            customPolicyIds = new ArrayList<>();
        } else {
            customPolicyIds.clear();
        }
        for (NewFamilyPolicyInfo policyInfo : policies) {
            if (policyInfo.customPolicy) {
                customPolicyIds.add(Long.valueOf(policyInfo.policyId));
            } else {
                policyIds.add(Long.valueOf(policyInfo.policyId));
            }
            policyNos.add(policyInfo.policyNo);
        }
        // The key names, including "cancleType", are sent exactly as written.
        parameters.put("inviterContactsId", memberInfo.contactsId);
        parameters.put("cancleType", "2");
        parameters.put("policyIdList", policyIds);
        parameters.put("customPolicyIdList", customPolicyIds);
        parameters.put("policyNoList", policyNos);
        ((FamilyMemberApi) presenter).updateMemberRelation(8, parameters, this);
    }

    private void showCancelShareDialog() {
        // Confirm runs cancelShare, which closes the screen on success; the cancel button only
        // dismisses the dialog.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView tvTitle) {
                tvTitle.setVisibility(View.GONE);
            }

            @Override
            public void bindContent(TextView tvContent) {
                tvContent.setText("取消授权后，对方就无法查看你授权的保单了，是否确认取消授权？");
            }

            @Override
            public void bindConfirm(TextView tvConfirm) {
                tvConfirm.setText("取消授权");
                tvConfirm.setTextColor(Color.parseColor("#12c287"));
                tvConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        cancelShare();
                    }
                });
            }

            @Override
            public void bindCancel(TextView tvCancel) {
                tvCancel.setText("再想想");
                tvCancel.setTextColor(Color.parseColor("#464646"));
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View view) {

            }
        });
    }
}
