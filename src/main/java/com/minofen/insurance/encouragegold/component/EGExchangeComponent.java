/*
 * Component that shows one CMS-configured image banner and a formatted money amount. setupViews
 * creates the CMS request service, sets the font for the amount and renders whatever was last
 * cached under the APPGLJ_main_duihuan key. requestData later fetches that resource, renders it
 * and overwrites the cache. renderData decides visibility from the bean and wires a click that
 * opens the item's goto URL, while setMoney only updates the amount text. setupViews has to run
 * before requestData, because requestData uses the cmsProvider that setupViews creates.
 */
package com.minofen.insurance.encouragegold.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.ZABaseComponent;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

public class EGExchangeComponent extends ZABaseComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img)
    BaseDraweeView img;

    /**
     * Created in setupViews; it is null until then.
     */
    CmsRequestService cmsProvider;

    public EGExchangeComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_encourage_gold_exchange;
    }

    /**
     * No presenter is used: data comes directly from CmsRequestService and the SpHelper cache.
     */
    @Override
    public BasePresenter getProvider() {
        return null;
    }

    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2377, new Class[0], void.class).isSupported) {
            return;
        }
        cmsProvider = new CmsRequestService();
        tv_money.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf"));
        loadCachedData();
    }

    /**
     * Renders the cached value so the banner can appear before any network result; anything that
     * is not a CmsResourceBean hides the component.
     */
    void loadCachedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2378, new Class[0], void.class).isSupported) {
            return;
        }
        Object data = SpHelper.getObject("APPGLJ_main_duihuan", CmsResourceBean.class);
        renderData(data);
    }

    public void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2379, new Class[0], void.class).isSupported) {
            return;
        }
        cmsProvider.queryResourceBean(0, "APPGLJ_main_duihuan", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Renders before caching and stores the data as received, so the next loadCachedData
            // replays this response.
            @Override
            public void onDataBack(int from, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(from), data}, this, changeQuickRedirect, false, 2382,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                renderData(data);
                SpHelper.putObject("APPGLJ_main_duihuan", data);
            }

            // A no-data response changes nothing, leaving the cached or previously shown banner in
            // place.
            @Override
            public void onNoData(int from, ResponseBase response) {
            }
        });
    }

    /**
     * Only the first data item is shown; a null or empty list, or any other object type, sets the
     * component GONE.
     */
    void renderData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2380, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        if (data instanceof CmsResourceBean) {
            CmsResourceBean obj = (CmsResourceBean) data;
            if (obj.getData() == null || obj.getData().size() == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                CmsResourceBean.DataBean item = obj.getData().get(0);
                ImageLoader.display(img, item.getImageUrl());

                // The listener goes on the whole component and captures item, so each render
                // replaces it and a click always uses the newest first item.
                setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2383,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The id is concatenated onto an empty string, so an id of 42 becomes
                        // "42".
                        CmsNavigator.getInstance().jumpToUrl(context, item.getGotoUrl(), "", "" + item.getId());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Only updates the text; the amount is formatted by HealthUtils.formatPrice, as the rank rows
     * are.
     */
    public void setMoney(long money) {
        if (PatchProxy.proxy(new Object[]{new Long(money)}, this, changeQuickRedirect, false, 2381,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        tv_money.setText(HealthUtils.formatPrice(money));
    }
}
