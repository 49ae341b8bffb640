/*
 * Binds an article item (ZXwenZhangNeiRongDto) into a fixed-height card with source, title, view
 * count and first cover image. A tap opens the article with the list's channel code appended. The
 * constructor measures the screen once to derive a title width limit and the card height, and
 * bindItem applies both to every item. The title is tied to read state by articleId when bound,
 * and the item is marked read after a tap. The last cover URL is cached so an unchanged image is
 * not reloaded on rebind. Every call is first offered to Robust's PatchProxy.
 */
package com.minofen.insurance.headline.holder;


import com.minofen.insurance.R;
import android.content.Context;
import android.graphics.Paint;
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
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.pay.DrawableUtils;

public class HLArticleHolderH extends HeadlineBaseHolder<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.container)
    View container;

    @BindView(R.id.img)
    BaseDraweeView img;

    @BindView(R.id.tv_origin)
    TextView tv_origin;

    @BindView(R.id.tv_view_num)
    TextView tv_view_num;

    @BindView(R.id.tv_title)
    TextView tv_title;

    String coverUrl = "";

    /**
     * Card width divided by card height. At 1.33 the card is wider than it is tall.
     */
    float aspectRatio = 1.33F;
    int titleMaxWidth;
    /**
     * Paint used only to measure titles, never to draw them. The measurement holds only if its
     * size matches the text size tv_title renders with.
     */
    Paint titlePaint;

    int cardWidth;
    int cardHeight;

    public HLArticleHolderH(Context context, int resource, ViewGroup root) {
        super(context, resource, root);

        // Example: with a 1080 px wide screen and 54 dp converting to 162 px, titleMaxWidth is
        // (1080 - 162) / 2 = 459 px.
        titleMaxWidth = (ScreenUtils.getScreenWidth(context) - DeviceUtils.dpToPxDensity(context, 54.0F)) / 2;
        titlePaint = new Paint();
        titlePaint.setTextSize(DeviceUtils.dpToPxDensity(context, 13.0F));

        // Example: with a 1080 px screen and 38 dp as 114 px, cardWidth is (1080 - 114) / 2 = 483
        // px. cardHeight is then (int)(483 / 1.33) = 363, because the cast drops the .16.
        cardWidth = (ScreenUtils.getScreenWidth(context) - DeviceUtils.dpToPxDensity(context, 38.0F)) / 2;
        cardHeight = (int) (cardWidth / aspectRatio);
    }

    @Override
    public void bindItem(Object obj, int pos) {

        if (PatchProxy.proxy(new Object[]{obj, new Integer(pos)}, this, changeQuickRedirect, false, 3028, new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (obj instanceof ZXwenZhangNeiRongDto) {
            final ZXwenZhangNeiRongDto article = (ZXwenZhangNeiRongDto) obj;

            // A blank title, or one measuring at most titleMaxWidth, gets a 17 dp title box.
            // Anything wider gets 37 dp. With the numbers above, a title measuring 460 px gets the
            // taller box.
            boolean lineFlag = StringUtils.isBlank(article.title) || titlePaint.measureText(article.title) <= titleMaxWidth;
            tv_title.getLayoutParams().height = DeviceUtils.dpToPxDensity(context, lineFlag ? 17.0F : 37.0F);

            bindText(tv_origin, article.origin);

            bindText(tv_title, article.title);
            // Read state is keyed by articleId, the same key markRead uses on tap, so a tapped
            // card shows as read when it is bound again.
            bindReadState(tv_title, article.articleId);

            bindText(tv_view_num, StringUtils.formatCount(article.viewNum));

            itemView.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3029, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each way out of onClick, including the blank-URL return, pairs this enter
                    // call with onClickEventExit.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String url = article.articleUrl;
                    // With no article URL, the tap does nothing else: no navigation, no trace and
                    // no read mark.
                    if (StringUtils.isBlank(url)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // getChannelCode() is added to the routed URL as the channelCode query
                    // parameter.
                    url = HealthUtils.appendQuery(url, "channelCode", getChannelCode());
                    new AppRouter().navigate(context, url);
                    AppLogger.getInstance().logTrace("tag:Toutiao_list_show_" + article.articleId);
                    if (!TextUtils.isEmpty(getArticleTag())) {
                        AppLogger.getInstance().logTrace(getArticleTag());
                    }
                    markRead(tv_title, article.articleId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The height is set on every bind so each recycled card gets cardHeight, whatever
            // earlier item used the row.
            container.getLayoutParams().height = cardHeight;

            String imageUrl = "";
            // Only the first entry of coverImageList is shown. A null or empty list counts as no
            // image.
            if (article.coverImageList != null && article.coverImageList.size() > 0) {
                imageUrl = article.coverImageList.get(0);
            }
            // No image: the cache and controller are cleared so the old picture cannot stay, and a
            // random one of six placeholder colours is shown.
            if (StringUtils.isBlank(imageUrl)) {
                coverUrl = "";
                img.setController(null);
                img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
                return;
            }

            // Same URL as the cached one: return without resetting the placeholder or reloading.
            if (imageUrl.equals(coverUrl)) {
                return;
            }

            coverUrl = imageUrl;
            img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
            bindImage(img, coverUrl);
        }
    }
}
