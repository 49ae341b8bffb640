/*
 * Binds one bill-detail row per MshXianShangBillDetailDto into the recycled layout named by
 * getLayoutId. onBindItem looks up each view through the holder and toggles the title and divider
 * views by the row's place in the list. It then fills the date, description, installment and
 * amount from the DTO.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.BaseViewHolder;
import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianShangBillDetailDto;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 账单详情 */
public class BillDetailAdapter extends BaseRecyclerAdapter<MshXianShangBillDetailDto> {

    public BillDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_msh_xianshang_bill_item;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        // getItems() is cast per row. A null entry still gets its title and divider visibility
        // set, but no text is written for it.
        final MshXianShangBillDetailDto dto = (MshXianShangBillDetailDto) getItems().get(position);
        LinearLayout llTitle = (LinearLayout) holder.getView(R.id.ll_title);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvDetail = (TextView) holder.getView(R.id.tv_detail);
        TextView tvAmount = (TextView) holder.getView(R.id.tv_amount);
        TextView tvFenQi = (TextView) holder.getView(R.id.tv_fenqi);

        View bottomLineFinish = holder.getView(R.id.bottomLine_finish);
        View bottomLine = holder.getView(R.id.bottomLine);

        // Only the first row shows the title block. Both branches set visibility because holders
        // are reused and would otherwise keep a previous row's state.
        if (position == 0) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }


        // The last row swaps the ordinary divider for the finishing one. With a single item, row 0
        // is both first and last, so it gets the title and the finishing divider.
        if (position == getItems().size() - 1) {
            bottomLineFinish.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLineFinish.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
        }

        if (dto != null) {
            // tradeDate is preferred and tradeTime is the fallback. Either one is read as epoch
            // milliseconds.
            String date = TextUtils.isEmpty(dto.tradeDate) ? dto.tradeTime : dto.tradeDate;
            if (!TextUtils.isEmpty(date)) {
                // A non-numeric value throws NumberFormatException, which is caught here. tvDate
                // is then not updated and keeps whatever it showed before.
                try {
                    SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                    String m = time.format(new Date(Long.parseLong(date)));
                    String timeNoYear = "" + m;
                    tvDate.setText(timeNoYear);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Null installment fields become empty strings. The line then reads, for example,
            // "3/12" for 3 and 12, or just "/" when both are null.
            String currentInstallment =
                    dto.installmentNo != null ? dto.installmentNo : "";

            String repayDesc =
                    dto.repayDescription != null ? dto.repayDescription : "";

            String installmentNo =
                    dto.totalInstallmentNo != null ? dto.totalInstallmentNo : "";

            tvDetail.setText("" + repayDesc);
            tvFenQi.setText(currentInstallment + "/" + installmentNo);
            tvAmount.setText(dto.costPerSalesTotalAmount);
        }
    }
}
