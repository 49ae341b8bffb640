/*
 * Draws a horizontal step chart in a RecyclerView, one column per record, each column a fixed
 * fraction of the parent width so that seven fit across. Every column's LineView gets its own
 * step, the steps of its neighbours (-1 where there is none) and the shared minValue and maxValue.
 * All columns therefore use one vertical scale. computeRange recomputes that scale from the data,
 * both in the constructor and in setData. The selected column is built from a separate layout
 * (view type 0) and is the only one whose label shows its step count. Tapping a column moves the
 * selection and rebinds the old and new columns.
 */
package com.minofen.policy.bububao.adapter;

import android.content.Context;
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
import com.minofen.base.utils.DateUtils2;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoRecordInfo;
import com.minofen.policy.bububao.views.LineView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartAdapter extends RecyclerViewBaseAdapter<BububaoRecordInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SimpleDateFormat dateFormat;
    /**
     * maxValue and minValue are set only by computeRange and shared by every column's LineView.
     */
    private float maxValue;
    private float minValue;
    /**
     * Starts at the first column; setData leaves it unchanged.
     */
    private int selectedPosition;
    /**
     * A float so the width division keeps its fraction until the int cast.
     */
    private float visibleColumns;

    public LineChartAdapter(Context context, List<BububaoRecordInfo> data) {
        super(context, data);
        this.selectedPosition = 0;
        this.visibleColumns = 7.0f;
        this.dateFormat = new SimpleDateFormat("MM/dd");
        computeRange();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9558, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else if (viewType == 0) {
            View selectedItem = LayoutInflater.from(this.mContext).inflate(R.layout.bububao_line_chart_select_item, parent, false);
            ViewGroup.LayoutParams params = selectedItem.getLayoutParams();
            // For example, a parent 700 px wide gives columns 100 px wide; a parent not yet laid
            // out gives width 0.
            params.width = (int) (parent.getWidth() / this.visibleColumns);
            return new VH(selectedItem);
        } else {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.bububao_line_chart_item, parent, false);
            ViewGroup.LayoutParams params2 = view.getLayoutParams();
            params2.width = (int) (parent.getWidth() / this.visibleColumns);
            return new VH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int currentStep;
        int prevStep;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9559, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int currentStep2 = Integer.valueOf(this.mData.get(position).step).intValue();
        // True only when a following column exists; the last column gets -1. Despite its name,
        // currentStep holds the next column's step.
        if (position + 1 <= this.mData.size() - 1) {
            currentStep = Integer.valueOf(this.mData.get(position + 1).step).intValue();
        } else {
            currentStep = -1;
        }
        // The first column has no previous one and gets -1.
        if (position - 1 >= 0) {
            prevStep = Integer.valueOf(this.mData.get(position - 1).step).intValue();
        } else {
            prevStep = -1;
        }
        final VH item = (VH) holder;
        final TextView stepsText = item.stepsText;
        final LineView lineView = item.lineView;
        final int nextStep = currentStep;
        final int prevStep2 = prevStep;
        final int currentStep3 = currentStep2;
        // Set again on every bind, so a recycled LineView recomputes with this position's values
        // when its size changes, not with an earlier one's.
        lineView.setSizeChangeCallback(new LineView.SizeChangeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.minofen.policy.bububao.views.LineView.SizeChangeCallback
            public void onSizeChange(int w, int h) {
                if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 9564, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                lineView.updatePoints(currentStep3, nextStep, prevStep2, LineChartAdapter.this.minValue, LineChartAdapter.this.maxValue);
                LineChartAdapter.this.updateLabel(position, stepsText, currentStep3, lineView.getYofPoint());
            }
        });
        // Also applied at once on bind; in both places the label offset is read from getYofPoint
        // right after updatePoints.
        item.lineView.updatePoints(currentStep2, currentStep, prevStep, this.minValue, this.maxValue);
        updateLabel(position, stepsText, currentStep2, lineView.getYofPoint());
        item.lineView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9565, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // position is the bound index captured when this listener was set.
                LineChartAdapter.this.setSelectedPosition(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A single MM/dd formatter is reused for every bind; a date of 7 March shows as 03/07.
        item.dateText.setText(this.dateFormat.format(DateUtils2.parseDate(this.mData.get(position).stepDate)));
    }

    protected static class VH extends RecyclerView.ViewHolder {
        LineView lineView;
        TextView dateText;
        TextView stepsText;

        public VH(View itemView) {
            super(itemView);
            this.lineView = (LineView) itemView.findViewById(R.id.line_view);
            this.dateText = (TextView) itemView.findViewById(R.id.date);
            this.stepsText = (TextView) itemView.findViewById(R.id.steps);
        }
    }

    // Shows the step count above the point of the selected column only
    private void updateLabel(int position, TextView stepsLabel, int currentStep, int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), stepsLabel, new Integer(currentStep), new Integer(offset)}, this, changeQuickRedirect, false, 9560, new Class[]{Integer.TYPE, TextView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Other positions return without touching the label.
        if (this.selectedPosition == position) {
            stepsLabel.setText(currentStep + "");
            // The label's layout params must be FrameLayout.LayoutParams or this cast throws; only
            // the top margin is replaced, with the point's y offset.
            ViewGroup.MarginLayoutParams labelParams = (FrameLayout.LayoutParams) stepsLabel.getLayoutParams();
            labelParams.setMargins(labelParams.leftMargin, offset, labelParams.rightMargin, labelParams.bottomMargin);
        }
    }

    // Widens the step range by 10% on each side
    private void computeRange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Min and max start from 0 on every call. For example, steps from
        // 2000 to 10000 give 0..10000, and after widening by 1000 the range is -1000..11000. An
        // empty or null list leaves 0..0.
        this.maxValue = 0;
        this.minValue = 0;
        if (this.mData != null) {
            for (int i = 0; i < this.mData.size(); i++) {
                // Because both bounds start at 0, maxValue only rises for positive steps and
                // minValue only falls for negative ones.
                if (this.maxValue < Integer.valueOf(this.mData.get(i).step).intValue()) {
                    this.maxValue = Integer.valueOf(this.mData.get(i).step).intValue();
                }
                if (this.minValue > Integer.valueOf(this.mData.get(i).step).intValue()) {
                    this.minValue = Integer.valueOf(this.mData.get(i).step).intValue();
                }
            }
        }
        // When every step is 0, the span and the offset are 0 too, and the range stays 0..0.
        float offset = (this.maxValue - this.minValue) * 0.1f;
        this.maxValue += offset;
        this.minValue -= offset;
    }

    public void setSelectedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both old and new positions are notified so getItemViewType is asked again and the two
        // columns swap layouts; selecting the current position notifies it twice.
        int oldPosition = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the highlighted column layout in onCreateViewHolder.
        if (position == this.selectedPosition) {
            return 0;
        }
        return 1;
    }

    public void setData(List<BububaoRecordInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9563, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored and the current data is kept.
        if (data != null) {
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            } else {
                this.mData.clear();
            }
            // The elements are copied into mData, which is created here if it was null.
            this.mData.addAll(data);
            // The range is recomputed before notifyDataSetChanged so the rebinds draw with the new
            // scale.
            computeRange();
            notifyDataSetChanged();
        }
    }
}
