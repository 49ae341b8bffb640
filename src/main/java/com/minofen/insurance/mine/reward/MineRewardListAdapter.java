/*
 * Shows reward records in a RecyclerView, with an optional footer row after the last reward.
 * getItemViewType marks the slot at index mData.size() as the footer while showFooter is set, and
 * onCreateViewHolder turns each type code into a holder. onBindViewHolder fills only reward rows,
 * through bindRewardView, which also wires tap navigation. The owning screen turns the footer on
 * and off through setNoMoreData, and the rows are read from the base adapter's mData.
 */
package com.minofen.insurance.mine.reward;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MineRewardBean;

import java.util.List;

public class MineRewardListAdapter extends RecyclerViewBaseAdapterWithFooter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * value, such as the -1 reported for a missing data list, yields an ErrorHolder.
     */
    int normalViewType = 0;
    int footerViewType = 1;

    /**
     * The activity passes its hasMore flag here, and the base receives its inverse, the same
     * inversion that setNoMoreData applies to showFooter.
     */
    public MineRewardListAdapter(Context context, List<MineRewardBean> list, boolean haveFooterView) {
        super(context, list, !haveFooterView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports the call as handled, its result is returned and the body below
        // is skipped; most methods in this file open with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5624, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder)result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // If inflating or building a holder throws, for example because the footer layout's root
        // is not a FrameLayout and MyFooterView's cast fails, the exception is dropped and the
        // error layout is inflated below instead.
        try {
            if (viewType == footerViewType) {
                return new MyFooterView(inflater.inflate(R.layout.mine_list_foot_view, parent, false));
            } else {
                if (viewType == normalViewType) {
                    return new MyRewardCommonView(inflater.inflate(R.layout.my_old_reward_list_item, parent, false));
                } else {
                    return new ErrorHolder(inflater.inflate(R.layout.floor_error_type_layout, parent, false));
                }
            }
        } catch (Exception e) {
        }

        // This fallback runs outside the try block, so a failure here reaches the caller.
        return new ErrorHolder(inflater.inflate(R.layout.floor_error_type_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5625, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only reward rows are bound, and footer and error rows keep their inflated content. An
        // exception from reading or casting mData at this position leaves the row unbound.
        if (holder instanceof MyRewardCommonView) {
            try {
                MineRewardBean reward = (MineRewardBean)mData.get(position);
                bindRewardView(reward, holder);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills one reward row. A recycled holder may still show the fields of an earlier reward, so
     * every optional view is hidden first and shown again only when this reward has data for it.
     */
    private void bindRewardView(final MineRewardBean reward, RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{reward, holder}, this, changeQuickRedirect, false, 5626, new Class[]{MineRewardBean.class, RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        MyRewardCommonView commonView = (MyRewardCommonView)holder;
        commonView.fromView.setVisibility(View.GONE);
        commonView.getTimeView.setVisibility(View.GONE);
        commonView.invalidTimeView.setVisibility(View.GONE);
        commonView.invalidTimeLayout.setVisibility(View.GONE);
        commonView.getTimeLayout.setVisibility(View.GONE);
        commonView.titleView.setText("" + reward.rewardTitel);
        if (!TextUtils.isEmpty(reward.rewardSource)) {
            commonView.fromView.setVisibility(View.VISIBLE);
            commonView.fromView.setText("" + reward.rewardSource);
        }
        // A time of 0 counts as absent, and so does one that the formatter turns into an empty
        // string; for example, getTime 0 keeps both the time text and its layout hidden.
        // failureTime below follows the same rule.
        if (!(reward.getTime == 0) && !TextUtils.isEmpty(DateTimeUtils.formatDateTime(reward.getTime))) {
            commonView.getTimeView.setVisibility(View.VISIBLE);
            commonView.getTimeLayout.setVisibility(View.VISIBLE);
            commonView.getTimeView.setText(DateTimeUtils.formatDateTime(reward.getTime));
        }

        if (!(reward.failureTime == 0) && !TextUtils.isEmpty(DateTimeUtils.formatDateTime(reward.failureTime))) {
            commonView.invalidTimeView.setVisibility(View.VISIBLE);
            commonView.invalidTimeLayout.setVisibility(View.VISIBLE);
            commonView.invalidTimeView.setText(DateTimeUtils.formatDateTime(reward.failureTime));
        } else {
            commonView.invalidTimeView.setVisibility(View.GONE);
            commonView.invalidTimeLayout.setVisibility(View.GONE);
        }

        // rewardState picks the status button style: 1 is a green background with white claim
        // text, 2 is the view-details text in #12C287 on the mine_reward_detail background, and 3
        // is the expired text in that style faded to 0.3 alpha.
        if ("1".equals(reward.rewardState)) {
            commonView.statusView.setTextColor(mContext.getResources().getColor(R.color.white));
            commonView.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.reward_item_green_bg));
            commonView.statusView.setText("领取");
            commonView.statusView.setAlpha(1f);
        } else if ("2".equals(reward.rewardState)) {
            commonView.statusView.setTextColor(Color.parseColor("#12C287"));
            commonView.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.mine_reward_detail));
            commonView.statusView.setText("查看详情");
            commonView.statusView.setAlpha(1f);
        } else if ("3".equals(reward.rewardState)) {
            commonView.statusView.setTextColor(Color.parseColor("#12C287"));
            commonView.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.mine_reward_detail));
            commonView.statusView.setText("已失效");
            commonView.statusView.setAlpha(new Float(0.3));
        }

        // A new listener is attached on every bind, so it captures the reward now shown in this
        // row rather than one from an earlier binding of the holder.
        commonView.statusView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5629, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The NBS enter and exit calls bracket the click handling for instrumentation.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Expired rewards (state 3) do nothing on tap; every other state navigates to
                // gotoUrl through AppRouter with an empty Bundle.
                if (!"3".equals(reward.rewardState)) {
                    new AppRouter().navigate(mContext,
                            reward.gotoUrl, new Bundle(), -1, null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Holder for one reward row; its view lookups run once per created holder, so binding does not
     * search the view tree again.
     */
    class MyRewardCommonView extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView fromView;
        TextView getTimeView;
        TextView invalidTimeView;
        TextView statusView;
        View getTimeLayout;
        View invalidTimeLayout;

        public MyRewardCommonView(View view) {
            super(view);
            this.rootView = view;
            this.titleView = (TextView)rootView.findViewById(R.id.title);
            this.fromView = (TextView)rootView.findViewById(R.id.from);
            this.getTimeView = (TextView)rootView.findViewById(R.id.get_time);
            this.invalidTimeView = (TextView)rootView.findViewById(R.id.invalid_time);
            this.statusView = (TextView)rootView.findViewById(R.id.status);
            // These two are the containers around the time texts; bindRewardView shows and hides
            // each one together with getTimeView or invalidTimeView.
            this.getTimeLayout = rootView.findViewById(R.id.reward_get_time);
            this.invalidTimeLayout = rootView.findViewById(R.id.reward_invalid_time);
        }

    }

    /**
     * Placeholder row for unknown view types or failed inflation; onBindViewHolder never fills it.
     */
    class ErrorHolder extends RecyclerView.ViewHolder {

        public ErrorHolder(View view) {
            super(view);
        }
    }

    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public MyFooterView(View footerView) {
            super(footerView);
            // The root of the footer layout must be a FrameLayout, or this cast throws during
            // onCreateViewHolder.
            footerLayout = (FrameLayout)footerView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5627, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        }
        // With no data list, every position reports -1, which onCreateViewHolder maps to an
        // ErrorHolder.
        if (mData == null) {
            return -1;
        }
        // The footer takes the slot just past the data: with 5 rewards and showFooter set,
        // position 5 is the footer and positions 0 to 4 are rewards.
        if (showFooter && position == mData.size()) {
            return footerViewType;
        }
        return normalViewType;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5628, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        }
        // An empty or missing list reports no rows at all, so no footer appears for it; otherwise
        // the base count is used.
        if (mData != null && mData.size() != 0) {
            return super.getItemCount();
        } else {
            return 0;
        }
    }

    /**
     * The activity passes true while more pages may follow, and getItemViewType reports the footer
     * type only while the stored flag is set, that is, once status is false.
     */
    public void setNoMoreData(boolean status) {
        showFooter = !status;
    }
}
