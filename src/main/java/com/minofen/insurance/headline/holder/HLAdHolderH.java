/*
 * Binds an advert item (ZXAdvertDto) into a list row with a cover image and a view count, and
 * opens the advert's URL when the row is tapped. bindItem fills the views each time the row is
 * reused and keeps the last cover URL so an unchanged image is not loaded again. openAdvert runs
 * on tap: it routes to the advert and then records trace events. Both methods first hand the call
 * to Robust's PatchProxy and return early when it reports the call as handled.
 */
package com.minofen.insurance.headline.holder;


import com.minofen.insurance.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXAdvertDto;
import com.minofen.user.pay.DrawableUtils;

public class HLAdHolderH extends HeadlineBaseHolder<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.container)
    View container;
    @BindView(R.id.img)
    BaseDraweeView img;
    @BindView(R.id.tv_view_num)
    TextView tv_view_num;

    /**
     * Last cover URL passed to bindImage by this recycled holder. An empty value means no image is
     * loaded, and a match lets bindItem skip reloading.
     */
    private String coverUrl = "";

    public HLAdHolderH(Context context, int resource, ViewGroup root) {
        super(context, resource, root);
    }

    @Override
    public void bindItem(Object obj, int pos) {
        if (PatchProxy.proxy(new Object[]{obj, new Integer(pos)}, this, changeQuickRedirect, false, 3022, new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Items of any other type are ignored, so the row keeps whatever the previous bind put
        // there.
        if (obj instanceof ZXAdvertDto) {
            final ZXAdvertDto ad = (ZXAdvertDto) obj;

            bindText(tv_view_num, ad.viewNum);

            // The listener is replaced on every bind, so a tap opens the advert shown now and not
            // one captured earlier.
            itemView.setOnClickListener(v -> openAdvert(ad, v));

            // With no cover, the controller is dropped so the recycled row cannot keep the
            // previous image. A random one of the first six placeholderColors entries fills the
            // row.
            if (StringUtils.isBlank(ad.coverImage)) {
                coverUrl = "";
                img.setController(null);
                img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
                return;
            }

            // If the URL is the same as the last bind, the image and placeholder are left alone,
            // so a rebind does not flash or refetch it.
            if (ad.coverImage.equals(coverUrl)) {
                return;
            }

            coverUrl = ad.coverImage;
            img.getHierarchy().setPlaceholderImage(DrawableUtils.loadDrawable(context, placeholderColors[random.nextInt(6)]));
            bindImage(img, coverUrl);
        }
    }

    private void openAdvert(ZXAdvertDto ad, View v) {
        if (PatchProxy.proxy(new Object[]{ad, v}, this, changeQuickRedirect, false, 3023, new Class[]{ZXAdvertDto.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, ad.url);
        AppLogger.getInstance().logTrace("AppToutiao_Recommend_Adv_" + ad.id + "_3.8.3");
        new HomeNewsApi().checkMyNewsShown(0, null);
        // The list's article tag is logged only when it is non-empty.
        if (!TextUtils.isEmpty(getArticleTag())) {
            AppLogger.getInstance().logTrace(getArticleTag());
        }
    }
}
