/*
 * Shows bills as selectable rows in a recycled layout. Each row's checkbox, amount, interest and
 * overdue fee, month and status come from a MshXianShangBillOrderListDto, and taps on the row go
 * to an optional SelectListener. The checked state is taken from isSelect on every bind, so
 * selection lives in the data. A change only shows once the item is updated and rebound.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.BaseViewHolder;
import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianShangBillOrderListDto;

public class BillSelectAdapter extends BaseRecyclerAdapter<MshXianShangBillOrderListDto> {

    private SelectListener listener;

    public BillSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_msh_repay_select;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        final MshXianShangBillOrderListDto dto = (MshXianShangBillOrderListDto) getItems().get(position);
        LinearLayout stageLayout = (LinearLayout) holder.getView(R.id.ll_stage);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        TextView amountView = (TextView) holder.getView(R.id.tv_amount);
        TextView monthView = (TextView) holder.getView(R.id.tv_month);
        TextView amountMsgView = (TextView) holder.getView(R.id.tv_amount_msg);
        TextView statusView = (TextView) holder.getView(R.id.tv_status);
        View bottomLine = holder.getView(R.id.bottomLine);
        // The position passed is the one captured at bind time. It can be stale if rows were
        // inserted or removed without a rebind.
        stageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, dto);
                }
            }
        });

        checkBox.setChecked(dto.isSelect);
        amountView.setText(dto.totalPayment);
        // Plain concatenation: interest "1.20" and fee "0" give 含利息1.20逾期费0. A null field appears
        // as the text null.
        amountMsgView.setText("含利息" + dto.currentInterest + "逾期费" + dto.currentDemurrage);
        monthView.setText(dto.billMonth + "月账单");
        // Both branches are set because holders are recycled; only the last row hides its divider.
        if (position == getItems().size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        // Codes 1, 2 and 4 share the dark grey and 3 uses red. Any other code, null included,
        // hides the label with INVISIBLE, which keeps its space in the row.
        if ("1".equals(dto.billStatus)) { // 未出账单
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("未出账单");
            statusView.setTextColor(Color.parseColor("#464646"));
        } else if ("2".equals(dto.billStatus)) { // 待还款
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("待还款");
            statusView.setTextColor(Color.parseColor("#464646"));
        } else if ("3".equals(dto.billStatus)) { // 已逾期
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("已逾期");
            statusView.setTextColor(Color.parseColor("#FF5050"));
        } else if ("4".equals(dto.billStatus)) { // 已还款
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("已还款");
            statusView.setTextColor(Color.parseColor("#464646"));
        } else {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    public interface SelectListener {
        void onItemClick(int position, MshXianShangBillOrderListDto dto);
    }
}
