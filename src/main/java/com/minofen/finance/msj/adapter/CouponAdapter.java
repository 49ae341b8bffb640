/*
 * Backs a coupon list. It shows one ticket view per TicketInfo, or a single empty-state row when
 * there are no tickets. getCount and getView test the same condition, so the count and the views
 * always agree. For example, a null or empty list gives a count of 1 and the empty layout, while
 * three tickets give three ticket views.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.minofen.finance.R;
import com.minofen.finance.msj.data.TicketInfo;
import com.minofen.finance.msj.ui.coupon.TicketView;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {
    private ArrayList<TicketInfo> tickets;
    private Context context;

    public CouponAdapter(Context ctx) {
        this.context = ctx;
    }

    public View createEmptyView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View emptyView = inflater.inflate(R.layout.item_coupon_empty, parent, false);
        return emptyView;
    }

    /**
     * Only stores the list; it does not call notifyDataSetChanged itself.
     */
    public void setTickets(ArrayList<TicketInfo> tickets) {
        this.tickets = tickets;
    }

    @Override
    public int getCount() {
        return (tickets == null || tickets.size() == 0) ? 1 : tickets.size();
    }

    /**
     * getItem and getItemId return fixed values; positions are resolved in getView alone.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (tickets == null || tickets.size() == 0) {
            return createEmptyView(parent);
        } else {
            // A new TicketView is built on every call and the recycled view argument is ignored.
            TicketView ticketView = new TicketView(context);
            ticketView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ticketView.bindTicket(tickets.get(position));
            return ticketView;
        }
    }
}
