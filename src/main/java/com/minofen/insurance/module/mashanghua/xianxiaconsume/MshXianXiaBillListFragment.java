/*
 * Lists the user's bill statements, loading them from the data service each time the fragment
 * resumes, on pull-down and when the net-error view is tapped. Replies arrive in eventCallback,
 * which fills the adapter or switches to the no-data or net-error view. Tapping a statement opens
 * the detail screen with its statement number and a year and month of 0.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshXianXiaBillList;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.adapter.MshXianXiaBillListAdapter;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

import java.util.List;

public class MshXianXiaBillListFragment extends FragmentBaseAll {

    private MshXianXiaBillListAdapter billAdapter;
    private MyPullDownRefreshLayout refreshLayout;
    private RecyclerView billList;
    private View netErrorView;
    private View noDataView;

    /**
     * Request tag; eventCallback only takes replies whose first tag matches it.
     */
    private String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bill_order_list_msh, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * Reloads every time the fragment comes back, e.g. after returning from a bill's detail
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        showProgress(true);
        loadBills();
    }

    private void initViews(View rootView) {
        // The instance is not kept here; only its constructor runs, with this fragment.
        new MshUiActionManage(this);

        refreshLayout = (MyPullDownRefreshLayout) rootView.findViewById(R.id.my_refresh_layout);
        refreshLayout.refreshing = false;

        refreshLayout.setDataRequestListener(dataRequest);
        billList = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        netErrorView = rootView.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                loadBills();
            }
        });
        noDataView = rootView.findViewById(R.id.noDataView);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        billList.setLayoutManager(linearLayoutManager);

        billAdapter = new MshXianXiaBillListAdapter(getContext());
        billList.setAdapter(billAdapter);

        billAdapter.setOnItemClickListener(new MshXianXiaBillListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, MshXianXiaBillList.BillInfo stage) {
                String statementNo = stage.statementNo;
                Intent intent = new Intent(getContext(), MshXianXiaBillDetailActivity.class);
                intent.putExtra(MshXianXiaBillDetailFragment.STATEMENTNO, statementNo);
                // Year and month 0 are passed explicitly, so the detail fragment reads 0 rather
                // than its -1 default and sends them with the statement number.
                intent.putExtra(MshXianXiaBillDetailFragment.YEAR, 0);
                intent.putExtra(MshXianXiaBillDetailFragment.MONTH, 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down sends a new request and ends the spinner at once, without waiting; eventCallback
     * ends it again when the reply arrives.
     */
    MyPullDownRefreshLayout.DataRequest dataRequest = new MyPullDownRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshLayout.refreshing = true;
            loadBills();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onRefreshCancel() {

        }
    };

    /**
     * Asks for the list with the fixed argument "3" and this fragment's tag; the reply comes back
     * through eventCallback.
     */
    private void loadBills() {
        AppLog.debug("账单列表,load...");
        getModuleDataServiceMgr().requestXianXiaBillList(tag, "3");
    }

    /**
     * Handles event 3028 replies carrying this fragment's tag. Success with a non-empty list fills
     * the adapter, an empty or missing list shows the no-data view, and a failure shows the
     * message and the net-error view. A successful reply whose data isn't a bill list changes no
     * view but still stops the spinner.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventTag instanceof String[] && eventID == 3028) {
            String[] tags = (String[]) eventTag;
            if (tags != null && tags.length > 0 && tag.equals(tags[0])) {
                showProgress(false);
                if (resultCode == 0) {
                    if (data instanceof MshXianXiaBillList) {
                        MshXianXiaBillList xianXiaBillList = (MshXianXiaBillList) data;
                        if (xianXiaBillList != null) {
                            List<MshXianXiaBillList.BillInfo> billInfos = xianXiaBillList.bills;
                            if (billInfos != null && billInfos.size() > 0) {
                                billAdapter.setData(billInfos);
                                showBillList();
                            } else {
                                showNoData();
                            }
                        } else {
                            showNoData();
                        }
                    }
                } else {
                    showResultInfo(resultMsg);
                    showNetError();
                }
                refreshLayout.refreshing = false;
                refreshLayout.finishRefresh();
                return true;
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    void showBillList() {
        noDataView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.refreshing = false;
    }

    /**
     * The refreshing flag set here is put back to false by eventCallback right after this call.
     */
    void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.refreshing = true;
    }

    void showNetError() {
        netErrorView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.refreshing = true;
    }
}
