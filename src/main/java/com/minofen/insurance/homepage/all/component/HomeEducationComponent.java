/*
 * A home-page block that shows CMS education items in a two-column grid and hides itself whenever
 * it has nothing to show. The constructor inflates the layout, binds the views and starts hidden.
 * It then binds whatever CmsResourceBean was last cached, so earlier content can appear before any
 * network request. refreshData(false) asks CmsRequestService for fresh data. A response is bound
 * first and then written back under the same cache key. Tapping a tile passes its goto URL, login
 * flag and id to CmsNavigator.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

public class HomeEducationComponent extends LinearLayout {

    /**
     * Resource id sent to CmsRequestService in fetchData.
     */
    private static final String CMS_ID_HOME_EDUCATION = "App_Main_Education";
    /**
     * Cache key passed to SpHelper without an account id, so the cached list is shared across
     * logins.
     */
    private static final String HOME_EDUCATION_CACHE_KEY = "Home_Education_Cache_Key";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView titleText;

    private BaseRecyclerViewAdapter<CmsResourceBean.DataBean> adapter;

    public HomeEducationComponent(Context context) {
        this(context, null);
    }

    public HomeEducationComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before loadCache: bindData calls adapter.setItems, and adapter is only
     * created in initViews, so reversing the order would throw on a non-empty cache.
     */
    public HomeEducationComponent(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        loadCache();
    }

    void initViews() {
        // Stays GONE until bindData receives a non-empty list.
        setVisibility(GONE);
        inflate(getContext(), R.layout.home_education_component_layout, this);
        // Fills titleText and recyclerView through the generated binding; both are used in the
        // lines below, so this must come first.
        ButterKnife.bind(this);
        titleText.setText("消费者教育");
        titleText.setVisibility(VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
                // Items in the right column get a left gap
                if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    // Worked example: adapter position 3 gives 3 % 2 == 1, so it gets a 12dp left
                    // offset; position 2 gives 0, so it sits flush left.
                    outRect.left = DeviceUtils.dpToPxDensity(getContext(), 12f);
                } else {
                    outRect.left = 0;
                }
            }
        });
        adapter = new BaseRecyclerViewAdapter<>(getContext());
        // Every CmsResourceBean.DataBean item gets a holder built by createItemViewHolder.
        adapter.registerHolder(CmsResourceBean.DataBean.class, group -> createItemViewHolder(group));
        recyclerView.setAdapter(adapter);
    }

    private BaseRecyclerViewHolder createItemViewHolder(ViewGroup group) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_education_item_layout, group, false);
        return new BaseRecyclerViewHolder<CmsResourceBean.DataBean, View>(getContext(), view) {

            @Override
            public void bind(int position, CmsResourceBean.DataBean itemData) {
                ImageLoader.display((SimpleDraweeView) findViewCached(R.id.drawee), itemData.getImageUrl());
                // The listener is replaced on each bind, so a recycled view always opens the item
                // it currently shows.
                getView().setOnClickListener(v -> onItemClick(itemData, v));
            }

            private void onItemClick(CmsResourceBean.DataBean itemData, View v) {
                // The numeric id is turned into a String by concatenating it with an empty string.
                CmsNavigator.getInstance().jumpToUrl(HomeEducationComponent.this.getContext(), itemData.getGotoUrl(), itemData.getIsNeedLogin(), "" + itemData.getId());
            }
        };
    }

    /**
     * With silent set to true nothing happens; the component keeps showing what the constructor
     * loaded from the cache.
     */
    public void refreshData(boolean silent) {
        if (!silent) {
            fetchData();
        }
    }

    private void loadCache() {
        // This may be null when nothing has been cached yet, and bindData then keeps the component
        // hidden.
        CmsResourceBean cmsResourceBean = SpHelper.getObject(HOME_EDUCATION_CACHE_KEY, CmsResourceBean.class);
        bindData(cmsResourceBean);
    }

    private void fetchData() {
        CmsRequestService service = new CmsRequestService();
        // onNoData is empty, so a failed or empty response leaves the cached content on screen.
        service.queryResourceBean(0, CMS_ID_HOME_EDUCATION, new DataCallback() {
            @Override
            public void onNoData(int reqType, ResponseBase response) {
            }

            @Override
            public void onDataBack(int reqType, Object data) {
                if (data instanceof CmsResourceBean) {
                    // The view is updated before the cache is written, so the next construction
                    // starts from this response.
                    bindData((CmsResourceBean) data);
                    SpHelper.putObject(HOME_EDUCATION_CACHE_KEY, data);
                }
            }
        });
    }

    private void bindData(CmsResourceBean cmsResourceBean) {
        // A null bean, a null list or an empty list hides the component. The adapter's old items
        // are not cleared in that case.
        if (cmsResourceBean == null || cmsResourceBean.getData() == null || cmsResourceBean.getData().size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter.setItems(cmsResourceBean.getData());
        }
    }
}
