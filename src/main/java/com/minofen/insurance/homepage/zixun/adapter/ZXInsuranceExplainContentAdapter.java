/*
 * Lists insurance categories in a RecyclerView. Each row shows a title and a subtitle, a colour
 * tag that cycles through three drawables, and up to two article links. Taps route to a URL and
 * log a trace event built from the category code. setData swaps the list and refreshes all rows.
 * mData, mInflater and mContext come from RecyclerViewBaseAdapter, and the holder's views are
 * filled in by ZXInsuranceExplainContentAdapter$VH_ViewBinding.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceExplainResponse;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class ZXInsuranceExplainContentAdapter extends RecyclerViewBaseAdapter<ZXInsuranceExplainResponse.ZXInsuranceExplanDataItem> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ZXInsuranceExplainContentAdapter(Context context, List<ZXInsuranceExplainResponse.ZXInsuranceExplanDataItem> list) {
        super(context, list);
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row.
     */
    public void setData(ArrayList<ZXInsuranceExplainResponse.ZXInsuranceExplanDataItem> mData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mData}, this, changeQuickRedirect, false, 5013, new Class[]{ArrayList.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.mData = mData;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 5014, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return new VH(mInflater.inflate(R.layout.item_insurance_explain_content, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 5015, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Returns without binding when the list is null or empty or the position is past its end,
        // leaving the holder as it was.
        if (mData == null || (mData != null && (mData.size() == 0 || position > (mData.size() - 1)))) {
            return;
        }
        VH vh = (VH) viewHolder;
        final ZXInsuranceExplainResponse.ZXInsuranceExplanDataItem dataItem = mData.get(position);
        vh.tv_title.setText(dataItem.tbName);

        Drawable tagDrawable;

        // The tag colour cycles by position: rows 0, 3, 6 use the first drawable, and rows 1, 4, 7
        // use the second; e.g. position 7 gives 7 % 3 = 1, the second.
        int result = position % 3;
        if (result == 0) {
             tagDrawable = DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_00c4de_00e0b2_solid);
        }else if (result == 1) {
            tagDrawable = DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_12c0ff_7bdcff_solid);
        } else {
            tagDrawable = DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_ff937a_f36747_solid);
        }
        vh.view_color_tag.setBackground(tagDrawable);

        // The listener captures the bound position and looks the category up in mData only when
        // tapped.
        vh.layout_title.setOnClickListener(view -> openInsuranceDetail(position, view));

        vh.tv_watcher_count.setText(dataItem.subTbName);

        // The divider is hidden on the last row only; INVISIBLE keeps its space in the layout.
        vh.divider.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        final ArrayList<ZXInsuranceExplainResponse.ZXInsuranceExplanArtical> articleList = mData.get(position).articleList;

        // With no articles both article rows are hidden and binding stops before any article
        // listener is set.
        if (articleList == null || mData.get(position).articleList.size() == 0) {
            vh.layout_content1.setVisibility(View.GONE);
            vh.layout_content2.setVisibility(View.GONE);
            return;
        }

        // One article shows only the first row, two or more show both, and articles after the
        // second are not shown.
        vh.layout_content1.setVisibility(articleList.size() >= 1 ? View.VISIBLE : View.GONE);
        if (vh.layout_content1.getVisibility() == View.VISIBLE) {
            vh.tv_content1.setText(articleList.get(0).title);
            vh.layout_content1.setOnClickListener(view -> openFirstArticle(articleList, position, view));
        }

        vh.layout_content2.setVisibility(articleList.size() >= 2 ? View.VISIBLE : View.GONE);
        if (vh.layout_content2.getVisibility() == View.VISIBLE) {
            vh.tv_content2.setText(articleList.get(1).title);
            vh.layout_content2.setOnClickListener(view -> openSecondArticle(articleList ,position, view));
        }

    }

    /**
     * Routes to the category's detailUrl and logs its code with the "_More" suffix.
     */
    private void openInsuranceDetail(int position, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), view}, this, changeQuickRedirect, false, 5018, new Class[]{Integer.TYPE, View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        new AppRouter().navigate(mContext, mData.get(position).detailUrl);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_insType_" + mData.get(position).code + "_More");
    }

    /**
     * Routes to the first article and logs the category code plus "_Content" and that article's
     * id; articleList is a raw ArrayList, hence the casts.
     */
    private void openFirstArticle(ArrayList articleList, int position, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{articleList, new Integer(position), view}, this, changeQuickRedirect, false, 5017, new Class[]{ArrayList.class, Integer.TYPE, View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        new AppRouter().navigate(mContext, ((ZXInsuranceExplainResponse.ZXInsuranceExplanArtical) articleList.get(0)).articleUrl);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_insType_" + mData.get(position).code + "_Content" + ((ZXInsuranceExplainResponse.ZXInsuranceExplanArtical) articleList.get(0)).articleId);
    }

    /**
     * Same as openFirstArticle but for index 1, which is only bound when the list holds at least
     * two articles.
     */
    private void openSecondArticle(ArrayList articleList, int position, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{articleList, new Integer(position), view}, this, changeQuickRedirect, false, 5016, new Class[]{ArrayList.class, Integer.TYPE, View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        new AppRouter().navigate(mContext, ((ZXInsuranceExplainResponse.ZXInsuranceExplanArtical) articleList.get(1)).articleUrl);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_insType_" + mData.get(position).code + "_Content" + ((ZXInsuranceExplainResponse.ZXInsuranceExplanArtical) articleList.get(1)).articleId);
    }

    /**
     * Fields stay package-private so the binding class in this package can assign them from the
     * inflated item view.
     */
    class VH extends BaseViewHolder {

        @BindView(R.id.view_color_tag)
        View view_color_tag;
        @BindView(R.id.layout_title)
        View layout_title;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_watcher_count)
        TextView tv_watcher_count;
        @BindView(R.id.tv_content1)
        TextView tv_content1;
        @BindView(R.id.tv_content2)
        TextView tv_content2;
        @BindView(R.id.layout_content1)
        View layout_content1;
        @BindView(R.id.layout_content2)
        View layout_content2;
        @BindView(R.id.divider)
        View divider;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
