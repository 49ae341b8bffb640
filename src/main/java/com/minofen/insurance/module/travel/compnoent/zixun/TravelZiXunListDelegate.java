/*
 * Feeds a ListView with travel news entries. The fragment creates the adapter around its list,
 * calls attachToList to install it along with a click handler, and then hands data to setItems.
 * Rows reuse holders kept in each row view's tag. A tap opens the entry at that position through
 * the CMS navigator.
 */
package com.minofen.insurance.module.travel.compnoent.zixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;

public class TravelZiXunListDelegate extends BaseAdapter {

    private Context context;
    private ListView listView;
    private ArrayList<CMS.CMSItem> items;

    public TravelZiXunListDelegate(ListView zixunList, Context context) {
        listView = zixunList;
        this.context = context;
    }

    /**
     * Returns this so construction and attaching can be chained. Nothing shows in the list until
     * this runs, since this is what installs the adapter.
     */
    public TravelZiXunListDelegate attachToList() {
        listView.setAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
        return this;
    }

    @Override
    public int getCount() {
        // Reports zero rows until setItems has stored a list, so getView never indexes a null
        // list.
        return items == null ? 0 : items.size();
    }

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

        ZiXunListHolder holder;

        // A null convertView means a new row: the holder inflates it and tags it with itself, and
        // the else branch reads that tag back when a row is reused.
        if (convertView == null) {
            holder = ZiXunListHolder.create(R.layout.item_travel_zixun, context);
            convertView = holder.itemView;
        } else {
            holder = (ZiXunListHolder)convertView.getTag();
        }

        CMS.CMSItem item = items.get(position);

        holder.mImg.setImageURI(item.getImgUrl());
        holder.mName.setText(item.getName());
        holder.mTime.setText(item.getPublishTime());

        return convertView;
    }

    /**
     * A null list is ignored, so the previous entries stay on screen. Otherwise the caller's list
     * object itself is kept and the ListView is told to redraw.
     */
    public void setItems(ArrayList<CMS.CMSItem> items) {

        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();

    }

    /**
     * The click position is used directly as the index into items.
     */
    private void openItem(int i) {
        if (items == null) {
            return;
        }
        CmsItemNavigator.with(context).open(items.get(i), false).start();
    }

    static class ZiXunListHolder {
        @Bind(R.id.zixun_name) TextView mName;
        @Bind(R.id.zixun_time) TextView mTime;
        @Bind(R.id.zixun_img) SimpleDraweeView mImg;
        View itemView;
        static ZiXunListHolder create(int layoutID, Context context) {
            return new ZiXunListHolder(layoutID, context);
        }
        ZiXunListHolder(int layoutID, Context context) {
            itemView = LayoutInflater.from(context).inflate(layoutID, null);
            // The tag is set before binding so that getView can recover this holder from a
            // recycled row view.
            itemView.setTag(this);
            ButterKnife.bind(this, itemView);
        }
    }
}
