/*
 * Lays out a month of dates as a selectable grid in which only days of the month of selectedDate
 * are enabled, dark and selectable, and days with a stored record get a marker. The selected day
 * and the adapter that owns it are shared through static members of BububaoRecordPresenter
 * (getDate, view, setView). A click on a new day therefore updates the presenter, redraws this
 * adapter's old and new cells, and clears the highlight in whichever other DayAdapter was
 * registered before.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.utils.DateUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoRecordInfo;
import com.minofen.policy.bububao.presenter.BububaoRecordPresenter;

import java.util.Date;
import java.util.List;

public class DayAdapter extends BaseRecyclerAdapter<Date, RecyclerView.ViewHolder> {

    /**
     * Holds the old selection only during a click, so its cell can be redrawn without the
     * highlight.
     */
    private int previousPosition;
    /**
     * -1 means no cell in this adapter is highlighted.
     */
    private int selectedPosition = -1;

    /**
     * Assigned only in setSelectedDate, which should run before binding because bindDay compares
     * every cell's year and month with it.
     */
    Date selectedDate;

    public DayAdapter(Context context, List<Date> list) {
        super(context, list);
        initSelection();
    }

    /**
     * Cells outside selectedDate's month are disabled, drawn in the hint colour, never selected
     * and never marked, regardless of any record.
     */
    private void bindDay(DayViewHolder holder, int position) {
        Date d = mData.get(position);
        holder.dayText.setText("" + DateUtils.getDay(d));

        if (DateUtils.getYear(d) == DateUtils.getYear(selectedDate) && DateUtils.getMonth(d) == DateUtils.getMonth(selectedDate)) {

            holder.itemView.setEnabled(true);
            holder.dayText.setTextColor(mContext.getResources().getColor(R.color.text_dark));

            if (selectedPosition == position) {
                holder.dayText.setSelected(true);
            } else {
                holder.dayText.setSelected(false);
            }

            // The record is looked up on every bind, so a rebind reflects the presenter's current
            // records.
            BububaoRecordInfo recordInfo = BububaoRecordPresenter.findRecord(d);

            if (recordInfo == null) {
                holder.pointView.setVisibility(View.INVISIBLE);
            } else {
                holder.pointView.setVisibility(View.VISIBLE);
                // Status "1" enables the marker and any other status disables it, letting the
                // marker's enabled state show two looks.
                if ("1".equals(recordInfo.status)) {
                    holder.pointView.setEnabled(true);
                } else {
                    holder.pointView.setEnabled(false);
                }
            }

        } else {
            holder.itemView.setEnabled(false);
            holder.dayText.setTextColor(mContext.getResources().getColor(R.color.text_hint));
            holder.dayText.setSelected(false);
            holder.pointView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Picks the first index whose day matches the presenter's date; with no match, or a null date,
     * selectedPosition keeps its current value.
     */
    private void initSelection() {
        for (int i = 0; i < mData.size(); i++) {
            if (BububaoRecordPresenter.getDate() != null && DateUtils.isSameDay(mData.get(i), BububaoRecordPresenter.getDate())) {
                selectedPosition = i;
                break;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int sectedPosition) {
        this.selectedPosition = sectedPosition;
    }

    /**
     * Does not notify the adapter, so the caller must refresh the cells.
     */
    public void setSelectedDate(Date date) {
        this.selectedDate = date;
        initSelection();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindDay((DayViewHolder) holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clicking the day that is already shown does nothing.
                if (!DateUtils.isSameDay(mData.get(position), BububaoRecordPresenter.getDate())) {
                    BububaoRecordPresenter.showDate(mData.get(position));
                    // Both the old and the new index are redrawn so that the highlight moves from
                    // one cell to the other.
                    previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);

                    // The presenter keeps one registered adapter, for example another month page,
                    // whose highlight is cleared before this adapter takes its place.
                    DayAdapter oldDayAdapter = BububaoRecordPresenter.view;

                    if (oldDayAdapter != null && oldDayAdapter != DayAdapter.this) {
                        int oldPos = oldDayAdapter.getSelectedPosition();
                        oldDayAdapter.setSelectedPosition(-1);
                        if (oldPos != -1) {
                            oldDayAdapter.notifyItemChanged(oldPos);
                        }
                    }

                    BububaoRecordPresenter.setView(DayAdapter.this);

                }
            }
        });

        // On first bind, the adapter holding today registers itself when none is registered yet,
        // so a later click in another month can clear today's highlight.
        if (DateUtils.isSameDay(mData.get(position), new Date()) && BububaoRecordPresenter.view == null) {
            BububaoRecordPresenter.setView(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.day_view_layout, parent, false);
        return new DayViewHolder(itemView);
    }

    private static class DayViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;
        public View pointView;

        public DayViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, not on every bind.
            dayText = (TextView) itemView.findViewById(R.id.day_view_text);
            pointView = itemView.findViewById(R.id.day_view_point);
        }
    }
}
