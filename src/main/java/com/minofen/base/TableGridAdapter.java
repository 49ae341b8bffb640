/*
 * Lays out a list of items as a grid inside a TableLayout with a fixed column count, and
 * subclasses build each visible cell through createCellView. The constructor clears the table and
 * fills it right away unless items is null. Each cell gets an equal share of its row's width.
 */
package com.minofen.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class TableGridAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<? extends Object> items;
    private TableLayout table;
    private int columns;
    private List<View> cellViews = new ArrayList<>();

    public TableGridAdapter(int columns, TableLayout table, List<? extends Object> items, Context context) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.table = table;
        this.columns = columns;
        if (this.items == null) {
            return;
        }
        // Filling runs inside the constructor, so createCellView is called before a subclass
        // constructor's own body has run.
        this.fillTable(this.columns, this.table, this.items, context);
    }


    public abstract View createCellView(Context context, Object item, int position);

    private void fillTable(int columns, TableLayout table, List<? extends Object> items, Context context) {

        table.removeAllViews();


        int size = items.size();
        // Rounds up. For example, 7 items in 3 columns gives 2 rows plus 1, so 3 rows and 9 cells.
        // A columns value of zero throws ArithmeticException here.
        int rows = size / columns;
        if (size % columns != 0) {
            rows += 1;
        }
        TableRow row = null;
        for (int i = 0; i < rows * columns; i++) {
            // A width of 0 combined with weight 1 splits the row equally among its cells.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            // A new row starts at index 0, so row is never null when the cell is added.
            if (i % columns == 0) {
                row = new TableRow(context);
                table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            View cell;
            // Pad the last row with invisible cells so the columns stay aligned
            if (i >= size) {
                cell = new TextView(context);
                cell.setVisibility(View.INVISIBLE);
            } else {
                // The position passed is the item's index in the list.
                cell = createCellView(context, this.items.get(i), i);
            }
            row.addView(cell, params);
        }
    }
}
