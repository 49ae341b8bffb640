/*
 * Shows one advert row in the news list: bind loads the entity's cover into the image view found
 * by initView and makes the whole row open the entity's url through the app router, logging trace
 * tags on each click. The divider is a bottom spacer switched between visible and gone.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.NewsAdvertEntity;

public class NewsAdvertHolder extends ZxListBaseDelegate<NewsAdvertEntity> {

    SimpleDraweeView coverView;
    public View bottomSpace;

    public NewsAdvertHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        coverView = (SimpleDraweeView) view.findViewById(R.id.cover_iv);
        bottomSpace = view.findViewById(R.id.bottom_space);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        // The layout may have no bottom spacer; in that case divider changes are ignored.
        if(bottomSpace == null) return;
        bottomSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    void bind(final NewsAdvertEntity entity, int count) {
        setImage(coverView, entity.coverImage);
        itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A click logs at most two traces: a fixed advert tag plus the id, then the source
                // prefix plus the id when a non-blank source is set.
                AppLogger.getInstance().logTrace("tag:Toutiao_list_advert_" + entity.id);
                if (!StringUtils.isBlank((CharSequence) getSource())) {
                    AppLogger.getInstance().logTrace(getSource() + entity.id);
                }
                AppRouter router = new AppRouter();
                router.navigate(context, entity.url);
            }
        });
    }
}
