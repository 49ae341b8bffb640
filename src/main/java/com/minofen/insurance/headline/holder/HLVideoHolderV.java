/*
 * Shows one video item as a vertical card with a 3:4 cover. bindItem sizes the title from its
 * measured width and fills in the origin, title, read colour and play count. It also installs a
 * click handler that opens the video detail route, logs traces and marks the item read. It then
 * shows an animated gif on Wi-Fi when gifUrl is set, and otherwise a static cover through
 * loadCover. lastGifUrl and lastCoverUrl remember what this reused holder last loaded, so the same
 * URL is not requested twice in a row.
 */
package com.minofen.insurance.headline.holder;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.pay.DrawableUtils;

public class HLVideoHolderV extends HeadlineBaseHolder<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.img)
    BaseDraweeView img;
    @BindView(R.id.gif)
    BaseDraweeView gif;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_origin)
    TextView tv_origin;
    @BindView(R.id.tv_view_num)
    TextView tv_view_num;

    /**
     * Set in the constructor to the title's 13dp text size and used only to measure titles against
     * titleMaxWidth.
     */
    Paint     paint;
    /**
     * Holds the URL this holder last sent to each image view. A rebind with an equal URL returns
     * early and keeps the current image.
     */
    String    lastCoverUrl = "";
    String    lastGifUrl   = "";
    int       imageWidth, imageHeight;
    int       titleMaxWidth;
    /**
     * Cover width divided by height, so imageHeight = imageWidth / 0.75; for example, 483px wide
     * gives (int) 644.0 = 644px.
     */
    float     coverRatio   = 3f / 4;

    @Override
    public void bindItem(final Object item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 3038,
                new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (item instanceof ZXVideoDto) {
            final ZXVideoDto dto = (ZXVideoDto) item;

            // Blank titles and titles no wider than titleMaxWidth get the 17dp height, and wider
            // ones get 37dp.
            boolean isSingleLine = StringUtils.isBlank(dto.title) || paint.measureText(dto.title) <= titleMaxWidth;
            tv_title.getLayoutParams().height = DeviceUtils.dpToPxDensity(context, isSingleLine ? 17 : 37);
            bindText(tv_origin, dto.origin);
            bindText(tv_title, dto.title);
            bindReadState(tv_title, dto.articleId);
            bindText(tv_view_num, "" + StringUtils.formatCount(dto.playNum));

            // A new listener is made on each bind and captures this dto, so a click on a recycled
            // view uses the item bound last.
            itemView.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3040, new Class[]{View.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("articleId", dto.articleId);
                    bundle.putString("channelCode", getChannelCode());
                    bundle.putParcelable("article", dto);
                    new AppRouter().navigate(context, "zaapp://zai.headline.video.detail", bundle);
                    AppLogger.getInstance().logTrace("tag:Toutiao_list_click_video_" + dto.articleId);
                    if (!TextUtils.isEmpty(getArticleTag())) {
                        AppLogger.getInstance().logTrace(getArticleTag());
                    }
                    // Greys the title right away, and the stored flag makes later bindReadState
                    // calls keep it grey.
                    markRead(tv_title, dto.articleId);
                    NBSActionInstrumentation.onClickEventExit();

                }
            });
            container.getLayoutParams().height = imageHeight;
            // The gif is shown only on Wi-Fi with a non-blank gifUrl; otherwise the static cover
            // is shown even when a gif exists.
            if (NetworkUtils.isWifiConnected(context) && !StringUtils.isBlank(dto.gifUrl)) {
                img.setVisibility(View.GONE);
                gif.setVisibility(View.VISIBLE);
                // Same gif as the previous bind: the view already holds it, so the new placeholder
                // and the reload are skipped.
                if (dto.gifUrl.equals(lastGifUrl)) {
                    return;
                }
                lastGifUrl = dto.gifUrl;
                // random.nextInt(6) picks one of the six placeholder colours from the base class.
                gif.getHierarchy()
                        .setPlaceholderImage(
                                DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
                ImageLoader.display(gif, lastGifUrl, true);
            } else {
                img.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                loadCover(dto, img);
            }
        }
    }

    /**
     * Uses the vertical cover, or else the first entry of coverImageList. With neither, only a
     * random placeholder color is shown and lastCoverUrl is cleared.
     */
    void loadCover(ZXVideoDto articleDto, BaseDraweeView img) {
        if (PatchProxy.proxy(new Object[]{articleDto, img}, this, changeQuickRedirect, false, 3039,
                new Class[]{ZXVideoDto.class, BaseDraweeView.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = articleDto.verticalVideoCover;
        if (StringUtils.isBlank(url) && articleDto.coverImageList != null && articleDto.coverImageList.size() > 0) {
            url = articleDto.coverImageList.get(0);
        }
        if (StringUtils.isBlank(url)) {
            lastCoverUrl = "";
            // Removing the controller drops any image left from an earlier item, so the
            // placeholder becomes visible.
            img.setController(null);
            img.getHierarchy()
                    .setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
            return;
        }
        if (url.equals(lastCoverUrl)) {
            return;
        }
        lastCoverUrl = url;
        img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
        bindImage(img, lastCoverUrl);
    }

    public HLVideoHolderV(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        // Half of the screen width minus 54dp; for example, a 1080px screen where 54dp is 162px
        // gives (1080 - 162) / 2 = 459px.
        titleMaxWidth = (ScreenUtils.getScreenWidth(context) - DeviceUtils.dpToPxDensity(context, 54)) / 2;
        paint = new Paint();
        paint.setTextSize(DeviceUtils.dpToPxDensity(context, 13));
        // Half of the screen width minus 38dp; with 38dp as 114px on a 1080px screen, (1080 - 114)
        // / 2 = 483px.
        imageWidth = (ScreenUtils.getScreenWidth(context) - DeviceUtils.dpToPxDensity(context, 38)) / 2;
        imageHeight = (int) (imageWidth / coverRatio);
    }
}
