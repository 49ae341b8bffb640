/*
 * Binds the day cells of one month grid. Days of the shown month are enabled, marked selected when
 * they match selectedPosition, and dotted when a record exists; days from outside the month are
 * greyed and disabled. The selected date and the adapter that holds the highlight are shared
 * through static state in BububaoRecordsPresenter, so picking a day in one month clears the
 * highlight left in another. findSelected recomputes the position from that shared date whenever
 * the month changes.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.DateUtils2;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;
import com.minofen.policy.bububao.data.BububaoRecordInfo;

import java.util.Date;
import java.util.List;

public class MonthViewAdapter extends RecyclerViewBaseAdapter<Date> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Any date within the shown month; only its year and month are compared. It is null until
     * setCurrentMonth runs.
     */
    Date currentMonth;
    private int selectedPosition;
    private int previousSelected;

    {
        // -1 means no cell is highlighted. The initializer runs before the constructor body, so
        // findSelected starts from this value.
        selectedPosition = -1;
    }

    public MonthViewAdapter(Context context, List<Date> date) {
        super(context, date);
        // currentMonth is still null here, so this call can set selectedPosition but never
        // registers the adapter.
        findSelected();
    }

    private void findSelected() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            // The first cell on the selected day becomes selectedPosition, even if it lies outside
            // the month; registration below happens only for an in-month match.
            if (BububaoRecordsPresenter.getSelectedDate() != null && DateUtils2.isSameDay(mData.get(i), BububaoRecordsPresenter.getSelectedDate())) {
                selectedPosition = i;
                // A month that shows the selected day registers itself so another month can clear it.
                if (currentMonth != null && DateUtils2.getYear(mData.get(i)) == DateUtils2.getYear(currentMonth)
                        && DateUtils2.getMonth(mData.get(i)) == DateUtils2.getMonth(currentMonth)) {
                    BububaoRecordsPresenter.setMonthAdapter(this);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(type)}, this, changeQuickRedirect, false, 9615, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(result.isSupported) {
            return (RecyclerView.ViewHolder)result.result;
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.day_view_layout, viewGroup, false);
            return new DayViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9616, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindDay((DayViewHolder)holder, position);
        // The listener captures position and is replaced on each bind, so it follows the holder's
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9619, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the day that is already selected does nothing. Out-of-month cells are
                // disabled in bindDay, so their clicks do not reach this listener.
                if (!DateUtils2.isSameDay(mData.get(position), BububaoRecordsPresenter.getSelectedDate())) {
                    BububaoRecordsPresenter.setSelectedDate(mData.get(position));
                    previousSelected = selectedPosition;
                    selectedPosition = position;
                    // Both cells rebind: the old one loses its selected state and the new one
                    // gains it.
                    notifyItemChanged(previousSelected);
                    notifyItemChanged(selectedPosition);
                    // Clear the selection held by another month's adapter
                    MonthViewAdapter previousSelectedAdapter = BububaoRecordsPresenter.monthAdapter;
                    if (previousSelectedAdapter != null && previousSelectedAdapter != MonthViewAdapter.this) {
                        int p = previousSelectedAdapter.getSelectedPosition();
                        // The setter does not notify, so the old cell is rebound here, and only if
                        // it held a highlight.
                        previousSelectedAdapter.setSelectedPosition(-1);
                        if (p != -1) {
                            previousSelectedAdapter.notifyItemChanged(p);
                        }
                    }
                    // This adapter now owns the highlight, which the next selection in another
                    // month will clear.
                    BububaoRecordsPresenter.setMonthAdapter(MonthViewAdapter.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (DateUtils2.isSameDay(mData.get(position), new Date())) {
            // If no adapter has registered yet, the one showing today's date registers, so a later
            // selection in another month has an adapter to clear.
            if (BububaoRecordsPresenter.monthAdapter == null) {
                BububaoRecordsPresenter.setMonthAdapter(MonthViewAdapter.this);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCurrentMonth(Date date) {
        if(PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 9617, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        currentMonth = date;
        findSelected();
    }

    private void bindDay(DayViewHolder day, int position) {
        if(PatchProxy.proxy(new Object[]{day, new Integer(position)}, this, changeQuickRedirect, false, 9618, new Class[]{DayViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Date date = mData.get(position);
        day.dayText.setText(DateUtils2.getDayOfMonth(date) + "");
        // Relies on currentMonth being set, which MonthView.setDate does before notifying.
        // Example: with currentMonth in March, a trailing April day in the grid falls to the else
        // branch.
        if (DateUtils2.getYear(date) == DateUtils2.getYear(currentMonth)
                && DateUtils2.getMonth(date) == DateUtils2.getMonth(currentMonth)) {
            day.itemView.setEnabled(true);
            day.dayText.setTextColor(mContext.getResources().getColor(R.color.text_dark));
            if (selectedPosition == position) {
                day.dayText.setSelected(true);
            } else {
                day.dayText.setSelected(false);
            }
            // The dot shows only when a record exists for the day; it is enabled for status "1"
            // and disabled otherwise.
            BububaoRecordInfo record = BububaoRecordsPresenter.findRecord(date);
            if (record == null) {
                day.pointView.setVisibility(View.INVISIBLE);
            } else {
                day.pointView.setVisibility(View.VISIBLE);
                if ("1".equals(record.status)) {
                    day.pointView.setEnabled(true);
                } else {
                    day.pointView.setEnabled(false);
                }
            }
        } else {
            day.itemView.setEnabled(false);
            day.dayText.setTextColor(mContext.getResources().getColor(R.color.text_hint));
            day.dayText.setSelected(false);
            day.pointView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the day-number text and the record dot so binding skips repeated view lookups.
     */
    private static class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public View pointView;

        public DayViewHolder(View v) {
            super(v);
            dayText = v.findViewById(R.id.day_view_text);
            pointView = v.findViewById(R.id.day_view_point);
        }
    }
}
