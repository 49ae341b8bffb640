/*
 * Shows a three-column grid of health shortcut tiles, each a CMS resource item whose click is
 * handed to CmsNavigator. On construction it builds the grid and adapter, then shows the items
 * cached in SpHelper under cacheKey, or three built-in defaults when that cache holds nothing
 * usable. A later fetchData call asks CmsRequestService for fresh items, shows them and overwrites
 * the cache. Every path goes through showData, the only place that makes the view visible, so it
 * starts GONE and stays GONE while the list is null or empty.
 */
package com.minofen.insurance.homepage.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康首页金刚位
 */

public class KeyProductComponent extends RecyclerView {

    /*
                健康预约宫格，默认：

               1.免费问医生
               2.预约挂号
               3.查理赔医院
           */
    private final String cacheKey = "Home_Health_Key_Product_Cache_Key";

    /**
     * Created in initView and then reused; showData writes into it, so it must exist before any
     * data is shown.
     */
    BaseRecyclerViewAdapter<CmsResourceBean.DataBean> adapter;

    public KeyProductComponent(Context context) {
        this(context, null);
    }

    public KeyProductComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before loadCachedData, because loadCachedData ends in showData, which
     * calls adapter.setItems and would meet a null adapter otherwise.
     */
    public KeyProductComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        loadCachedData();
    }

    public void initView() {
        // Stays hidden until showData receives a non-empty list.
        setVisibility(GONE);
        // Three columns: the three default tiles fill one row, while five items would wrap into
        // rows of three and two.
        setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter = new BaseRecyclerViewAdapter<>(getContext());

        adapter.registerHolder(CmsResourceBean.DataBean.class, new ViewHolderCreator<CmsResourceBean.DataBean, BaseRecyclerViewHolder>() {

            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {

                View convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.health_key_product_item_layout, parent, false);

                return new BaseRecyclerViewHolder<CmsResourceBean.DataBean, View>(getContext(), convertView) {

                    @Override
                    public void bind(int position, CmsResourceBean.DataBean dataBean) {
                        super.bind(position, dataBean);

                        TextView tvHead = (TextView) findViewCached(R.id.title_item);
                        TextView tvTail = (TextView) findViewCached(R.id.desc_item);
                        SimpleDraweeView fdFront = (SimpleDraweeView) findViewCached(R.id.drawee_item);

                        tvHead.setText(dataBean.getMaterialName());
                        tvTail.setText(dataBean.getMaterialDesc());
                        ImageLoader.display(fdFront, dataBean.getImageUrl());
                        // The listener is replaced on every bind because holders are recycled, and
                        // capturing this dataBean keeps a click pointing at the item the row shows
                        // now.
                        getView().setOnClickListener(v -> onItemClick(dataBean, v));
                    }

                    private void onItemClick(CmsResourceBean.DataBean item, View v) {
                        // Navigation uses the component's context rather than the holder's.
                        CmsNavigator.getInstance().jumpResource(KeyProductComponent.this.getContext(), item);
                    }
                };
            }
        });
        setAdapter(adapter);
    }

    public void loadCachedData() {
        CmsResourceBean cmsResourceBean = SpHelper.getObject(cacheKey, CmsResourceBean.class);
        // A cached bean with a null or empty list counts as missing, so the defaults are shown
        // instead of a hidden grid.
        if (cmsResourceBean == null || cmsResourceBean.getData() == null || cmsResourceBean.getData().size() == 0) {
            cmsResourceBean = buildDefaultData();
        }
        showData(cmsResourceBean);
    }

    /**
     * Three fixed tiles used when nothing usable is cached; each carries its own name,
     * description, target link, code and icon, and sets isNeedLogin to "1".
     */
    private CmsResourceBean buildDefaultData() {
        CmsResourceBean bean = new CmsResourceBean();
        List<CmsResourceBean.DataBean> list = new ArrayList<>();
        bean.setData(list);
        CmsResourceBean.DataBean dataBeanA = new CmsResourceBean.DataBean();
        dataBeanA.setMaterialName("免费问医生");
        dataBeanA.setMaterialDesc("全天候极速响应");
        dataBeanA.setGotoUrl("https://inquiry.welfare-partner.example/website/mobile/dm-h5/inquiry/index.html?t=1");
        dataBeanA.setMaterialCode("MFWYS");
        dataBeanA.setImageUrl("https://open-cdn.insurer.example/dm-instrument/images/qs3w95v4b3m6xi8eysw2umcrx1xz1lcplzk187iu.%E5%BE%AE%E4%BF%A1%E6%88%AA%E5%9B%BE_20200602164916.png");
        dataBeanA.setIsNeedLogin("1");
        list.add(dataBeanA);
        CmsResourceBean.DataBean dataBeanB = new CmsResourceBean.DataBean();
        dataBeanB.setMaterialName("预约挂号");
        dataBeanB.setMaterialDesc("全国重点医院");
        dataBeanB.setGotoUrl("https://inquiry.welfare-partner.example/website/mobile/dm-h5/reservation/index.html#/front");
        dataBeanB.setMaterialCode("YYGH");
        dataBeanB.setImageUrl("https://open-cdn.insurer.example/dm-instrument/images/6c43j54fngsjqnjurw31qznydmxrmrfzbrvvd6dr.%E5%BE%AE%E4%BF%A1%E6%88%AA%E5%9B%BE_20200602164925.png");
        dataBeanB.setIsNeedLogin("1");
        list.add(dataBeanB);
        CmsResourceBean.DataBean dataBeanC = new CmsResourceBean.DataBean();
        dataBeanC.setMaterialName("查理赔医院");
        dataBeanC.setMaterialDesc("二级以上公立医院查询");
        dataBeanC.setGotoUrl("https://dm.insurer.example/m/mobile/thyroidTopics");
        dataBeanC.setMaterialCode("CLPYY");
        dataBeanC.setImageUrl("https://open-cdn.insurer.example/dm-instrument/images/erfzg3f2u13khwqbnctrealwegvjltqckpn2cgmf.%E5%BE%AE%E4%BF%A1%E6%88%AA%E5%9B%BE_20200602164946.png");
        dataBeanC.setIsNeedLogin("1");
        list.add(dataBeanC);
        return bean;
    }

    public void fetchData() {
        CmsRequestService service = new CmsRequestService();

        service.queryResourceBean(0, "App_MainTabHealth_keyfunction", new DataCallback() {
            @Override
            public void onDataBack(int runInfoId, Object data) {

                // A CmsResourceBean is shown and then cached even when its list is empty; showData
                // then hides the grid, and the next loadCachedData treats that empty cache as
                // missing and falls back to the defaults.
                if (data instanceof CmsResourceBean) {
                    CmsResourceBean cmsResourceBean = (CmsResourceBean) data;
                    showData(cmsResourceBean);
                    SpHelper.putObject(cacheKey, data);
                } else {
                    // Any other result type hides the grid and leaves the cache untouched.
                    setVisibility(GONE);
                }
            }

            // Empty body, so the items and visibility already in place stay as they are.
            @Override
            public void onNoData(int runInfoId, ResponseBase baseBean) {

            }
        });

    }

    private void showData(CmsResourceBean cmsResourceBean) {
        if (cmsResourceBean == null
                || cmsResourceBean.getData() == null
                || cmsResourceBean.getData().size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter.setItems(cmsResourceBean.getData());
        }
    }

    /**
     * Starts a fetch only when called with false; a true argument does nothing.
     */
    public void onVisibilityChange(boolean isVisibleToUser) {
        if (isVisibleToUser == false) {
            fetchData();
        }
    }
}
