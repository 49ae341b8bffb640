/*
 * Lays out search results as one section per SearchCategoryInfo. Each section has a header, a
 * nested list of hits built by a fresh SearchCategoryAdapter, and a "view all" footer when there
 * are more than three hits. A section with no hits shows the no-result views instead, with the
 * keyword highlighted in the tip. The one keyword given at construction is shared by every
 * section, by the nested adapters and by the category page the footer opens, which also receives
 * routeCallback.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.search.data.SearchCategoryInfo;

import java.util.List;

public class SearchResultAdapter extends RecyclerViewBaseAdapter<SearchCategoryInfo> {
    String keyword;

    /**
     * This callback is handed to AppRouter when the footer opens the category page.
     */
    private final JumperListener routeCallback;

    public SearchResultAdapter(Context ctx, List<SearchCategoryInfo> data, String searchWord,
                               final JumperListener callback) {
        super(ctx, data);
        keyword = searchWord;
        this.routeCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.search_category_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        final SearchCategoryInfo item = mData.get(position);
        // This listener is set on every bind, whether or not the layout ends up visible.
        vh.noResultJinglingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().navigate(mContext, "zaapp://zai.ds/znbg");
            }
        });
        // Any positive count shows typeName and hides both no-result views. A count of 0 or less
        // shows them, fills the tip with the no-match sentence with keyword highlighted, and
        // replaces the header with a fixed title.
        if (item.totalHits > 0) {
            vh.title.setText(item.typeName);
            vh.noResultJinglingLayout.setVisibility(View.GONE);
            vh.noResultLayout.setVisibility(View.GONE);
        } else {
            vh.noResultJinglingLayout.setVisibility(View.VISIBLE);
            vh.noResultLayout.setVisibility(View.VISIBLE);
            SearchCategoryAdapter.setHighlightText((TextView) (vh.noResultLayout.findViewById(R.id.text_tips)), "没有找到与“" + keyword + "”相匹配的内容", keyword, null);
            vh.title.setText("你可能感兴趣");
        }

        // Example: 3 hits hide the footer, while 4 hits show it with wording chosen by dataType,
        // such as 查看全部 4 款相关产品 for GOODSV1 with "4" highlighted. The bottom placeholder appears
        // only under the last section, and only when its footer shows.
        if (item.totalHits > 3) {
            ((View) vh.totalText.getParent()).setVisibility(View.VISIBLE);
            if (position == mData.size() - 1) {
                vh.bottomPlaceHolder.setVisibility(View.VISIBLE);
            } else {
                vh.bottomPlaceHolder.setVisibility(View.GONE);
            }
            if ("GOODSV1".equals(item.dataType)) {
                SearchCategoryAdapter.setHighlightText(vh.totalText, "查看全部 " + (item.totalHits) + " 款相关产品",
                        Integer.toString(item.totalHits), null);
            } else if ("SGOODS".equals(item.dataType)) {
                SearchCategoryAdapter.setHighlightText(vh.totalText, "查看全部 " + (item.totalHits) + " 款相关特色服务",
                        Integer.toString(item.totalHits), null);
            } else if ("SERVICEV1".equals(item.dataType)) {
                SearchCategoryAdapter.setHighlightText(vh.totalText, "查看全部 " + (item.totalHits) + " 款相关服务",
                        Integer.toString(item.totalHits), null);
            } else if ("ZIXUN".equals(item.dataType)) {
                // ZIXUN carries no count, so the whole phrase is highlighted.
                SearchCategoryAdapter.setHighlightText(vh.totalText, "查看更多文章",
                        "查看更多文章", null);
            } else if ("ACTIVITY".equals(item.dataType)) {
                SearchCategoryAdapter.setHighlightText(vh.totalText, "查看全部 " + (item.totalHits) + " 个热门活动",
                        Integer.toString(item.totalHits), null);
            }
        } else {
            ((View) vh.totalText.getParent()).setVisibility(View.GONE);
            vh.bottomPlaceHolder.setVisibility(View.GONE);
        }
        // The icon is reset first because holders are recycled. A JINGLING section then shows the
        // icon and hides the footer even above 3 hits, overriding the step before.
        vh.titleIcon.setVisibility(View.GONE);
        if ("JINGLING".equals(item.dataType)) {
            vh.titleIcon.setVisibility(View.VISIBLE);
            ((View) vh.totalText.getParent()).setVisibility(View.GONE);
        }
        vh.itemList.setDividerExceptLast(R.drawable.list_divider_with_padding);
        // A new nested adapter is built on every bind from this item's hits, keyword, dataType and
        // textAnalyze, and its setKeyword receives the item's serverTime.
        vh.itemList.setAdapter(new SearchCategoryAdapter(mContext, item.hitsData, keyword, item.dataType, item.textAnalyze)
                .setKeyword(mData.get(position).serverTime));
        vh.totalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category page receives the dataType, the keyword and the section name under
                // these keys.
                Bundle bundle = new Bundle();
                bundle.putString("SEARCH_CATEGORY", item.dataType);
                bundle.putString("SEARCH_KEYWORD", keyword);
                bundle.putString("SEARCH_CATEGORY_NAME", item.typeName);
                new AppRouter().navigate(mContext, "zaapp://zai.search.category", bundle, routeCallback
                );
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView titleIcon;
        TextView title;
        VerticalRecyclerView itemList;
        TextView totalText;
        View bottomPlaceHolder;
        View noResultLayout;
        View noResultJinglingLayout;

        public VH(View v) {
            super(v);
            titleIcon = (ImageView) v.findViewById(R.id.title_icon);
            title = (TextView) v.findViewById(R.id.title);
            itemList = (VerticalRecyclerView) v.findViewById(R.id.item_list);
            totalText = (TextView) v.findViewById(R.id.total);
            bottomPlaceHolder = v.findViewById(R.id.bottom_place_holder);
            noResultLayout = v.findViewById(R.id.search_no_result_layout);
            noResultJinglingLayout = v.findViewById(R.id.search_no_result_jingling_layout);
        }
    }
}
