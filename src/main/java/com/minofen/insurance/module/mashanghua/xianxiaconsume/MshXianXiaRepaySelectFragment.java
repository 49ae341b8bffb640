/*
 * Shows a list of offline bills, lets the user pick one, displays that bill's breakdown and
 * submits a repayment for it. Each resume sends a bills request tagged with the fragment's class
 * name. eventCallback matches the tagged response and hands the bills to the adapter with the
 * first one preselected, and refreshSummary copies the selected bill's amounts into the summary
 * views. Row taps reach selectItem through the adapter's listener, and the repay button leads
 * through a confirmation dialog to a repay request whose response opens the result screen.
 * Selection state lives in each bill's isSelect flag, with selectedBill pointing at the last bill
 * summarized.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.util.AmountUtil;

import java.util.List;

@LogPageName(name = "RepaySelectMshFragment")
public class MshXianXiaRepaySelectFragment extends FragmentBaseAll {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and cleared by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.ll_bill_list_title)
    LinearLayout ll_bill_list_title;
    @Bind(R.id.ll_repay_list)
    LinearLayout ll_repay_list;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tv_base_amount)
    TextView tv_base_amount;

    @Bind(R.id.rl_base_amount)
    RelativeLayout rl_base_amount;

    @Bind(R.id.tv_interest)
    TextView tv_interest;

    @Bind(R.id.rl_interest)
    RelativeLayout rl_interest;

    @Bind(R.id.fuwu_text)
    TextView fuwu_text;

    @Bind(R.id.tv_service_pay)
    TextView tv_service_pay;

    @Bind(R.id.rl_service_pay)
    RelativeLayout rl_service_pay;

    @Bind(R.id.tv_penalty)
    TextView tv_penalty;

    @Bind(R.id.rl_penalty)
    RelativeLayout rl_penalty;

    @Bind(R.id.tv_pop_amount)
    TextView tv_pop_amount;

    @Bind(R.id.rl_pop_detail)
    RelativeLayout rl_pop_detail;

    @Bind(R.id.line)
    View line;

    @Bind(R.id.tv_money_flag)
    TextView tv_money_flag;

    @Bind(R.id.tv_amount)
    TextView tv_amount;

    @Bind(R.id.tv_amount_tips)
    TextView tv_amount_tips;

    @Bind(R.id.iv_detail_icon)
    ImageView iv_detail_icon;

    @Bind(R.id.ll_detail)
    LinearLayout ll_detail;

    @Bind(R.id.btn_repay)
    Button btn_repay;

    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * Shown when the bills request fails and hidden when it succeeds; tapping it repeats the
     * request.
     */
    @Bind(R.id.pc_net_work_error)
    RelativeLayout netErrorView;

    private BillSelectAdapter billAdapter;


    private View rootView;

    /**
     * Only refreshSummary assigns this; the repay button, the repay request and the success result
     * screen all read it.
     */
    private MshBean.OfflineBill selectedBill;

    /**
     * Sent as the request tag so eventCallback can tell this fragment's bill responses apart from
     * other events.
     */
    public String tag = getClass().getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.showBackIcon();
        this.setActionBarTitle("还款");
    }

    /**
     * Binds the views and sets up the list before returning, so the adapter exists before onResume
     * triggers the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_select_msh, null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        billAdapter = new BillSelectAdapter(getActivity());
        recyclerView.setAdapter(billAdapter);
        // The bill argument goes unused because selectItem reads the adapter's list directly.
        billAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClickItem(int position, MshBean.OfflineBill stage) {
                selectItem(position);
            }
        });
    }

    /**
     * Toggles the tapped bill and clears all others, so at most one bill stays selected. For
     * example, with A selected and a tap on B, A becomes false and B true. Tapping B again leaves
     * none selected, and refreshSummary then shows zero amounts and disables the repay button. A
     * position at or past the list size is ignored.
     */
    private void selectItem(int position) {
        List<MshBean.OfflineBill> list = billAdapter.getData();
        if (list != null && list.size() > position) {
            for (int i = 0; i < list.size(); i++) {
                MshBean.OfflineBill bean = list.get(i);
                if (position == i) {
                    bean.isSelect = !bean.isSelect;
                } else {
                    bean.isSelect = false;
                }
            }
            billAdapter.notifyDataSetChanged();
            refreshSummary();
        }
    }

    /**
     * Reloads on every resume, so the list is refreshed after returning from the result screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData("2");
    }

    /**
     * The progress indicator shown here is hidden again only when the tagged bills response
     * reaches eventCallback.
     */
    public void loadData(String type) {
        AppLog.log("还款列表load...");
        showProgress(true);
        MshBean.MshOfflineBillsRequest request = new MshBean.MshOfflineBillsRequest();
        request.tag = tag;
        request.billType = type;
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean flag = true;
        if (!(tag.equals(eventTag)) || !(data instanceof MshBean.MshOfflineBillsResponse)) {
            if (data instanceof MshBean.MshOfflineRepayResponse) {
                if (resultCode == 0) {
                    Intent intent = new Intent(getActivity(), MshXianXiaRepayResultActivity.class);
                    intent.putExtra("MODE", "1");
                    if (selectedBill != null && selectedBill.currentTotal != null) {
                        intent.putExtra("repay_money_count", selectedBill.currentTotal);
                    }

                    getActivity().startActivity(intent);
                } else {
                    //失败的处理逻辑
                    Intent intent = new Intent(getActivity(), MshXianXiaRepayResultActivity.class);//成功和失败共用同一页面，MODE=3 表示失败
                    intent.putExtra("MODE", "3");
                    getActivity().startActivity(intent);
                }
            } else {
                flag = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
            }
        } else {
            AppLog.log("还款列表 :" + new Gson().toJson(data));
            showProgress(false);
            if (resultCode == 0) {
                netErrorView.setVisibility(View.GONE);
                MshBean.MshOfflineBillsResponse response = (MshBean.MshOfflineBillsResponse) data;
                if (response != null) {
                    showBills(response.bills);
                }
            } else {
                // On failure the message is shown and the error view is made visible, so a tap can
                // retry the load.
                showResultInfo(resultMsg);
                netErrorView.setVisibility(View.VISIBLE);
            }
        }
        return flag;
    }

    /**
     * Preselects the first bill so that the summary and the repay button reflect it as soon as the
     * list appears.
     */
    private void showBills(List<MshBean.OfflineBill> list) {
        if (list != null && list.size() > 0 && list.get(0) != null) {
            list.get(0).isSelect = true;
        }
        billAdapter.setData(list);
        refreshSummary();
    }


    /**
     * Only the first selected bill counts, because the loop breaks there, and all four amounts
     * stay at 0.0 when none is selected. Each amount string becomes a double by adding it to "0.0"
     * through AmountUtil. If one conversion throws, amounts converted before it keep their values
     * and the later ones stay at 0.0.
     */
    private void refreshSummary() {
        List<MshBean.OfflineBill> list = billAdapter.getData();
        double currentTotal = 0.0;
        double currentPrincipal = 0.0;
        double overduePenalty = 0.0;
        double currentInterest = 0.0;
        for (MshBean.OfflineBill bean : list) {
            if (bean.isSelect) {
                selectedBill = bean;
                String currentTotalStr = bean.currentTotal;
                String currentConsumeStr = bean.currentConsume;
                String overduePaymentStr = bean.overduePayment;
                String currentInterestStr = bean.currentInterest;
                try {
                    currentTotal = AmountUtil.add(String.valueOf(0.0), currentTotalStr);
                    currentPrincipal = AmountUtil.add(String.valueOf(0.0), currentConsumeStr);
                    overduePenalty = AmountUtil.add(String.valueOf(0.0), overduePaymentStr);
                    currentInterest = AmountUtil.add(String.valueOf(0.0), currentInterestStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        tv_amount.setText(AmountUtil.format(currentTotal, 2));
        tv_pop_amount.setText(AmountUtil.format(currentTotal, 2));
        tv_base_amount.setText(AmountUtil.format(currentPrincipal, 2));
        tv_penalty.setText(AmountUtil.format(overduePenalty, 2));
        tv_interest.setText(AmountUtil.format(currentInterest, 2));
        // The service-fee row is hidden on every refresh, whichever bill is selected.
        rl_service_pay.setVisibility(View.GONE);

        tv_amount_tips.setVisibility(View.VISIBLE);
        tv_money_flag.setVisibility(View.VISIBLE);

        // A total of exactly 0, including the no-selection case, makes the repay button
        // unclickable and gives it the disabled background.
        if (currentTotal == 0) {
            btn_repay.setClickable(false);
            btn_repay.setBackgroundResource(R.drawable.bg_btn_disable);
        } else {
            btn_repay.setClickable(true);
            btn_repay.setBackgroundResource(R.drawable.bg_button_repay);
        }
    }


    /**
     * Uses the selected bill's statementNo and sets no tag, so eventCallback recognises the
     * response by its type alone.
     */
    private void submitRepay() {
        showProgress(true);
        MshBean.MshOfflineRepayRequest request = new MshBean.MshOfflineRepayRequest();
        request.billNo = selectedBill.statementNo;
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView once the base class has torn the view
        // down.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves four views, told apart by id; the view binder also wires these same views
     * to it.
     */
    @OnClick({R.id.pc_net_work_error, R.id.btn_repay, R.id.ll_detail, R.id.rl_pop_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pc_net_work_error:
                loadData("2");
                break;
            case R.id.btn_repay:
                // The dialog is offered only when the amount text is non-empty, and it names the
                // selected bill's statement month.
                if (!TextUtils.isEmpty(tv_amount.getText().toString())) {
                    showConfirmDialog(selectedBill.statementMonth);
                }
                break;

            case R.id.ll_detail:
                // Toggles the breakdown panel and swaps the arrow icon to match its new state.
                if (rl_pop_detail.getVisibility() == View.GONE) {
                    rl_pop_detail.setVisibility(View.VISIBLE);
                    iv_detail_icon.setImageResource(R.drawable.detail_icon);
                } else {
                    rl_pop_detail.setVisibility(View.GONE);
                    iv_detail_icon.setImageResource(R.drawable.detail_icon_down);
                }
                break;

            case R.id.rl_pop_detail:
                // Tapping the open panel itself closes it.
                rl_pop_detail.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * With setCancelable(false) the dialog closes only through one of its two buttons; confirm
     * sends the repay request before dismissing.
     */
    private void showConfirmDialog(String statementMonth) {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity(), "",  "确认还款" + statementMonth + "月账单", "取消", "确认");
        dialog.setCancelable(false);
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
                     @Override
                     public void doConfirm() {
                         submitRepay();
                         dialog.dismiss();
                     }

                     @Override
                     public void doCancel() {
                         dialog.dismiss();
                     }
                 }

        );
        dialog.show();
    }


    /**
     * The adapter reports a tapped row's position and bill through this callback.
     */
    public interface OnClickItemListener {
        void onClickItem(int position, MshBean.OfflineBill stage);
    }

    /**
     * Rows display the bill's amount strings as received, not passed through AmountUtil.format as
     * in the summary.
     */
    public class BillSelectAdapter extends BaseListAdapter<MshBean.OfflineBill> {
        private OnClickItemListener clickListener;

        public BillSelectAdapter(Context context) {
            super(context);
        }

        public void setOnClickItemListener(OnClickItemListener l) {
            this.clickListener = l;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_bill_select;
        }

        @Override
        public void bindItem(ItemViewHolder holder, final int position) {
            final MshBean.OfflineBill bean = getData().get(position);
            LinearLayout ll_stage = (LinearLayout) holder.getView(R.id.ll_stage);
            CheckBox cb_select = (CheckBox) holder.getView(R.id.cb_select);
            TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
            TextView tv_month = (TextView) holder.getView(R.id.tv_month);
            TextView tv_amount_msg = (TextView) holder.getView(R.id.tv_amount_msg);
            TextView tv_status = (TextView) holder.getView(R.id.tv_status);
            View bottomLine = holder.getView(R.id.bottomLine);
            ll_stage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickItem(position, bean);
                    }
                }
            });
            cb_select.setChecked(bean.isSelect);
            tv_amount.setText(bean.currentTotal);
            tv_amount_msg.setText("含利息" + bean.currentInterest + "逾期费" + bean.overduePayment);
            tv_month.setText(bean.statementMonth + "月账单");

            // The divider is hidden under the last row only.
            if (position == getData().size() - 1) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            // statementStateCode values 1 to 4 each map to a status label, and code 3 is drawn in
            // a different colour. Any other value makes the label INVISIBLE, which keeps its space
            // in the row.
            if ("1".equals(bean.statementStateCode)) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("未出账单");
                tv_status.setTextColor(Color.parseColor("#464646"));

            } else if ("2".equals(bean.statementStateCode)) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("待还款");
                tv_status.setTextColor(Color.parseColor("#464646"));

            } else if ("3".equals(bean.statementStateCode)) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已逾期");
                tv_status.setTextColor(Color.parseColor("#FF5050"));

            } else if ("4".equals(bean.statementStateCode)) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已还款");
                tv_status.setTextColor(Color.parseColor("#464646"));

            } else {
                tv_status.setVisibility(View.INVISIBLE);
            }
        }
    }
}
