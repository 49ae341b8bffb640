/*
 * Lays a list of items into a TableLayout as a grid with a fixed number of equal-width columns,
 * and each cell's view comes from the subclass through createCell. The grid is built once, inside
 * the constructor. If items is null, the table is left untouched.
 */
package com.minofen.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class TableGridBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<? extends Object> items;
    private List<View> views = new ArrayList<View>();
    private Context context;
    private TableLayout table;
    private LayoutInflater inflater;
    private int columns; // 列数

    public TableGridBuilder(int columns , TableLayout table , List<? extends Object> items , Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.table = table;
        this.columns = columns;
        if(this.items == null) {
            return;
        }
        // createCell runs here, during the superclass constructor, before any subclass field
        // initializers have run.
        fillTable(columns , table , items , context);
    }

    private void fillTable(int cols , TableLayout table , List<?
                                               extends Object> items ,
                           Context context) {
        if(PatchProxy.proxy(new Object[]{new Integer(cols) , table , items , context}, this, changeQuickRedirect, false, 36, new Class[]{int.class , TableLayout.class , List.class , Context.class}, Void.TYPE).isSupported){
            return;
        }
        // Clears the table first, so earlier rows are replaced rather than appended to.
        table.removeAllViews();
        int cnt = items.size();
        int itemSpec; // 行数
        // Row count is rounded up: 7 items in 3 columns give 2 + 1 = 3 rows and 9 cells. cols must
        // be positive, because 0 throws ArithmeticException; an empty list gives no rows.
        itemSpec = cnt / cols + (cnt % cols == 0 ? 0 : 1);
        TableRow currRow = null;
        // 创建 NxM 个cell
        for(int i = 0; i < cols * itemSpec; i++) {
            // Width 0 with weight 1 makes all cells in a row share its width equally.
            TableRow.LayoutParams rowParam = new TableRow.LayoutParams(0 , ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParam.weight = 1;

            // 每行开始时添加一个新的table row
            if(i % cols == 0) {
                currRow = new TableRow(context);
                table.addView(currRow , new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // 补齐 列数 的最后一行的cell
            View cell = null;
            // Cells past the last item (cells 7 and 8 in the example) are invisible TextViews that
            // still take up their column width, keeping the last row aligned.
            if(i >= cnt) {
                // 填充一个隐藏的cell，用于布局
                cell = new TextView(context);
                cell.setVisibility(View.INVISIBLE); // 设置为不可见
            }
            else {
                // 拿到Object
                Object itm = this.items.get(i);
                cell = createCell(context , itm , i);
            }

            currRow.addView(cell , rowParam);
        }
    }

    public abstract View createCell(Context context , Object item , int pos);
}
