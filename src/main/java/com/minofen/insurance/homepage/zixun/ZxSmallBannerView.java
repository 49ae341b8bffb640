/*
 * Shows one small news banner. It inflates zx_small_banner_item_layout into itself and keeps
 * references to its title, subtitle, image and background views; bindBanner then fills the view
 * from a ZXBannerNew. Each constructor chains to the three-argument one, so inflation happens once
 * however the view is created. Tapping the background opens the banner's url through AppRouter and
 * logs a trace event. Guarded methods return early when PatchProxy reports a patch for the call.
 */
package com.minofen.insurance.homepage.zixun;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNew;

public class ZxSmallBannerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout bgLayout;
    private TextView topTitleView;
    private TextView titleView;
    private TextView subtitleView;
    private SimpleDraweeView imageView;
    /**
     * The constructor's context, kept for AppRouter navigation in the click handler.
     */
    private Context context;

    public ZxSmallBannerView(@NonNull Context context) {
        this(context, null);
    }

    public ZxSmallBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZxSmallBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attaches the layout to this FrameLayout, so the findViewById calls below search the
        // inflated children.
        inflate(getContext(), R.layout.zx_small_banner_item_layout, this);
        topTitleView = findViewById(R.id.banner_item_toptitle);
        titleView = findViewById(R.id.banner_item_title);
        subtitleView = findViewById(R.id.banner_item_subtitle);
        imageView = findViewById(R.id.banner_item_img);
        bgLayout = findViewById(R.id.banner_item_bg);
    }

    public void bindBanner(final ZXBannerNew banner) {
        if (PatchProxy.proxy(new Object[]{banner}, this, changeQuickRedirect, false, 4981, new Class[]{ZXBannerNew.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null banner leaves the view and any earlier click listener unchanged.
        if (banner != null) {
            // With an empty coverImage, the image view keeps whatever it showed before, such as a
            // picture from an earlier bindBanner call.
            if (!TextUtils.isEmpty(banner.coverImage)) {
                ImageLoader.display(imageView, banner.coverImage, true);
            }
            // Each call replaces the earlier listener, and the listener captures this banner, so a
            // tap follows the url bound most recently.
            bgLayout.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4982, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Navigation and logging sit between the enter and exit instrumentation calls,
                    // so they are recorded as part of the click.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    new AppRouter().navigate(context, banner.url);
                    AppLogger.getInstance().logTrace("tag:Toutiao_tab_banner_small");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
