/*
 * Shows one bill's detail, with its month, total payment, status and consumption rows, plus a
 * year-month picker to switch to another bill. The statement number, year and month come as Intent
 * extras read in onActivityCreated. onResume and the error view request the detail through
 * getModuleDataServiceMgr under this fragment's tag. eventCallback handles only responses carrying
 * that tag and passes every other event to the superclass. A response with a statement number
 * fills the screen through refreshUi; one without shows the empty view. Picking a date clears
 * statementNo, reloads by year and month, and closes the picker.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.customviews.YearMonthSelectView;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.adapter.BillConsumeAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.util.List;

/**
 * 账单：账单明细
 */

public class BillDetailMshFragment extends FragmentBaseAll {

    /**
     * Extra keys that BillOrderListMshFragment also uses when it starts the detail activity, so
     * both sides must agree on them.
     */
    public static String YEAR = "year";
    public static String MONTH = "month";
    public static String STATEMENTNO = "statementNo";
    public String statementNo; //账单号
    /**
     * myear and mMonth default to -1 when the extras are missing; the order list passes 0 for
     * both.
     */
    public int myear;
    public int mMonth;

    /**
     * getClass() gives the runtime class name, so a subclass gets its own tag; eventCallback
     * matches responses against it.
     */
    protected String tag = getClass().getSimpleName(); //请求tag

    protected View rootView;
    protected RecyclerView recyclerView;
    protected TextView tv_month_bill;
    protected TextView tv_month_num;
    protected TextView tv_status;
    protected View netErrorView;

    protected View ll_bill_title;
    protected View bill_is_empty;
    protected MyRefreshLayout mPullToRefresh;

    protected BillConsumeAdapter adapter;

    protected YearMonthSelectView yearMonthSelectView;
    private ImageView dateSelectIcon;
    private ImageView triangleIcon;
    private RelativeLayout datePickLayout;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView but before onResume, so the extras are already in the
        // fields when the first loadData fires.
        super.onActivityCreated(savedInstanceState);
        showBackIcon();
        setActionBarTitle("");
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            statementNo = intent.getStringExtra(STATEMENTNO);
            myear = intent.getIntExtra(YEAR, -1);
            mMonth = intent.getIntExtra(MONTH, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bill_detail_msh, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume using the current fields, so after a date pick the picked year
        // and month are what get requested again.
        loadData(statementNo, myear, mMonth, 0, 0);
    }

