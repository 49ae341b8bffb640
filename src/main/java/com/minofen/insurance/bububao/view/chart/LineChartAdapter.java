/*
 * Builds a step chart in which each item is one day column holding a LineView, a date and, for the
 * selected item, a step label. computeRange sets a padded value scale from all steps whenever data
 * arrives. onBindViewHolder passes each step and its two neighbours to LineView. Selecting a
 * column rebinds the old and new positions so they swap layouts.
 */
package com.minofen.insurance.bububao.view.chart;


import com.minofen.insurance.bububao.view.chart.BaseRecyclerAdapter;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.base.utils.CalendarUtil;

import model.StepData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 折线图适配器
 */

public class LineChartAdapter extends BaseRecyclerAdapter<StepData> {

    private float minValue, maxValue;
    private int selectedPosition = 0;
    /**
     * Number of columns that share the parent's width.
     */
    private float columnCount = 7.f;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");

    public LineChartAdapter(Context context, List<StepData> data) {
        super(context, data);


        computeRange();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChartViewHolder viewHolder;
        if (viewType == ViewType.SELECTED) {
            View view = LayoutInflater.from(context).inflate(R.layout.bububao_line_chart_select_item, parent, false);
            // Example: a 1080 px parent gives columns of 1080 / 7 = 154 px; the width is read when
            // the holder is created.
            view.getLayoutParams().width = (int) (parent.getWidth() / columnCount);
            viewHolder = new ChartViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.bububao_line_chart_item, parent, false);
            view.getLayoutParams().width = (int) (parent.getWidth() / columnCount);
            viewHolder = new ChartViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // step is stored as text and parsed here; a non-numeric value throws
        // NumberFormatException.
        final int step = Integer.valueOf(dataList.get(position).step);
        int next, prev;
        // A missing neighbour becomes -1, which LineView treats as no point on that side.
        if (position + 1 <= dataList.size() - 1) {
            next = Integer.valueOf(dataList.get(position + 1).step);
        } else {
            next = -1;
        }
        if (position - 1 >= 0) {
            prev = Integer.valueOf(dataList.get(position - 1).step);
        } else {
            prev = -1;
        }
        final TextView stepsLabel = ((ChartViewHolder) holder).stepsView;
        final LineView lineView = ((ChartViewHolder) holder).lineView;
        final int step1 = next, step2 = prev;
        // LineView's points depend on its measured size, which is zero before layout, so this
        // callback recomputes them and the label once the size is known. Setting it on every bind
        // means a recycled view uses this position's values.
        lineView.setSizeChangeCallback(new LineView.SizeChangeCallback() {
            @Override
            public void onGetViewSize(int w, int h) {
                lineView.updatePoints(step, step1, step2, minValue, maxValue);
                bindLabel(position, stepsLabel, step, lineView.getYofPoint());
            }
        });
        ((ChartViewHolder) holder).lineView.updatePoints(step, next, prev, minValue, maxValue);

        bindLabel(position, stepsLabel, step, lineView.getYofPoint());
        ((ChartViewHolder) holder).lineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
            }
        });
        ((ChartViewHolder) holder).dateView.setText(dateFormat.format(CalendarUtil.toDate(dataList.get(position).stepDate)));
    }

    private void bindLabel(final int position, TextView stepsLabel, int step, int y) {
        // Only the selected item's label gets text and a top margin equal to the centre point's y,
        // so it sits level with the point.
        if (selectedPosition == position) {
            stepsLabel.setText("" + step);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stepsLabel.getLayoutParams();
            params.setMargins(params.leftMargin, y, params.rightMargin, params.bottomMargin);

        }
    }

    /**
     * 确定最大值和最小值
     */
    private void computeRange() {
        // Both bounds start at 0, so the range always includes zero; with non-negative steps
        // minValue stays 0.
        minValue = 0;
        maxValue = 0;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (maxValue < Integer.valueOf(dataList.get(i).step)) {
                    maxValue = Integer.valueOf(dataList.get(i).step);
                }
                if (minValue > Integer.valueOf(dataList.get(i).step)) {
                    minValue = Integer.valueOf(dataList.get(i).step);
                }
            }
        }
        // Pads the range by 10% on each side. Example: steps 2000 and 8000 give 0..8000, padding
        // 800 and a scale of -800..8800. Equal bounds stay equal, which LineView draws at
        // mid-height.
        float range = (maxValue - minValue) * 0.1f;
        maxValue = maxValue + range;
        minValue = minValue - range;
    }

    public void setSelectedPosition(int position) {
        int prev = selectedPosition;
        selectedPosition = position;
        // Both the old and new positions are rebound, so their view types and layouts switch.
        notifyItemChanged(prev);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == selectedPosition ? ViewType.SELECTED : ViewType.NORMAL;
    }

    public void setData(List<StepData> data) {
        if (data != null) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            } else {
                dataList.clear();
            }
            dataList.addAll(data);
            // The range is recomputed before notifying so that rebinding uses the new scale; a
            // null argument leaves the data unchanged.
            computeRange();
            notifyDataSetChanged();
        }
    }

    protected static class ChartViewHolder extends RecyclerView.ViewHolder {
        LineView lineView;
        TextView dateView;
        TextView stepsView;

        public ChartViewHolder(View itemView) {
            super(itemView);
            lineView = (LineView) itemView.findViewById(R.id.line_view);
            dateView = (TextView) itemView.findViewById(R.id.date);
            stepsView = (TextView) itemView.findViewById(R.id.steps);
        }
    }

    private interface ViewType {
        int SELECTED = 0;
        int NORMAL = 1;
    }
}
