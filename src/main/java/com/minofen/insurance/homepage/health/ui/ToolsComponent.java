/*
 * Shows a horizontal row of health tool cards whose list comes from the CMS resource
 * App_MainTabHealth_Tool and whose text can be replaced by per-service detail from HealthRequest.
 * Construction sets up the adapter and item spacing, then shows the cached list for the current
 * user, or four built-in items when nothing usable is cached. fetchTools replaces the list from
 * the network, caches it and requests detail for each item whose material code maps to a
 * ServiceType. Detail results land in serviceResults, keyed by ServiceType, and each arrival
 * rebinds every card, which prefers the detail fields over the CMS ones.
 */
package com.minofen.insurance.homepage.health.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.data.HealthServiceInfo;
import com.minofen.insurance.homepage.health.data.HealthServiceResponse;
import com.minofen.insurance.homepage.health.data.HealthServiceResult;
import com.minofen.insurance.homepage.health.request.HealthRequest;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.cms.CmsResourceBean.DataBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ToolsComponent extends RecyclerView {

    /**
     * List cache key, stored per user id; each service's detail is stored under detailCacheKey
     * plus "_" plus its serviceCode.
     */
    private final String cacheKey = "Home_Health_Tools_Cache_Key";
    /**
     * Detail per service, filled from cache at construction and from each fetchDetail reply, and
     * read by bind on every rebind.
     */
    private final Map<ServiceType, HealthServiceResult> serviceResults = new HashMap<>();
    private BaseRecyclerViewAdapter<CmsResourceBean.DataBean> adapter;
    private final String detailCacheKey = "Home_Health_Tools_Detail_Cache_Key";

    /**
     * Card icon colours, picked by position modulo 4, so position 5 uses the second colour.
     */
    private final int[] serviceColors = new int[] {Color.parseColor("#F5A42C"),
        Color.parseColor("#12C287"),
        Color.parseColor("#6696E9"),
        Color.parseColor("#FC7F7E")};

    public ToolsComponent(Context context) {
        this(context, null);
    }

    public ToolsComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolsComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
        loadCache();
    }

    public void setupView() {
        // Stays hidden until showData gets a non-empty list.
        setVisibility(GONE);
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used by bind to size the cards when three or fewer are shown.
        int width = windowManager.getDefaultDisplay().getWidth();
        int padding = DeviceUtils.dpToPxDensity(getContext(), 30);
        int edge = DeviceUtils.dpToPxDensity(getContext(), 15);
        int mar = DeviceUtils.dpToPxDensity(getContext(), 4);
        adapter = new BaseRecyclerViewAdapter<CmsResourceBean.DataBean>(getContext());
        adapter.registerHolder(CmsResourceBean.DataBean.class, new ViewHolderCreator<CmsResourceBean.DataBean, BaseRecyclerViewHolder>() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup root) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.health_tools_item_layout, root, false);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#F8F8F8"));
                gradientDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 6));
                view.setBackground(gradientDrawable);
                return new BaseRecyclerViewHolder<CmsResourceBean.DataBean, View>(getContext(), view) {
                    @Override
                    public void bind(int position, CmsResourceBean.DataBean dataBean) {
                        super.bind(position, dataBean);
                        int size = adapter.getItems().size();
                        // Three or fewer cards share the screen width minus 30 dp and the gaps
                        // between them, while more cards get a fixed 107 dp and scroll. Example:
                        // if the screen is 1080 px, 30 dp is 90 px and 4 dp is 12 px, three cards
                        // get (1080 - 90 - 2 * 12) / 3 = 322 px each.
                        if (adapter.getItems().size() <= 3) {
                            view.getLayoutParams().width = (width - padding - (size - 1) * mar) / size;
                        } else {
                            view.getLayoutParams().width = DeviceUtils.dpToPxDensity(ToolsComponent.this.getContext(), 107);
                        }
                        // A material code with no matching ServiceType gives null, serviceResults
                        // then returns null, and the card falls back to the CMS fields.
                        ServiceType serviceType = ServiceType.get(dataBean.getMaterialCode());

                        HealthServiceResult result = serviceResults.get(serviceType);
                        HealthServiceInfo info = null;
                        if (result != null
                            && result.services != null
                            && result.services.size() > 0) {
                            // Only the first service of a detail result is shown.
                            info = result.services.get(0);
                        }
                        TextView title = (TextView) findViewCached(R.id.title_item);
                        title.setText(info == null ? dataBean.getMaterialName() : info.moduleName);
                        TextView sub_title = (TextView) findViewCached(R.id.sub_title_item);

                        // Without detail info the subtitle is cleared.
                        sub_title.setText(info == null ? "" : info.summary);
                        View drawee = findViewCached(R.id.square_drawee_item);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(serviceColors[position % serviceColors.length]);
                        gradientDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(ToolsComponent.this.getContext(), 4));
                        drawee.setBackground(gradientDrawable);

                        TextView tvAction = (TextView) findViewCached(R.id.action_item);
                        TextView unit = (TextView) findViewCached(R.id.tv_value_unit);

                        AppCompatImageView arrow = (AppCompatImageView) findViewCached(R.id.action_arrow_item);

                        // The action text may carry a unit: "5.2km" becomes "5.2" with a separate
                        // "km" label. km is checked before kg, and replace removes every
                        // occurrence of the unit.
                        String actionStr = info == null ? dataBean.getMaterialDesc() : info.buttonInfo;
                        if (actionStr == null) {
                            actionStr = "";
                        }

                        String unitStr = null;
                        if (actionStr.contains("km")) {
                            actionStr = actionStr.replace("km", "");
                            unitStr = "km";
                        } else if (actionStr.contains("kg")) {
                            actionStr = actionStr.replace("kg", "");
                            unitStr = "kg";
                        }
                        // The arrow shows only for action texts containing 开始, such as the default
                        // 开始运动; a text like 走路换保障 hides it.
                        if (actionStr.contains("开始")) {
                            arrow.setVisibility(View.VISIBLE);
                        } else {
                            arrow.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(unitStr)) {
                            unit.setVisibility(View.GONE);
                        } else {
                            unit.setVisibility(View.VISIBLE);
                            unit.setText(unitStr);
                        }

                        tvAction.setText(actionStr);
                        // Copied into a local that is never reassigned, so the click lambda can
                        // capture it.
                        HealthServiceInfo finalInfo = info;
                        getView().setOnClickListener((view) -> onServiceClick(finalInfo, dataBean, view));
                    }

                    // Without detail, navigation goes through CmsNavigator with the CMS item. With
                    // detail, it opens adsUrl, going through LoginManager when isNeedLogin is "1"
                    // (case ignored), and logs a trace event carrying the materialId.
                    private void onServiceClick(HealthServiceInfo info, CmsResourceBean.DataBean dataBean, View view) {
                        if (null == info) {
                            CmsNavigator.getInstance().jumpResource(ToolsComponent.this.getContext(), dataBean);
                        } else {
                            if ("1".equalsIgnoreCase(info.isNeedLogin)) {
                                LoginManager.launchRoute(ToolsComponent.this.getContext(), info.adsUrl, null, null);
                            } else {
                                AppRouter router = new AppRouter();
                                router.navigate(ToolsComponent.this.getContext(), info.adsUrl);
                            }
                            AppLogger.getInstance().logTrace("eventid:2018A_" + info.materialId);
                        }
                    }
                };
            }
        });
        setAdapter(adapter);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first card gets the outer margin on its left, the last card gets the gap on
                // its left and the outer margin on its right, and the rest get only the gap. A
                // single card matches position 0 first, so it gets no right margin.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = edge;
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = edge;
                    outRect.left = mar;
                } else {
                    outRect.left = mar;
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                super.onDraw(c, parent, state);
            }
        });
    }


    /**
     * Re-queries the CMS list; the content already shown stays until a reply arrives.
     */
    public void refresh(boolean restore) {
        fetchTools();
    }

    private void showData(CmsResourceBean resourceBean) {
        // A null or empty list hides the whole row instead of showing an empty strip.
        if (resourceBean == null ||
            resourceBean.getData() == null ||
            resourceBean.getData().size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.setItems(filterServices(resourceBean.getData()));
    }

    /**
     * Removes Jiyima items in place when the current user's gender is "M" (case ignored); with no
     * user data nothing is removed. Because the caller's own list shrinks, the bean cached by
     * fetchTools and the detail loop that follows also lack those items. Null or empty input
     * returns null.
     */
    private List<CmsResourceBean.DataBean> filterServices(List<CmsResourceBean.DataBean> data) {
        UserData user = UserManager.getInstance().getUserData();
        boolean male;
        if (user != null) {
            male = "M".equalsIgnoreCase(user.getGender());
        } else {
            male = false;
        }
        if (data != null && data.size() > 0) {
            for (Iterator<CmsResourceBean.DataBean> it = data.iterator(); it.hasNext(); ) {
                DataBean item = it.next();
                if (ServiceType.Jiyima == ServiceType.get(item.getMaterialCode()) && male) {
                    it.remove();
                }
            }
            return data;
        }
        return null;
    }

    public void loadCache() {
        // The cached list is read per user id, so switching users reads a different entry.
        CmsResourceBean data = SpHelper.getObject(UserManager.getInstance().getUserId(), cacheKey, CmsResourceBean.class);
        if (null != data && null != data.getData() && data.getData().size() > 0) {
            for (DataBean item : data.getData()) {
                ServiceType type = ServiceType.get(item.getMaterialCode());
                if (null == type) {
                    continue;
                }
                // Example key for the weight item: Home_Health_Tools_Detail_Cache_Key_weight.
                // Items whose type or cached detail is missing are skipped and show CMS text only.
                HealthServiceResult cache = SpHelper.getObject(UserManager.getInstance().getUserId(), detailCacheKey + "_" + type.serviceCode, HealthServiceResult.class);
                if (null == cache) {
                    continue;
                }
                serviceResults.put(type, cache);
            }
        } else {
            // Built-in items are used when there is no usable cache, and no detail is loaded from
            // cache for them here.
            data = createDefaultData();
        }
        showData(data);
    }

    /**
     * Builds the four fallback cards in the order walk, weight, run and Jiyima, each requiring
     * login and carrying a goto URL and a material code that maps to a ServiceType.
     */
    private CmsResourceBean createDefaultData() {
        CmsResourceBean resourceBean = new CmsResourceBean();
        List<DataBean> serviceItems = new ArrayList<>();
        resourceBean.setData(serviceItems);
        DataBean walkItem = new CmsResourceBean.DataBean();
        walkItem.setMaterialName("走路运动");
        walkItem.setMaterialDesc("走路换保障");
        walkItem.setIsNeedLogin("1");
        walkItem.setGotoUrl("zaapp://zai.ds/sportsChannel");
        walkItem.setMaterialCode("sports");
        serviceItems.add(walkItem);

        DataBean weightItem = new CmsResourceBean.DataBean();
        weightItem.setMaterialName("体重管理");
        weightItem.setMaterialDesc("开启称重");
        weightItem.setIsNeedLogin("1");
        weightItem.setGotoUrl("zaapp://ws.main");
        weightItem.setMaterialCode("weight");
        serviceItems.add(weightItem);

        DataBean runItem = new CmsResourceBean.DataBean();
        runItem.setMaterialName("跑步");
        runItem.setMaterialDesc("开始运动");
        runItem.setIsNeedLogin("1");
        runItem.setGotoUrl("zaapp://zai.run.home");
        runItem.setMaterialCode("run");
        serviceItems.add(runItem);

        DataBean jiyimaItem = new CmsResourceBean.DataBean();
        jiyimaItem.setMaterialName("记姨妈");
        jiyimaItem.setMaterialDesc("开始记录");
        jiyimaItem.setIsNeedLogin("1");
        jiyimaItem.setGotoUrl("https://static.insurer.example/website/mobile/dm-h5/women-health/index.html#/");
        jiyimaItem.setMaterialCode("women");
        serviceItems.add(jiyimaItem);
        return resourceBean;
    }

    public void fetchTools() {
        new CmsRequestService().queryResourceBean(0, "App_MainTabHealth_Tool", new DataCallback() {
            @Override
            public void onDataBack(int operationType, Object responseData) {
                if (responseData instanceof CmsResourceBean) {
                    CmsResourceBean resourceBean = (CmsResourceBean) responseData;
                    // showData runs first and filters the list in place, so what is cached next is
                    // already the filtered list.
                    showData(resourceBean);
                    SpHelper.putObject(UserManager.getInstance().getUserId(), cacheKey, responseData);

                    if (resourceBean.getData() == null) {
                        return;
                    }
                    // Detail is requested only for items that map to a ServiceType; the requests
                    // run independently, and each reply rebinds the cards.
                    for (DataBean item : resourceBean.getData()) {
                        ServiceType type = ServiceType.get(item.getMaterialCode());
                        if (null == type) {
                            continue;
                        }
                        fetchDetail(type);
                    }
                } else {
                    // Any reply that is not a CmsResourceBean hides the row, while onNoData leaves
                    // whatever is shown untouched.
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onNoData(int operationType, ResponseBase errorData) {

            }
        });
    }

    /**
     * Requests by detailCode but caches by serviceCode, matching the key loadCache reads back.
     */
    private void fetchDetail(ServiceType serviceType) {
        new HealthRequest().loadHealthService(0,
            "health_tool",
            serviceType.detailCode,
            new DataCallback() {
                @Override
                public void onDataBack(int operationType, Object responseData) {
                    if (responseData instanceof HealthServiceResponse) {
                        HealthServiceResponse data = (HealthServiceResponse) responseData;
                        serviceResults.put(serviceType, data.result);
                        // Rebinds every card, because results are keyed by type, not by adapter
                        // position.
                        adapter.notifyDataSetChanged();
                        SpHelper.putObject(UserManager.getInstance().getUserId(), detailCacheKey + "_" + serviceType.serviceCode, data.result);
                    }
                }

                @Override
                public void onNoData(int operationType, ResponseBase errorData) {

                }
            });
    }

    /**
     * Maps a CMS material code (serviceCode) to the code sent in the detail request (detailCode).
     */
    public enum ServiceType {
        Walk("sports", "health_movement"),
        Weight("weight", "health_weight"),
        Movent("run", "health_walk"),
        Jiyima("women", "health_jiyima"),
        Sleep("", "health_sleep"),
        ;
        private String serviceCode;
        private String detailCode;

        ServiceType(String serviceCode, String detailCode) {
            this.serviceCode = serviceCode;
            this.detailCode = detailCode;
        }

        /**
         * Case-insensitive lookup that returns the first match in declaration order, or null when
         * none matches; a null code never matches because equalsIgnoreCase(null) is false.
         */
        public static ServiceType get(String materialCode) {
            for (ServiceType item : values()) {
                if (item.serviceCode.equalsIgnoreCase(materialCode)) {
                    return item;
                }
            }
            return null;
        }
    }

}