    private void initViews() {
        mPullToRefresh = (MyRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mPullToRefresh.mNoPullDown = true;
        mPullToRefresh.mNoPushUp = true;

        initRecycler();

        netErrorView = rootView.findViewById(R.id.netErrorView);
        // Retries the same request with the current statement number, year and month.
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(statementNo, myear, mMonth, 0, 0);
            }
        });

        tv_month_bill = (TextView) rootView.findViewById(R.id.tv_month_bill);
        tv_month_num = (TextView) rootView.findViewById(R.id.tv_month_num);
        tv_status = (TextView) rootView.findViewById(R.id.tv_status);
        bill_is_empty = rootView.findViewById(R.id.bill_is_empty);
        ll_bill_title = rootView.findViewById(R.id.ll_bill_title);

        dateSelectIcon = (ImageView) rootView.findViewById(R.id.iv_date_select);
        datePickLayout = (RelativeLayout) rootView.findViewById(R.id.rl_date_pick);
        triangleIcon = (ImageView) rootView.findViewById(R.id.iv_triangle);
        yearMonthSelectView = (YearMonthSelectView) rootView.findViewById(R.id.yearMonthSelectView);

        datePickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDatePicker();
            }
        });

        dateSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDatePicker();
            }
        });

        // 拦截点击，避免点击穿透到下层
        yearMonthSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // statementNo is cleared so the request is keyed only by the picked year and month; the
        // picker is then closed through the same toggle the icons use.
        yearMonthSelectView.setDateSelectListener(new YearMonthSelectView.DateSelectListener() {
            @Override
            public void onSelect(int year, int month) {
                myear = year;
                mMonth = month;
                statementNo = "";
                loadData(statementNo, myear, mMonth, 0, 0);
                toggleDatePicker ();
            }
        });
    }


    protected void initRecycler() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BillConsumeAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }


    void toggleDatePicker() {
        // The triangle and the date layout always change together, keyed on the date layout's
        // current visibility.
        if (datePickLayout.getVisibility() == View.VISIBLE) {
            triangleIcon.setVisibility(View.GONE);
            datePickLayout.setVisibility(View.GONE);
        } else {
            triangleIcon.setVisibility(View.VISIBLE);
            datePickLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void loadData(String statementNo, int year, int month, int requestPageNo, int mPageSize) {
        AppLog.debug("账单明细,load... statementNo:" + statementNo + ",year:" + year + ",month:" + month);
        // The progress shown here is hidden in eventCallback once the tagged response arrives.
        showProgress(true);
        getModuleDataServiceMgr().requestBillDetail(tag, statementNo, year, month);

    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean ret = true;

        // Only responses with this fragment's tag are handled here; any other event goes to the
        // superclass, and its result is returned.
        if (tag.equals(eventTag)) {
            showProgress(false);
            AppLog.debug(""+new Gson().toJson(data));
            // A result code of 0 counts as success and hides the error view; data that is not a
            // BillDetail leaves the other views unchanged.
            if (resultCode == 0) {
                netErrorView.setVisibility(View.GONE);
                if (data instanceof MshBean.BillDetail) {
                    MshBean.BillDetail result = (MshBean.BillDetail) data;
                    if (result != null) {

                        // The statement number tells a real bill from an empty result; with none,
                        // the header shows the month held in mMonth and the empty view replaces
                        // the title and the list.
                        if (!TextUtils.isEmpty(result.statementNo)) {
                            refreshUi(result);
                            bill_is_empty.setVisibility(View.GONE);
                            ll_bill_title.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            tv_month_bill.setText(mMonth + "");
                            // 账单明细为空的时候显示的空页面
                            bill_is_empty.setVisibility(View.VISIBLE);
                            ll_bill_title.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                // On failure the message is shown and the error view is made visible, so tapping
                // it retries.
                showResultInfo(resultMsg);
                netErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return ret;
    }

    protected void refreshUi(MshBean.BillDetail result) {
        // Each text is cleared before it is set, so a null field does not leave the previous
        // bill's value on screen.
        tv_month_bill.setText("");
        if (result.billMonth != null) {
            tv_month_bill.setText(result.billMonth+"");
        }

        tv_month_num.setText("");
        if ( result.totalPayment != null) {
            tv_month_num.setText(result.totalPayment);
        }

        String billStatus = result.billStatus;
        // Status codes 1 to 4 each set the text; any other code leaves the previous text, and only
        // code 3 also sets a text color.
        if ("1".equals(billStatus)) {
            tv_status.setText("");
        } else if ("2".equals(billStatus)) {
            tv_status.setText("");
        } else if ("3".equals(billStatus)) {
            tv_status.setText("");
            tv_status.setTextColor(Color.parseColor(""));
        } else if ("4".equals(billStatus)) {
            tv_status.setText("");
        }


        try {
            // Keeps the picker in step with the loaded bill; a null or non-numeric year or month
            // is printed and leaves the picker as it was.
            yearMonthSelectView.setDate(Integer.parseInt(result.billYear), Integer.parseInt(result.billMonth));

        } catch (Exception e) {
            e.printStackTrace();
        }

        List<MshBean.BillConsumeDetail> billConsumeDetail = result.billConsumeDetail;
        // A null list leaves the adapter's previous rows in place.
        if (billConsumeDetail != null) {
            adapter.setData(billConsumeDetail);
        }


    }

}
