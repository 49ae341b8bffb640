/*
 * Lists instalment bills and opens a bill's detail when a row is tapped. init, run from
 * onCreateView, sets up the views and sends one list request tagged with the class name; pull-down
 * and the error view send it again. eventCallback handles only responses with that tag, switches
 * among the content, empty and error states, and ends the refresh. BillStageAdapter binds each
 * MshBean.Stage row, shows a year header on the first row and a year separator wherever a row's
 * year differs from the one before, and forwards row taps through OnItemClickListener.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.module.mashanghua.BillDetailMshActivity;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshUiActionManage;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

import java.util.List;

/**
 * 账单：分期订单
 */

public class BillOrderListMshFragment extends FragmentBaseAll {

    private View rootView;
    private RecyclerView recyclerView;
    private BillStageAdapter adapter;
    private View netErrorView;
    private View noDataView;

    private MyPullDownRefreshLayout refreshLayout;
    /**
     * Used to send the list request and to recognize its response in eventCallback.
     */
    private String requestTag = getClass().getSimpleName();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MshUiActionManage mshUiActionManage = new MshUiActionManage(this);
        mshUiActionManage.setTitle("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bill_order_list_msh, container, false);
        init();
        return rootView;
    }

    private void init() {
        initViews();
        // Shown before the first request and hidden in eventCallback when the tagged response
        // arrives.
        showProgress(true);
        requestBills();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        refreshLayout = (MyPullDownRefreshLayout) rootView.findViewById(R.id.my_refresh_layout);
        // Starts false, becomes true in onPullDown, and is reset after every tagged response,
        // success or failure.
        refreshLayout.refreshing = false;

        refreshLayout.setDataRequestListener(dataRequest);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        netErrorView = rootView.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress(true);
                requestBills();
            }
        });

        noDataView = rootView.findViewById(R.id.noDataView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BillStageAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, MshBean.Stage item) {
                String statementNo = item.statementNo;
                // 跳转账单明细
                Intent intent = new Intent(getContext(), BillDetailMshActivity.class);
                // The detail screen is opened by statement number; year and month are passed as 0
                // for BillDetailMshFragment to read as extras.
                intent.putExtra(BillDetailMshFragment.STATEMENTNO, statementNo);
                intent.putExtra(BillDetailMshFragment.YEAR, 0);
                intent.putExtra(BillDetailMshFragment.MONTH, 0);
                startActivity(intent);
            }
        });
    }

    MyPullDownRefreshLayout.DataRequest dataRequest = new MyPullDownRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshLayout.refreshing = true;
            requestBills();
        }

        @Override
        public void onRefreshCancel() {

        }
    };


    /**
     * 请求分期账单列表
     */
    private void requestBills() {
        AppLog.debug("");
        // Every call sends the same fixed arguments, so a pull-down or retry asks for the same
        // list again, and a successful result replaces the adapter's rows.
        getModuleDataServiceMgr().requestBillList(requestTag, "1", "100", "", "", "0", "");
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean ret = true;
        if (requestTag.equals(eventTag)) {
            showProgress(false);
            AppLog.debug(""+new Gson().toJson(data));
            if (resultCode == 0) {

                // Content is shown before the data is checked; an empty or null list then switches
                // to the empty view.
                showContent();

                if (data instanceof MshBean.BillList) {
                    MshBean.BillList result = (MshBean.BillList) data;
                    if (result != null) {
                        List<MshBean.Stage> billList = result.billList;
                        if (billList != null && billList.size() > 0) {
                            adapter.setData(billList);
                        } else {
                            showEmpty();
                        }
                    } else {
                        showEmpty();
                    }
                }

            } else {
                showError();
            }

            // The refresh is ended on both success and failure, so the pull-down indicator never
            // stays active.
            refreshLayout.refreshing = false;
            refreshLayout.finishRefresh();
        } else {
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }

        return ret;
    }

    /**
     * Each of the three state methods makes exactly one of the content, empty and error views
     * visible.
     */
    void showContent() {
        noDataView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    void showEmpty() {
        noDataView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    void showError() {
        netErrorView.setVisibility(View.VISIBLE);

        noDataView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MshBean.Stage item);
    }

    /**
     * The year headers assume getData() keeps rows of the same year next to each other, since each
     * row compares its year only with the row before it.
     */
    public class BillStageAdapter extends BaseListAdapter<MshBean.Stage> {
        private OnItemClickListener listener;

        public BillStageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_bill_stage;
        }

        @Override
        public void bindItem(ItemViewHolder viewHolder, final int position) {
            // The item and position are captured as finals, so each row's click reports its own
            // data.
            final MshBean.Stage item = getData().get(position);
            LinearLayout ll_content = (LinearLayout) viewHolder.getView(R.id.ll_content);
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });

            RelativeLayout rl_title = (RelativeLayout) viewHolder.getView(R.id.rl_title);
            TextView tv_title_year = (TextView) viewHolder.getView(R.id.tv_title_year);

            RelativeLayout rl_year = (RelativeLayout) viewHolder.getView(R.id.rl_year);
            TextView tv_year = (TextView) viewHolder.getView(R.id.tv_year);
            TextView tv_month = (TextView) viewHolder.getView(R.id.tv_month);
            TextView tv_month_range = (TextView) viewHolder.getView(R.id.tv_month_range);
            TextView tv_amount = (TextView) viewHolder.getView(R.id.tv_amount);
            TextView tv_status = (TextView) viewHolder.getView(R.id.tv_status);

            View bottomLine = viewHolder.getView(R.id.bottomLine);

            // The first row carries the year header with its own year, which is why its separator
            // is hidden further down.
            if (position == 0) {
                rl_title.setVisibility(View.VISIBLE);
                tv_title_year.setText(item.billYear + "");
            } else {
                rl_title.setVisibility(View.GONE);
            }

            // The last row hides its bottom divider.
            if (position == getData().size() - 1) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            tv_month.setText(item.billMonth+"");
            tv_year.setText(item.billYear + "");

            // For rows with years A, A, B, row 1 hides the separator and row 2 shows it with year
            // B.
            if (position > 0) {
                MshBean.Stage pre = getData().get(position-1);
                if (pre.billYear.equals(item.billYear)) {
                    rl_year.setVisibility(View.GONE);
                } else {
                    rl_year.setVisibility(View.VISIBLE);
                }
            } else {
                rl_year.setVisibility(View.GONE);
            }

            tv_amount.setText(item.totalPayment);

            // The status view is hidden on every row.
            tv_status.setVisibility(View.GONE);

        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

    }

}
