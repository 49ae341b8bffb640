/*
 * Shows a list of service orders in a RecyclerView, with an optional end-of-list footer row.
 * getItemViewType picks a footer or an order row, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder passes each MyServiceOrderBean to MyBillView.bindData. bindData fills the
 * row and calls updateOrderStatus for the status text and the payment countdown. Countdown timers
 * live in one countDownTimers map shared by all rows and keyed by status view, so a recycled row
 * replaces its own timer, and cancelTimers stops them all. Each countdown runs from the gap
 * between the order's deadline and the static MyServiceOrderFragment.lastSystemTime, read when the
 * row is bound.
 */
package com.minofen.insurance.mine.serviceorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyServiceContentBean;
import com.minofen.insurance.mine.data.MyServiceOrderBean;
import com.minofen.insurance.mine.data.MyServiceOrderOrderBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderServiceListAdapter extends RecyclerViewBaseAdapterWithFooter {

    // Running payment countdowns, keyed by the hash code of the status view they belong to
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    public MyOrderServiceListAdapter(Context context, List<MyServiceOrderBean> list, boolean hasMore) {
        // The base adapter's third argument is the footer flag, so the footer is shown only when
        // no more pages are expected.
        super(context, list, !hasMore);
    }

    public void setHasMore(boolean hasMore) {
        // Only flips the flag and does not call any notify method, so the footer appears or
        // disappears when the list is next rebound or notified.
        this.showFooter = !hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 is the footer and 1 is an order row; any other type, including the -1 that
        // getItemViewType returns for a null list, throws here.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_foot_view, parent, false);
                holder = new MyFooterView(view);
                break;
            case 1:
                holder = new MyBillView(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_service_order_item, parent, false));
                break;
            default:
                throw new IllegalArgumentException("unknown tab type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data nothing is bound, not even the footer text.
        if (mData == null || mData.size() == 0) {
            return;
        }
        if (holder instanceof MyFooterView) {
            TextView textView = holder.itemView.findViewById(R.id.info_text);
            // Fixed "no more orders" text for the footer.
            textView.setText("没有更多订单了");
        } else if (holder instanceof MyBillView) {
            try {
                MyServiceOrderBean myServiceOrderBean = (MyServiceOrderBean) mData.get(position);
                ((MyBillView) holder).bindData(myServiceOrderBean);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return -1;
        } else if (showFooter && position == mData.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Cancels every running countdown. The owner calls it before dropping this adapter.
     */
    public void cancelTimers() {
        for (int i = 0; i < countDownTimers.size(); i++) {
            countDownTimers.valueAt(i).cancel();
        }
        countDownTimers.clear();
    }

    class MyFooterView extends RecyclerView.ViewHolder {

        FrameLayout footerLayout;

        public MyFooterView(View itemView) {
            super(itemView);
            footerLayout = (FrameLayout) itemView;
        }

    }

    class MyBillView extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        SimpleDraweeView iconImage;
        TextView titleText;
        TextView statusText;
        TextView nameText;
        TextView orderCountText;
        TextView userTitleText;
        TextView infoSecText;
        TextView fourthTitleText;
        TextView priceText;
        TextView orderNumberText;
        TextView buttonFunText;
        TextView timeText;
        /**
         * The status view's colours as inflated from the layout, kept so each bind can undo the
         * grey or green set for an earlier order.
         */
        ColorStateList statusColors;

        public MyBillView(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView;
            iconImage = itemView.findViewById(R.id.icon);
            titleText = itemView.findViewById(R.id.title);
            statusText = itemView.findViewById(R.id.status);
            statusColors = statusText.getTextColors();
            nameText = itemView.findViewById(R.id.name);
            orderCountText = itemView.findViewById(R.id.order_count);
            userTitleText = itemView.findViewById(R.id.user_title);
            infoSecText = itemView.findViewById(R.id.order_info_sec_txt);
            priceText = itemView.findViewById(R.id.order_price);
            orderNumberText = itemView.findViewById(R.id.order_number);
            buttonFunText = itemView.findViewById(R.id.button_fun);
            fourthTitleText = itemView.findViewById(R.id.fourth_title);
            timeText = itemView.findViewById(R.id.time);
        }

        public void bindData(MyServiceOrderBean myServiceOrderBean) {
            // A null order or one without its child template hides the whole row and leaves its
            // old contents in place.
            if (myServiceOrderBean == null || myServiceOrderBean.childServiceOrderStyleTemplate == null) {
                rootLayout.setVisibility(View.GONE);
                return;
            }
            // Only template "0001" is laid out here, and any other template hides the row.
            if (!"0001".equals(myServiceOrderBean.templateNo)) {
                rootLayout.setVisibility(View.GONE);
                return;
            }
            rootLayout.setVisibility(View.VISIBLE);

            final MyServiceOrderOrderBean orderBean = myServiceOrderBean.childServiceOrderStyleTemplate;

            // Restore the layout colour first, because updateOrderStatus only sets a colour for
            // statuses 2 and 3 and a recycled row would otherwise keep the previous order's
            // colour.
            statusText.setTextColor(statusColors);
            updateOrderStatus(orderBean.serviceOrderStatus, statusText, timeText, orderBean);

            if (!TextUtils.isEmpty(orderBean.title)) {
                titleText.setText(orderBean.title);
            } else {
                titleText.setText("");
            }

            // Prefixes the order number with a fixed "order number:" label.
            if (!TextUtils.isEmpty(orderBean.orderNo)) {
                orderNumberText.setText("订单编号：" + orderBean.orderNo);
            } else {
                orderNumberText.setText("");
            }

            if (!TextUtils.isEmpty(orderBean.orderNo)) {
                orderNumberText.setText("订单编号：" + orderBean.orderNo);
            }

            if (!TextUtils.isEmpty(orderBean.buttonName)) {
                buttonFunText.setVisibility(View.VISIBLE);
                buttonFunText.setText(orderBean.buttonName);
                // The listener is replaced on every bind and captures this bind's orderBean, so a
                // recycled row navigates to its current order's link.
                buttonFunText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppRouter().navigate(mContext, orderBean.buttonLink, new Bundle(), -1, null);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                buttonFunText.setVisibility(View.INVISIBLE);
            }

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row opens detailLink, and falls back to buttonLink when detailLink is
                    // empty.
                    if (TextUtils.isEmpty(orderBean.detailLink)) {
                        new AppRouter().navigate(mContext, orderBean.buttonLink, new Bundle(), -1, null);
                    } else {
                        new AppRouter().navigate(mContext, orderBean.detailLink, new Bundle(), -1, null);
                    }
                }
            });

            if (orderBean != null) {
                if (!TextUtils.isEmpty(orderBean.orderName)) {
                    nameText.setText(orderBean.orderName);
                } else {
                    nameText.setText("");
                }

                // A positive count shows as "x" plus the number, for example 3 gives "x3"; zero or
                // less clears the text.
                if (orderBean.orderNum > 0) {
                    orderCountText.setText("x" + orderBean.orderNum);
                } else {
                    orderCountText.setText("");
                }

                if (!TextUtils.isEmpty(orderBean.orderAmount)) {
                    priceText.setText("¥" + orderBean.orderAmount);
                } else {
                    priceText.setText("");
                }

                ArrayList<MyServiceContentBean> contentList = orderBean.contentList;

                // Clear all three content lines before filling them, so a recycled row does not
                // show the previous order's entries when this order has fewer.
                fourthTitleText.setVisibility(View.GONE);
                userTitleText.setText("");
                infoSecText.setText("");
                if (contentList != null) {
                    // Only the first three entries are shown: index 0 goes to userTitleText, 1 to
                    // infoSecText and 2 to fourthTitleText. Any later entry is ignored, and a null
                    // entry leaves its line blank.
                    for (int i = 0; i < contentList.size(); i++) {
                        MyServiceContentBean contentBean = contentList.get(i);
                        if (contentBean != null) {
                            if (i == 0) {
                                String line = "";
                                if (!TextUtils.isEmpty(contentBean.name)) {
                                    line += contentBean.name;
                                }

                                // The separator is always added, so an entry with name "Insured"
                                // and no value shows "Insured: ".
                                line += ": ";

                                if (!TextUtils.isEmpty(contentBean.value)) {
                                    line += contentBean.value;
                                }

                                userTitleText.setText(line);
                            } else if (i == 1) {
                                String line = "";
                                if (!TextUtils.isEmpty(contentBean.name)) {
                                    line += contentBean.name;
                                }

                                line += ": ";

                                if (!TextUtils.isEmpty(contentBean.value)) {
                                    line += contentBean.value;
                                }

                                infoSecText.setText(line);
                            } else if (i == 2) {
                                String line = "";
                                if (!TextUtils.isEmpty(contentBean.name)) {
                                    line += contentBean.name;
                                }

                                line += ": ";

                                if (!TextUtils.isEmpty(contentBean.value)) {
                                    line += contentBean.value;
                                }

                                fourthTitleText.setText(line);
                                // The third line is the only one that starts hidden and is shown
                                // again only when a third entry exists.
                                fourthTitleText.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        }
    }


    // Formats a duration in milliseconds as HH:mm:ss; negative durations give 00:00:00
    public String formatDuration(long value) {
        int hour = 0;
        int minute = 0;
        // Works on whole seconds, dropping the milliseconds. For 3725000 ms: second = 3725, then
        // hour = 1 and second = 125, then minute = 2 and second = 5, giving "01:02:05".
        int second = (int) (value / 1000);
        if (second >= 3600) {
            hour = second / 3600;
            second = second - hour * 3600;
        }
        if (second >= 60) {
            minute = second / 60;
            second = second - 60 * minute;
        }
        if (second < 0) {
            second = 0;
        }

        StringBuilder sb = new StringBuilder();
        // Each part is zero-padded to two digits; hours of 100 or more print in full, such as
        // "100:00:00".
        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }

    private void updateOrderStatus(int status, final TextView statusText, final TextView time, MyServiceOrderOrderBean contentBean) {
        if (statusText == null || contentBean == null) {
            return;
        }

        // Static time shared with the fragment, used as "now" for every countdown on this page.
        long serverTime = MyServiceOrderFragment.lastSystemTime;

        Long payDeadlineTime = contentBean.payDeadlineTime;

        String statusName = "";

        if (contentBean.childServiceOrderStatusName != null) {
            statusName += contentBean.childServiceOrderStatusName;
        }

        // Made visible up front; every branch below that starts no countdown hides it again.
        time.setVisibility(View.VISIBLE);
        statusText.setText(statusName);

        // Status 3 is grey and status 2 is green. Any other status keeps the layout's text
        // colour.
        if (status == 3) {
            statusText.setTextColor(Color.parseColor("#909090"));
        }

        if (status == 2) {
            statusText.setTextColor(Color.parseColor("#FF12C287"));
        }

        // Status 1 shows a countdown until the payment deadline
        if (payDeadlineTime != null
                && payDeadlineTime > 0 && status == 1) {
            // Recycled holders reuse the same status view, so the timer started when this view
            // showed an earlier order is cancelled before a new one is created.
            CountDownTimer countDownTimer = countDownTimers.get(statusText.hashCode());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Remaining time in milliseconds. For example, a deadline of 1,000,000 with a server
            // time of 940,000 gives 60,000, so the countdown runs for one minute and ticks each
            // second.
            long gap = payDeadlineTime - serverTime;
            if (gap > 0) {
                CountDownTimer timer = new CountDownTimer(gap, 1000L) {

                    @Override
                    public void onTick(long l) {
                        // onTick receives the milliseconds left, which formatDuration turns into
                        // HH:mm:ss.
                        time.setText(formatDuration(l));
                    }

                    @Override
                    public void onFinish() {
                        time.setText("");
                        time.setVisibility(View.GONE);
                    }
                }.start();
                // Registered under the same key that is looked up above, so the next bind of this
                // view can cancel it and cancelTimers can reach it.
                countDownTimers.put(statusText.hashCode(), timer);
            } else {
                // A deadline already reached or passed shows no countdown.
                time.setText("");
                time.setVisibility(View.GONE);
            }

        } else {
            time.setText("");
            time.setVisibility(View.GONE);
        }
    }
}
