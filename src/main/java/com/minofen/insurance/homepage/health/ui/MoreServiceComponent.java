/*
 * Shows a titled, sideways-scrolling row of extra service items taken from the CMS, each opening
 * its resource through CmsNavigator on click. initView inflates the layout into this vertical
 * LinearLayout, binds the title and list views, sets up the adapter and spacing, and then loads
 * cached items or four built-in defaults. fetchData replaces the items with those from the server
 * and stores them under cacheKey for the next start. The whole block, title included, stays GONE
 * until showData gets a non-empty list.
 */
package com.minofen.insurance.homepage.health.ui;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.DeviceUtils;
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
 * 更多服务模块
 */

public class MoreServiceComponent extends LinearLayout {

    /*
         更多服务(More service)
        可左右滑动来进行查看，默认：
             1.健康顾问
             2.重疾绿色通道
             3.质重申请
             4.医疗垫付
     */
    @BindView(R.id.title)
    TextView titleText;
    /**
     * Filled by ButterKnife.bind in initView from the inflated layout, and null before that call.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Built in initView and fed only through showData.
     */
    BaseRecyclerViewAdapter<CmsResourceBean.DataBean> adapter;
    /**
     * Key under which fetchData stores and loadCachedData reads the last server result.
     */
    private final String cacheKey = "Home_Health_More_Service_Cache_Key";

    public MoreServiceComponent(Context context) {
        this(context, null);
    }

