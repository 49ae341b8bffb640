/*
 * Adapter for the search suggestion list, which mixes two row kinds in one data list. String
 * entries are search history and show as plain text rows; every other entry is treated as a
 * HotResultJinLingBean hot item. The view type is chosen from the element's runtime class and then
 * drives both the layout choice and the bind branch, so the list contents decide the row kind.
 * Clicking a history row writes the text into the shared SearchBar, and clicking a hot row routes
 * to its url through LoginManager.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.views.SearchBar;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.user.R;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.search.data.HotResultJinLingBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * These two constants are the only view types returned by getItemViewType and checked in
     * onCreateViewHolder.
     */
    final int TYPE_HISTORY = 0;
    final int TYPE_HOT = 1;
    SearchBar searchBar;

    public SuggestAdapter(Context context, List<Object> infos, SearchBar searchBar) {
        super(context, infos);
        this.searchBar = searchBar;
    }

    /**
     * Reads the "isLogin" field from a JSON string and returns true only when it equals "1". For
     * example, {"isLogin":"1"} gives true. Empty input, malformed JSON or a missing key all give
     * false; a JSON error is also printed.
     */
    public boolean isLoggedIn(String str) {
        boolean isLogged = false;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject extraInfo = new JSONObject(str);
                isLogged = "1".equals(extraInfo.getString("isLogin"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isLogged;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        // Null and any non-String object both count as hot items. Only String elements become
        // history rows.
        if (item == null || !(item instanceof String)) {
            return TYPE_HOT;
        } else {
            return TYPE_HISTORY;  //搜索历史
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        try {
            if (type == TYPE_HISTORY) {
                ((SuggestViewHolder) holder).text.setText("" + mData.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a history row copies its text into the search bar and hides the
                        // keyboard; this handler itself starts no search.
                        searchBar.getSearchTextView().setText("" + mData.get(position));
                        searchBar.hideKeyboard();
                    }
                });
            } else {   // 热门搜索
                // The cast assumes every non-String element is a HotResultJinLingBean, matching
                // the view type chosen above.
                final HotResultJinLingBean bean = (HotResultJinLingBean) mData.get(position);
                ((JinglingSuggestViewHolder) holder).text.setText(bean.title);
                // Only items whose dataType is "JINGLING" get the question-count tip and the
                // jingling icon. All others get the product icon and a hidden tip.
                if ("JINGLING".equals(bean.dataType)) {
                    try {
                        // remark1 must parse as an integer. For example, "3" shows the tip with a
                        // count of 3, while "0" hides it. A null or non-numeric value throws, the
                        // exception is swallowed, and the tip is left untouched.
                        if (Integer.parseInt(bean.remark1) > 0) {
                            ((JinglingSuggestViewHolder) holder).tipView.setVisibility(View.VISIBLE);
                            ((JinglingSuggestViewHolder) holder).tipView.setText("有" + bean.remark1 + "人提问");
                        } else {
                            ((JinglingSuggestViewHolder) holder).tipView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    ((JinglingSuggestViewHolder) holder).icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hot_suggestion_jinling_icon));
                } else {
                    ((JinglingSuggestViewHolder) holder).icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.search_auto_product));
                    ((JinglingSuggestViewHolder) holder).tipView.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two calls differ only in the last argument, which carries the login
                        // flag parsed from the item's extraInfo.
                        if(isLoggedIn(bean.extraInfo)) {
                            LoginManager.launchRouteIfGuardedDefault(mContext, bean.url, null, null, true);
                        } else {
                            LoginManager.launchRouteIfGuardedDefault(mContext, bean.url, null, null, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding, such as a wrong cast or a missing field, is only printed,
            // and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // History rows use the simple suggest layout. Every other type uses the layout that has an
        // extra tip view.
        if (viewType == TYPE_HISTORY) {
            View view = mInflater.inflate(R.layout.suggest_layout, parent, false);
            viewHolder = new SuggestViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.suggest_jinling_layout, parent, false);
            viewHolder = new JinglingSuggestViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * The holder for history rows. Binding sets only the text; the icon is looked up but never
     * changed here.
     */
    static class SuggestViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView icon;

        public SuggestViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv);
            text = (TextView) view.findViewById(R.id.tv);
        }
    }

    static class JinglingSuggestViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView icon;
        TextView tipView;

        public JinglingSuggestViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv);
            text = (TextView) view.findViewById(R.id.tv);
            // The tip view holds the question-count text and is shown or hidden per item during
            // binding.
            tipView = (TextView) view.findViewById(R.id.tiwen);
        }
    }

}
