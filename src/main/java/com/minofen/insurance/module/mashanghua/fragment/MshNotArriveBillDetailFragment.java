/*
 * Shows the not-yet-billed repayment list and next month's expected total. Each onResume, and each
 * tap on the network-error view, sends a not-arrived-bills request through ServiceManager while a
 * progress indicator shows. eventCallback recognises the answer by the type of its data object,
 * keeps it in response and hands it to showBills, which fills the adapter, the empty-state view
 * and the header texts. It inflates the same layout as MshNotRepayBillDetailFragment but keeps
 * that layout's status text hidden.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.adapter.BillConsumeAdapter;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.MyRefreshLayout;

public class MshNotArriveBillDetailFragment extends FragmentBaseAll {

    /**
     * Last successful response. showBills reads only this field, so a failed reload leaves the
     * earlier data and views as they were.
     */
    MshBean.MshOnlineNotArrivedBillsResponse response;
    private MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView titleText,billNumText,billDetailText;
    BillConsumeAdapter adapter;
    String billDetailTag = "MSH_GET_BILL_DETAL_TAG";
    private View netErrorView,noDataView;
    String billNo;

    /** Called when a fragment is first attached to its activity. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read from the hosting activity's intent at attach time; it is null when the extra is
        // absent.
        billNo = activity.getIntent().getStringExtra("billNo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_msh_xianxia_not_repay_bill_dtail,null);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBackIcon();
        setActionBarTitle("未出账单");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen always refetches the bills.
        loadBills();
    }

    private void initViews(View view) {
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.my_refresh_layout);
        refreshLayout.refreshEnabled = true;
        refreshLayout.mNoPushUp = false;
        netErrorView = view.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: tapping the error view repeats the same request.
                loadBills();
            }
        });
        noDataView = view.findViewById(R.id.noDataView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        titleText = (TextView) view.findViewById(R.id.bill_title);
        billNumText = (TextView) view.findViewById(R.id.bill_num);
        billDetailText = (TextView) view.findViewById(R.id.bill_detail);

        adapter = new BillConsumeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // INVISIBLE rather than GONE hides the status text but keeps its space in the layout.
        billDetailText.setVisibility(View.INVISIBLE);
    }

    private void loadBills() {
        showProgress(true);
        MshBean.MshOnlineNotArrivedBillsRequest request = new MshBean.MshOnlineNotArrivedBillsRequest();
        // The request carries no tag, so eventCallback recognises the reply only by the type of
        // its data.
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,Object data) {
        boolean handled = false;
        // Any event whose data is a not-arrived-bills response is handled here and reported
        // handled, whether it succeeded or failed. Every other event goes to the base class.
        if (data instanceof MshBean.MshOnlineNotArrivedBillsResponse) {
            showProgress(false);
            if (resultCode == 0) {
                netErrorView.setVisibility(View.GONE);
                MshBean.MshOnlineNotArrivedBillsResponse response = (MshBean.MshOnlineNotArrivedBillsResponse) data;
                if (response != null) {
                    this.response = response;
                    showBills();
                }
            } else {
                // On failure the message is shown and the error view becomes the retry target. The
                // empty-state view is hidden so the two do not overlap, and the adapter keeps what
                // it showed before.
                showResultInfo(resultMsg);
                netErrorView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
            handled = true;
        } else {
            handled = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return handled;
    }

    private void showBills() {
        // A null list leaves every view unchanged, including the header title and amount.
        if (response != null && response.notArrivedBills != null) {
            // An empty list shows the empty-state view but does not clear the adapter, so rows set
            // by an earlier load stay set. For example, a reload returning zero bills after one
            // that returned three still leaves those three items in the adapter.
            if (response.notArrivedBills.size() > 0) {
                adapter.setData(response.notArrivedBills);
                noDataView.setVisibility(View.GONE);
            }else {
                noDataView.setVisibility(View.VISIBLE);
            }
            titleText.setText("下月预计应还总额(元)");
            // The sum is shown exactly as the response gives it, with no formatting.
            billNumText.setText(response.notArrivedAmountSum);
        }
    }

}