    public MoreServiceComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only initView is called here; it loads the cached data itself as its last step, after the
     * adapter exists.
     */
    public MoreServiceComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Stays hidden until showData receives a non-empty list.
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);

        // Inflates the layout as children of this view, which must happen before ButterKnife.bind
        // looks up title and recycler among those children.
        inflate(getContext(), R.layout.health_more_service_layout, this);
        ButterKnife.bind(this);

        // Horizontal and not reversed, so items line up left to right and scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BaseRecyclerViewAdapter<>(getContext());

        adapter.registerHolder(CmsResourceBean.DataBean.class, new ViewHolderCreator<CmsResourceBean.DataBean, BaseRecyclerViewHolder>() {

            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {

                View convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.health_more_service_item_layout, parent, false);

                return new BaseRecyclerViewHolder<CmsResourceBean.DataBean, View>(getContext(), convertView) {

                    @Override
                    public void bind(int position, CmsResourceBean.DataBean dataBean) {
                        super.bind(position, dataBean);

                        TextView tvHead = (TextView) findViewCached(R.id.text_item);
                        SimpleDraweeView fdFront = (SimpleDraweeView) findViewCached(R.id.drawee_item);

                        tvHead.setText(dataBean.getMaterialName());
                        ImageLoader.display(fdFront, dataBean.getImageUrl());
                        // Set again on every bind since holders are recycled, so a click always
                        // targets the item currently bound.
                        getView().setOnClickListener(v -> onItemClick(dataBean, v));
                    }

                    private void onItemClick(CmsResourceBean.DataBean item, View v) {
                        CmsNavigator.getInstance().jumpResource(MoreServiceComponent.this.getContext(), item);
                    }
                };
            }
        });

        recyclerView.setAdapter(adapter);
        // 20 dp converted to pixels once and reused by the decoration for every item.
        int margin = DeviceUtils.dpToPxDensity(getContext(), 20f);
        // Every item gets the margin on its left and only the last one also gets it on its right;
        // with four items that gives 20 dp before each item and 20 dp after the fourth, so both
        // ends and every gap are equal.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = margin;
                // getAdapter is non-null here because setAdapter ran before the decoration was
                // added.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = margin;
                }
            }
        });


        // The title text is set in code, replacing whatever the layout holds.
        titleText.setText("更多服务");
        // Runs last so the adapter and decoration are ready when showData sets items.
        loadCachedData();
    }

    public void loadCachedData() {
        CmsResourceBean cmsResourceBean = SpHelper.getObject(cacheKey, CmsResourceBean.class);
        // A null bean, a null list or zero items all fall back to the defaults.
        if (cmsResourceBean == null || cmsResourceBean.getData() == null || cmsResourceBean.getData().size() == 0) {
            cmsResourceBean = buildDefaultData();
        }
        showData(cmsResourceBean);
    }

    /**
     * Four fixed entries used when the cache holds nothing usable; each has a name, code, link,
     * icon and isNeedLogin "1", but no description, which the item layout does not show.
     */
    private CmsResourceBean buildDefaultData() {
        CmsResourceBean bean = new CmsResourceBean();
        List<CmsResourceBean.DataBean> list = new ArrayList<>();
        bean.setData(list);
        CmsResourceBean.DataBean dataBeanA = new CmsResourceBean.DataBean();
        dataBeanA.setMaterialName("健康顾问");
        dataBeanA.setMaterialCode("JKGW");
        dataBeanA.setGotoUrl("zaapp://zai.ds/inquiry");
        dataBeanA.setImageUrl("https://open-cdn.insurer.example/dm-instrument/images/zzj0abiatwy1dotocafyxp9suxnekilntet8kghd.%E5%81%A5%E5%BA%B7%E9%A1%BE%E9%97%AE%402x.png");
        dataBeanA.setIsNeedLogin("1");
        list.add(dataBeanA);
        CmsResourceBean.DataBean dataBeanB = new CmsResourceBean.DataBean();
        dataBeanB.setMaterialName("重疾绿色通道");
        dataBeanB.setMaterialCode("ZJLT");
        dataBeanB.setGotoUrl("https://ihealth.insurer.example/services/additional/intro?channelCode=1000000011&serviceCode=greenChannel");
        dataBeanB.setImageUrl("https://open-cdn.insurer.example/dm-instrument/images/gciwnrlsklsmiyxowx8kjndxib2388a3brbi99ri.%E9%87%8D%E7%96%BE%E7%BB%BF%E9%80%9A%402x.png");
        dataBeanB.setIsNeedLogin("1");
        list.add(dataBeanB);
        CmsResourceBean.DataBean dataBeanC = new CmsResourceBean.DataBean();
        dataBeanC.setMaterialName("质重申请");
        dataBeanC.setMaterialCode("ZZSQ");
        dataBeanC.setGotoUrl("https://ihealth.insurer.example/services/additional/intro?channelCode=1000000011&serviceCode=proton");
        dataBeanC.setImageUrl("https://open-cdn.insurer.example/dm-instrument/images/tv3djcxhjuahspq8suh2o77ixcrrbgdfovq9mewl.%E8%B4%A8%E5%AD%90%E9%87%8D%E7%A6%BB%E5%AD%90%402x.png");
        dataBeanC.setIsNeedLogin("1");
        list.add(dataBeanC);
        CmsResourceBean.DataBean dataBeanD = new CmsResourceBean.DataBean();
        dataBeanD.setMaterialName("医疗垫付");
        dataBeanD.setMaterialCode("YLDF");
        dataBeanD.setGotoUrl("https://ihealth.insurer.example/services/advance/list?channelCode=1000000011");
        dataBeanD.setImageUrl("https://open-cdn.insurer.example/dm-instrument/images/mgndynfifnb6ynjhgmf2q6ubgxj7ngzai5fp8yll.%E5%BE%AE%E4%BF%A1%E6%88%AA%E5%9B%BE_20200602170026.png");
        dataBeanD.setIsNeedLogin("1");
        list.add(dataBeanD);
        return bean;
    }

    public void fetchData() {
        CmsRequestService service = new CmsRequestService();

        service.queryResourceBean(0, "App_MainTabHealth_more", new DataCallback() {
            @Override
            public void onDataBack(int runInfoId, Object data) {

                // The server bean is cached even if its list is empty; showData then hides the
                // block, and the next loadCachedData falls back to the defaults because the cached
                // list is empty.
                if (data instanceof CmsResourceBean) {
                    CmsResourceBean cmsResourceBean = (CmsResourceBean) data;
                    showData(cmsResourceBean);
                    SpHelper.putObject(cacheKey, data);
                } else {
                    // Any non-bean result hides the block and leaves the cache unchanged.
                    setVisibility(GONE);
                }
            }

            // Empty body, so the items and visibility already shown stay as they are.
            @Override
            public void onNoData(int runInfoId, ResponseBase baseBean) {

            }
        });
    }

    /**
     * The only place that makes the component visible; hiding it here hides the title too.
     */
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
     * Fetches only when called with false; a true argument does nothing.
     */
    public void onVisibilityChange(boolean isVisibleToUser) {
        if (isVisibleToUser == false) {
            fetchData();
        }
    }
}
