/*
 * Lays a flat list out as a grid in a TableLayout, columnCount cells per row, and a subclass
 * supplies each cell's view through createItemView. Filling happens in the list-taking constructor
 * when the list is non-null, or later through setItems. Both paths rebuild the whole table. A
 * separate view list is kept only through addView and getViews, and the table rebuild never
 * touches it.
 */
package com.minofen.insurance.module.lending.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TableAdapter {

    private List<? extends Object> items;
    private List<View> views = new ArrayList<>();
    private Map itemMap = new HashMap();
    private LayoutInflater inflater;
    private Context context;
    private TableLayout table;
    private ItemClickListener itemClickListener;
    private int columnCount;

    public interface ItemClickListener {

        public void onClick(Object item, int position, View view);

        public void onLongClick(Object item, int position, View view);

    }

    /**
     * Fills the table at once unless items is null. In that case the table stays as it is until
     * setItems is called.
     */
    public TableAdapter(int columnCount, TableLayout table, List<? extends Object> items, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.table = table;
        this.columnCount = columnCount;
        if(items != null){
            fillTable(columnCount, table, items, context);
        }

    }

    /**
     * Leaves items null, so nothing is drawn until setItems supplies a list.
     */
    public TableAdapter(int columnCount, TableLayout table, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.table = table;
        this.columnCount = columnCount;
    }

    /**
     * Rebuilds the table at once. A null list throws NullPointerException inside fillTable at
     * items.size().
     */
    public void setItems(List<? extends Object> items){
        this.items = items;
        fillTable(columnCount, table, this.items, context);
    }

    public List<? extends Object> getItems() {
        return items;
    }

    public List<View> getViews() {
        return views;
    }

    public void addView(View view){
        views.add(view);
    }

    /**
     * Clears the table, then draws rows of columnCount cells, padding the last row. Example: 7
     * items in 3 columns gives 7/3 = 2 rows, plus 1 for the remainder, so 3 rows and 9 cells.
     * Cells 7 and 8 are invisible placeholders. A columnCount of 0 throws ArithmeticException.
     */
    private void fillTable(int columnCount, TableLayout table, List<? extends Object> items, Context context){
        table.removeAllViews();
        TableRow row = null;
        int itemCount = items.size();
        int rowCount = itemCount / columnCount;
        if (itemCount % columnCount != 0){
            rowCount += 1;
        }

        for (int i = 0; i < rowCount * columnCount; i++) {
            // Width 0 with weight 1 splits each row's width equally among its cells.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            // Starts a new row at every multiple of columnCount, so row is always set before the
            // first addView below.
            if (i % columnCount == 0){
                row = new TableRow(context);
                table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View view;
            if (i >= itemCount){
                // Placeholder cell so the last row keeps its column widths
                view = new TextView(context);
                view.setVisibility(View.INVISIBLE);
            } else{
                view = createItemView(context, this.items.get(i), i);
            }
            row.addView(view, params);
        }
    }

    public abstract View createItemView(Context context, Object item, int position);

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
