/*
 * Shows one monthly statement: its consumption items, total payment, month and repayment status.
 * onAttach takes the statement number, year and month from the hosting activity's intent. Each
 * onResume, and each tap on the error view, passes them to requestBillDetail, tagged with the
 * class's simple name. eventCallback picks out the reply by that tag and keeps a successful
 * BillDetail in billDetail. showDetail then draws it and maps the status code to a label and
 * colour.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.minofen.insurance.ui.view.MyRefreshLayout;

public class MshNotRepayBillDetailFragment extends FragmentBaseAll {
    MshBean.BillDetail billDetail;
    private MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView titleText, totalAmountText, statusText;
    BillConsumeAdapter adapter;
    String statementNo;
    public static String YEAR = "year";
    public static String MONTH = "month";
    private int year;
    private int month;
    private View netErrorView, noDataView;
    /**
     * The status view's colours from the layout. They are saved in initViews so non-overdue states
     * can restore them after the overdue red has been applied.
     */
    private ColorStateList defaultStatusColors;
    /**
     * Used as the request tag and compared in eventCallback. Two instances of this class would
     * share it, so each would react to a reply meant for the other if both receive it.
     */
    private String className = getClass().getSimpleName();

    /**
     * Called when a fragment is first attached to its activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without an intent the three fields keep their field defaults, null and 0, not the -1
        // used below.
        if (getActivity().getIntent() != null) {
            statementNo = getActivity().getIntent().getStringExtra("statementNo");
            // -1 marks a missing year or month extra, and it is passed to the request unchanged.
            year = getActivity().getIntent().getIntExtra(YEAR, -1);
            month = getActivity().getIntent().getIntExtra(MONTH, -1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_msh_xianxia_not_repay_bill_dtail, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the statement is fresh each time the screen returns.
        loadDetail();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBackIcon();
        setActionBarTitle("账单明细");
    }

    private void initViews(View view) {
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.my_refresh_layout);
        refreshLayout.mNoPushUp = false;
        refreshLayout.refreshEnabled = true;
        netErrorView = view.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        noDataView = view.findViewById(R.id.noDataView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        titleText = (TextView) view.findViewById(R.id.bill_title);
        totalAmountText = (TextView) view.findViewById(R.id.bill_num);
        statusText = (TextView) view.findViewById(R.id.bill_detail);
        // Must be read before any setTextColor call on statusText. Otherwise the saved colours
        // would be a status colour instead of the layout's.
        defaultStatusColors = statusText.getTextColors();

        adapter = new BillConsumeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void loadDetail() {
        showProgress(true);
        // className is the tag the reply carries back, and eventCallback depends on it to claim
        // the reply.
        getModuleDataServiceMgr().requestBillDetail(className, statementNo, year, month);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean handled = false;
        // Only replies tagged with className are handled here, and they are always reported
        // handled, success or failure.
        if (eventTag instanceof String && className.equals(eventTag)) {
            showProgress(false);
            if (resultCode == 0) {
                netErrorView.setVisibility(View.GONE);
                // A success whose data is not a BillDetail hides the error view and changes
                // nothing else.
                if (data instanceof MshBean.BillDetail) {
                    billDetail = (MshBean.BillDetail) data;
                    if (billDetail != null) {
                        showDetail();
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // On failure the message is shown, the error view becomes the retry target and the
                // empty-state view is hidden. The previously drawn statement stays on screen.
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

    private void showDetail() {
        // A null consumption list skips the list, title and total, but the status mapping below
        // still runs.
        if (billDetail != null && billDetail.billConsumeDetail != null) {
            // An empty list shows the empty-state view without clearing the adapter, so rows from
            // an earlier load stay set.
            if (billDetail.billConsumeDetail.size() > 0) {
                adapter.setData(billDetail.billConsumeDetail);
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
            if (billDetail.billMonth != null) {
                // For example, billMonth "5" gives the title "5月账单(元)". A null month keeps the
                // title as it was.
                titleText.setText(billDetail.billMonth + "月账单(元)");
            }
            totalAmountText.setText(billDetail.totalPayment);
        }
        // billDetail is non-null here because eventCallback calls showDetail only after checking
        // it. Any code other than the four handled below, including null, leaves the status text
        // and colour from the previous display.
        String billStatus = billDetail.billStatus;
        if ("1".equals(billStatus)) {//1 未出账单
            statusText.setText("未出账单");
            statusText.setTextColor(defaultStatusColors);
        } else if ("2".equals(billStatus)) {//2 待还款
            statusText.setText("待还款");
            statusText.setTextColor(defaultStatusColors);
        } else if ("3".equals(billStatus)) {//3-已逾期
            statusText.setText("已逾期");
            // Only the overdue state uses red. The other known states restore the layout's colour.
            statusText.setTextColor(Color.parseColor("#FF5050"));
        } else if ("4".equals(billStatus)) {//4-已还款
            statusText.setText("已还款");
            statusText.setTextColor(defaultStatusColors);
        }
    }

}
