/*
 * Draws a horizontal claim-progress timeline, one cell per step with a dot, connecting lines, a
 * step name, a time and an optional tip bubble. Cells before the current step are drawn as done,
 * the current one is highlighted and bold, and later ones are drawn as pending. A two-step list is
 * padded to four cells: getItemCount adds two, getInfoAt maps positions 0 to 2 to the first step,
 * isHiddenPosition blanks positions 1 and 2, and getDisplayCount scales the current index by 3.
 * getItemWidth sizes cells against the width given to the constructor.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimProgressInfo;

import java.util.List;

public class ClaimProgressAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int totalWidth;
    private List<ClaimProgressInfo> items;

    /**
     * The list is kept as passed in, and totalWidth is the pixel width that getItemWidth divides
     * among cells.
     */
    public ClaimProgressAdapter(Context context, int totalWidth, List<ClaimProgressInfo> list) {
        this.context = context;
        this.totalWidth = totalWidth;
        items = list;
    }

    @NonNull
    @Override
    public ClaimProgressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A supported PatchProxy result replaces this method's own result; the other adapter
        // methods open with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 9640, new Class[]{ViewGroup.class, int.class}, ClaimProgressViewHolder.class);
        if (result.isSupported) {
            return (ClaimProgressViewHolder) result.result;
        }
        // The view is inflated against the parent but not attached to it, so RecyclerView can add
        // it itself; its layout params are replaced on every bind.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.claim_progress_item_view, viewGroup, false);
        return new ClaimProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9641, new Class[]{ClaimProgressViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder creates only this holder type.
        ClaimProgressViewHolder viewHolder = (ClaimProgressViewHolder) holder;
        // The step comes from getInfoAt, not directly from the list, so in a two-step list
        // positions 0 to 2 all read the first step.
        ClaimProgressInfo claimProgressInfo = getInfoAt(position);

        // 设置左右连线
        if (position == 0) {
            // The first cell hides its left line and the last cell its right line, so the timeline
            // stops at its ends; with a single cell the first branch wins and its right line stays
            // visible.
            viewHolder.leftLine.setVisibility(View.INVISIBLE);
            viewHolder.rightLine.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            viewHolder.leftLine.setVisibility(View.VISIBLE);
            viewHolder.rightLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.leftLine.setVisibility(View.VISIBLE);
            viewHolder.rightLine.setVisibility(View.VISIBLE);
        }
        // Bold is reset on every bind because only the current-step branch turns it on, and a
        // recycled holder would otherwise keep it.
        viewHolder.stepText.getPaint().setFakeBoldText(false);
        viewHolder.timeText.getPaint().setFakeBoldText(false);
        // 设置已完成圆圈
        if (position < getDisplayCount()) {
            // Positions below getDisplayCount are done. For example, current index 2 in a
            // four-step list marks positions 0 and 1 done, position 2 current and position 3
            // pending. Done cells hide the outer ring and show an 8dp dot with 4dp corners, which
            // makes it round.
            GradientDrawable innerCircleDrawable = new GradientDrawable();
            innerCircleDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 4.0F));
            innerCircleDrawable.setColor(Color.parseColor("#12C287"));
            viewHolder.outerCircle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dpToPxDensity(context, 8.0F), DeviceUtils.dpToPxDensity(context, 8.0F));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.innerCircle.setLayoutParams(layoutParams);
            viewHolder.innerCircle.setBackground(innerCircleDrawable);

            viewHolder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            viewHolder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));

            viewHolder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
            viewHolder.timeText.setTextColor(Color.parseColor("#BCBCBC"));
        } else if (position == getDisplayCount()) {
            // 设置当前所在圆圈
            GradientDrawable innerCircleDrawable = new GradientDrawable();
            // The current step shows a 6dp dot with 3dp corners, centred over the visible outer
            // circle, which gets 6dp corners; its text is colored and bold.
            innerCircleDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 3.0F));
            innerCircleDrawable.setColor(Color.parseColor("#ffffff"));
            GradientDrawable outerCircleDrawable = new GradientDrawable();
            outerCircleDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 6.0F));
            outerCircleDrawable.setColor(Color.parseColor("#12C287"));
            viewHolder.outerCircle.setVisibility(View.VISIBLE);
            viewHolder.outerCircle.setBackground(outerCircleDrawable);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dpToPxDensity(context, 6.0F), DeviceUtils.dpToPxDensity(context, 6.0F));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.innerCircle.setLayoutParams(layoutParams);
            viewHolder.innerCircle.setBackground(innerCircleDrawable);

            viewHolder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            viewHolder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            viewHolder.stepText.setTextColor(Color.parseColor("#12C287"));
            viewHolder.timeText.setTextColor(Color.parseColor("#12C287"));
            viewHolder.stepText.getPaint().setFakeBoldText(true);
            viewHolder.timeText.getPaint().setFakeBoldText(true);
        } else {
            // 未完成阶段
            GradientDrawable itemCircleDrawable = new GradientDrawable();
            // Pending steps use the same 8dp dot and ringless layout as done steps, but in the
            // pending color for the dot and both lines.
            itemCircleDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 4.0F));
            itemCircleDrawable.setColor(Color.parseColor("#e6e6e6"));
            viewHolder.outerCircle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dpToPxDensity(context, 8.0F), DeviceUtils.dpToPxDensity(context, 8.0F));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.innerCircle.setLayoutParams(layoutParams);
            viewHolder.innerCircle.setBackground(itemCircleDrawable);

            viewHolder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
            viewHolder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));

            viewHolder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
            viewHolder.timeText.setTextColor(Color.parseColor("#BCBCBC"));
        }
        // 设置状态和时间
        if (isHiddenPosition(position)) {
            // Padding cells drop the dot layout and keep their texts INVISIBLE rather than GONE,
            // so they take the same height as the real cells.
            viewHolder.dotLayout.setVisibility(View.GONE);
            viewHolder.stepText.setVisibility(View.INVISIBLE);
            viewHolder.timeText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dotLayout.setVisibility(View.VISIBLE);
            viewHolder.stepText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setVisibility(View.VISIBLE);

            viewHolder.stepText.setText(claimProgressInfo.getStatusName());
            // The arrival time is shown when present; otherwise the expected time stands in.
            if (TextUtils.isEmpty(claimProgressInfo.getArrivalTime())) {
                viewHolder.timeText.setText(claimProgressInfo.getExpectedTime());
            } else {
                viewHolder.timeText.setText(claimProgressInfo.getArrivalTime());
            }
        }
        // 设置提示信息tips
        if (!isHiddenPosition(position) && !TextUtils.isEmpty(claimProgressInfo.getUrgentDesc())) {
            // An urgent description takes precedence over an advance one; each sets its own
            // 12dp-rounded bubble color, text color and arrow image.
            viewHolder.tipsLayout.setVisibility(View.VISIBLE);
            GradientDrawable urgentDrawable = new GradientDrawable();
            urgentDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 12.0F));
            urgentDrawable.setColor(Color.parseColor("#1AEC9131"));
            viewHolder.timeTipsText.setBackground(urgentDrawable);
            viewHolder.timeTipsText.setTextColor(Color.parseColor("#EC9131"));
            viewHolder.timeTipsText.setText(claimProgressInfo.getUrgentDesc());
            viewHolder.arrowImage.setImageResource(R.drawable.claim_progress_yellow_arrow);

        } else if (!isHiddenPosition(position) && !TextUtils.isEmpty(claimProgressInfo.getAdvanceDesc())) {
            viewHolder.tipsLayout.setVisibility(View.VISIBLE);
            GradientDrawable advanceDrawable = new GradientDrawable();
            advanceDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 12.0F));
            advanceDrawable.setColor(Color.parseColor("#F2F2F2"));
            viewHolder.timeTipsText.setBackground(advanceDrawable);
            viewHolder.timeTipsText.setTextColor(Color.parseColor("#BCBCBC"));
            viewHolder.timeTipsText.setText(claimProgressInfo.getAdvanceDesc());
            viewHolder.arrowImage.setImageResource(R.drawable.claim_progress_gray_arrow);
        } else {
            // INVISIBLE rather than GONE keeps the tip space reserved, so cells line up whether or
            // not they show a tip.
            viewHolder.tipsLayout.setVisibility(View.INVISIBLE);
        }
        // 设置布局
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(getItemWidth(position), RecyclerView.LayoutParams.WRAP_CONTENT);
        // The width comes from getItemWidth on every bind, and the height wraps the content.
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    // 获取当前状态对应的position
    private int getDisplayCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9642, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // In a two-step list, current index 1 becomes 3, the last padded cell, and index 0 stays
        // 0; for other sizes the index is the position itself.
        int count = getCurrentIndex();
        if (items.size() == 2) {
            return count * 3;
        }
        return count;
    }

    private int getCurrentIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9643, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the index of the first non-null item whose isCurrentStatus is true, or 0 when
        // there is none or items is null, so the first step is treated as current by default.
        int count = 0;
        if (items != null) {
            for (ClaimProgressInfo item : items) {
                if (item != null && item.isCurrentStatus()) {
                    count = items.indexOf(item);
                    break;
                }
            }
        }
        return count;
    }

    // 获取当前position处的信息
    private ClaimProgressInfo getInfoAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9644, new Class[]{int.class}, ClaimProgressInfo.class);
        if (result.isSupported) {
            return (ClaimProgressInfo) result.result;
        }
        int index = position;
        if (items.size() == 2) {
            // Two steps fill four cells: integer division maps positions 0, 1 and 2 to step 0, and
            // position 3 to step 1.
            index = position / 3;
        }
        return items.get(index);
    }

    // 判断是否需要隐藏
    private boolean isHiddenPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9645, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (items.size() == 2) {
            // Positions 1 and 2 are the padding cells between the two real steps. Since the
            // display count is 0 or 3, they are drawn with the pending or done line colors around
            // them.
            return position == 1 || position == 2;
        }
        return false;
    }

    private int getItemWidth(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9646, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A three-step list gives the middle cell half the width and each end a quarter, so the
        // three fill totalWidth. Every other cell takes a quarter, so the four cells of a padded
        // two-step list also fill it, up to integer rounding.
        if (items.size() == 3 && position == 1) {
            return totalWidth / 2;
        } else {
            return totalWidth / 4;
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9647, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (items != null) {
            if (items.size() == 2) {
                // Two padding cells are added to a two-step list, giving the four cells that
                // getInfoAt and isHiddenPosition expect.
                return items.size() + 2;
            }
            return items.size();
        }
        return 0;
    }

    /**
     * Holds one timeline cell's child views, looked up once per inflated view so that binding does
     * not search for them again.
     */
    class ClaimProgressViewHolder extends RecyclerView.ViewHolder {
        View dotLayout;
        View outerCircle;
        View innerCircle;
        View leftLine;
        View rightLine;
        TextView stepText;
        TextView timeText;
        View tipsLayout;
        TextView timeTipsText;
        ImageView arrowImage;

        ClaimProgressViewHolder(View view) {
            super(view);
            dotLayout = view.findViewById(R.id.dot_layout);
            outerCircle = view.findViewById(R.id.outer_circle);
            innerCircle = view.findViewById(R.id.inner_circle);
            leftLine = view.findViewById(R.id.leftline);
            rightLine = view.findViewById(R.id.rightline);
            stepText = view.findViewById(R.id.text_step);
            timeText = view.findViewById(R.id.text_time);
            timeTipsText = view.findViewById(R.id.text_time_tips);
            arrowImage = view.findViewById(R.id.claim_tips_arrow);
            tipsLayout = view.findViewById(R.id.claim_tips_ll);
        }
    }
}
