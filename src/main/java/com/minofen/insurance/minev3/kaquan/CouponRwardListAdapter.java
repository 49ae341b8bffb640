/*
 * Lists reward rows in a RecyclerView and adds one footer row after them. getItemCount reserves a
 * slot past the data, and getItemViewType sends positions inside the list to reward rows and the
 * last position to the footer. onCreateViewHolder builds the footer and keeps it in footerHolder
 * for getFooterHolder. bindRewardItem fills each reward row from one MineRewardBean, and the type
 * given at construction decides which date text the row shows. Each row has a collapsible
 * description whose open state lives on the holder and is reset on every bind.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.viewholder.FloorErrorTypeDelegate;
import com.minofen.insurance.mine.data.MineRewardBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponRwardListAdapter extends RecyclerViewBaseAdapter<MineRewardBean> {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any other code falls
     * through to the error-layout holder.
     */
    int viewTypeItem = 1;
    int viewTypeFooter = 2;
    /**
     * Assigned only when a footer holder is created, so it is null until the footer is first laid
     * out and then refers to the most recently created one.
     */
    CouponFooterHolder footerHolder;
    /**
     * Chooses the date text in bindRewardItem: 0 shows a from-to range or a receive date, 1 shows
     * only the expiry date, and any other value sets no date text at all.
     */
    public int type = 0;

    public CouponRwardListAdapter(Context context, List<MineRewardBean> mData, int type) {
        super(context, mData);
        this.type = type;
    }


    public CouponFooterHolder getFooterHolder() {
        return footerHolder;
    }

    /**
     * Swaps the list reference and redraws every row; with null, getItemCount returns zero, so
     * even the footer row goes away.
     */
    public void setData(List<MineRewardBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        if (viewType == viewTypeItem) {
            viewHolder = new MyRewardCommonView(inflater.inflate(R.layout.mine_reward_list_item, parent, false));
        } else if (viewType == viewTypeFooter) {
            footerHolder = new CouponFooterHolder(mContext, R.layout.coupon_foot_holder, parent);
            viewHolder = footerHolder;
        } else {
            viewHolder = new FloorErrorTypeDelegate(mContext, R.layout.floor_error_type_layout, parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        // Only reward rows are bound here; the footer and fallback holders receive no data from
        // this adapter.
        if (holder instanceof MyRewardCommonView) {
            try{
                bindRewardItem(mData.get(position), holder);
            }catch (Exception e){

            }

        }
    }

    /**
     * Every optional view is either set and shown or hidden when its text is empty, so a recycled
     * holder never shows values left over from a previous bean.
     */
    private void bindRewardItem(final MineRewardBean bean, RecyclerView.ViewHolder holder) {
        final MyRewardCommonView rewardView = (MyRewardCommonView) holder;
        rewardView.title.setText("" + bean.rewardTitel);

        if (TextUtils.isEmpty(bean.subheading)) {
            rewardView.subtitle.setVisibility(View.GONE);
        } else {
            rewardView.subtitle.setVisibility(View.VISIBLE);
            rewardView.subtitle.setText(bean.subheading);
        }

        // Falls back to a fixed action label when the bean supplies none.
        if (!TextUtils.isEmpty(bean.patternDes)) {
            rewardView.status.setText(bean.patternDes);
        }else{
            rewardView.status.setText("立即使用");
        }

        // Type 0 needs getTime to be positive for any date text. For example, getTime 0 with a
        // positive failureTime skips both branches and clears the text. Both times positive give
        // "yyyy-MM-dd of getTime, separator, yyyy-MM-dd of failureTime".
        if(type == 0){
            if (bean.getTime > 0 && bean.failureTime > 0 && !TextUtils.isEmpty(formatDate(bean.getTime)) && !TextUtils.isEmpty(formatDate(bean.failureTime))) {
                String expData = formatDate(bean.getTime) + " 至 " + formatDate(bean.failureTime);
                rewardView.expireTime.setText("有效期：" + expData);
            } else if (bean.getTime > 0 && !TextUtils.isEmpty(formatDate(bean.getTime))) {
                rewardView.expireTime.setText("领取时间：" + formatDate(bean.getTime));

            } else {
                rewardView.expireTime.setText("");
            }
        }else if(1 == type){
            // Type 1 ignores getTime and depends only on a positive, formattable failureTime.
            if ( bean.failureTime > 0  && !TextUtils.isEmpty(formatDate(bean.failureTime))) {
                String expData = formatDate(bean.failureTime);
                rewardView.expireTime.setText("失效时间：" + expData);
            } else {
                rewardView.expireTime.setText("");
            }
        }



        if (!TextUtils.isEmpty(bean.symbol)) {
            rewardView.symbol.setText(bean.symbol);
            rewardView.symbol.setVisibility(View.VISIBLE);
        } else {
            rewardView.symbol.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.prizeValue)) {
            // A value with no ASCII digit is wrapped in a 17dp span; the true flag makes the size
            // density-independent. A value with any digit keeps the layout's own text size.
            if (!containsDigit(bean.prizeValue)) {
                SpannableStringBuilder sp = new SpannableStringBuilder();
                SpannableString temp = new SpannableString(bean.prizeValue);
                temp.setSpan(new AbsoluteSizeSpan(17, true), 0, temp.length(), 0);
                sp.append(temp);
                rewardView.value.setText(sp);
                rewardView.value.setVisibility(View.VISIBLE);
            } else {
                rewardView.value.setText(bean.prizeValue);
                rewardView.value.setVisibility(View.VISIBLE);
            }
        } else {
            rewardView.value.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.valueTips)){
            rewardView.valueDes.setText(bean.valueTips);
            rewardView.valueDes.setVisibility(View.VISIBLE);
        }else{
            rewardView.valueDes.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.unit)) {
            rewardView.unit.setText(bean.unit);
            rewardView.unit.setVisibility(View.VISIBLE);
        } else {
            rewardView.unit.setVisibility(View.GONE);
        }

        // describe controls both the expand icon and whether the bottom area is enabled. A
        // disabled view does not turn touches into clicks, so rows without a description cannot be
        // expanded. bottomDes keeps older text in that case, but it stays hidden.
        if (!TextUtils.isEmpty(bean.describe)) {
            rewardView.bottomDes.setText(bean.describe);

            rewardView.icon.setVisibility(View.VISIBLE);
            rewardView.bottomLayout.setEnabled(true);
        } else {
            rewardView.icon.setVisibility(View.GONE);
            rewardView.bottomLayout.setEnabled(false);
        }

        // Every bind resets the row to collapsed: down icon, description hidden, flag false. This
        // reset keeps an expanded state from carrying over to another bean on a reused holder.
        rewardView.icon.setBackground(mContext.getResources().getDrawable(R.drawable.mine_coupon_item_down_icon));
        rewardView.bottomDes.setVisibility(View.GONE);
        rewardView.expanded = false;
        // Each click flips between the two states, and the icon and description visibility are
        // changed together with the flag.
        rewardView.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rewardView.expanded) {
                    rewardView.icon.setBackground(mContext.getResources().getDrawable(R.drawable.mine_coupon_item_up_icon));
                    rewardView.bottomDes.setVisibility(View.VISIBLE);
                } else {
                    rewardView.icon.setBackground(mContext.getResources().getDrawable(R.drawable.mine_coupon_item_down_icon));
                    rewardView.bottomDes.setVisibility(View.GONE);
                }
                rewardView.expanded = !rewardView.expanded;
            }
        });

        // Logs a trace tag and then routes to the bean's gotoUrl with an empty Bundle; the
        // remaining arguments are passed as fixed values.
        rewardView.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:My_wallet_RewardDetails");
                new AppRouter().navigate(mContext, bean.gotoUrl, new Bundle(), -1, null);

            }
        });


    }

    /**
     * With n beans the count is n + 1: positions 0 to n-1 are rewards and position n is the
     * footer, so an empty list still produces one footer row.
     */
    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            // one extra row for the footer
            return mData.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the end of the data, or any position while mData is null, is
        // treated as the footer.
        if (mData != null && position < mData.size()) {
            return viewTypeItem;
        } else {
            return viewTypeFooter;
        }
    }

    /**
     * SimpleDateFormat uses the device's default time zone and locale, so the same millisecond
     * value can show a different day on different devices. If formatting throws, the result is an
     * empty string, which callers treat as a missing date.
     */
    public  String formatDate(long time)  {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String formatTime = "";
        try {
            formatTime = simpleDateFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatTime;
    }

    /**
     * Holds the row's views. The expanded flag lives on the holder and is reset to collapsed
     * whenever the holder is bound to a bean.
     */
    class MyRewardCommonView extends RecyclerView.ViewHolder {

        View rootView;
        TextView title;
        TextView bottomDes;
        TextView subtitle;
        TextView des;
        TextView expireTime;
        TextView status;
        TextView value;
        TextView symbol;
        ImageView icon;
        TextView unit;
        View bottomLayout;
        TextView valueDes;
        boolean expanded;

        /**
         * Looks up every child view once so that bindRewardItem can set them without searching the
         * layout again.
         */
        public MyRewardCommonView(View view) {
            super(view);
            rootView = view;
            title = (TextView) rootView.findViewById(R.id.title);
            subtitle = (TextView) rootView.findViewById(R.id.subtitle);
            des = (TextView) rootView.findViewById(R.id.des);
            value = (TextView) rootView.findViewById(R.id.value);
            status = (TextView) rootView.findViewById(R.id.status);
            icon = (ImageView) rootView.findViewById(R.id.icon);
            expireTime = (TextView) rootView.findViewById(R.id.expr_time);
            bottomDes = (TextView) rootView.findViewById(R.id.bottom_des);
            unit = (TextView) rootView.findViewById(R.id.unit);
            symbol = (TextView) rootView.findViewById(R.id.symbol);
            bottomLayout = rootView.findViewById(R.id.bottom_layout);
            valueDes = (TextView)rootView.findViewById(R.id.value_des);
        }

    }

    /**
     * Returns true if any character is between '0' and '9'; null or empty input gives false. Other
     * numeral forms, such as full-width digits, do not count.
     */
    private boolean containsDigit(String s) {
        boolean containsDigit = false;
        if (s != null) {
            for (int i = 0; i < s.length(); ++i) {
                char c = s.charAt(i);
                if (c >= '0' && c <= '9') {
                    containsDigit = true;
                }
            }
        }
        return containsDigit;
    }

}
