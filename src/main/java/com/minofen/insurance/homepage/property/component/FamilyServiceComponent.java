/*
 * Fills a two-column grid of service cards from CMS material items. initView first shows the list
 * cached under familyInfoCacheKey. fetchData queries the "App_Comprehensive_Service" resource,
 * caches the response under the same key and rebinds the grid. Both paths store the list in
 * familyItems and hand the same list to the adapter, so onBindServiceHolder can index familyItems
 * by adapter position. Tapping a card calls openFamilyProperty, which picks a login-gated or a
 * direct route. An empty cache hides the component, and a later non-empty response shows it again.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.FamilyPropertyCmsDto;
import com.minofen.insurance.homepage.property.data.FamilyPropertyCmsInfo;
import com.minofen.user.cms.CmsRequestService;

import java.util.List;

public class FamilyServiceComponent extends ServiceComponent {
    /**
     * SpHelper key for the last CMS response. fetchData writes it and bindData reads it, so each
     * fetch result is what the next initView shows first.
     */
    public static String familyInfoCacheKey = "KEY_FAMILY_SERVICE_INFO";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list onBindServiceHolder indexes by position. It must be the same list passed to
     * adapter.setItems, because the adapter counts its own reference, not this one.
     */
    List<FamilyPropertyCmsDto> familyItems;

    public FamilyServiceComponent(Context context) {
        super(context);
    }

    public FamilyServiceComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyServiceComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // When PatchProxy reports the call as supported, a redirected implementation has already
        // handled it and the original body is skipped. Every method in these classes opens with
        // the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent's initView inflates the grid and creates titleView and adapter, which
        // bindData uses, so it has to run first.
        super.initView();
        bindData();
    }

    // Shows the cached service list, or hides the component when there is none.
    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fixed section title; it is set before the cache check, so it is there even if the
        // component is later shown by fetchData.
        titleView.setText("综合服务");
        FamilyPropertyCmsInfo familyPropertyCmsInfo = SpHelper.getObject(familyInfoCacheKey, FamilyPropertyCmsInfo.class);
        LogUtils.debug("family==> FamilyPropertyCmsInfo " + JsonUtils.toJson(familyPropertyCmsInfo));
        // A null object, a null data list or an empty one all count as nothing to show. The
        // component is then hidden, and the adapter keeps no items.
        if (familyPropertyCmsInfo == null || familyPropertyCmsInfo.data == null || familyPropertyCmsInfo.data.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        // familyItems must be assigned before the refresh, since binding reads items from this
        // field rather than from the adapter.
        familyItems = familyPropertyCmsInfo.data;
        // setItems already calls notifyDataSetChanged, so the next line triggers a second full
        // refresh.
        adapter.setItems(familyItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The response is parsed as FamilyPropertyCmsInfo and delivered to onDataBack as a plain
        // Object, which is cast back there.
        new CmsRequestService().queryResource(0, "App_Comprehensive_Service", FamilyPropertyCmsInfo.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.minofen.base.mvp.DataCallback
            public void onDataBack(int flag, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(flag), data}, this, changeQuickRedirect, false, 4508, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                FamilyPropertyCmsInfo cmsInfo = (FamilyPropertyCmsInfo) data;
                // The response is cached before any check, so the next initView starts from
                // exactly what this fetch returned.
                SpHelper.putObject(FamilyServiceComponent.familyInfoCacheKey, cmsInfo);
                // A null response leaves visibility alone but still rebinds with the previous
                // familyItems. For example, 4 cached items and a response with an empty list set
                // familyItems to empty, hide the component and clear the grid.
                if (cmsInfo != null) {
                    FamilyServiceComponent.this.familyItems = cmsInfo.data;
                    if (FamilyServiceComponent.this.familyItems == null || FamilyServiceComponent.this.familyItems.size() == 0) {
                        FamilyServiceComponent.this.setVisibility(GONE);
                    } else if (FamilyServiceComponent.this.getVisibility() != VISIBLE) {
                        FamilyServiceComponent.this.setVisibility(VISIBLE);
                    }
                }
                FamilyServiceComponent.this.adapter.setItems(FamilyServiceComponent.this.familyItems);
                FamilyServiceComponent.this.adapter.notifyDataSetChanged();
            }

            // No-data responses are ignored, so whatever bindData or an earlier fetch put on
            // screen stays as it is.
            @Override // com.minofen.base.mvp.DataCallback
            public void onNoData(int flag, ResponseBase rsp) {
            }
        });
    }

    @Override
    public ServiceComponent.VH onCreateServiceHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4506, new Class[]{ViewGroup.class, Integer.TYPE}, ServiceComponent.VH.class);
        if (proxy.isSupported) {
            return (ServiceComponent.VH) proxy.result;
        }
        // Inflated with attachToRoot false because the RecyclerView attaches holder views itself.
        return new FamilyServiceHolder(LayoutInflater.from(this.context).inflate(R.layout.family_property_service_item_layout, parent, false));
    }

    /**
     * Only FamilyServiceHolder instances are bound. Position stays in range because the adapter's
     * count comes from the same list as familyItems.
     */
    @Override
    public void onBindServiceHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4507, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder instanceof FamilyServiceHolder) {
            final FamilyPropertyCmsDto item = this.familyItems.get(position);
            if (item != null) {
                FamilyServiceHolder vh = (FamilyServiceHolder) holder;
                setTextOrEmpty(vh.titleView, item.materialName);
                setTextOrEmpty(vh.descView, item.materialDesc);
                setTextOrEmpty(vh.infoView, item.buttonInfo);
                // An empty or null URL sets a null URI. This clears the image, so a recycled card
                // does not keep the previous item's picture.
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    ImageLoader.display(vh.bgView, (Object) item.imageUrl);
                } else {
                    vh.bgView.setImageURI((String) null);
                }
                // A new listener is set on each bind, capturing this position's item, so a
                // recycled card opens the item it currently shows.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4509, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The enter and exit calls bracket the click for the monitoring agent,
                            // and the navigation runs between them.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            FamilyServiceComponent.this.openFamilyProperty(FamilyServiceComponent.this.context, item);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up the views of one service card once, so each bind only sets their contents.
     */
    class FamilyServiceHolder extends ServiceComponent.VH {
        ImageView btnView;
        SimpleDraweeView bgView;
        TextView descView;
        TextView infoView;
        TextView titleView;

        FamilyServiceHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.title);
            this.descView = (TextView) itemView.findViewById(R.id.des);
            this.infoView = (TextView) itemView.findViewById(R.id.info);
            this.btnView = (ImageView) itemView.findViewById(R.id.btn);
            this.bgView = (SimpleDraweeView) itemView.findViewById(R.id.bg_drawee);
        }
    }
}
