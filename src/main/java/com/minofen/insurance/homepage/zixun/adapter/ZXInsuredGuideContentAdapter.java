/*
 * Renders guide articles as rows, each with a title and a type icon, and opens an article when its
 * row is tapped. Data comes from the constructor or setArticles. setPopulation supplies a value
 * that is used only in the click trace, so it belongs before the user can tap. onBindViewHolder
 * fills the row and attaches a click that routes to the article's URL through AppRouter, then logs
 * a trace.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.minofen.insurance.homepage.zixun.data.ZXInsuredGuideResponse;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表adapter
 */
public class ZXInsuredGuideContentAdapter extends RecyclerViewBaseAdapter<ZXInsuredGuideResponse.ZXInsuredGuideArticle> {
    /**
     * Read only when building the click trace tag. Until setPopulation is called it is null, and
     * string concatenation then writes the text null into the tag.
     */
    private String population;

    public static ChangeQuickRedirect changeQuickRedirect;


    public ZXInsuredGuideContentAdapter(Context context, List<ZXInsuredGuideResponse.ZXInsuredGuideArticle> articleList) {
        super(context, articleList);
    }

    public void setArticles(ArrayList<ZXInsuredGuideResponse.ZXInsuredGuideArticle> mData) {
        // If an installed Robust patch supports this method, the patch runs instead and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{mData}, this, changeQuickRedirect, false, 5025, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        // The caller's list is kept by reference, not copied.
        this.mData = mData;

        notifyDataSetChanged();
    }

    public void setPopulation(String population) {
        this.population = population;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5026, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }

        return new VH(mInflater.inflate(R.layout.item_insured_guide_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5027, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Nothing is bound when there is no list or the position is past its end.
        if (mData == null || (null != mData && (mData.size() == 0 || position > mData.size() - 1))) {
            return;
        }

        final VH vh = (VH) holder;

        vh.tv_content.setText(mData.get(position).title);

        // An articleType of "03" gets the video icon. Any other value gets the text icon,
        // including null, because equals is called on the constant.
        if ("03".equals(mData.get(position).articleType)) {
            vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.insured_guide_video));
        } else {
            vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.insured_guide_text));
        }

        // The lambda captures the position this row was bound at.
        vh.itemView.setOnClickListener(v -> onArticleClick(position, v));

    }

    private void onArticleClick(int position, View v) {
        if (PatchProxy.proxy(new Object[]{position, v}, this, changeQuickRedirect, false, 5028, new Class[]{int.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The article's URL is handed to AppRouter, which resolves the destination.
        new AppRouter().navigate(mContext, mData.get(position).articleUrl);
        // The tag joins the population and the article id with no separator before the id. For
        // example, population A and id 7 give AppToutiao_Insurance_Population_A_Content7.
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Population_" + population + "_Content" + mData.get(position).articleId);

    }


    class VH extends BaseViewHolder {

        public VH(View itemView) {

            super(itemView);
        }

        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_content)
        TextView tv_content;
    }
}
