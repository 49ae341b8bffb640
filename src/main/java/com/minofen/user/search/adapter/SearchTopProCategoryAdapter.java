/*
 * Shows CMS entries as rows with a title and an image, each opening its gotoUrl through
 * CmsNavigator when tapped. VH declares img_icon and tv_title for ButterKnife, and
 * SearchTopProCategoryAdapter$VH_ViewBinding assigns them. onBindViewHolder fills them from the
 * item at that position. replaceData swaps the whole list and redraws.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.newcms.data.SearchCmsBean;

import java.util.List;

public class SearchTopProCategoryAdapter extends RecyclerViewBaseAdapter<SearchCmsBean> {
    public SearchTopProCategoryAdapter(Context ctx, List<SearchCmsBean> data) {
        super(ctx, data);
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row; a null list is tolerated
     * by onBindViewHolder's guard.
     */
    public void replaceData(List<SearchCmsBean> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SearchTopProCategoryAdapter.VH(mInflater.inflate(R.layout.search_top_product_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null, empty or too short list leaves the holder as it was rather than throwing.
        if (mData == null || mData.size() == 0 || position > mData.size()-1){
            return;
        }
        final SearchCmsBean item = mData.get(position);
        SearchTopProCategoryAdapter.VH vh = (SearchTopProCategoryAdapter.VH) holder;
        vh.tv_title.setText(item.materialName);
        // The image view is cast to SimpleDraweeView for ImageLoader, and imageUrl is passed as an
        // Object.
        ImageLoader.display((SimpleDraweeView) vh.img_icon, (Object) item.imageUrl);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is turned into text with + "", and "0" is always passed as the third
                // argument.
                CmsNavigator.getInstance().jumpToUrl(mContext,  item.gotoUrl, "0", item.id + "");
            }
        });
    }

    class VH extends BaseViewHolder {
        @BindView(R.id.img_icon)
        BaseDraweeView img_icon;

        @BindView(R.id.tv_title)
        TextView tv_title;


        VH(View root) {
            super(root);
        }
    }
}
