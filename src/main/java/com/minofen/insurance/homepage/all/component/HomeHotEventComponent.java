/*
 * A single banner tile that shows one HomeBannerItem's description and image. bindData(null) hides
 * the tile; any other item shows it and sets the click action. A click routes through LoginManager
 * when the item needs login and through AppRouter otherwise, then logs a trace built from the
 * material id. The tile does no loading or caching of its own.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeBannerResponse;
import com.minofen.user.manager.LoginManager;

public class HomeHotEventComponent extends LinearLayout {

    @BindView(R.id.item_drawee)
    SimpleDraweeView draweeView;
    @BindView(R.id.item_title)
    TextView titleText;

    public HomeHotEventComponent(Context context) {
        this(context, null, 0);
    }

    public HomeHotEventComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotEventComponent(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Unlike the other home components this starts visible, and it stays visible until
        // bindData receives null.
        setVisibility(VISIBLE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_hot_event_component_layout, this);
        ButterKnife.bind(this);
    }

    public void bindData(HomeBannerResponse.HomeBannerItem item) {
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        titleText.setText(item.materialDesc);
        ImageLoader.display(draweeView, item.imageUrl);

        // Rebinding replaces the listener, so a click always uses the latest item.
        setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(HomeBannerResponse.HomeBannerItem item, View v) {
        // Only the exact string "1" takes the login route; null or any other value goes to
        // AppRouter.
        if ("1".equals(item.isNeedLogin)) {
            LoginManager.launchRoute(getContext(), item.gotoUrl, null, null);
        } else {
            new AppRouter().navigate(getContext(), item.gotoUrl);
        }
        // Logged after either route is started.
        AppLogger.getInstance().logTrace("eventid:A_" + item.materialId);
    }
}
