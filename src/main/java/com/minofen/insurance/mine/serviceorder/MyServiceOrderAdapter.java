/*
 * Renders a paged list of service orders in a RecyclerView, with an optional end-of-list footer
 * row. getItemViewType returns 0 for the footer slot at index mData.size() when hasFooter is set,
 * and 1 for order rows. onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * hands each order to OrderViewHolder.bind. bind draws only template "0001" orders, fills in the
 * text and click routes, and calls bindStatus for the status color and the payment countdown. The
 * adapter keeps one CountDownTimer per status view in countDownTimers, so the old timer of a
 * recycled row is cancelled before a new one starts.
 */
package com.minofen.insurance.mine.serviceorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyServiceContentBean;
import com.minofen.insurance.mine.data.MyServiceOrderBean;
import com.minofen.insurance.mine.data.MyServiceOrderOrderBean;

import java.util.ArrayList;
import java.util.List;

public class MyServiceOrderAdapter extends LoadMoreAdapter {

    /**
     * Running countdowns keyed by the status TextView's hashCode. Views are recycled, so the key
     * names a row view rather than an order, which lets bindStatus cancel the timer that the
     * previous order in that view left behind.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<CountDownTimer>();

    /**
     * Passes !hasMore to the base, the same negation that setNoMoreData applies when it sets
     * hasFooter.
     */
    public MyServiceOrderAdapter(Context context, List<MyServiceOrderBean> data, boolean hasMore) {
        super(context, data, !hasMore);
    }

