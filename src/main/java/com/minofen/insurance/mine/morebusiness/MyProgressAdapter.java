/*
 * Binds progress steps to a horizontal timeline in which each cell shows a dot, a step name, a
 * time, and left and right connecting lines. With two or three steps, blank spacer cells are
 * inserted between them, and cell widths are chosen so the row fills the screen width less 50dp.
 * getItem, isSpacerPosition, getCurrentPosition and getItemCount all share that index mapping and
 * must change together. Each cell is styled as done, current or pending by comparing its display
 * position with the current step's display position.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.DensityUtils2;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MinePageTodoListHistoryDto;

import java.util.List;

public class MyProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list, held by reference; the owning view refills it and then calls
     * notifyDataSetChanged.
     */
    List<MinePageTodoListHistoryDto> items;

    public MyProgressAdapter(Context context, List<MinePageTodoListHistoryDto> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Maps a display position back to a step index. With two steps the cells are step, spacer,
     * spacer, step, so cell 3 gives 3/3 = 1. With three steps they are step, spacer, step, spacer,
     * step, so 2/2 = 1 and 4/2 = 2. Other sizes use the position unchanged. Only non-spacer
     * positions reach this method.
     */
    private MinePageTodoListHistoryDto getItem(int position) {
        if (items.size() == 2) {
            position = position / 3;
        } else if (items.size() == 3) {
            position = position / 2;
        }
        return items.get(position);
    }

    /**
     * Spacer positions follow the same cell layouts as getItem; with any other step count no cell
     * is a spacer.
     */
    private boolean isSpacerPosition(int position) {
        if (items.size() == 2) {
            return position == 1 || position == 2;
        } else if (items.size() == 3) {
            return position == 1 || position == 3;
        }
        return false;
    }

    /**
     * Finds the first step whose isCurrent renders as the text "1" and turns its index into a
     * display position using the inverse of getItem's mapping, so step 1 of 3 becomes cell 2. If
     * no step is current the result is 0, and the first cell is then styled as current.
     */
    public int getCurrentPosition() {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            if ("1".equals(items.get(i).isCurrent + "")) {
                position = i;
                break;
            }
        }
        if (items.size() == 2) {
            position = position * 3;
        } else if (items.size() == 3) {
            position = position * 2;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            int size = items.size();
            // Two spacers are added only for two or three steps, giving 4 and 5 cells
            // respectively.
            if (items.size() == 2 || items.size() == 3) {
                size = size + 2;
            }
            return size;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ProgressViewHolder holder = (ProgressViewHolder) baseHolder;
        // The outer ends of the timeline hide the line that would stick out past the first and
        // last cells.
        if (position == 0) {
            holder.leftLine.setVisibility(View.INVISIBLE);
            holder.rightLine.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.VISIBLE);
        }
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(DensityUtils2.dp2px(context, 2.0f));
        backgroundDrawable.setColor(Color.parseColor("#EFEFEF"));
        //默认取消加粗
        holder.stepText.getPaint().setFakeBoldText(false);
        holder.timeText.getPaint().setFakeBoldText(false);
        // Holders are reused, so bold is cleared above, and every branch sets the dot size,
        // outer-circle visibility, line colours and text colours itself. Cells before the current
        // one are done: a solid green 8dp dot, green lines and grey text.
        if (position < getCurrentPosition()) {
            GradientDrawable innerCircleDrawable = new GradientDrawable();
            innerCircleDrawable.setCornerRadius(DensityUtils2.dp2px(context, 4.0f));
            innerCircleDrawable.setColor(Color.parseColor("#12C287"));
            holder.outerCircle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams innerparams = new RelativeLayout.LayoutParams(DensityUtils2.dp2px(context, 8.0f), DensityUtils2.dp2px(context, 8.0f));
            innerparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.innerCircle.setLayoutParams(innerparams);
            holder.innerCircle.setBackground(innerCircleDrawable);
            holder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            holder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            holder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
            holder.timeText.setTextColor(Color.parseColor("#BCBCBC"));
        } else if (position == getCurrentPosition()) {
            GradientDrawable innerCircleDrawable = new GradientDrawable();
            innerCircleDrawable.setCornerRadius(DensityUtils2.dp2px(context, 3.0f));
            innerCircleDrawable.setColor(Color.parseColor("#ffffff"));
            GradientDrawable outerCircleDrawable = new GradientDrawable();
            outerCircleDrawable.setCornerRadius(DensityUtils2.dp2px(context, 6.0f));
            outerCircleDrawable.setColor(Color.parseColor("#12C287"));
            holder.outerCircle.setVisibility(View.VISIBLE);
            holder.outerCircle.setBackground(outerCircleDrawable);
            RelativeLayout.LayoutParams innerparams = new RelativeLayout.LayoutParams(DensityUtils2.dp2px(context, 6.0f), DensityUtils2.dp2px(context, 6.0f));
            innerparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.innerCircle.setLayoutParams(innerparams);
            holder.innerCircle.setBackground(innerCircleDrawable);
            holder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            holder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
            holder.stepText.setTextColor(Color.parseColor("#12C287"));
            holder.timeText.setTextColor(Color.parseColor("#12C287"));
            holder.stepText.getPaint().setFakeBoldText(true);
            holder.timeText.getPaint().setFakeBoldText(true);
        } else {
            GradientDrawable innerCircleDrawable = new GradientDrawable();
            innerCircleDrawable.setCornerRadius(DensityUtils2.dp2px(context, 4.0f));
            innerCircleDrawable.setColor(Color.parseColor("#e6e6e6"));
            holder.outerCircle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams innerparams = new RelativeLayout.LayoutParams(DensityUtils2.dp2px(context, 8.0f), DensityUtils2.dp2px(context, 8.0f));
            innerparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.innerCircle.setLayoutParams(innerparams);
            holder.innerCircle.setBackground(innerCircleDrawable);
            holder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
            holder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
            holder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
            holder.timeText.setTextColor(Color.parseColor("#BCBCBC"));
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Available width is the display width minus 50dp, and regular cells take a quarter of it.
        int width = wm.getDefaultDisplay().getWidth() - DensityUtils2.dp2px(context, 50.0f);
        // Spacer cells hide the dot and text and keep only the connecting lines. Those lines take
        // the colour chosen above from their position, so spacers before the current step show
        // green.
        if (isSpacerPosition(position)) {
            holder.dotLayout.setVisibility(View.GONE);
            holder.stepText.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
        } else {
            holder.dotLayout.setVisibility(View.VISIBLE);
            holder.stepText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.stepText.setText(getItem(position).statusName);
            holder.timeText.setText(getItem(position).statusTime);
        }
        RecyclerView.LayoutParams lp;
        // These widths make two or three steps fill the row. Three steps plus two spacers at
        // width/8 give 3/4 + 2/8 = 1. Two steps plus two spacers, all at width/4, give 4/4 = 1.
        // With four or more steps each cell is width/4 and the list scrolls.
        if (isSpacerPosition(position) && items.size() == 3) {
            lp = new RecyclerView.LayoutParams(width / 8, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new RecyclerView.LayoutParams(width / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        holder.itemView.setLayoutParams(lp);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_layout, parent, false);
        ProgressViewHolder holder = new ProgressViewHolder(view);
        return holder;
    }

    /**
     * Holds one timeline cell's views, looked up once when the cell is inflated.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        View dotLayout;

        View outerCircle;

        View innerCircle;
        TextView stepText;

        TextView timeText;

        View leftLine;
        View rightLine;

        public ProgressViewHolder(View itemView) {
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
}
