/*
 * Pops up a list of strings with a cancel row. The constructor inflates the layout and binds
 * ItemAdapter to the list. setItems supplies the strings and the click handler. Before each show,
 * the window callback receives contentView so the caller can adjust it. The window then opens
 * either as a dropdown under a view or at the bottom of the parent's window.
 */
package com.minofen.insurance.module.mashanghua.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.policy.list.ui.detail.ZAListView;

/**
 * 选择性信息样式的pop如密保问题
 */

public class SelectPopWindow extends PopupWindow {

    Activity activity;
    View contentView;
    LayoutInflater inflater;
    ItemAdapter adapter;

    protected int screenHeight = 0;//屏幕高度
    protected int screenWidth = 0;//屏幕宽带


    ZAListView listView;

    OnClickListener windowCallback;


    public SelectPopWindow(Activity context) {
        this.activity = context;
        inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.select_popupwindow_layout, null);

        // The full display size is kept as the fallback popup size.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);

        // Together with the non-null background set below, touches outside the popup dismiss it,
        // including on older platform versions that need a background for this.
        setFocusable(true);
        setOutsideTouchable(true);

        update();

        setBackgroundDrawable(new ColorDrawable());

        initViews();
    }

    private void initViews() {
        listView = (ZAListView)contentView.findViewById(R.id.item_listview);
        adapter = new ItemAdapter(activity);
        listView.setAdapter(adapter);

        contentView.findViewById(R.id.cancle_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(boolean asDropDown, View parent, int width, int height) {
        if(windowCallback != null) {
            windowCallback.onWindowCallback(contentView);
        }

        // Both values must be positive. For example, show(false, v, 0, 400) falls back to the full
        // screen size because the width is 0.
        if(width > 0 && height > 0){
            setWidth(width);
            setHeight(height);
        } else {
            setWidth(screenWidth);
            setHeight(screenHeight);
        }

        // A dropdown is anchored below parent. Otherwise the popup goes to the bottom of parent's
        // window with no offset.
        if (asDropDown)
            showAsDropDown(parent);
        else
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 获取要放置在ListView中的数据
     * @param items
     */
    public void setItems(String[] items, AdapterView.OnItemClickListener listener) {
        if(adapter != null) {
            adapter.setItems(items);
        }
        // A null listener keeps any listener set earlier.
        if(listener != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void setWindowCallback(OnClickListener callback) {
        this.windowCallback = callback;
    }

    public interface OnClickListener{
        void onWindowCallback(View customView);
    }




    /**
     * Shows the string array as rows. A null array gives an empty list.
     */
    class ItemAdapter extends BaseAdapter {
        Context context;
        String[] items;

        ItemAdapter(Context context) {
            this.context = context;
        }

        public void setItems(String[] items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == items ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item object. Click handlers should index the items array by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and only inflated when none is passed in.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_resetpasswordsec_popwindow, null);
            }
            TextView tvItem = (TextView)convertView.findViewById(R.id.tv_popwindow_restpasswordsec_item);
            // For a null or empty string, the text is not set, so a recycled row keeps the text it
            // last showed.
            if(!TextUtils.isEmpty(items[position])) {
                tvItem.setText(items[position]);
            }
            return convertView;
        }
    }


}
