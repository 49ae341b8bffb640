/*
 * Fills a headline list row from a NewsAdvertEntity. The name and a fixed view-count label go into
 * the text views, and a tap opens the advert url through UrlRouter and logs a tracking event
 * carrying the advert id. The cover is loaded into img over a randomly picked placeholder colour,
 * and objects of any other type leave the row as it was.
 */
package com.minofen.insurance.headline.holder;


import com.minofen.insurance.R;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.homepage.zixun.data.NewsAdvertEntity;

public class HLAdHolder extends HeadlineBaseHolder<Object> {

    @BindView(R.id.img)
    BaseDraweeView img;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_view_num)
    TextView tv_view_num;

    /**
     * Cover most recently loaded by this holder, compared on the next bind so a recycled row
     * showing the same advert does not reload its image; it starts empty and is not touched when
     * the cover is blank.
     */
    private String coverImageUrl = "";

    public HLAdHolder(Context context, int itemLayoutResId, ViewGroup parent) {
        super(context, itemLayoutResId, parent);
    }

    @Override
    public void bindItem(Object object, int position) {

        if (object instanceof NewsAdvertEntity) {
            final NewsAdvertEntity advertEntity = (NewsAdvertEntity) object;
            bindText(tv_title, advertEntity.name);
            bindText(tv_view_num, "1000人浏览");

            // Each bind installs a new listener capturing the current entity, replacing the one
            // left from the row's previous item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UrlRouter().open(context, advertEntity.url);
                    EventTracker.getInstance().trackEvent("tag:Toutiao_list_advert_" + advertEntity.id);
                }
            });

            // An empty cover hides img and leaves coverImageUrl as it was.
            if (StringUtils.isBlank((CharSequence) advertEntity.coverImage)) {
                img.setVisibility(View.INVISIBLE);
                return;
            }
            img.setVisibility(View.VISIBLE);
            // Skip reloading when the same cover image is already shown
            if (advertEntity.coverImage.equals(coverImageUrl)) {
                return;
            }
            coverImageUrl = advertEntity.coverImage;
            // placeholderColors and random belong to HeadlineBaseHolder; nextInt(6) yields 0 to 5,
            // so only the first six colours can be picked.
            img.setBackgroundColor(context.getResources().getColor(placeholderColors[random.nextInt(6)]));
            bindImage(img, coverImageUrl);
        }
    }

}