    /**
     * tabType is the template's serviceOrderStatus, and only a value of 1 with a positive
     * payDeadlineTime gets a timer. If statusView or templateOrder is null, the method returns
     * early and leaves timeTextView as it was.
     */
    private void bindStatus(int tabType, TextView statusView, TextView timeTextView, MyServiceOrderOrderBean templateOrder) {
        if (statusView == null || templateOrder == null) {
            return;
        }

        // Remaining time is measured against MyServiceOrderFragment.lastSystemTime, not the device
        // clock. For example, a deadline of 1,000,000 and a lastSystemTime of 910,000 give
        // leftTime 90,000 ms, shown first as about 00:01:30.
        long currentTime = MyServiceOrderFragment.lastSystemTime;
        Long payDeadlineTime = templateOrder.payDeadlineTime;
        String status = "";
        if (templateOrder.childServiceOrderStatusName != null) {
            status += templateOrder.childServiceOrderStatusName;
        }

        // The time view is made visible up front, and each branch below that has no countdown
        // hides it again.
        timeTextView.setVisibility(View.VISIBLE);
        statusView.setText(status);
        // Tab 3 is drawn grey and tab 2 green; other tabs use the view's original color.
        if (statusView.getTag() == null) {
            // The view's original ColorStateList is cached once, on the first bind. The restore
            // below can then undo grey or green that an earlier row left on a recycled view.
            statusView.setTag(statusView.getTextColors());
        }
        statusView.setTextColor((ColorStateList) statusView.getTag());
        if (tabType == 3) {
            statusView.setTextColor(Color.parseColor("#909090"));
        }

        if (tabType == 2) {
            statusView.setTextColor(Color.parseColor("#FF12C287"));
        }

        if (payDeadlineTime != null && payDeadlineTime > 0 && tabType == 1) {
            // Cancels the countdown started for this same status view on an earlier bind, so a
            // recycled row never has two timers writing to one time view.
            CountDownTimer oldTimer = countDownTimers.get(statusView.hashCode());
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            long leftTime = payDeadlineTime - currentTime;
            // A deadline that has already passed (leftTime zero or negative) hides the time view
            // instead of starting a timer.
            if (leftTime > 0) {
                // Ticks every 1000 ms. onTick receives the remaining milliseconds and shows them
                // as HH:MM:SS, and onFinish clears and hides the time view.
                CountDownTimer countDownTimer = new CountDownTimer(leftTime, 1000) {
                    @Override
                    public void onTick(long l) {
                        String timeStr = formatCountdown(l);
                        timeTextView.setText(timeStr);
                    }

                    @Override
                    public void onFinish() {
                        timeTextView.setText("");
                        timeTextView.setVisibility(View.GONE);
                    }
                }.start();
                // Stored under the view's hash so that the next bind of this view can cancel it.
                countDownTimers.put(statusView.hashCode(), countDownTimer);
            } else {
                timeTextView.setText("");
                timeTextView.setVisibility(View.GONE);
            }
        } else {
            timeTextView.setText("");
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns milliseconds into zero-padded HH:MM:SS and drops the part below one second. Example:
     * 3,725,999 ms gives 3725 s, then 1 hour with 125 s left, then 2 minutes with 5 s left, so the
     * result is "01:02:05". Hours have no upper limit, so 100 hours prints "100:00:00". A negative
     * input fails all three checks and prints "00:00:00".
     */
    public String formatCountdown(long leftTime) {
        // 总的秒数
        int sumSecond = (int) (leftTime / 1000);
        int theHour = 0;
        int theMinute = 0;
        int theSecond = 0;
        if (3600 <= sumSecond) {
            theHour = sumSecond / 3600;
            sumSecond = sumSecond - theHour * 3600;
        }
        if (60 <= sumSecond) {
            theMinute = sumSecond / 60;
            sumSecond = sumSecond - theMinute * 60;
        }
        if (0 <= sumSecond) {
            theSecond = sumSecond;
        }
        StringBuilder sb = new StringBuilder();
        if (theHour < 10) {
            sb.append("0").append(theHour).append(":");
        } else {
            sb.append(theHour).append(":");
        }

        if (theMinute < 10) {
            sb.append("0").append(theMinute).append(":");
        } else {
            sb.append(theMinute).append(":");
        }

        if (theSecond < 10) {
            sb.append("0").append(theSecond);
        } else {
            sb.append(theSecond);
        }
        return sb.toString();
    }

    /**
     * Takes whether more pages exist. hasFooter turns on when none remain, and getItemViewType
     * then treats index mData.size() as the footer.
     */
    public void setNoMoreData(boolean hasMore) {
        this.hasFooter = !hasMore;
    }

    /**
     * Returns 0 for the footer slot at index mData.size() when hasFooter is set, and 1 for every
     * other index. When mData is null it returns -1, a type that onCreateViewHolder rejects with
     * an exception.
     */
    public int getItemViewType(int position) {
        if (mData == null) {
            return -1;
        }

        return hasFooter && position == mData.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data, nothing is bound, not even the footer.
        if (mData == null || (mData != null && mData.size() == 0)) {
            return;
        }

        if (holder instanceof FooterViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.info_text)).setText("没有更多订单了");
        } else if (holder instanceof OrderViewHolder) {
            // Exceptions from bind, including a failed cast of the item, are caught here, and the
            // row stays as bind left it.
            try {
                ((OrderViewHolder) holder).bind((MyServiceOrderBean) mData.get(position));
            } catch (Exception ex) {


            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new FooterViewHolder(layoutInflater.inflate(R.layout.layout_list_foot_view, parent, false));
        } else {
            if (viewType != 1) {
                throw new IllegalArgumentException("unknown tab type");
            }

            holder = new OrderViewHolder(layoutInflater.inflate(R.layout.my_service_order_item, parent, false));
        }

        return holder;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        //标题图片
        SimpleDraweeView icon;
        //标题
        TextView title;
        //状态
        TextView status;
        //剩余支付时间
        TextView time;
        LinearLayout root;
        TextView name;
        TextView orderCount;
        TextView userTitle;
        TextView secondInfo;
        TextView price;
        TextView orderNumber;
        TextView actionButton;
        TextView fourthTitle;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a LinearLayout, or this cast throws.
            root = (LinearLayout) itemView;
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            status = (TextView) itemView.findViewById(R.id.status);
            name = (TextView) itemView.findViewById(R.id.name);
            orderCount = (TextView) itemView.findViewById(R.id.order_count);
            userTitle = (TextView) itemView.findViewById(R.id.user_title);
            secondInfo = (TextView) itemView.findViewById(R.id.order_info_sec_txt);
            price = (TextView) itemView.findViewById(R.id.order_price);
            orderNumber = (TextView) itemView.findViewById(R.id.order_number);
            actionButton = (TextView) itemView.findViewById(R.id.button_fun);
            fourthTitle = (TextView) itemView.findViewById(R.id.fourth_title);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        /**
         * Draws only orders with template "0001" and a non-null template; any other order hides
         * the row and returns.
         */
        public void bind(final MyServiceOrderBean orderData) {
            if (orderData == null || orderData.childServiceOrderStyleTemplate == null) {
                root.setVisibility(View.GONE);
                return;
            }

            if (!("0001".equals(orderData.templateNo))) {
                root.setVisibility(View.GONE);
                return;
            }

            final MyServiceOrderOrderBean template = orderData.childServiceOrderStyleTemplate;
            root.setVisibility(View.VISIBLE);
            // The template's serviceOrderStatus serves as tabType, so status 1 gets the countdown,
            // 2 is green and 3 is grey.
            bindStatus(template.serviceOrderStatus, status, time, template);

            if (!TextUtils.isEmpty(template.title)) {
                title.setText(template.title);
            } else {
                title.setText("");
            }

            if (!TextUtils.isEmpty(template.orderNo)) {
                orderNumber.setText("订单编号：" + template.orderNo);
            } else {
                orderNumber.setText("");
            }

            if (!TextUtils.isEmpty(template.orderNo)) {
                orderNumber.setText("订单编号：" + template.orderNo);
            }

            // Without a button name, the button becomes INVISIBLE rather than GONE, so it still
            // takes up its layout space.
            if (!TextUtils.isEmpty(template.buttonName)) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(template.buttonName);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router router = new Router();
                        router.navigate(mContext, template.buttonLink, new Bundle(), -1, null);
                    }
                });
            } else {
                actionButton.setVisibility(View.INVISIBLE);
            }

            // Tapping the row opens detailLink, or falls back to buttonLink when detailLink is
            // empty.
            this.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(template.detailLink)) {
                        Router router = new Router();
                        router.navigate(mContext, template.buttonLink, new Bundle(), -1, null);
                    } else {
                        Router router = new Router();
                        router.navigate(mContext, template.detailLink, new Bundle(), -1, null);
                    }
                }
            });

            if (template != null) {
                if (!TextUtils.isEmpty(template.orderName)) {
                    name.setText(template.orderName);
                } else {
                    name.setText("");
                }

                // Shows the count as, for example, "x3" only when orderNum is positive; zero or
                // less clears it.
                if (template.orderNum > 0) {
                    orderCount.setText("x" + template.orderNum);
                } else {
                    orderCount.setText("");
                }

                if (!TextUtils.isEmpty(template.orderAmount)) {
                    price.setText("¥" + template.orderAmount);
                } else {
                    price.setText("");
                }

                ArrayList<MyServiceContentBean> contents = template.contentList;
                // The three content fields are reset before the loop, so a row reused from an
                // order with more entries keeps none of that order's text.
                fourthTitle.setVisibility(View.GONE);
                userTitle.setText("");
                secondInfo.setText("");
                if (contents != null) {
                    // Only indexes 0, 1 and 2 are shown, in userTitle, secondInfo and fourthTitle,
                    // and later entries are ignored. A null entry leaves its slot empty rather
                    // than moving the next entries up.
                    for (int i = 0; i < contents.size(); i++) {
                        MyServiceContentBean content = contents.get(i);
                        if (content == null) {
                            continue;
                        }

                        // Each line has the form "name: value". An empty name leaves a leading ":
                        // ", and an empty value leaves "name: ". For example, name "Plan" and
                        // value "Gold" give "Plan: Gold".
                        if (i == 0) {
                            String line = "";
                            if (!TextUtils.isEmpty(content.name)) {
                                line = content.name + ": ";
                            } else {
                                line = "" + ": ";
                            }

                            if (!TextUtils.isEmpty(content.value)) {
                                line = line + content.value;
                            }
                            userTitle.setText(line);
                        } else if (i == 1) {
                            String line = "";
                            if (!TextUtils.isEmpty(content.name)) {
                                line = content.name + ": ";
                            } else {
                                line = "" + ": ";
                            }

                            if (!TextUtils.isEmpty(content.value)) {
                                line = line + content.value;
                            }
                            secondInfo.setText(line);
                        } else if (i == 2) {
                            String line = "";
                            if (!TextUtils.isEmpty(content.name)) {
                                line = content.name + ": ";
                            } else {
                                line = "" + ": ";
                            }

                            if (!TextUtils.isEmpty(content.value)) {
                                line = line + content.value;
                            }

                            fourthTitle.setText(line);
                            // fourthTitle appears only when the entry at index 2 is non-null.
                            fourthTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout root;

        public FooterViewHolder(View itemView) {
            super(itemView);
            root = (FrameLayout) itemView;
        }
    }
}
