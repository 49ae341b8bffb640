package com.minofen.appbasemodule.ui.widget.ZACalendarView;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

/**
 * Supplies the day cells of a CustomCalendarView, one per day of the month shown, and tells the
 * view to lay itself out again on notifyDataSetChanged.
 */
public abstract class CalendarBaseAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract CalendarItem getItem(int position);

    /** The cell for a day; convertView is a cell of the same type to reuse, or null. */
    public abstract View getView(int position, View convertView, int type);

    public abstract int getItemViewType(int position);

    public abstract int getItemViewTypeCount();

    /** True when the days carry images and lines (the calendar then draws them under the cells). */
    public abstract boolean getBool();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
