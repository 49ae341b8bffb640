/*
 * Adapts a string array to list rows, each showing one string in a TextView inflated from
 * item_license. An optional text size is applied to every row. select stores the chosen index,
 * refreshes attached views and returns that string.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.policy.R;

public class LicenseAdapter extends BaseAdapter {
    private String[] items;
    private Context context;

    private int selectedIndex = 0;

    private int backgroundFlag = 1;

    /**
     * -1 keeps the size defined in the row layout.
     */
    private int textSize = -1;

    public LicenseAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * An out-of-range pos throws ArrayIndexOutOfBoundsException, but only after selectedIndex has
     * changed and observers were notified.
     */
    public String select(int pos) {
        selectedIndex = pos;
        notifyDataSetChanged();
        return items[pos];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    /**
     * Rows carry no item object or id, so callers read strings through select instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused, and only new ones are inflated, with no parent.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_license, null);
        }

        TextView tv = (TextView)convertView.findViewById(R.id.tv);
        tv.setText(items[position]);
        // TextView.setTextSize(float) treats the value as scaled sp units.
        if (textSize != -1) {
            tv.setTextSize(textSize);
        }
        // A flag of 0 strips the row background, and any other value keeps it.
        if (backgroundFlag == 0) {
            tv.setBackground(null);
        }
        return convertView;
    }
}
