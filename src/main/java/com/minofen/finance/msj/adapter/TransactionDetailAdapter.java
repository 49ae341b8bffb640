/*
 * Shows a list of installment bills as RecyclerView rows, one row for each entry of the bill list.
 * Each row is inflated once into a holder that caches its five text views. Each bind copies the
 * bill's date, stage number, amount, interest and penalty text, and a status label colored by
 * status code, into those views. One repayment object is shared by every row and decides whether
 * the interest line is shown. updateData swaps both the list and the repayment object, then asks
 * the view to bind again.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.TransactionDetailBillInfo;
import com.minofen.finance.msj.data.TransactionDetailRepayMentInfo;

import java.util.List;

public class TransactionDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Bills are read by position in onBindViewHolder. The field holds the caller's list reference
     * rather than a copy, so changes the caller makes to that list show up on the next bind.
     */
    List<TransactionDetailBillInfo> bills;
    /**
     * Applies to every row at once. It may be null, and then interest visibility is left as it
     * was.
     */
    TransactionDetailRepayMentInfo repayment;

    public TransactionDetailAdapter(Context context, List<TransactionDetailBillInfo> data, TransactionDetailRepayMentInfo repayment) {
        // The same list reference goes both to the superclass and to bills.
        super(context, data);
        this.bills = data;
        this.repayment = repayment;

    }

    public void updateData(List<TransactionDetailBillInfo> data, TransactionDetailRepayMentInfo repayment) {
        this.bills = data;
        this.repayment = repayment;
        // Runs only after both fields are replaced, so every visible row binds again against the
        // new list and the new repayment status together.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TransactionViewHolder.
        TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        // position must lie inside bills. A null entry skips all the text below, so the row keeps
        // whatever a recycled view last showed.
        TransactionDetailBillInfo bill = bills.get(position);

        if (bill != null) {
            viewHolder.timeView.setText(bill.repayDate);
            viewHolder.periodView.setText("第" + bill.stageNo + "期");
            viewHolder.amountView.setText(bill.repayAmount);

            // Any penalty other than exactly "0.00" takes the first branch, including "0", "12.50"
            // or null, and shows the interest plus the overdue fee. Only "0.00" shows the interest
            // alone.
            if (!"0.00".equals(bill.penalty)) {
                viewHolder.interestView.setText("含利息" + bill.interset + "+逾期费" + bill.penalty);
            } else if ("0.00".equals(bill.penalty)) {
                viewHolder.interestView.setText("含利息" + bill.interset);
            }

            // Codes 0 and 1 use rgb(18, 194, 135), code 4 uses rgb(250, 80, 80), and 2, 3, 5 and
            // 99 use rgb(70, 70, 70), each with statusName as its text. Any other code changes
            // neither color nor text, so a recycled row keeps its previous status.
            if ("0".equals(bill.statusCode)) {
                viewHolder.statusView.setTextColor(Color.rgb(18, 194, 135));
                viewHolder.statusView.setText(bill.statusName);
            } else if ("1".equals(bill.statusCode)) {
                viewHolder.statusView.setTextColor(Color.rgb(18, 194, 135));
                viewHolder.statusView.setText(bill.statusName);
            } else if ("2".equals(bill.statusCode)) {
                viewHolder.statusView.setTextColor(Color.rgb(70, 70, 70));
                viewHolder.statusView.setText(bill.statusName);
            } else if ("3".equals(bill.statusCode)) {
                viewHolder.statusView.setTextColor(Color.rgb(70, 70, 70));
                viewHolder.statusView.setText(bill.statusName);
            } else if ("4".equals(bill.statusCode)) {
                viewHolder.statusView.setTextColor(Color.rgb(250, 80, 80));
                viewHolder.statusView.setText(bill.statusName);
            } else if ("5".equals(bill.statusCode)) {
                viewHolder.statusView.setTextColor(Color.rgb(70, 70, 70));
                viewHolder.statusView.setText(bill.statusName);
            } else if ("99".equals(bill.statusCode)) {
                viewHolder.statusView.setTextColor(Color.rgb(70, 70, 70));
                viewHolder.statusView.setText(bill.statusName);
            }
        }

        // Runs after the bill text, so visibility is decided last. A null repayment or an empty
        // status leaves the interest view as the recycled view had it. Status "0" hides the
        // interest view, and any other non-empty value, such as "1" or "2", makes it VISIBLE.
        if (repayment != null) {
            if (!TextUtils.isEmpty(repayment.repaymentStatus)) {
                if ("0".equals(repayment.repaymentStatus)) {
                    viewHolder.interestView.setVisibility(View.GONE);
                } else if ("1".equals(repayment.repaymentStatus)) {
                    viewHolder.interestView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.interestView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the XML layout params resolve for
        // the parent's type while RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TransactionViewHolder(inflater.inflate(R.layout.layout_trasnaction_detail, parent, false));
    }


    /**
     * Looks up the five text views once for each inflated row, so binding only sets values on
     * cached references.
     */
    class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView periodView;
        public TextView amountView;
        public TextView interestView;
        public TextView statusView;

        TransactionViewHolder(View v) {
            super(v);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            periodView = (TextView) v.findViewById(R.id.tv_period);
            amountView = (TextView) v.findViewById(R.id.tv_amount);
            interestView = (TextView) v.findViewById(R.id.tv_interest);
            statusView = (TextView) v.findViewById(R.id.tv_status);
        }
    }
}
