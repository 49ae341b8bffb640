/*
 * Shows a home-page health panel whose look and contents depend on a type code in a response. The
 * response comes first from a cached copy and later from a network request. renderSubject is the
 * single entry for both sources: it hides the panel when the response or its data is missing,
 * picks the background and pager geometry for the type, then splits the department list into
 * fixed-size pages. SubjectPagerAdapter turns each page into a grid RecyclerView whose cell
 * layout, span count and dividers follow the type it was last given, so setType has to run before
 * setPages. Clicks route through AppRouter and log trace points through AppLogger.
 */
package com.minofen.insurance.homepage.health.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.request.HealthRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel stays GONE until a response with data is rendered. Every bound field is filled by
 * ButterKnife.bind in initView, so none of them may be used before it runs.
 */
public class SubjectComponent extends LinearLayout {

    /**
     * Key under which SpHelper holds the HealthSubjectResponse that is read at construction.
     */
    private final String cacheKey = "Home_Health_Subject_Cache_Key";
    @BindView(R.id.rights_activate_ll)
    View rightsActivateLL;
    @BindView(R.id.activate_drawee)
    SimpleDraweeView activateImage;
    @BindView(R.id.activate_btn)
    View activateButtton;
    @BindView(R.id.subject_image)
    AppCompatImageView subjectBgImage;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.page_indicator)
    SquarenessCirclePageIndicator pageIndicator;
    /**
     * One pager adapter is reused across renders; each render replaces its type and pages instead
     * of creating a new adapter.
     */
    SubjectPagerAdapter adapter;

    // region constructors
    public SubjectComponent(final Context context) {
        this(context, null);
    }

    public SubjectComponent(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectComponent(final Context context,
                            @Nullable final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must be inflated and bound before cached data is rendered, because renderSubject
        // writes to the bound fields.
        initView();
        loadCachedData();
    }
    // endregion

    public void initView() {
        // Hidden until renderSubject receives a response with data, so an empty cache leaves no
        // blank panel on screen.
        setVisibility(GONE);
        inflate(getContext(), R.layout.health_subject_layout, this);
        ButterKnife.bind(this);

        adapter = new SubjectPagerAdapter();
        viewPager.setAdapter(adapter);

        pageIndicator.setViewPager(viewPager);
    }

    public void loadCachedData() {
        // Whatever SpHelper returns is passed straight on; a null result keeps the panel hidden in
        // renderSubject.
        renderSubject(SpHelper.getObject(cacheKey, HealthSubjectResponse.class));
    }

    public void fetchData() {
        new HealthRequest().loadHealthSubject(new DataCallback() {
            @Override
            public void onDataBack(final int flag, final Object object) {
                // Any callback object that is not a HealthSubjectResponse, including null, hides
                // the panel.
                if (object instanceof HealthSubjectResponse) {
                    final HealthSubjectResponse response = (HealthSubjectResponse) object;
                    renderSubject(response);
                } else {
                    setVisibility(GONE);
                }
            }

            // The no-data callback does nothing, so whatever was rendered last, cached or fetched,
            // stays on screen.
            @Override
            public void onNoData(final int flag, final ResponseBase response) {
            }
        });
    }

    private void renderSubject(final HealthSubjectResponse response) {
        if (response == null || response.data == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // get never returns null, because unknown or null codes fall back to UNACTIVATE, so
            // the branches below always have a type.
            final SubjectType subjectType = SubjectType.get(response.data.showType);
            if (subjectType == SubjectType.UNACTIVATE) {
                subjectBgImage.setImageResource(R.drawable.health_subject_unactivate_bg);
            } else if (subjectType == SubjectType.ACTIVATEZX) {
                subjectBgImage.setImageResource(R.drawable.health_subject_activate_zx_bg);
            } else if (subjectType == SubjectType.ACTIVATEUX) {
                subjectBgImage.setImageResource(R.drawable.health_subject_activate_ux_bg);
            }
            // The activation card row appears only when an image URL is present. Its click
            // handlers capture this response, so each later render rebinds them to the newer data.
            if (TextUtils.isEmpty(response.data.imgUrl)) {
                rightsActivateLL.setVisibility(GONE);
            } else {
                rightsActivateLL.setVisibility(VISIBLE);
                activateImage.setOnClickListener(view -> onCardClick(response, view));
                ImageLoader.display(activateImage, response.data.imgUrl);
                activateButtton.setOnClickListener(view -> onActivateClick(response, view));
            }

            // Layout is adjusted before pages are built, so the new pages are measured in the
            // pager size for this type.
            updateLayout(subjectType);

            // UNACTIVATE reads the chunyu department list; both activated types read the drGroup
            // list.
            if (subjectType == SubjectType.UNACTIVATE) {
                setupPages(subjectType, response.data.chunyuDepartmentList, response.data.moreIconUrl);
            } else {
                setupPages(subjectType, response.data.drGroupDepartmentList, response.data.moreIconUrl);
            }
        }
    }

    private void onCardClick(final HealthSubjectResponse response, final View view) {
        new AppRouter().navigate(getContext(), response.data.cardGotoUrl);
        AppLogger.getInstance().logTrace(response.data.cardPiont);
    }

    private void onActivateClick(final HealthSubjectResponse response, final View view) {
        // When real-name verification is required, the target URL opens only from the router's
        // success callback. The trace point below is logged right away in either branch.
        if (response.data.ifNeedRealName) {
            // 需要实名认证
            new AppRouter().navigate(getContext(), "zaapp://zai.realNameAuth?params={\"authLevel\":\"2\"}", null, new JumperListener() {

                @Override
                public void onSuccess(final Object o) {
                    super.onSuccess(o);
                    new AppRouter().navigate(getContext(), response.data.gotoUrl);
                }
            });
        } else {
            new AppRouter().navigate(getContext(), response.data.gotoUrl);
        }
        AppLogger.getInstance().logTrace(response.data.buttonPoint);
    }

    private void updateLayout(final SubjectType subjectType) {
        // The cast assumes the pager's parent in the inflated layout is a RelativeLayout.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Heights in dp are 201 for UNACTIVATE and 181 for the activated types. Top margins are 62
        // and 69, and side margins are 9 for both. All are converted to pixels for the current
        // density.
        final int baseHeight = 201;
        final int height = DeviceUtils.dpToPxDensity(getContext(), baseHeight);
        final int activatedHeight = DeviceUtils.dpToPxDensity(getContext(), baseHeight - 20);

        final int margin = DeviceUtils.dpToPxDensity(getContext(), 9);
        final int unactivatedMarginTop = DeviceUtils.dpToPxDensity(getContext(), 62);
        final int activatedMarginTop = DeviceUtils.dpToPxDensity(getContext(), 69);

        if (subjectType == SubjectType.UNACTIVATE) {
            layoutParams.height = height;
            layoutParams.setMargins(margin, unactivatedMarginTop, margin, 0);
            pageIndicator.setSelectColor(Color.parseColor("#12C287"));
        } else {
            layoutParams.height = activatedHeight;
            layoutParams.setMargins(margin, activatedMarginTop, margin, 0);
            pageIndicator.setSelectColor(Color.parseColor("#E6B88C"));
        }

        // Reassigning the params makes the pager request a new layout with the changed height and
        // margins.
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Splits departments into pages of getPageItemCount items, pads the last page with
     * placeholders and hands the result to the adapter; a null or empty list gives zero pages.
     */
    private void setupPages(final SubjectType subjectType, final List<HealthSubjectBean> departments,
                            final String moreUrl) {
        final int pageItemCount = getPageItemCount(subjectType);
        // The type is set before setPages, because setPages triggers instantiateItem, which reads
        // the type.
        adapter.setType(subjectType);

        final List<List<HealthSubjectBean>> pages = new ArrayList<>();

        if (departments != null && departments.size() > 0) {
            List<HealthSubjectBean> list = departments;
            if (subjectType != SubjectType.UNACTIVATE) {
                // Activated types show at most 12 cells: with more than 12 items, the first 11 are
                // kept and a "more" cell carrying moreUrl is appended. Example: 14 departments
                // become 11 plus more, 12 in all, giving exactly two pages of 6; exactly 12
                // departments stay as they are.
                if (departments.size() > 12) {
                    final int maxSize = 11;
                    list = list.subList(0, maxSize);

                    final HealthSubjectBean moreBean = new HealthSubjectBean();
                    moreBean.isMore = true;
                    moreBean.gotoUrl = moreUrl;
                    list.add(moreBean);
                }
            }
            // Placeholders fill out the last page. Example: UNACTIVATE with 10 departments gives
            // 10 % 8 = 2, so 6 placeholders are added, making 16 items on 2 pages.
            final int remained = list.size() % pageItemCount;

            //调整list的数据，为每个Page凑pageItemCount个数
            if (remained > 0) {
                for (int i = 0; i < pageItemCount - remained; i++) {
                    final HealthSubjectBean bean = new HealthSubjectBean();
                    bean.isPlaceHolder = true;
                    list.add(bean);
                }
            }

            List<HealthSubjectBean> page = new ArrayList<>();
            for (final HealthSubjectBean departmentBean : list) {
                // A new page starts at every index that is a multiple of the page size. The index
                // comes from indexOf, which compares with equals; HealthSubjectBean does not
                // override equals, so each entry finds its own position.
                if (list.indexOf(departmentBean) % pageItemCount == 0) {
                    page = new ArrayList<>();
                    pages.add(page);
                }
                page.add(departmentBean);
            }
        }

        adapter.setPages(pages);
    }

    public void refresh(final boolean force) {
        fetchData();
    }

    enum SubjectType {
        UNACTIVATE("1"), ACTIVATEUX("2"), ACTIVATEZX("3");

        private String key;

        SubjectType(final String key) {
            this.key = key;
        }

        /**
         * Compares the code, ignoring case, with each constant's key; null or unmatched input
         * returns UNACTIVATE. Example: "2" returns ACTIVATEUX.
         */
        public static SubjectType get(final String v) {
            final SubjectType[] subjectTypes = SubjectType.values();
            for (final SubjectType type : subjectTypes) {
                if (type.key.equalsIgnoreCase(v)) {
                    return type;
                }
            }
            return UNACTIVATE;
        }
    }

    /**
     * Cells per page are 8 for UNACTIVATE (two rows of 4) and 6 for the activated types (two rows
     * of 3), matching getSpanCount.
     */
    private int getPageItemCount(final SubjectType subjectType) {
        if (subjectType == SubjectType.UNACTIVATE) {
            final int count = 8;
            return count;
        }

        return 6;
    }

    private int getSpanCount(final SubjectType subjectType) {
        if (subjectType == SubjectType.UNACTIVATE) {
            return 4;
        }
        return 3;
    }

    /**
     * Each page is a fresh view holding a grid RecyclerView; the type sets the grid's span count,
     * cell layout, background and divider pattern.
     */
    class SubjectPagerAdapter extends PagerAdapter {

        List<List<HealthSubjectBean>> pages;

        SubjectType type;

        @Override
        public int getCount() {
            // pages stays null until the first setPages call, so the pager shows nothing before
            // then.
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull final View view, @NonNull final Object o) {
            return view == o;
        }

        public void setPages(final List<List<HealthSubjectBean>> pages) {
            this.pages = pages;
            // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
            // re-create every page, so a changed type or list is drawn fresh.
            notifyDataSetChanged();
        }

        void setType(final SubjectType type) {
            this.type = type;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            // Inflated without attaching; the view is added to the container at the end and
            // returned as the page key that isViewFromObject compares.
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.health_subject_item_layout,
                    container, false);

            final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            if (type == SubjectType.UNACTIVATE) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount(type)));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount(type)));
            }

            final BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter<>(getContext());
            // Every HealthSubjectBean item uses the holder built by createItemHolder, which also
            // sets the RecyclerView background for the type.
            adapter.registerHolder(HealthSubjectBean.class, parent -> createItemHolder(recyclerView, container, parent));
            // Half a dp serves as both the offset gap and the thickness of each drawn divider.
            final int gap = DeviceUtils.dpToPxDensity(getContext(), 0.5f);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                                           @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    final int spanCount = getSpanCount(type);
                    // Offsets reserve room for the dividers: the first column gets no left gap and
                    // the first row no top gap. Example with span 3: position 4 is in column 1 of
                    // row 1, so it gets both a left and a top gap.
                    if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                        outRect.left = 0;
                    } else {
                        outRect.left = gap;
                    }
                    if (parent.getChildAdapterPosition(view) < spanCount) {
                        outRect.top = 0;
                    } else {
                        outRect.top = gap;
                    }
                }

                @Override
                public void onDraw(@NonNull final Canvas c, @NonNull final RecyclerView parent,
                                   @NonNull final RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    final int count = parent.getChildCount();
                    final Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.parseColor("#E6E6E6"));
                    final int horizontalGap = DeviceUtils.dpToPxDensity(getContext(), 15);
                    final int spanCount = getSpanCount(type);
                    for (int i = 0; i < count; i++) {
                        final View child = parent.getChildAt(i);
                        final int left = child.getLeft();
                        final int top = child.getTop();
                        final int right = child.getRight();
                        final int bottom = child.getBottom();

                        // Cells in the first row get no top line. In the first and last columns
                        // the line is shortened by 15dp on the outer edge. Example with span 3:
                        // child 3 is in the first column, so its line starts 15dp in from its
                        // left.
                        if (i >= spanCount) {
                            if (i % spanCount == 0) {
                                //绘制第一列的顶部一横线条
                                c.drawRect(left + horizontalGap, top - gap, right, top, paint);
                            } else if (i % spanCount == spanCount - 1) {
                                //绘制最后一列的顶部一横线条
                                c.drawRect(left, top - gap, right - horizontalGap, top, paint);
                            } else {
                                //绘制的顶部一横线条
                                c.drawRect(left, top - gap, right, top, paint);
                            }
                        }

                        // A vertical line sits left of each cell past the first column. In the
                        // first row it starts 15dp below the top; in later rows it stops 15dp
                        // above the bottom.
                        if (i % spanCount > 0) {
                            if (i < spanCount) {
                                //绘制第一行的左边一竖条
                                c.drawRect(left - gap, top + horizontalGap, left, bottom, paint);
                            } else {
                                //绘制的左边一竖条
                                c.drawRect(left - gap, top, left, bottom - horizontalGap, paint);
                            }
                        }
                    }
                }
            });
            // position is always below getCount, which is pages.size().
            adapter.setItems(pages.get(position));
            recyclerView.setAdapter(adapter);

            container.addView(view);
            return view;
        }

        private BaseRecyclerViewHolder createItemHolder(final RecyclerView recyclerView, @NonNull final ViewGroup container, final ViewGroup parent) {
            final View view;
            // The background is set on the RecyclerView each time a holder is created, not once
            // per page.
            if (SubjectType.UNACTIVATE == type) {
                recyclerView.setBackgroundResource(R.drawable.health_subject_unactivate_shadow);
                view = LayoutInflater.from(getContext()).inflate(R.layout.health_subject_unactivate_item_layout, container, false);
            } else {
                recyclerView.setBackgroundResource(R.drawable.health_subject_activate_shadow);
                view = LayoutInflater.from(getContext()).inflate(R.layout.health_subject_activate_item_layout, container, false);
            }
            return new BaseRecyclerViewHolder<HealthSubjectBean, View>(getContext(), view) {

                @Override
                public void bind(final int position, final HealthSubjectBean itemData) {
                    final TextView textView = (TextView) findViewCached(R.id.title_item);
                    // Placeholders are bound like any other bean but hidden, so they fill grid
                    // slots without showing content.
                    if (itemData.isPlaceHolder) {
                        getView().setVisibility(GONE);
                    } else {
                        getView().setVisibility(VISIBLE);
                    }

                    // UNACTIVATE cells show an icon. Activated cells instead switch between the
                    // "more" view and a subject view showing hospitalName.
                    if (SubjectType.UNACTIVATE == type) {
                        ImageLoader.display((SimpleDraweeView) findViewCached(R.id.drawee_item), itemData.iconUrl);
                    } else {
                        final View more = findViewCached(R.id.more_ll);
                        final View subject = findViewCached(R.id.subject_ll);
                        if (itemData.isMore) {
                            more.setVisibility(VISIBLE);
                            subject.setVisibility(GONE);
                        } else {
                            more.setVisibility(GONE);
                            subject.setVisibility(VISIBLE);
                            final TextView text = (TextView) findViewCached(R.id.desc_item);
                            text.setText(itemData.hospitalName);
                        }
                    }
                    textView.setText(itemData.departmentName);
                    // A new listener is set on each bind, so a recycled holder routes clicks to
                    // its current item.
                    getView().setOnClickListener(view -> onItemClick(itemData, view));
                }

                private void onItemClick(final HealthSubjectBean itemData, final View view) {
                    new AppRouter().navigate(getContext(), itemData.gotoUrl);

                    // Navigation runs for every cell before this check; only real department cells
                    // are traced, with a prefix chosen by type.
                    if (itemData.isMore || itemData.isPlaceHolder) {
                        return;
                    }
                    if (SubjectType.UNACTIVATE == type) {
                        AppLogger.getInstance().logTrace("App_MainTabHealth_department_" + itemData.departmentName);
                    } else {
                        AppLogger.getInstance().logTrace("App_MainTabHealth_department(U)_" + itemData.departmentName);
                    }
                }
            };
        }

        @Override
        public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull final Object object) {
            // POSITION_NONE tells ViewPager that no existing page survives notifyDataSetChanged,
            // so all pages are rebuilt.
            return POSITION_NONE;
        }
    }

    /**
     * Payload of the response, read by renderSubject and the click handlers.
     */
    class HealthSubjectData extends ResponseBase implements Serializable {
        String showType;
        String gotoUrl;
        List<HealthSubjectBean> chunyuDepartmentList;
        List<HealthSubjectBean> drGroupDepartmentList;
        String moreIconUrl;
        String cardGotoUrl;
        String cardPiont;
        String buttonPoint;
        String imgUrl;
        boolean ifNeedRealName;
    }

    /**
     * isMore and isPlaceHolder mark the cells that setupPages creates itself; the other fields
     * come from the response lists.
     */
    class HealthSubjectBean implements Serializable {
        String iconUrl;
        String departmentName;
        String departmentId;
        String gotoUrl;
        String hospitalName;
        boolean isMore;
        boolean isPlaceHolder;
    }

    /**
     * Top-level type rendered by renderSubject; it is read from the cache and checked for in the
     * request callback.
     */
    public static class HealthSubjectResponse extends ResponseBase {
        HealthSubjectData data;
    }
}
