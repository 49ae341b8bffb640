/*
 * Lays out item views in a fixed number of columns inside a TableLayout, building the whole grid
 * once from the constructor. Each data element becomes a cell made by the subclass's
 * createItemView, and invisible cells pad the last row.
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

public abstract class GridTableAdapter {

    // TableView 核心进行布局
    private TableLayout table;
    private List<? extends Object> data;

    private Context context;
    private LayoutInflater inflater;
    private int columns;
    private List<View> itemViews = new ArrayList<>();


    /**
     * Because the grid is built here, createItemView runs before the subclass constructor body, so
     * subclass fields it reads are not assigned yet.
     */
    public GridTableAdapter(int columns, TableLayout table, List<? extends Object> data, Context context) {
        // 初始化成员变量数据
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.table = table;
        this.columns = columns;

        // 仅仅是显示到界面上的数据
        if (this.data != null) {
            populateTable(columns, table, data, context);
        }

    }
    private void populateTable(int columns, TableLayout table, List<? extends Object> data, Context context) {
        table.removeAllViews();
        // 计算行数，不满一行的也占一行
        int itemCount = data.size();
        // Rounds the row count up: 7 items in 3 columns give 7/3 = 2 plus 1 for the remainder, so
        // 3 rows and 9 cells; columns must be above zero or the division throws.
        int rows = itemCount / columns;
        if (itemCount % columns != 0) {
            rows++;
        }
        // 实际具体封装到界面
        TableRow.LayoutParams lpWeight = null;
        TableRow row = null;
        for (int i = 0; i < rows * columns; i++) {
            // 每一个数据
            lpWeight = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置权重
            lpWeight.weight = 1;
            // A new row starts at index 0, columns, 2*columns and so on, and joins the table
            // before its cells.
            if (i % columns == 0) {
                // 创建一行
                row = new TableRow(context);
                // TableRow.LayoutParams 一行中再加入item 用于布局参数
                // TableLayout.LayoutParams TableRow 布局参数
                TableLayout.LayoutParams lpMatch = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                table.addView(row, lpMatch);
            }
            View view = null;
            if (i >= itemCount) { // 占位的
                // Indices past the data, 7 and 8 in the example, get invisible placeholders that
                // still take their width share, so last-row cells match the others.
                view = new TextView(context);
                view.setVisibility(View.INVISIBLE);
            } else { // 真正的条目，真正的数据
                view = createItemView(context, data.get(i), i);
                // 显示的内容由子类控制（抽象）
            }
            row.addView(view, lpWeight);
        }
    }

    /**
     * 创建具体条目的View，由子类实现
     * @param context
     * @param model
     * @param position
     * @return
     */
    public abstract View createItemView(Context context, Object model,  int position);
}
