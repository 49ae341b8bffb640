/*
 * Binds a video item (ZXVideoDto) into a card with source, title and play count. The card shows an
 * animated preview when on Wi-Fi and the item has a gif URL, and a static first cover otherwise.
 * The constructor computes the title width limit and a card height that is wider than tall, both
 * applied on every bind. bindItem toggles between the gif and img views and keeps a separate
 * last-URL cache for each, and it delegates the static path to loadCover. A tap routes to the
 * video detail screen with the id, channel code and the whole item in a Bundle, then logs and
 * marks the title read. Each method is first offered to Robust's PatchProxy.
 */
package com.minofen.insurance.headline.holder;


import com.minofen.insurance.R;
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
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.pay.DrawableUtils;

public class HLVideoHolderH extends HeadlineBaseHolder<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.container)
    View container;

    @BindView(R.id.img)
    BaseDraweeView img;

    @BindView(R.id.gif)
    BaseDraweeView gif;

    @BindView(R.id.tv_origin)
    TextView tv_origin;

    @BindView(R.id.tv_view_num)
    TextView tv_view_num;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Last static cover URL loaded by loadCover. It is empty when only a placeholder is shown.
     */
    private String coverUrl = "";

    /**
     * Last gif URL passed to ImageLoader. It is kept apart from coverUrl, and the cover path never
     * clears it.
     */
    private String gifUrl = "";

    /**
     * Card width divided by height. At 1.33 the card is wider than tall.
     */
    private float aspectRatio = 1.33F;
    private int titleMaxWidth;
    /**
     * Used only to measure titles against titleMaxWidth, so its 13 dp size must match what
     * tv_title uses.
     */
    private Paint titlePaint;

    private int cardWidth;
    private int cardHeight;

    public HLVideoHolderH(Context context, int resource, ViewGroup root) {
        super(context, resource, root);

        // Example: with a 1080 px screen and 54 dp as 162 px, titleMaxWidth is (1080 - 162) / 2 =
        // 459 px.
        titleMaxWidth = (ScreenUtils.getScreenWidth(context) - DeviceUtils.dpToPxDensity(context, 54.0F)) / 2;
        titlePaint = new Paint();
        titlePaint.setTextSize(DeviceUtils.dpToPxDensity(context, 13.0F));

        // Example: with a 1080 px screen and 38 dp as 114 px, cardWidth is (1080 - 114) / 2 = 483
        // and cardHeight is (int)(483 / 1.33) = 363.
        cardWidth = (ScreenUtils.getScreenWidth(context) - DeviceUtils.dpToPxDensity(context, 38.0F)) / 2;
        cardHeight = (int) (cardWidth / aspectRatio);
    }

    @Override
    public void bindItem(Object obj, int pos) {
        if (PatchProxy.proxy(new Object[]{obj, new Integer(pos)}, this, changeQuickRedirect, false, 3034, new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (obj instanceof ZXVideoDto) {
            final ZXVideoDto video = (ZXVideoDto) obj;

            // A blank title or one measuring at most titleMaxWidth gets a 17 dp title box. Wider
            // titles get 37 dp, so a 460 px title against a 459 px limit takes the taller box.
            boolean lineFlag = StringUtils.isBlank(video.title) || titlePaint.measureText(video.title) <= titleMaxWidth;
            tv_title.getLayoutParams().height = DeviceUtils.dpToPxDensity(context, lineFlag ? 17.0F : 37.0F);

            bindText(tv_origin, video.origin);

            bindText(tv_title, video.title);
            // Read state uses articleId, the same key markRead gets on tap, so a played video
            // shows as read when rebound.
            bindReadState(tv_title, video.articleId);

            bindText(tv_view_num, "" + StringUtils.formatCount(video.playNum));

            itemView.setOnClickListener(new View.OnClickListener() {

                // Robust hook for the anonymous listener, separate from the holder's own static
                // field.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3036, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Unlike the article cards, this handler has no early exit, so every tap
                    // navigates, logs and marks read, even if articleId is null.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("articleId", video.articleId);
                    bundle.putString("channelCode", getChannelCode());
                    // The detail screen receives the whole item as a Parcelable next to its id, so
                    // ZXVideoDto has to stay Parcelable.
                    bundle.putParcelable("article", video);
                    new AppRouter().navigate(context, "zaapp://zai.headline.video.detail", bundle);
                    AppLogger.getInstance().logTrace("tag:Toutiao_list_click_video_" + video.articleId);
                    if (!TextUtils.isEmpty(getArticleTag())) {
                        AppLogger.getInstance().logTrace(getArticleTag());
                    }
                    markRead(tv_title, video.articleId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Reapplied each bind, since a recycled row keeps the layout params it last had.
            container.getLayoutParams().height = cardHeight;

            // img gets a new random placeholder on every bind, even when the gif branch hides it
            // and the cover is not reloaded.
            img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
            // Animated preview only on Wi-Fi; otherwise the static cover
            if (NetworkUtils.isWifiConnected(context) && !StringUtils.isBlank(video.gifUrl)) {
                // Visibility is switched before the cache check, so a rebind with an unchanged gif
                // URL still shows gif and hides img.
                img.setVisibility(View.GONE);
                gif.setVisibility(View.VISIBLE);
                // gifUrl survives trips through the cover branch, so coming back to Wi-Fi with the
                // same item skips reloading the gif.
                if (video.gifUrl.equals(gifUrl)) {
                    return;
                }
                // The gif view gets its own random placeholder only when a new gif URL is about to
                // load.
                gif.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
                gifUrl = video.gifUrl;
                ImageLoader.display(gif, gifUrl, true);
            } else {
                img.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                // Off Wi-Fi, or with a blank gifUrl, the static cover is shown and gifUrl is left
                // unchanged.
                loadCover(video, img);
            }
        }
    }

    /**
     * Takes the target view as a parameter; bindItem passes the img field. It also reads and
     * updates coverUrl.
     */
    private void loadCover(ZXVideoDto video, BaseDraweeView img) {
        if (PatchProxy.proxy(new Object[]{video, img}, this, changeQuickRedirect, false, 3035, new Class[]{ZXVideoDto.class, BaseDraweeView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the first cover is used; a null or empty list or a blank URL leaves the placeholder
        // and clears the cached coverUrl.
        String imageUrl = "";
        if (video.coverImageList != null && video.coverImageList.size() > 0) {
            imageUrl = video.coverImageList.get(0);
        }
        // The hierarchy is reset before the placeholder is set, so the placeholder stays in place
        // afterwards.
        if (StringUtils.isBlank(imageUrl)) {
            coverUrl = "";
            img.setController(null);
            img.getHierarchy().reset();
            img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
            return;
        }

        // If the URL matches the cached one, the placeholder and image already loaded are left
        // alone.
        if (imageUrl.equals(coverUrl)) {
            return;
        }

        coverUrl = imageUrl;
        // The placeholder is re-rolled only for a new URL, just before bindImage starts loading
        // it.
        img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
        bindImage(img, coverUrl);
    }
}
