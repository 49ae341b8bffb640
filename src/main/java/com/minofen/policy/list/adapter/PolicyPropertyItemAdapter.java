/*
 * Fills policy property rows in a list, reusing row views through a ViewHolder and resetting each
 * reused row before binding it. Only rows with propertyType "3" get a tap handler. By expandType,
 * that handler opens a URL, the property detail screen, or the car-rights screen built from
 * compatInfo, and the open* methods perform those navigations.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.data.PolicyPropertyInfo;

import java.util.ArrayList;

public class PolicyPropertyItemAdapter extends BaseAdapter {
    public static final String TAG = "j";

    PolicyCompatInfo compatInfo;
    Context context;
    LayoutInflater inflater;
    /**
     * getView reassigns this on every call, so it refers to the row being bound only during that
     * call.
     */
    ViewHolder holder;
    ArrayList<PolicyPropertyInfo> properties;
    ListView listView;

    public PolicyPropertyItemAdapter(Context context, ArrayList<PolicyPropertyInfo> properties,
                                     ListView listView, PolicyCompatInfo compatInfo) {
        this.context = context;
        this.properties = properties;
        inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.compatInfo = compatInfo;
    }

    @Override
    public int getCount() {
        return properties == null ? 0 : properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.policy_property_item2, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            // The layout's original compound drawables are saved once per inflated view, so a
            // reused row can get them back after a "1" row cleared them.
            holder.valueDrawables = holder.valueView.getCompoundDrawables();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PolicyPropertyInfo property = properties.get(position);
        holder.nameView.setText(property.name);
        holder.valueView.setText(property.value);
        // Every bind restores the saved drawables and removes the click handler, so a recycled
        // view does not keep the state of the property it showed before.
        holder.valueView.setCompoundDrawables(holder.valueDrawables[0], holder.valueDrawables[1],
                holder.valueDrawables[2], holder.valueDrawables[3]);
        convertView.setOnClickListener(null);
        // View.setOnClickListener marks the view clickable even for a null listener, so
        // clickability is switched off afterwards.
        convertView.setClickable(false);
        if ("1".equals(property.propertyType)) {
            holder.valueView.setCompoundDrawables(null, null, null, null);
        } else if ("3".equals(property.propertyType)) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ("3".equals(property.expandType) || "6".equals(property.expandType)) {
                        openUrl(property.expandUrl);
                    } else if ("2".equals(property.expandType)) {
                        openPropertyDetail(property);
                    } else if ("5".equals(property.expandType)) {
                        // type 5 is not handled in this list
                    } else {

                        // Besides 2, 3, 5 and 6, only expandType 4 acts; any other value leaves
                        // the tap with no effect.
                        if ("4".equals(property.expandType)) {
                            openCarRight();
                        }
                    }
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
        public TextView valueView;
        public Drawable[] valueDrawables;
    }

    /**
     * Sends the policy number, member user id and policy id to the car-rights route, and returns
     * without navigating when compatInfo is null.
     */
    public void openCarRight() {
        if (compatInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POLICY_NO", compatInfo.policyNo);
        bundle.putString("KEY_MEMBERUSERID", compatInfo.memberUserId);
        bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", compatInfo.policyId);
        Router router = new Router();
        router.navigate(context, "zaapp://policy.car.right", bundle);
    }

    public void openPropertyDetail(PolicyPropertyInfo property) {
        if (property == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_PROPERTY_INFO", property);
        Router router = new Router();
        router.navigate(context, "zaapp://zai.policy.detail.property", bundle);
    }

    public void openUrl(String url) {
        // TextUtils.isEmpty covers both null and empty URLs, so neither reaches the router.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Router router = new Router();
        router.navigate(context, url);
    }

}
