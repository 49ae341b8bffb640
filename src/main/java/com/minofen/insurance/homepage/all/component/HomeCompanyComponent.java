package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeItemData;
import com.minofen.insurance.homepage.data.HomeItemMore;
import com.minofen.insurance.homepage.data.HomeMarketResponse;
import com.minofen.user.manager.LoginManager;

import java.util.List;

/**
 * Vertical block that shows a title over a three-column grid of HomeItemData entries and stays
 * hidden until bindProduct gets a product. initViews runs from the constructor, inflating the
 * layout, binding titleText and recyclerView, and registering one holder type that fills each
 * cell's image, name and description. Tapping a cell opens its gotoUrl, through the login route
 * when isNeedLogin is "1" and through AppRouter otherwise, then logs a trace event. bindProduct
 * later fills the grid and may replace the default title.
 */
public class HomeCompanyComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Made once in initViews; bindProduct only swaps its items.
     */
    private BaseRecyclerViewAdapter adapter;

    public HomeCompanyComponent(Context context) {
        // A null attribute set means no XML attributes; both constructors end in initViews.
        this(context, null);
    }

    public HomeCompanyComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3604, new Class[0], void.class).isSupported) {
            return;
        }

        // Starts hidden so nothing shows before bindProduct has data.
        setVisibility(View.GONE);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.home_company_component_layout, this);
        // Must follow inflate, because the bound ids exist only in the inflated layout.
        ButterKnife.bind(this);

        // The span count of 3 sets three cells per row, so six items fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerViewAdapter(getContext());
        // Items of class HomeItemData are shown with the holder built below; only this one class
        // is registered here.
        adapter.registerHolder(HomeItemData.class, new ViewHolderCreator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 3606, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
                if (result.isSupported) {
                    return (BaseRecyclerViewHolder) result.result;
                }

                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_company_item_layout, parent, false);
                return new BaseRecyclerViewHolder<HomeItemData, View>(getContext(), itemView) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bind(final int position, final HomeItemData item) {
                        if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 3607, new Class[]{int.class, HomeItemData.class}, void.class).isSupported) {
                            return;
                        }

                        // findViewCached is used for every lookup, since bind runs again each time
                        // the holder is reused.
                        SimpleDraweeView iconImageView = (SimpleDraweeView) findViewCached(R.id.drawee);
                        ImageLoader.display(iconImageView, item.imageUrl);

                        TextView titleText = (TextView) findViewCached(R.id.title);
                        titleText.setText(item.materialName);

                        TextView detailText = (TextView) findViewCached(R.id.content);
                        detailText.setText(item.materialDesc);

                        getView().setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3608, new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // Compared against the literal "1", so any other value, null
                                // included, takes the AppRouter branch.
                                if ("1".equals(item.isNeedLogin)) {
                                    LoginManager.launchRoute(HomeCompanyComponent.this.getContext(), item.gotoUrl, null, null);
                                } else {
                                    (new AppRouter()).navigate(HomeCompanyComponent.this.getContext(), item.gotoUrl);
                                }

                                // Logged after navigation starts, with the event id ending in the
                                // item's materialId.
                                AppLogger.getInstance().logTrace("eventid:2018A_" + item.materialId);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                };
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * A null product hides the whole block; otherwise it is shown with the default title, which
     * more.title replaces when it is non-empty.
     */
    public void bindProduct(HomeMarketResponse.HomeCompanyProduct homeCompanyProduct) {
        if (PatchProxy.proxy(new Object[]{homeCompanyProduct}, this, changeQuickRedirect, false, 3605, new Class[]{HomeMarketResponse.HomeCompanyProduct.class}, void.class).isSupported) {
            return;
        }

        if (null == homeCompanyProduct) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        titleText.setText("企业专区");
        titleText.setVisibility(VISIBLE);
        List<HomeItemData> dataList = homeCompanyProduct.dataList;
        HomeItemMore more = homeCompanyProduct.moreInfo;
        // Items are set even when moreInfo is missing; only the title depends on it.
        adapter.setItems(dataList);
        // An empty or null more.title keeps the default title set above.
        if (null != more && !TextUtils.isEmpty(more.title)) {
            titleText.setText(more.title);
        }
    }
}
