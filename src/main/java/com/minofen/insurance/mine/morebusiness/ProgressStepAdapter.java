/*
 * Renders a horizontal step progress bar in a RecyclerView, one item per step, with two
 * placeholder items inserted when the list has two or three steps. getItemCount, getStep and
 * isLabelPosition share one mapping from adapter position to step. Two steps use positions 0 and
 * 3, three steps use 0, 2 and 4, and any other count maps positions one to one. findActiveIndex
 * turns the first step with status "1" into an adapter position. onBindViewHolder styles every
 * item before it as done, it as current and later ones as pending, then sizes each item from the
 * window width.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.RemindCommonContentBean;

import java.util.List;

/**
 * 进度条步骤view
 * 步骤1->步骤2 2步骤状态
 * 步骤1->步骤2->步骤3 3步骤状态
 * 2步、3步的情况需要多加两个占位item
 */
public class ProgressStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept as the caller passed it and read on every count and bind, so its current size decides
     * the position mapping each time.
     */
    List<RemindCommonContentBean> progressList;

    public ProgressStepAdapter(Context context, List<RemindCommonContentBean> progressList) {
        this.context = context;
        this.progressList = progressList;
    }

    public class StepViewHolder extends RecyclerView.ViewHolder {
        View leftLine;
        View rightLine;
        View dotLayout;
        View outerCircle;
        View innerCircle;
        TextView timeText;
        TextView stepText;

        public StepViewHolder(View itemView) {
            super(itemView);
            dotLayout = itemView.findViewById(R.id.dot_layout);
            outerCircle = itemView.findViewById(R.id.outer_circle);
            innerCircle = itemView.findViewById(R.id.inner_circle);
            leftLine = itemView.findViewById(R.id.leftline);
            rightLine = itemView.findViewById(R.id.rightline);
            stepText = (TextView) itemView.findViewById(R.id.text_step);
            timeText = (TextView) itemView.findViewById(R.id.text_time);
        }
    }

    /**
     * Returns an adapter position, not a list index, for the first step whose status is "1". With
     * no such step it stays 0, so the first step is drawn as current.
     */
    private int findActiveIndex() {
        int activeIndex = 0;
        for (int index = 0; index < progressList.size(); index++) {
            if ("1".equals(progressList.get(index).status)) {
                activeIndex = index;
                break;
            }
        }
        // Scales by the spacing between real steps. With three steps and the second active, index
        // 1 becomes position 2; with two steps, index 1 becomes position 3, the last item.
        if (progressList.size() == 2) {
            activeIndex = activeIndex * 3;
        } else if (progressList.size() == 3) {
            activeIndex = activeIndex * 2;
        }
        return activeIndex;
    }

    /**
     * Inverts the spacing used by findActiveIndex through integer division; with three steps,
     * position 4 gives index 2.
     */
    private RemindCommonContentBean getStep(int position) {
        RemindCommonContentBean item;
        if (progressList.size() == 2) {
            item = progressList.get(position / 3);
        } else if (progressList.size() == 3) {
            item = progressList.get(position / 2);
        } else {
            item = progressList.get(position);
        }
        return item;
    }

    /**
     * 2步、3步时该位置是否为占位item
     */
    private boolean isLabelPosition(int position) {
        // For any count other than two or three there are no placeholders, so every position holds
        // a real step.
        boolean isLabel = false;
        if (progressList.size() == 2) {
            isLabel = position == 1 || position == 2;
        } else if (progressList.size() == 3) {
            isLabel = position == 1 || position == 3;
        }
        return isLabel;
    }

    @Override
    public int getItemCount() {
        // A null list gives no items. Two steps yield four items and three steps yield five,
        // counting the placeholders.
        return progressList != null ?
                progressList.size() == 2 || progressList.size() == 3 ? progressList.size() + 2 : progressList.size()
                : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates StepViewHolder, so this cast holds.
        StepViewHolder stepViewHolder = (StepViewHolder) holder;
        //左右两侧连线逻辑
        if (position == 0) {
            // The first item has no neighbour on its left and the last none on its right, so those
            // lines are hidden; INVISIBLE still keeps their space in the layout.
            stepViewHolder.leftLine.setVisibility(View.INVISIBLE);
            stepViewHolder.rightLine.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            stepViewHolder.leftLine.setVisibility(View.VISIBLE);
            stepViewHolder.rightLine.setVisibility(View.INVISIBLE);
        } else {
            stepViewHolder.leftLine.setVisibility(View.VISIBLE);
            stepViewHolder.rightLine.setVisibility(View.VISIBLE);
        }

        //默认背景色
        GradientDrawable normalDrawable = new GradientDrawable();
        float normalCorner = DeviceUtils.dpToPx(context, 2f);
        normalDrawable.setCornerRadius(normalCorner);
        normalDrawable.setColor(Color.parseColor("#EFEFEF"));

        // Holders are reused, so the bold text set for the current step is cleared before the
        // state is chosen.
        stepViewHolder.stepText.getPaint().setFakeBoldText(false);
        stepViewHolder.timeText.getPaint().setFakeBoldText(false);

        //设置每一步的状态
        if (position < findActiveIndex()) {
            //已处理
            GradientDrawable circleDrawable = new GradientDrawable();
            // Positions before the active one, placeholders included, are done. They get an 8dp
            // green dot whose corner radius is half its side, so it draws as a circle, green lines
            // on both sides and grey text.
            float corner = DeviceUtils.dpToPx(context, 4f);
            circleDrawable.setCornerRadius(corner);
            circleDrawable.setColor(Color.parseColor("#12C287"));
            // The outer ring must be hidden here because a reused holder may have shown it for the
            // current step.
            stepViewHolder.outerCircle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(context, 8), DeviceUtils.dpToPx(context, 8));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            stepViewHolder.innerCircle.setLayoutParams(params);
            stepViewHolder.innerCircle.setBackground(circleDrawable);
            stepViewHolder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            stepViewHolder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            stepViewHolder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
            stepViewHolder.timeText.setTextColor(Color.parseColor("#BCBCBC"));

        } else if (position == findActiveIndex()) {
            //正在处理
            GradientDrawable insideCircle = new GradientDrawable();
            // The current step draws a 6dp white dot centred in the visible green outer ring. Its
            // left line is green, since everything up to it is done, and its right line is grey.
            float insideCorner = DeviceUtils.dpToPx(context, 3f);
            insideCircle.setCornerRadius(insideCorner);
            insideCircle.setColor(Color.parseColor("#ffffff"));
            GradientDrawable outsideCircle = new GradientDrawable();
            float outsideCorner = DeviceUtils.dpToPx(context, 6f);
            outsideCircle.setCornerRadius(outsideCorner);
            outsideCircle.setColor(Color.parseColor("#12C287"));
            stepViewHolder.outerCircle.setVisibility(View.VISIBLE);
            stepViewHolder.outerCircle.setBackground(outsideCircle);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(context, 6), DeviceUtils.dpToPx(context, 6));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            stepViewHolder.innerCircle.setLayoutParams(params);
            stepViewHolder.innerCircle.setBackground(insideCircle);
            stepViewHolder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            stepViewHolder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
            stepViewHolder.stepText.setTextColor(Color.parseColor("#12C287"));
            stepViewHolder.timeText.setTextColor(Color.parseColor("#12C287"));
            stepViewHolder.stepText.getPaint().setFakeBoldText(true);
            stepViewHolder.timeText.getPaint().setFakeBoldText(true);

        } else {
            //未处理
            GradientDrawable circleDrawable = new GradientDrawable();
            // Pending items use the same 8dp round dot as done ones, but with grey dot, lines and
            // text.
            float corner = DeviceUtils.dpToPx(context, 4f);
            circleDrawable.setCornerRadius(corner);
            circleDrawable.setColor(Color.parseColor("#e6e6e6"));
            stepViewHolder.outerCircle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(context, 8), DeviceUtils.dpToPx(context, 8));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            stepViewHolder.innerCircle.setLayoutParams(params);
            stepViewHolder.innerCircle.setBackground(circleDrawable);
            stepViewHolder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
            stepViewHolder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
            stepViewHolder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
            stepViewHolder.timeText.setTextColor(Color.parseColor("#BCBCBC"));
        }

        //view的宽度 根据步骤数量来判断宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The row splits the window width in pixels minus 50dp, and each regular item takes a
        // quarter of it.
        int windowWidth = wm.getDefaultDisplay().getWidth();
        //可用宽度的1/4 是一个步骤item的宽度
        int screenWidth = windowWidth - DeviceUtils.dpToPx(context, 50f);

        //占位item隐藏圆点和文案
        if (isLabelPosition(position)) {
            // Placeholders show only their connecting lines: the dot is removed and both texts are
            // hidden.
            stepViewHolder.dotLayout.setVisibility(View.GONE);
            stepViewHolder.stepText.setVisibility(View.INVISIBLE);
            stepViewHolder.timeText.setVisibility(View.INVISIBLE);
        } else {
            stepViewHolder.dotLayout.setVisibility(View.VISIBLE);
            stepViewHolder.stepText.setVisibility(View.VISIBLE);
            stepViewHolder.timeText.setVisibility(View.VISIBLE);
            // Only real step positions reach getStep, so its division always lands on a list
            // index.
            stepViewHolder.stepText.setText(getStep(position).progressName);
            stepViewHolder.timeText.setText(getStep(position).progressDesc);
        }

        //设置item的宽度，3个步骤时占位item宽度为其他的一半
        if (isLabelPosition(position) && progressList.size() == 3) {
            //占位宽度为原来的一半
            RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(screenWidth / 8, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With 1000 px available, three steps give each step 250 px and each placeholder 125
            // px, which sums to 3×250 + 2×125 = 1000. Two steps give four items of 250 px each.
            holder.itemView.setLayoutParams(param);
        } else {
            // Without placeholders every item is a quarter wide, so four steps exactly fill the
            // space and more steps exceed it.
            RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(param);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout params resolve, but not attached, because
        // RecyclerView adds the view itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_progress_layout, parent, false);
        return new StepViewHolder(rootView);
    }
}
