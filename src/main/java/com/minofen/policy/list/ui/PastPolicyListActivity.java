/*
 * Shows the past policies related to one policy. readExtras takes the policy id, type and line
 * from the launching intent. initView wires an adapter over the shared policyList and starts the
 * first load, and loadPolicyList asks PastPolicyListPresenter for the data. The callback either
 * replaces the list contents and refreshes the adapter, or reveals the no-data view.
 */
package com.minofen.policy.list.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.list.presenter.PastPolicyListPresenter;
import com.minofen.policy.list.adapter.PastPolicyListAdapter;
import com.minofen.policy.list.data.PastPolicyListInfo;
import com.minofen.policy.list.data.PolicySumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期保单列表Activity.
 */

public class PastPolicyListActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://in.zai.policy.history";

    @BindView(R.id.past_policy_list)
    BetterRecyclerView mListView;

    @BindView(R.id.nodataView)
    View mNoDataView;

    PastPolicyListAdapter adapter;

    /**
     * Owned here and handed to the adapter by reference. loadPolicyList changes it in place, so
     * the adapter sees the new rows after notifyDataSetChanged.
     */
    List<PolicySumInfo> policyList;
    private String policyId;
    private String policyType;
    private String policyLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_past_policy_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void readExtras() {
        super.readExtras();
        policyId = intent.getStringExtra("KEY_POLICY_ID_CLAIM_DETAIL");
        policyType = intent.getStringExtra("KEY_POLICY_TYPE");
        policyLine = intent.getStringExtra("KEY_POLICY_LINE");
    }

    @Override
    protected void initViews() {
        showTitle("往期保单");
    }

    @Override
    protected void initView() {

        policyList = new ArrayList<>();

        adapter = new PastPolicyListAdapter(this, policyList);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.setAdapter(adapter);

        loadPolicyList();
        // The listener passed here re-runs the same request, so a retry reuses the stored extras.
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPolicyList();
            }
        });
    }

    /**
     * loadPolicyList casts presenter to PastPolicyListPresenter, so any override must return that
     * type or a subclass of it.
     */
    protected PastPolicyListPresenter newPresenter() {
        return new PastPolicyListPresenter();
    }

    /**
     * Only reveals the empty view; rows already in policyList stay as they are.
     */
    void showNoData() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    void loadPolicyList() {
        ((PastPolicyListPresenter) presenter).requestPastPolicyList(0, policyId, policyType, policyLine, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                PastPolicyListInfo pastPolicyListInfo = (PastPolicyListInfo) data;
                // A null or empty array counts as no data and returns before the list is touched.
                if (pastPolicyListInfo.policyList == null || pastPolicyListInfo.policyList.length == 0) {
                    showNoData();
                    return;
                }
                if (mNoDataView != null) {
                    mNoDataView.setVisibility(View.GONE);
                }
                // Clearing first keeps repeated loads, such as a retry, from duplicating rows.
                policyList.clear();
                for (int i = 0; i < pastPolicyListInfo.policyList.length; i++) {
                    policyList.add(pastPolicyListInfo.policyList[i]);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase errorInfo) {
                showNoData();
            }
        });
    }
}
