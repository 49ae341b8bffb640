/*
 * Shows the history of repayments as a list grouped by year, and pull-down or a tap on the error
 * view reloads it. loadData sends a request tagged with the class's simple name, and eventCallback
 * picks up only the response carrying that tag. On success the list goes into the adapter;
 * otherwise the empty or error view is shown. The adapter adds a year header on the first row and
 * on every row whose year differs from the row before. Tapping a row with status "1" opens the
 * result screen in its detail mode.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.module.mashanghua.RepayResultMshActivity;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshUiActionManage;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;
import com.minofen.insurance.util.DateUtils;

import java.util.List;

public class RepayListMshFragment extends FragmentBaseAll {
    private View rootView;
    /**
     * Sent as the request tag in loadData and compared in eventCallback, so only responses to this
     * fragment's own request are handled here; all others go to super.
     */
    private String tag = getClass().getSimpleName();

    private MyPullDownRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RepayListAdapter adapter;
    private View netErrorView;
    private View noDataView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the host activity exists, which the title helper needs.
        new MshUiActionManage(this).setTitle("历史账单");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_list_msh, container, false);
        // Views must be bound here, before onViewCreated starts the first load, because the
        // response path touches refreshLayout and both state views.
        initViews();
        return rootView;
    }

    private void initViews() {
        refreshLayout = (MyPullDownRefreshLayout) rootView.findViewById(R.id.my_refresh_layout);
        // Cleared at start; onPullDown sets it true while a reload runs, and eventCallback clears
        // it again when the response arrives.
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequest);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        netErrorView = rootView.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the same loadData/eventCallback path as the first load.
                showProgress(true);
                loadData();
            }
        });
        noDataView = rootView.findViewById(R.id.noDataView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled only by a successful, non-empty response.
        adapter = new RepayListAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load starts once the views exist; onResume does not reload, so coming back
        // from the detail screen keeps the list as it was.
        showProgress(true);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        AppLog.log("还款列表,load...");
        // The result comes back through eventCallback with objTag equal to tag.
        getModuleDataServiceMgr().requestMshRepayList(tag, "");
    }

    @Override
    public boolean eventCallback(int type, Object objTag, int errorCode, String errorMessage, Object response) {
        if (tag.equals(objTag)) {
            showProgress(false);
            Gson gson = new Gson();
            // The whole response is logged as JSON before the error code is checked.
            AppLog.log("还款列表：" + gson.toJson(response));

            if (errorCode == 0) {
                // showContent runs before the list is checked, so an empty result briefly passes
                // through the content state and then switches to showEmpty. A zero code with a
                // response of another type leaves content shown and the adapter unchanged.
                showContent();

                if (response instanceof MshBean.RepayList) {
                    MshBean.RepayList repayData = (MshBean.RepayList) response;
                    if (repayData != null) {
                        List<MshBean.Repayment> list = repayData.repaymentList;
                        // A null or zero-size list skips setData, so the adapter keeps whatever
                        // items it already held.
                        if (list != null && list.size() > 0) {
                            adapter.setData(list);
                        } else {
                            showEmpty();
                        }
                    } else {
                        showEmpty();
                    }
                }
            } else {
                // Any non-zero error code ends in the network error view.
                showNetError();
            }

            // This runs after showEmpty or showNetError, so load-more ends up enabled in every outcome, and the
            // refresh spinner always stops.
            refreshLayout.mNoPushUp = false;
            refreshLayout.finishRefresh();

            return true;
        } else {
            return super.eventCallback(type, objTag, errorCode, errorMessage, response);
        }
    }

    void showContent() {
        noDataView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.mNoPushUp = false;
    }

    /**
     * Only the two state views and the flag change here; refreshLayout stays visible because
     * eventCallback calls showContent first, so pull-down still works on the empty screen.
     */
    void showEmpty() {
        noDataView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        refreshLayout.mNoPushUp = true;
    }

    /**
     * Hides refreshLayout as well, so the only way to reload from this state is tapping
     * netErrorView.
     */
    void showNetError() {
        netErrorView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.mNoPushUp = true;
    }

    /**
     * Pull-down sets the flag first and then reloads; a cancelled refresh does nothing.
     */
    MyPullDownRefreshLayout.DataRequest dataRequest = new MyPullDownRefreshLayout.DataRequest() {
        @Override
        public void onRefreshCancel() {
        }

        @Override
        public void onPullDown() {
            refreshLayout.mNoPushUp = true;
            loadData();
        }
    };


    /**
     * An inner class so that bindItem can reach getActivity and startActivity on the fragment.
     */
    public class RepayListAdapter extends BaseListAdapter<MshBean.Repayment> {
        /**
         * Both view types inflate the same item layout; TYPE_TITLE shows the year header above the
         * row and TYPE_CONTENT hides it.
         */
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_CONTENT = 1;

        public RepayListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_repayment;
        }

        @Override
        public int getItemViewType(int position) {
            // Null data gives TYPE_CONTENT. Position 0 or a null item gives TYPE_TITLE. Otherwise
            // a row is a title only when its repayDate year differs from the row before. For
            // example, rows with years A, A, B get TITLE, CONTENT, TITLE. A repayDate that fails
            // to parse falls through to TYPE_CONTENT.
            if (getData() != null) {
                MshBean.Repayment preItem = null;
                if (position > 0) {
                    preItem = getData().get(position - 1);
                }
                MshBean.Repayment curItem = getData().get(position);
                if (preItem == null || curItem == null) {
                    return TYPE_TITLE;
                } else {
                    try {
                        int preYear = DateUtils.getYear(Long.parseLong(preItem.repayDate));
                        int curYear = DateUtils.getYear(Long.parseLong(curItem.repayDate));
                        if (preYear == curYear) {
                            return TYPE_CONTENT;
                        } else {
                            return TYPE_TITLE;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return TYPE_CONTENT;
        }

        @Override
        public void bindItem(ItemViewHolder holder, final int position) {
            final MshBean.Repayment repayment = getData().get(position);

            RelativeLayout rl_title = (RelativeLayout) holder.getView(R.id.rl_title);
            TextView tv_title_year = (TextView) holder.getView(R.id.tv_title_year);
            TextView tv_title_amount = (TextView) holder.getView(R.id.tv_title_amount);
            TextView tv_title_state = (TextView) holder.getView(R.id.tv_title_state);
            TextView tv_month = (TextView) holder.getView(R.id.tv_month);
            TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
            TextView tv_status = (TextView) holder.getView(R.id.tv_status);
            View bottomLine = holder.getView(R.id.bottomLine);
            View msh_repay_item = holder.getView(R.id.msh_repay_item);

            // Every visibility below is set in both branches because holders are reused for other
            // positions.
            if (holder.getItemViewType() == TYPE_TITLE) {
                //显示标题:日期
                rl_title.setVisibility(View.VISIBLE);
                // Only the header at position 0 shows the amount and state column headings. Later
                // year headers use INVISIBLE, so they keep the same spacing while showing just the
                // year.
                if (position != 0) {
                    tv_title_amount.setVisibility(View.INVISIBLE);
                    tv_title_state.setVisibility(View.INVISIBLE);
                } else {
                    tv_title_amount.setVisibility(View.VISIBLE);
                    tv_title_state.setVisibility(View.VISIBLE);
                }

                try {
                    tv_title_year.setText(String.valueOf(DateUtils.getYear(Long.parseLong(repayment.repayDate))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder.getItemViewType() == TYPE_CONTENT) {
                //不显示标题:日期
                rl_title.setVisibility(View.GONE);
            }

            // The last row drops its divider line.
            if(position == getData().size() - 1){
                bottomLine.setVisibility(View.GONE);
            }else{
                bottomLine.setVisibility(View.VISIBLE);
            }


            //显示内容
            tv_amount.setText(repayment.repayAmount);
            try {
                // If repayDate does not parse, tv_month keeps the text of the row this holder
                // showed before.
                int month = DateUtils.getMonth(Long.parseLong(repayment.repayDate));
                AppLog.log("还款列表 月：" + month + ",年：" + DateUtils.getYear(Long.parseLong(repayment.repayDate)));
                tv_month.setText(month + "月还款");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Status "1" is success, "2" processing and "3" failed in red. Any other value leaves
            // the text and colour from the holder's previous row.
            if ("1".equals(repayment.status)) {
                tv_status.setText("成功");
                tv_status.setTextColor(getActivity().getResources().getColor(R.color.default_font_color));
            } else if ("2".equals(repayment.status)) {
                tv_status.setText("处理中");
                tv_status.setTextColor(getActivity().getResources().getColor(R.color.default_font_color));
            } else if ("3".equals(repayment.status)) {
                tv_status.setText("失败");
                tv_status.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }

            // The click acts only for status "1". It passes the item under "repay_result" together
            // with mode "4"; that key and value match RepayResultMshFragment's REPAY_RESULT extra
            // and detail mode.
            msh_repay_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(repayment.status)) {
                        // This shadows the captured repayment with the item at the same position
                        // in the current data.
                        MshBean.Repayment repayment = getData().get(position);
                        Intent intent = new Intent(getActivity(), RepayResultMshActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("repay_result", repayment);
                        bundle.putSerializable("MODE", RepayResultMshFragment.MODE_REPAY_SUCCESS_TYPE2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
