/*
 * Lists repayment records in a recycled layout, grouped by year. getItemViewType compares each
 * record's repayDate year with the previous record's, and onBindItem uses that type to show or
 * hide the year title row. The first row's title also shows the amount and status headings. Each
 * row shows the repay month, amount and a status label, and tapping a successful record opens a
 * result screen through Router with the record attached.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.BaseViewHolder;
import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msh.component.CalendarUtils;
import com.minofen.finance.msh.data.MshXianShangRepayListDto;

public class RepayListAdapter extends BaseRecyclerAdapter<MshXianShangRepayListDto> {

    public RepayListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_repay_item;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        final MshXianShangRepayListDto item = (MshXianShangRepayListDto) getItems().get(position);
        RelativeLayout rlTitle = (RelativeLayout) holder.getView(R.id.rl_title);
        TextView year = (TextView) holder.getView(R.id.tv_title_year);

        TextView amount = (TextView) holder.getView(R.id.tv_title_amount);
        TextView status = (TextView) holder.getView(R.id.tv_title_state);

        TextView month = (TextView) holder.getView(R.id.tv_month);
        TextView textAmount = (TextView) holder.getView(R.id.tv_amount);
        TextView statusText = (TextView) holder.getView(R.id.tv_status);

        View bottomLine = holder.getView(R.id.bottomLine);
        View item_click_layout = (View) holder.getView(R.id.msh_repay_item);
        // The view type, not the position, decides the title. Row 0 always gets type 0; later rows
        // get it only when the year changes.
        if (holder.getItemViewType() == 0) {
            rlTitle.setVisibility(View.VISIBLE);
            // Later year titles hide the amount and status headings with INVISIBLE, so the title
            // row keeps the same layout as on row 0.
            if (position != 0) {
                amount.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
            } else {
                amount.setVisibility(View.VISIBLE);
                status.setVisibility(View.VISIBLE);
            }
            // repayDate is parsed as epoch milliseconds. A bad value is caught and the year text
            // is left as it was.
            try {
                year.setText(CalendarUtils.yearOf(Long.parseLong(item.repayDate)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == 1) {
            rlTitle.setVisibility(View.GONE);
        }

        // Only the last row hides its divider; both branches are set because holders are recycled.
        if (position == getItems().size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        textAmount.setText(item.repayAmount);
        try {
            int m = CalendarUtils.monthOf(Long.parseLong(item.repayDate));
            CalendarUtils.yearOf(Long.parseLong(item.repayDate));
            month.setText(m + "月还款");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Status 1 and 2 use the dark text colour and 3 uses red. Any other status leaves the
        // label and its colour as the holder's previous use left them.
        if ("1".equals(item.status)) {
            statusText.setText("成功");
            statusText.setTextColor(context.getResources().getColor(R.color.text_dark));
        } else if ("2".equals(item.status)) {
            statusText.setText("处理中");
            statusText.setTextColor(context.getResources().getColor(R.color.text_dark));
        } else if ("3".equals(item.status)) {
            statusText.setText("失败");
            statusText.setTextColor(context.getResources().getColor(R.color.color_red));
        }
        item_click_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 navigates. The record itself goes in the bundle as a Parcelable,
                // with MSH_MODE set to "4".
                if ("1".equals(item.status)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MSH_repay_result", item);
                    bundle.putString("MSH_MODE", "4");
                    Router router = new Router();
                    router.navigate(context, "zaapp://zai.msh.xianshang.repay.result", bundle);
                }
            }
        });
    }

    /** 0 starts a new year group with a title row, 1 continues the previous item's year. */
    @Override
    public int getItemViewType(int position) {
        // A null list makes every position report 1. A parse failure on either repayDate also
        // falls through to 1, so that row gets no title. For example, years Y, Y, Z give types 0,
        // 1, 0.
        if (getItems() != null) {
            MshXianShangRepayListDto preDto = null;
            if (position > 0) {
                preDto = (MshXianShangRepayListDto) getItems().get(position - 1);
            }
            MshXianShangRepayListDto dto = (MshXianShangRepayListDto) getItems().get(position);
            if (preDto == null || dto == null) {
                return 0;
            } else {
                        try {
                            return CalendarUtils.yearOf(Long.parseLong(preDto.repayDate))
                                    == CalendarUtils.yearOf(Long.parseLong(dto.repayDate)) ? 1 : 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
        }
        return 1;
    }
}
