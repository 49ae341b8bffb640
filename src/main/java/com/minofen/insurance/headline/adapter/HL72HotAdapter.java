/*
 * Shows a ranked list of hot headline entries, one row per HL72HotBean, and opens an entry when
 * its row is tapped. onBindViewHolder fills the rank, title and badge, then colors the title
 * through refreshTitleColor, which asks isVisited. A tap navigates and then calls markVisited,
 * which writes the flag that isVisited reads back on later binds. The flag is kept in
 * PreferenceCache under the current account id joined to the article id, so visited state is per
 * account and outlives rebinding. Every method first offers its call to a Robust PatchProxy and
 * skips its own body when a patch handles it.
 */
package com.minofen.insurance.headline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HL72HotBean;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

import java.util.List;

public class HL72HotAdapter extends RecyclerViewBaseAdapter<HL72HotBean> {
    /**
     * Static Robust hook passed to every PatchProxy call in this class, including the one inside
     * the click listener.
     */
    public static ChangeQuickRedirect  changeQuickRedirect;

    public HL72HotAdapter(Context context, List<HL72HotBean> items) {
        super(context, items);
    }

    public void replaceData(List<HL72HotBean> list) {
        if (PatchProxy.proxy(new Object[]{list},this,changeQuickRedirect,false,2704,new Class[]{List.class},Void.TYPE).isSupported){
            return;
        }
        // The adapter holds the caller's list itself rather than a copy, then redraws every row.
        mData = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{viewGroup,new Integer(i)},this,changeQuickRedirect,false,2705,new Class[]{ViewGroup.class,Integer.TYPE},RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported){
            return(RecyclerView.ViewHolder)proxyResult.result;
        }
        return new VH(mInflater.inflate(R.layout.item_hl_72_hot, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder,new Integer(i)},this,changeQuickRedirect,false,2706,new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        // A position past the end of the data returns before anything is bound.
        if (mData == null || i > mData.size() - 1) {
            return;
        }
        int mark = 1;
        final VH vh = (VH) viewHolder;
        final HL72HotBean item = mData.get(i);
        // Only the last row loses its divider, so the list ends without a trailing line.
        vh.divider.setVisibility(i == mData.size() - 1 ? View.GONE : View.VISIBLE);
        vh.tv_title.setText(item.title);

        refreshTitleColor(vh.tv_title, item.articleId);

        vh.tv_rank.setText(i + "");
        // The rank shown is the position plus one. The first three positions each get their own
        // color and later ones get gray, e.g. position 4 shows 5 in gray.
        switch (i) {
            case 0:
                vh.tv_rank.setText("1");
                vh.tv_rank.setTextColor(Color.parseColor("#FF4A4A"));
                break;
            case 1:
                vh.tv_rank.setText("2");
                vh.tv_rank.setTextColor(Color.parseColor("#FF8F4A"));
                break;
            case 2:
                vh.tv_rank.setText("3");
                vh.tv_rank.setTextColor(Color.parseColor("#FFC14A"));
                break;
            default:
                vh.tv_rank.setText(i + 1 + "");
                vh.tv_rank.setTextColor(Color.parseColor("#909090"));
                break;
        }

        //小时级新
        long temp = System.currentTimeMillis() - item.publishTime;
        // The base badge depends on age: less than twelve hours since publishing gives mark 1, and
        // anything older gives -1, meaning no badge. The view-count checks below override it, so
        // age decides only for entries with at most 800 views, e.g. 1000 views gives mark 2 even
        // for a week-old entry, while 800 views published a day ago gives -1.
        if (12 * 60 * 60 * 1000L > temp) {
            mark = 1; // 新
        } else {
            mark = -1;
        }

        if (item.viewNum > 800 && item.viewNum <= 1500) {
            mark = 2;
        }
        if (item.viewNum > 1500) {
            mark = 3;
        }

        if (mark == -1) {
            // INVISIBLE keeps the space the badge takes in the row layout, unlike GONE.
            vh.tv_mark.setVisibility(View.INVISIBLE);
        } else {
            // Each case sets text, background, text color and visibility together, because a
            // recycled row may still carry another badge, or a hidden one, from its previous item.
            switch (mark) {
                case 1:
                    vh.tv_mark.setText("新");
                    vh.tv_mark.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_solid_dbf4e3_corner2));
                    vh.tv_mark.setTextColor(Color.parseColor("#299D76"));
                    vh.tv_mark.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    vh.tv_mark.setText("热");
                    vh.tv_mark.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_solid_f4e8db_corner2));
                    vh.tv_mark.setTextColor(Color.parseColor("#E08424"));
                    vh.tv_mark.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    vh.tv_mark.setText("沸");
                    vh.tv_mark.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_solid_f9dddd_corner2));
                    vh.tv_mark.setTextColor(Color.parseColor("#FF5050"));
                    vh.tv_mark.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // A new listener is set on every bind and captures this row's item and position, so a
        // recycled row never opens its previous item.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{ v}, this, changeQuickRedirect, false, 2710, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The enter call is paired with an exit call on every path after it, including the
                // early return for a blank link.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Type 1 opens the entry's link and type 2 opens the video detail route with the
                // article id. Any other type navigates nowhere but still marks the title visited.
                if (item.type == 1) {//文章
                    String gotoUrl = item.gotoUrl;
                    // A blank link ends the click without marking the entry visited.
                    if (StringUtils.isBlank(gotoUrl)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    gotoUrl = HealthUtils.appendQuery(gotoUrl, "channelCode", "APP03");

                    AppLogger.getInstance().logTrace("AppToutiao_Recommend_HotNo" + i + "_3.4.8");

                    new AppRouter().navigate(mContext, gotoUrl);

                } else if (item.type == 2) { //视频
                    Bundle bd = new Bundle();
                    bd.putString("articleId", item.articleId);
                    bd.putString("channelCode", "APP03");
                    AppLogger.getInstance().logTrace("AppToutiao_Recommend_HotNo" + i + "_3.4.8");
                    new AppRouter().navigate(mContext, "zaapp://zai.headline.video.detail", bd);
                }
                // Marking here grays the title at once, and later binds give the same color
                // through refreshTitleColor.
                markVisited(vh.tv_title, item.articleId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Stores the visited flag under the account id followed by the article id, then grays the
     * given title, e.g. account A and article 42 give the key A42. A blank id or a null view
     * returns without storing anything.
     */
    public void markVisited(TextView textView, String articleId) {
        if (PatchProxy.proxy(new Object[]{textView, articleId}, this, changeQuickRedirect, false, 2707, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isBlank(articleId) || textView == null) {
            return;
        }

        String key = UserManager.getInstance().getAccountId() + articleId;
        PreferenceCache.instance.putBoolean(key, true);
        textView.setTextColor(Color.parseColor("#909090"));
    }

    /**
     * 是否已被点击查看
     */
    public boolean isVisited(String articleId) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{articleId},this,changeQuickRedirect,false,2708,new Class[]{String.class},Boolean.TYPE);
        if (proxyResult.isSupported){
            return(boolean)proxyResult.result;
        }
        // A blank id never counts as visited. Otherwise the flag written by markVisited is read,
        // defaulting to false when absent, for whichever account is signed in at the time of the
        // call.
        if (StringUtils.isBlank(articleId)) {
            return false;
        }
        String key = UserManager.getInstance().getAccountId() + articleId;
        return PreferenceCache.instance.getBoolean(key, false);
    }

    public void refreshTitleColor(TextView textView, String articleId) {
        if (PatchProxy.proxy(new Object[]{textView, articleId}, this, changeQuickRedirect, false, 2709, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        // Visited entries get the same gray used for later ranks, and others get the default title
        // color. The color is set on every bind because a recycled row keeps its last color.
        textView.setTextColor(Color.parseColor(isVisited(articleId) ? "#909090" : "#464646"));
    }

    /**
     * Row holder whose four fields are filled by HL72HotAdapter$VH_ViewBinding from the ids named
     * in the BindView annotations.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_mark)
        TextView tv_mark;

        @BindView(R.id.divider)
        View divider;

        VH(View itemView) {
            super(itemView);
        }
    }
}
