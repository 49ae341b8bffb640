package com.minofen.insurance.module.mashanghua.xianxiaconsume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The consumptions of a bill: date, description, instalment ("3/12") and amount a row; the first
 * row carries the section title, the last the closing divider.
 */
public class BillConsumeAdapter extends BaseListAdapter<MshBean.BillConsumeDetail> {

    public BillConsumeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_msh_xianshang_bill_item;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        MshBean.BillConsumeDetail detail = getData().get(position);
        LinearLayout title = (LinearLayout) holder.getView(R.id.ll_title);
        TextView date = (TextView) holder.getView(R.id.tv_date);
        TextView description = (TextView) holder.getView(R.id.tv_detail);
        TextView amount = (TextView) holder.getView(R.id.tv_amount);
        TextView installment = (TextView) holder.getView(R.id.tv_fenqi);
        boolean last = position == getData().size() - 1;
        title.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.bottomLine_finish).setVisibility(last ? View.VISIBLE : View.GONE);
        holder.getView(R.id.bottomLine).setVisibility(last ? View.GONE : View.VISIBLE);
        if (detail == null) {
            return;
        }
        // tradeTime is epoch milliseconds as text; one that does not parse leaves the date as it was.
        if (!TextUtils.isEmpty(detail.tradeTime)) {
            try {
                date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(detail.tradeTime))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        description.setText(detail.repayDescription != null ? detail.repayDescription : "");
        installment.setText((detail.installmentNo != null ? detail.installmentNo : "") + "/"
                + (detail.totalInstallmentNo != null ? detail.totalInstallmentNo : ""));
        amount.setText(detail.costPerSalesTotalAmount);
    }
}
