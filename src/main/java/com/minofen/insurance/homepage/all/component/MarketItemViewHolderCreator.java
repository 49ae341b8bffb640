/*
 * Creates holders for market items: each inflates the market item layout, shows image, name, money
 * and unit, and on click opens gotoUrl, through login when isNeedLogin is "1", then logs a trace
 * built from materialId.
 */
package com.minofen.insurance.homepage.all.component;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeMarketResponse;
import com.minofen.user.manager.LoginManager;

public class MarketItemViewHolderCreator implements ViewHolderCreator<HomeMarketResponse.HomeMarketItem, BaseRecyclerViewHolder> {

    /**
     * Must be assigned before get is called; inflation, fonts and navigation all take their
     * context from it.
     */
    HomeMarketComponent component;

    @Override
    public BaseRecyclerViewHolder get(ViewGroup parent) {
        View itemView = LayoutInflater.from(component.getContext()).inflate(R.layout.home_market_item_layout, parent, false);
        return new BaseRecyclerViewHolder<HomeMarketResponse.HomeMarketItem, View>(component.getContext(), itemView) {

            @Override
            public void bind(int position, HomeMarketResponse.HomeMarketItem item) {
                // item is used without a null check, so the adapter must never bind a null item.
                ImageLoader.display((SimpleDraweeView) findViewCached(R.id.drawee), item.imageUrl);
                TextView contentText = (TextView) findViewCached(R.id.content);
                contentText.setText(item.materialName);
                TextView priceAmountText = (TextView) findViewCached(R.id.price_amount);
                // Money uses the DIN-Black asset font, loaded again on each bind.
                priceAmountText.setTypeface(Typeface.createFromAsset(component.getContext().getAssets(), "font/DIN-Black.otf"));
                priceAmountText.setText(item.money);
                TextView priceDescText = (TextView) findViewCached(R.id.price_desc);
                priceDescText.setText(item.unit);
                // A new listener is set on every bind, replacing the one left from the holder's
                // previous item.
                getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Enter and exit calls wrap the handler for the click instrumentation
                        // library.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if ("1".equals(item.isNeedLogin)) {
                            LoginManager.launchRoute(component.getContext(), item.gotoUrl, null, null);
                        } else {
                            new AppRouter().navigate(component.getContext(), item.gotoUrl);
                        }
                        AppLogger.getInstance().logTrace("eventid:2018A_" + item.materialId);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
    }
}
