/*
 * Binds one row per loan in the repayment list. The base adapter inflates the layout from
 * getLayoutId and calls onBindItem for each position. A row shows the loan amount and date, a bill
 * list, and a repay button whose state depends on repaymentStatus. Tapping the title opens the
 * transaction detail for the loan's payOrderNo, and tapping the button opens repayment selection
 * with the whole entity. Both handlers read the item from getItems at the position captured during
 * binding, at the moment of the tap.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.BaseViewHolder;
import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msj.component.BillListView;
import com.minofen.finance.msj.data.MsjRepayListRepayEntity;

public class BorrowItemDelegate extends BaseRecyclerAdapter<MsjRepayListRepayEntity> {

    public BorrowItemDelegate(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_borrow;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        RelativeLayout titleLayout = (RelativeLayout) holder.getView(R.id.rl_title);
        Button btnRepay = (Button) holder.getView(R.id.btn_repay);
        TextView tvBorrowNum = (TextView) holder.getView(R.id.tv_borrow_number);
        TextView tvBorrowTime = (TextView) holder.getView(R.id.tv_borrow_date);

        BillListView billListView = (BillListView) holder.getView(R.id.bill_list_view);
        // A null item leaves the row unbound and attaches no handlers.
        final MsjRepayListRepayEntity item = (MsjRepayListRepayEntity) getItems().get(position);
        if (item != null) {
            tvBorrowNum.setText("借款 " + item.loanAmount);
            tvBorrowTime.setText(item.loanDate + " 借");
            billListView.setHasBackground(true);
            // A non-empty repaymentStatus switches the bill list to its interest mode, passing the
            // status along. Otherwise only the bill stages are shown.
            if (!TextUtils.isEmpty(item.repaymentStatus)) {
                billListView.setStagesWithInterestMode(item.billList, item.repaymentStatus);
            } else {
                billListView.setStages(item.billList);
            }
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MsjRepayListRepayEntity item = (MsjRepayListRepayEntity) getItems().get(position);
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        // The key spelling must match what the detail screen reads, so it stays as
                        // written.
                        bundle.putString("transaciton_detail_orderno", item.payOrderNo);
                        new Router().navigate(context, "zaapp://msj.transaction.detail", bundle);
                    }
                }
            });

            if (item != null) {
                // A null status makes the button enabled with the repay text. A non-null status
                // other than "0" or "1" leaves the button as it was set for whatever row this
                // holder showed before.
                if (item.repaymentStatus != null) {
                    String status = item.repaymentStatus;
                    // Status "0" disables the button and greys it. The expected date is shown when
                    // repaymentDate is present; otherwise the plain repay text is shown.
                    if ("0".equals(status)) {
                        btnRepay.setEnabled(false);
                        btnRepay.setTextColor(context.getResources().getColor(R.color.text_hint_gray));
                        if (!TextUtils.isEmpty(item.repaymentDate)) {
                            btnRepay.setText("预计于" + item.repaymentDate + "可进行还款");
                        } else {
                            btnRepay.setText("去还款");
                        }
                    } else if ("1".equals(status)) {
                        btnRepay.setEnabled(true);
                        btnRepay.setText("去还款");
                        btnRepay.setTextColor(context.getResources().getColor(R.color.repay_list_bt_repay));
                    }
                } else {
                    btnRepay.setEnabled(true);
                    btnRepay.setText("去还款");
                    btnRepay.setTextColor(context.getResources().getColor(R.color.repay_list_bt_repay));
                }
            }
            btnRepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MsjRepayListRepayEntity item = (MsjRepayListRepayEntity) getItems().get(position);
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        // The entity goes as a Parcelable, so the repay screen gets every field
                        // without another lookup. With status "0" the button is disabled and this
                        // handler does not fire.
                        bundle.putParcelable("repay_entity", item);
                        new Router().navigate(context, "zaapp://msj.repay.select", bundle);
                    }
                }
            });
        }
    }
}
