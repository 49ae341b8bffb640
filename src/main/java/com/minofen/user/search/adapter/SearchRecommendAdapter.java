/*
 * Drives a search-suggestion list with two kinds of row: each String item becomes a plain
 * suggestion row, and every other item is cast to HotResultJinLingBean and drawn with an icon, a
 * title and, for JINGLING entries, an optional question count. getItemViewType picks the row type
 * from the item's class, onCreateViewHolder picks the layout from that type, and onBindViewHolder
 * casts the holder to match. Tapping a String row copies it into the SearchBar. Tapping a bean row
 * routes to its url through LoginManager, with a flag that isLoggedIn reads from extraInfo.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.views.SearchBar;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.search.data.HotResultJinLingBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SearchRecommendAdapter extends RecyclerViewBaseAdapter<Object> {
    /**
     * getItemViewType returns these values, but onCreateViewHolder tests the literal 0 rather than
     * suggestType, so the two must stay equal.
     */
    final int suggestType = 0;
    final int jinlingType = 1;
    SearchBar searchBar;

    public SearchRecommendAdapter(Context ctx, List<Object> data, SearchBar searchBar) {
        super(ctx, data);
        this.searchBar = searchBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the suggestion layout; any other value, not only 1, gets the bean layout
        // and JINLINGVH.
        if (viewType == 0) {
            final View view = mInflater.inflate(R.layout.suggest_layout, parent, false);
            return new VH(view);
        } else {
            final View view = mInflater.inflate(R.layout.suggest_jinling_layout, parent, false);
            return new JINLINGVH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Any exception while binding, such as an NPE from a null item in the bean branch, is
        // printed and the row is left partly bound.
        try {
            if (viewType == suggestType) {
                ((VH) holder).title.setText(mData.get(position) + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener keeps the bind-time position, so the bound check stops an
                        // out-of-range read if the list shrank before the tap.
                        if (mData != null && position <= (mData.size() - 1)) {
                            searchBar.getSearchTextView().setText(mData.get(position) + "");
                            searchBar.hideKeyboard();
                        }
                    }
                });
            } else {
                // Every non-String item lands here, null included, because getItemViewType returns
                // jinlingType for null.
                final HotResultJinLingBean bean = (HotResultJinLingBean) mData.get(position);
                ((JINLINGVH) holder).title.setText(bean.title);
                if ("JINGLING".equals(bean.dataType)) {
                    // a recycled holder may still show the count of an earlier item
                    ((JINLINGVH) holder).questionCount.setVisibility(View.GONE);
                    try {
                        // Example: a remark1 of "3" shows 有3人提问, while "0" or a negative number
                        // keeps the count hidden.
                        if (Integer.parseInt(bean.remark1) > 0) {
                            ((JINLINGVH) holder).questionCount.setVisibility(View.VISIBLE);
                            ((JINLINGVH) holder).questionCount.setText("有" + bean.remark1 + "人提问");
                        }
                    } catch (Exception e) {
                        // remark1 is not a number; the count stays hidden
                    }
                    ((JINLINGVH) holder).icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hot_suggestion_jinling_icon));
                } else {
                    ((JINLINGVH) holder).icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.search_auto_product));
                    ((JINLINGVH) holder).questionCount.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The two calls differ only in the last argument, which is true when
                        // extraInfo carries isLogin "1".
                        if (isLoggedIn(bean.extraInfo)) {
                            LoginManager.launchRouteIfGuardedDefault(mContext, bean.url, null, null, true);
                        } else {
                            LoginManager.launchRouteIfGuardedDefault(mContext, bean.url, null, null, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        if (item != null && item instanceof String) {
            return suggestType;
        }
        return jinlingType;
    }

    /**
     * Returns true only when extraInfo parses as a JSON object whose isLogin reads as "1".
     * org.json's getString coerces numbers, so {"isLogin":1} also counts. {"isLogin":"0"} gives
     * false, and so do a missing key or malformed text, both through the caught JSONException.
     */
    public boolean isLoggedIn(String extraInfo) {
        if(TextUtils.isEmpty(extraInfo)){
            return false;
        }
        try {
            boolean islogin = "1".equals(new JSONObject(extraInfo).getString("isLogin"));
            if (islogin) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public VH(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv);
            title = (TextView) v.findViewById(R.id.tv);
        }
    }

    static class JINLINGVH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView questionCount;

        public JINLINGVH(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv);
            title = (TextView) v.findViewById(R.id.tv);
            questionCount = (TextView) v.findViewById(R.id.tiwen);
        }
    }
}
