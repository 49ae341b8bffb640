/*
 * Fills the header of a headline list fragment with three parts: a course carousel whose
 * background image and "more" link come from a CMS banner resource, and a horizontal hot list.
 * Each part is bound first from a value saved in SpHelper and then from a network response, which
 * is also written back to SpHelper. The presenter is a HomeNewsApi, used to sign and send the
 * course-list request, choose the courses shown and report their exposure. The nested
 * ClassPagerAdapter shows courses two per page in an InfiniteViewPager, with an indicator kept in
 * step. Header views must exist before binding: the bind methods need the views found in
 * onLayoutReady and requestPage.
 */
package com.minofen.insurance.headline.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.HeadlineHotAdapter;
import com.minofen.insurance.headline.data.HlArtListBizContent;
import com.minofen.insurance.headline.data.HlExposedBean;
import com.minofen.insurance.headline.data.HlHotResponse;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.ZXCourseInfo;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HLHealthFragment extends HeadlineBaseFragment {
    /**
     * Hot-patch hook consulted by the PatchProxy.proxy calls in this class's methods; the nested
     * adapter and each anonymous callback declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Has no PatchProxy guard and returns the HomeNewsApi built by dispatchVisibilityChange; the
     * casts of presenter to HomeNewsApi elsewhere in this class depend on the presenter being of
     * that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return dispatchVisibilityChange();
    }

    /**
     * Factory that sets the inherited directory field after construction, since the constructor
     * takes no arguments.
     */
    public static HLHealthFragment newInstance(ZXDrectoryDto info) {
        // Like most methods in this class, the call is first offered to PatchProxy with its
        // arguments and types; when the result is isSupported, the patched result is returned and
        // the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 3093, new Class[]{ZXDrectoryDto.class}, HLHealthFragment.class);
        if (result.isSupported) {
            return (HLHealthFragment) result.result;
        }

        HLHealthFragment fragment = new HLHealthFragment();
        fragment.directory = info;
        return fragment;
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cached banner, class list and hot list are bound first, so the header has content at
        // once; showProgress and restoreCache then fetch fresh data that overwrites it. An
        // exception while binding the cache is logged, and the fresh requests still run.
        try {
            // super.dispatchOnPause() sits in the first try, so if it throws, the cached banner,
            // class list and hot list are not bound either, while the second block still runs.
            super.dispatchOnPause();
            requestDirectoryData();
            subscribeLiveEvent();
        } catch (Exception e) {
            Log.e("HLHealthFragment", "binding cached data failed", e);
        }
        try {
            showProgress();
            restoreCache();
        } catch (Exception e) {
            Log.e("HLHealthFragment", "requesting fresh data failed", e);
        }
    }

    @Override
    public void onResumeWhenVisible() {
    }

    @Override
    public int getLayoutId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3095, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return super.getLayoutId();
    }

    /**
     * Builds a new HomeNewsApi on each call; createPresenter is its caller here.
     */
    @Override
    public HomeNewsApi dispatchVisibilityChange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3096, new Class[0], HomeNewsApi.class);
        if (result.isSupported) {
            return (HomeNewsApi) result.result;
        }
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Column code sent with each exposure report in reportExposure, assigned before
        // super.initViews() runs; the course links append the same value as a literal rather than
        // reading this field.
        columnCode = "APP05";
        super.initViews();
        // requestPage needs placeholderView from onLayoutReady; if the header is not inflated yet
        // it returns early, the carousel stays unwired and bindClassList does nothing.
        requestPage();
    }

    @Override
    public void onAdapterAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        top_view_container.setVisibility(View.GONE);
    }

    @Override
    public void onLayoutReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with recycler_view as parent but not attached, so it gets RecyclerView layout
        // params before being handed to the adapter as its header; every header view found later
        // is looked up inside this view.
        placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hl_health_header, recycler_view, false);
        shareView = placeholderView.findViewById(R.id.layout_hl_share_banner);
        adapter.setHeaderView(placeholderView);
    }

    /**
     * Binds the hot list from SpHelper only, with no request; if the cache yields null, the
     * instanceof check in bindHotData fails and the section is hidden.
     */
    private void subscribeLiveEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindHotData((HlHotResponse) SpHelper.getObject(hotCacheKey, HlHotResponse.class));
    }

    /**
     * Requests the hot list from the CMS, using hotCacheKey both as the resource code and as the
     * SpHelper key the response is saved under.
     */
    private void restoreCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService s = new CmsRequestService();
        s.queryResource(0, hotCacheKey, HlHotResponse.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 3111, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Binding comes first and accepts any type, because bindHotData does its own type
                // and size checks; only an HlHotResponse is saved, so a response of another type
                // hides the section without clearing the saved list.
                bindHotData(data);
                if (data instanceof HlHotResponse) {
                    SpHelper.putObject(hotCacheKey, data);
                }
            }

            // An empty response changes nothing: the hot list bound from the cache, or the hidden
            // section, stays as it was.
            @Override
            public void onNoData(int requestId, ResponseBase base) {
            }
        });
    }

    /**
     * Shows the hot section only for an HlHotResponse holding at least three items; two items, a
     * null list or a null argument all hide it.
     */
    private void bindHotData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3102, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before onLayoutReady there is no header to search, so the call is dropped.
        if (placeholderView == null) {
            return;
        }
        View hotRoot = placeholderView.findViewById(R.id.layout_health_hot);
        if (data instanceof HlHotResponse && ((HlHotResponse) data).data != null && ((HlHotResponse) data).data.size() >= 3) {
            hotRoot.setVisibility(View.VISIBLE);
            HlHotResponse hotResponse = (HlHotResponse) data;

            // The RecyclerView and its adapter are created on the first qualifying response and
            // then reused; later responses only swap the adapter's data through replaceData.
            if (hotRecycler == null) {
                hotRecycler = placeholderView.findViewById(R.id.recycler_health_hot);
                hotRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                hotAdapter = new HeadlineHotAdapter(getContext(), hotResponse.data);
                hotRecycler.setAdapter(hotAdapter);
                // Nested scrolling is turned off so this horizontal list does not take part in
                // nested scrolling with the outer vertical list.
                hotRecycler.setNestedScrollingEnabled(false);
                hotRecycler.setFocusableInTouchMode(false);
            } else {
                hotAdapter.replaceData(hotResponse.data);
            }
        } else {
            hotRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Serves both as the CMS resource code queried in restoreCache and as the SpHelper key for the
     * saved hot list.
     */
    private final String hotCacheKey = "AppToutiao_Demand_Health_3.3.7";
    /**
     * Used only as an SpHelper key; the class list itself is requested by directory code in
     * showProgress.
     */
    private final String classCacheKey = "HL_HEALTH_CLASS";
    private RecyclerView hotRecycler;
    private HeadlineHotAdapter hotAdapter;

    /**
     * Refreshes the banner, class list and hot list from the network without rereading the cache;
     * the old content stays until each response arrives.
     */
    @Override
    public void onPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showProgress();
        restoreCache();
    }

    /**
     * Sends the same two requests as onPullRefresh, in the opposite order, after the base reload;
     * each response binds on its own, so the order only decides which request goes out first.
     */
    @Override
    public void reloadAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.reloadAll();
        restoreCache();
        showProgress();
    }


    /**
     * Carousel views, all looked up in requestPage; they stay null when requestPage ran before the
     * header existed.
     */
    private InfiniteViewPager classViewPager;
    private SquarenessCirclePageIndicator classIndicator;
    private ClassPagerAdapter classPagerAdapter;
    private View classLayout;
    private BaseDraweeView classBg;
    private View classMore;

    /**
     * Finds the carousel views in the header and connects a fresh ClassPagerAdapter and its
     * indicator; the data arrives later through bindClassList.
     */
    private void requestPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (placeholderView == null) {
            return;
        }
        classLayout = placeholderView.findViewById(R.id.layout_class);
        classBg = (BaseDraweeView) placeholderView.findViewById(R.id.class_bg);
        classMore = placeholderView.findViewById(R.id.class_more);
        classViewPager = (InfiniteViewPager) placeholderView.findViewById(R.id.class_viewpager);
        classIndicator = (SquarenessCirclePageIndicator) placeholderView.findViewById(R.id.class_indicator);
        classPagerAdapter = new ClassPagerAdapter(getContext());
        classViewPager.setAdapter(classPagerAdapter);
        classIndicator.setViewPager(classViewPager);
    }

    /**
     * Reads only SpHelper, binding the saved banner bean and the saved class list before any
     * request. The banner is bound first, so markIcon is already set when the carousel pages are
     * built.
     */
    private void requestDirectoryData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //  display banner
        Object cacheData = (CmsResourceBean) SpHelper.getObject("AppToutiao_Doctor_Health_3.4.8", CmsResourceBean.class);
        bindBanner(cacheData);
        Object classData = (NewsListInfo) SpHelper.getObject(classCacheKey, NewsListInfo.class);
        bindClassList(classData);
    }

    /**
     * Sends two requests: the CMS banner resource and the first page of the class list. In both,
     * onNoData leaves the current content in place.
     */
    private void showProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService s = new CmsRequestService();
        s.queryResourceBean(0, "AppToutiao_Doctor_Health_3.4.8", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 3112, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindBanner(data);
                // Unlike the hot list, the banner response is saved whatever its type; bindBanner
                // ignores anything that is not a CmsResourceBean with entries.
                SpHelper.putObject("AppToutiao_Doctor_Health_3.4.8", data);
            }

            @Override
            public void onNoData(int requestId, ResponseBase base) {
            }
        });
        String code = ZXDrectoryDto.CODE_CLASS;
        // One timestamp is taken and passed both to the signature and to the request, so the two
        // agree.
        long timestamp = System.currentTimeMillis();
        // The code, "2", 1 and 20 signed here are the same values set on bizContent below; change
        // them together when altering the page size or location type.
        String sign = ((HomeNewsApi) presenter).signLocationPage(code, "", "2", 1, 20, timestamp, "");
        HlArtListBizContent bizContent = new HlArtListBizContent();
        bizContent.directoryCode = code;
        bizContent.locationType = "2";
        bizContent.pageNum = 1;
        bizContent.pageSize = 20;
        ((HomeNewsApi) presenter).getArtList(0, timestamp, sign, bizContent, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 3113, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindClassList(data);
                // The class response is saved unconditionally; bindClassList hides the carousel
                // when it is not a usable NewsListInfo.
                SpHelper.putObject(classCacheKey, data);
            }

            @Override
            public void onNoData(int requestId, ResponseBase base) {
            }
        });
    }

    /**
     * Mark image from the banner's first entry, shown on courses whose courseType is 2; it is read
     * when a page is built, so pages made before a banner binds show the earlier value, which
     * starts empty.
     */
    String markIcon = "";

    /**
     * Uses only the first banner entry: its image fills the carousel background and its gotoUrl is
     * opened by the more link. A non-bean or an empty bean leaves markIcon, the background and the
     * listener unchanged.
     */
    private void bindBanner(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3108, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data instanceof CmsResourceBean) {
            final CmsResourceBean bean = (CmsResourceBean) data;
            if (bean.getData() == null || bean.getData().size() == 0) {
                return;
            }
            markIcon = bean.getData().get(0).getMarkIcon();
            ImageLoader.display(classBg, bean.getData().get(0).getImageUrl());
            // Each bind replaces the listener, so the more link follows the latest banner; the
            // bean is captured and its first entry is read again at click time.
            classMore.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3114, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The enter and exit calls bracket the click for the NBS instrumentation.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    new AppRouter().navigate(getContext(), bean.getData().get(0).getGotoUrl());
                    AppLogger.getInstance().logTrace("tt_health_courses_more");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Turns a NewsListInfo into pages of two courses; any other input, or an empty list, hides the
     * carousel.
     */
    private void bindClassList(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3109, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null when requestPage ran before the header existed; then nothing is bound.
        if (classLayout == null) {
            return;
        }
        if (data instanceof NewsListInfo
                && ((NewsListInfo) data).result != null
                && ((NewsListInfo) data).result.list != null
                && ((NewsListInfo) data).result.list.size() != 0) {

            // pickRandomCourses on the presenter gets the full list and the count 6; what it
            // returns is reported for exposure before the empty check, and reportExposure itself
            // ignores a null or empty list.
            ArrayList<ZXCourseInfo> courses = ((HomeNewsApi) presenter).pickRandomCourses(((NewsListInfo) data).result.list, 6);
            reportExposure(courses);
            if (courses == null || courses.size() == 0) {
                classLayout.setVisibility(View.GONE);
                return;
            }
            classLayout.setVisibility(View.VISIBLE);
            // This is the ceiling of size/2: 5 courses give 5/2 + 5%2 = 2 + 1 = 3 groups, [0,1],
            // [2,3] and [4], the last with one course and its second slot left invisible by the
            // adapter.
            int groupCount = courses.size() / 2 + courses.size() % 2;
            List<List<ZXCourseInfo>> viewData = new ArrayList<>();
            for (int i = 0; i < groupCount; i++) {
                List<ZXCourseInfo> group = new ArrayList<>();
                // The first index always exists because groupCount is the ceiling of size/2; only
                // the second can run past the end.
                if (i * 2 < courses.size()) {
                    group.add(courses.get(i * 2));
                }
                if (i * 2 + 1 < courses.size()) {
                    group.add(courses.get(i * 2 + 1));
                }
                viewData.add(group);
            }
            // viewData is never empty here, so setClassGroups always replaces the pages; the
            // indicator is then refreshed to the new page count.
            classPagerAdapter.setClassGroups(viewData);
            classIndicator.notifyDataSetChanged();
        } else {
            classLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Course ids, as strings, already reported by this fragment instance; they survive refreshes,
     * so a course that comes back after a pull refresh is not reported again.
     */
    HashSet<String> exposedIds = new HashSet<>();

    /**
     * Reports each course id at most once per fragment through exposedIds, tagging each with the
     * constant 3 and sending the fragment's columnCode.
     */
    void reportExposure(ArrayList<ZXCourseInfo> courses) {
        if (PatchProxy.proxy(new Object[]{courses}, this, changeQuickRedirect, false, 3110, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (courses == null || courses.size() == 0) {
            return;
        }
        ArrayList<HlExposedBean> data = new ArrayList<>();
        // After this loop the report is sent even when every course was seen before, with an empty
        // list, and no callback is given.
        for (ZXCourseInfo info : courses) {
            if (!exposedIds.contains(info.id + "")) {
                exposedIds.add(info.id + "");
                data.add(new HlExposedBean(info.id + "", 3));
            }
        }
        ((HomeNewsApi) presenter).reportExposure(0, columnCode, data, null);
    }

    /**
     * Serves one group of courses per real page to the InfinitePagerAdapter base.
     */
    class ClassPagerAdapter extends InfinitePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 上下文
         */
        private Context context = null;
        /**
         * 填充视图
         */
        private LayoutInflater inflater = null;

        /**
         * One inner list per page, of one or two courses; assigned only through setClassGroups.
         */
        private List<List<ZXCourseInfo>> classGroups;

        public ClassPagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null or empty list is ignored, so the current pages stay.
         */
        public void setClassGroups(List<List<ZXCourseInfo>> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3115, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (data == null || data.size() == 0) {
                return;
            }
            classGroups = data;
            notifyDataSetChanged();
        }

        /**
         * POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds all
         * pages and new groups and the current markIcon take effect.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Reports the number of groups, or 0 before any data has been set.
         */
        @Override
        public int getRealCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3117, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (classGroups == null || classGroups.size() == 0) {
                return 0;
            }
            return classGroups.size();
        }

        /**
         * A page view is inflated fresh each time and the passed view is not reused; position
         * indexes classGroups directly, so it must be below getRealCount.
         */
        @Override
        public View getView(final int position, View view, ViewGroup container) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, container}, this, changeQuickRedirect, false, 3116, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View pagerItem = inflater.inflate(R.layout.item_hl_doctor_class, container, false);
            List<ZXCourseInfo> group = classGroups.get(position);
            View layout1 = pagerItem.findViewById(R.id.layout1);
            TextView title1 = (TextView) pagerItem.findViewById(R.id.title1);
            TextView des1 = (TextView) pagerItem.findViewById(R.id.des1);
            TextView study1 = (TextView) pagerItem.findViewById(R.id.study1);
            BaseDraweeView img1 = (BaseDraweeView) pagerItem.findViewById(R.id.img1);
            View imgBg1 = pagerItem.findViewById(R.id.img_bg1);
            BaseDraweeView mark1 = (BaseDraweeView) pagerItem.findViewById(R.id.mark1);
            View layout2 = pagerItem.findViewById(R.id.layout2);
            TextView title2 = (TextView) pagerItem.findViewById(R.id.title2);
            TextView des2 = (TextView) pagerItem.findViewById(R.id.des2);
            TextView study2 = (TextView) pagerItem.findViewById(R.id.study2);
            BaseDraweeView img2 = (BaseDraweeView) pagerItem.findViewById(R.id.img2);
            View imgBg2 = pagerItem.findViewById(R.id.img_bg2);
            BaseDraweeView mark2 = (BaseDraweeView) pagerItem.findViewById(R.id.mark2);
            ZXCourseInfo item1 = null;
            ZXCourseInfo item2 = null;

            // A group of one course leaves item2 null, which hides the second slot.
            if (group != null && group.size() >= 1) {
                item1 = group.get(0);
            }
            if (group != null && group.size() >= 2) {
                item2 = group.get(1);
            }
            // INVISIBLE rather than GONE keeps the empty slot's space, so a lone course stays
            // where it would sit on a full page.
            if (item1 == null) {
                layout1.setVisibility(View.INVISIBLE);
            } else {
                layout1.setVisibility(View.VISIBLE);
                title1.setText(item1.title);
                // The description joins lecturer name and lecturer description with a middle dot;
                // the study count is followed by a fixed suffix.
                des1.setText(item1.lecturerName + " · " + item1.lecturerDescribe);
                study1.setText(item1.studyNum + "人正在学习");
                ImageLoader.display(img1, item1.coverImage);

                // courseType 2 gets the banner's mark icon and the gold image background; any
                // other type hides the mark and uses the gray background. The second slot below
                // follows the same rule.
                if (item1.courseType == 2) {
                    mark1.setVisibility(View.VISIBLE);
                    ImageLoader.display(mark1, markIcon);
                    imgBg1.setBackground(DrawableUtils.loadDrawable(context, R.drawable.hl_class_bg_gold));
                } else {
                    mark1.setVisibility(View.INVISIBLE);
                    imgBg1.setBackground(DrawableUtils.loadDrawable(context, R.drawable.hl_class_bg_gray));
                }
            }
            if (item2 == null) {
                layout2.setVisibility(View.INVISIBLE);
            } else {
                layout2.setVisibility(View.VISIBLE);
                title2.setText(item2.title);
                des2.setText(item2.lecturerName + " · " + item2.lecturerDescribe);
                study2.setText(item2.studyNum + "人正在学习");
                ImageLoader.display(img2, item2.coverImage);

                if (item2.courseType == 2) {
                    mark2.setVisibility(View.VISIBLE);
                    ImageLoader.display(mark2, markIcon);
                    imgBg2.setBackground(DrawableUtils.loadDrawable(context, R.drawable.hl_class_bg_gold));
                } else {
                    mark2.setVisibility(View.INVISIBLE);
                    imgBg2.setBackground(DrawableUtils.loadDrawable(context, R.drawable.hl_class_bg_gray));
                }
            }

            // Final copies let each listener see its slot's course; a null copy, for an invisible
            // slot, makes the click do nothing.
            final ZXCourseInfo firstCopy = item1;
            layout1.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3118, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The early return still calls onClickEventExit, so every enter is matched by
                    // an exit.
                    if (firstCopy == null || StringUtils.isBlank(firstCopy.detailUrl)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // channelCode=APP05 is appended to the course url, the same value as the
                    // fragment's columnCode, and the trace event carries the course id.
                    String appendedUrl = HealthUtils.appendQuery(firstCopy.detailUrl, "channelCode", "APP05");
                    new AppRouter().navigate(context, appendedUrl);
                    AppLogger.getInstance().logTrace("tt_health_courses_" + firstCopy.id);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            final ZXCourseInfo secondCopy = item2;
            layout2.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3119, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (secondCopy == null || StringUtils.isBlank(secondCopy.detailUrl)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    String appendedUrl = HealthUtils.appendQuery(secondCopy.detailUrl, "channelCode", "APP05");
                    new AppRouter().navigate(context, appendedUrl);
                    AppLogger.getInstance().logTrace("tt_health_courses_" + secondCopy.id);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return pagerItem;
        }
    }
}
