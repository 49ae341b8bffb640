/*
 * Coupon picker that returns the user's choice to the calling screen. The current ticket and the
 * usable and unusable ticket lists come from intent extras. A header row stands for using no
 * coupon, and the adapter lays out a usable group and an unusable group, each led by a title row.
 * Tapping the header ends with RESULT_OK and no data; tapping a usable ticket ends with RESULT_OK
 * and that ticket under key_extra_selected_ticket. The ListView header shifts every adapter
 * position by one, which onItemClick removes before mapping a row back to a ticket.
 */
package com.minofen.finance.msj.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.TicketInfo;

import java.util.ArrayList;

public class ChooseCouponActivity extends BaseActivity {

    public final static String ACTION_URI = "zaapp://zai.coupon.choose";

    private ArrayList<TicketInfo> usableTickets;
    private ArrayList<TicketInfo> unusableTickets;
    private ListView listView;
    private ImageView selectIcon;
    private TicketListAdapter adapter;
    /**
     * Ticket chosen before this screen opened; rows with the same userTicketNo are drawn checked.
     */
    private TicketInfo selectedTicket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosecoupon;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        showTitle("选择优惠券");
        Bundle bundle = getIntent().getExtras();
        selectedTicket = bundle.getParcelable("key_extra_selected_ticket");
        usableTickets = bundle.getParcelableArrayList("key_extra_can_use_ticket");
        unusableTickets = bundle.getParcelableArrayList("key_extra_cannot_use_ticket");
        listView = (ListView) findViewById(R.id.listview);

        View unusableTicketView = LayoutInflater.from(this).inflate(R.layout.item_notuseticket, listView, false);
        selectIcon = unusableTicketView.findViewById(R.id.img_select);
        unusableTicketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, null);
                finish();
            }
        });

        // The header's icon shows as selected only when no ticket was chosen before.
        if (selectedTicket == null) {
            selectIcon.setImageResource(R.drawable.ic_ticket_select);
        } else {
            selectIcon.setImageResource(R.drawable.ic_ticket_unselect);
        }

        View mMarginView = new View(this);
        mMarginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        listView.addHeaderView(unusableTicketView);
        listView.addFooterView(mMarginView);

        adapter = new TicketListAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Undoes the header's offset to get the adapter position. With 3 usable tickets,
                // the usable group spans adapter positions 0 to 3, so ListView position 2 becomes
                // 1 and picks usableTickets[0]. Adapter position 0 is the group title, and
                // anything from 4 up is the unusable group or the footer; all of these give null,
                // so the screen stays open.
                position = position - 1;
                TicketInfo selectedItem = null;

                if (position >= adapter.getUsableCount() || position == 0) {
                    selectedItem = null;
                } else {
                    selectedItem = usableTickets.get(position - 1);
                }

                if (selectedItem != null) {
                    Intent data = new Intent();
                    data.putExtra("key_extra_selected_ticket", selectedItem);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Lays rows out as two optional groups, each a title row followed by its tickets; an empty or
     * null list drops its group, title included.
     */
    class TicketListAdapter extends BaseAdapter {

        /**
         * Builds a fresh ticket row, checked when its userTicketNo matches the preselected ticket;
         * unusable tickets also get resetTextColors.
         */
        private View createTicketView(TicketInfo ticket, boolean usable) {
            TicketView ticketView = new TicketView(ChooseCouponActivity.this);
            ticketView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

            ticketView.bindTicket(ticket);

            if (selectedTicket != null && selectedTicket.userTicketNo.equals(ticket.userTicketNo)) {
                ticketView.setChecked(true);
            } else {
                ticketView.setChecked(false);
            }

            if (!usable) {
                ticketView.resetTextColors();
            }
            return ticketView;
        }

        private View createGroupTitleView(String title, ViewGroup parent) {
            View view = LayoutInflater.from(ChooseCouponActivity.this)
                    .inflate(R.layout.item_choosecoupon_gouptitle, parent, false);

            TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
            titleTv.setText(title);

            return view;
        }

        /**
         * Size of the usable group including its title row, or 0 when there are no usable tickets.
         */
        public int getUsableCount() {
            if (usableTickets != null && usableTickets.size() > 0) {
                return usableTickets.size() + 1;
            }
            return 0;
        }

        public int getUnusableCount() {
            if (unusableTickets != null && unusableTickets.size() > 0) {
                return unusableTickets.size() + 1;
            }
            return 0;
        }

        @Override
        public int getCount() {
            return getUsableCount() + getUnusableCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Title rows are enabled too, so their taps reach onItemClick, which filters them out.
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            int usableCount = getUsableCount();
            int unusableCount = getUnusableCount();

            if (position < usableCount) {
                if (position == 0) {
                    int availableCount = usableCount - 1;
                    view = createGroupTitleView(availableCount + "张优惠券可用", parent);
                } else {
                    TicketInfo ticketInfo = usableTickets.get(position - 1);
                    view = createTicketView(ticketInfo, true);
                }
            } else if (position == usableCount) {
                int unavailableCount = unusableCount - 1;
                view = createGroupTitleView(unavailableCount + "张优惠券不可用", parent);
            } else {
                TicketInfo ticketInfo = unusableTickets.get(position - usableCount - 1);
                view = createTicketView(ticketInfo, false);
            }
            return view;
        }

    }


}
