/*
 * Shows a horizontal strip of health lesson cards, with an optional subscribe bar above it.
 * Lessons are first read from the SpHelper cache under cacheKey, both on construction and on each
 * attach. They are then fetched from HomeNewsApi when refresh runs. A successful fetch replaces
 * the list, overwrites the cache and reports exposure for ids this instance has not reported yet.
 * The subscribe bar is driven by fetchSubscribeStatus and the static subscribeDismissed flag, and
 * the parent starts both fetches through onSelectedChanged.
 */
package com.minofen.insurance.homepage.health.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HlExposedBean;
import com.minofen.insurance.headline.data.SubscribeStatusInfo;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeadLineComponent extends LinearLayout {

    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.subscribe_ll)
    View subscribeLL;
    @BindView(R.id.subscribe_close)
    View subscribeClose;
    @BindView(R.id.subcribe_button)
    View subcribeButton;
    @BindView(R.id.horizontal_recycler)
    RecyclerView horizontalRecycler;
    /**
     * Created in setupRecycler, so it stays null until initView reaches that step.
     */
    BaseRecyclerViewAdapter<HeadLineLessonBean> adapter;
    /**
     * Key under which the last successful lesson response is stored and later read back.
     */
    private final String cacheKey = "Home_Health_HeadLine_Lesson_Cache_Key";

    /**
     * Lesson ids already sent in an exposure report; it belongs to one instance, so a new
     * component reports every lesson again.
     */
    HashSet<String> exposedIds = new HashSet<>();
    // Once the user closes the subscribe bar it is not shown again
    public static boolean subscribeDismissed = false;

    public HeadLineComponent(Context context) {
        this(context, null);
    }

    public HeadLineComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadLineComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: the layout must be inflated and bound before anything touches the fields, and
     * setupRecycler must create the adapter before loadCachedLessons reaches showLessons.
     */
    public void initView() {
        setVisibility(VISIBLE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.health_headline_layout, this);
        ButterKnife.bind(this);
        titleText.setText("健康头条");
        bindClickListeners();
        setupRecycler();
        loadCachedLessons();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a response cached by a fetch during an earlier attachment is
        // shown again; the constructor has already done one load.
        loadCachedLessons();
    }

    private void bindClickListeners() {
        subscribeClose.setOnClickListener(this::onSubscribeCloseClick);
        subcribeButton.setOnClickListener(this::onSubscribeClick);
    }

    private void onSubscribeCloseClick(View view) {
        // The flag is set first so that a later status fetch keeps the bar hidden.
        subscribeDismissed = true;
        subscribeLL.setVisibility(GONE);

    }

    private void onSubscribeClick(View view) {
        // Subscribes this device's push registration ID to the channel's code; on success the bar
        // is hidden, while on failure only a toast appears and the bar stays.
        new HomeNewsApi().subscribeSingle(getHealthSubScribeCode(), JPushInterface.getRegistrationID(getContext()), true, new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {
                ToastUtils.showToastWithFallback("订阅成功！");
                subscribeLL.setVisibility(GONE);
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
                ToastUtils.showToastWithFallback("订阅失败！");
            }
        });

        // The trace is logged as soon as the request is sent, whatever its result.
        AppLogger.getInstance().logTrace("App_MainTabHealth_headline_subscribe");

    }

    private void setupRecycler() {
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new BaseRecyclerViewAdapter<>(getContext());

        // Radii are converted from dp to pixels once and captured by the holder factory, so every
        // card gets the same values; both colors carry a low alpha.
        int doctorGreenRadius = DeviceUtils.dpToPxDensity(getContext(), 29.0F);
        int doctorGreenStartColor = Color.parseColor("#19D8D8D8");
        int headPortraitRadius = DeviceUtils.dpToPxDensity(getContext(), 42.0F);
        int headPortraitColor = Color.parseColor("#5FFFFFFF");
        adapter.registerHolder(HeadLineLessonBean.class,
            parent -> createLessonHolder(doctorGreenRadius, doctorGreenStartColor, headPortraitRadius, headPortraitColor, parent));
        horizontalRecycler.setAdapter(adapter);

        int edgeMargin = DeviceUtils.dpToPxDensity(getContext(), 15.0F);
        int itemMargin = DeviceUtils.dpToPxDensity(getContext(), 15.0F);
        horizontalRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example with 4 items: position 0 gets 15dp on the left, positions 1 and 2 get
                // 15dp on the left, and position 3 gets 15dp on both sides.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = edgeMargin;
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = edgeMargin;
                    outRect.left = itemMargin;
                } else {
                    outRect.left = itemMargin;
                }
            }
        });


    }

    /**
     * Inflates one lesson card and gives its question block and portrait frame rounded translucent
     * backgrounds. It returns a holder whose bind fills the card from a HeadLineLessonBean.
     */
    private BaseRecyclerViewHolder createLessonHolder(int doctorGreenRadius, int doctorGreenStartColor,
                                                      int headPortraitRadius, int headPortraitStartColor,
                                                      ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.health_headline_doctor_lesson_layout, parent, false);

        View questionLL = view.findViewById(R.id.question_ll);
        GradientDrawable doctorGreenDrawable = new GradientDrawable();
        doctorGreenDrawable.setCornerRadius(doctorGreenRadius);
        doctorGreenDrawable.setColor(doctorGreenStartColor);
        questionLL.setBackground(doctorGreenDrawable);

        View headPortraitLL = view.findViewById(R.id.portrait_drawee_ll);
        GradientDrawable headPortraitDrawable = new GradientDrawable();
        headPortraitDrawable.setCornerRadius(headPortraitRadius);
        headPortraitDrawable.setColor(headPortraitStartColor);
        headPortraitLL.setBackground(headPortraitDrawable);

        return new BaseRecyclerViewHolder<HeadLineLessonBean, View>(getContext(), view) {
            @Override
            public void bind(int position, HeadLineLessonBean obj) {
                ((TextView) findViewCached(R.id.person_number_item)).setText(obj.studyNum + "人正在学习");
                ((TextView) findViewCached(R.id.doctor_name)).setText(obj.lecturerName);
                ((TextView) findViewCached(R.id.doctor_desc)).setText(obj.lecturerDescribe);
                TextView questionTextView = (TextView) findViewCached(R.id.lesson_question);
                String title = obj.title;
                // Long titles are cut to 17 characters
                if (!TextUtils.isEmpty(title) && title.length() > 17) {
                    // Example: a 20-character title becomes its first 17 characters plus "...", 20
                    // characters in all, while a title of 17 characters or fewer is kept as is.
                    title = title.substring(0, 17) + "...";
                }
                questionTextView.setText(title);
                ((TextView) findViewCached(R.id.class_hour_item)).setText(obj.courseNum + "课时");
                ImageLoader.display(((SimpleDraweeView) findViewCached(R.id.portrait_drawee_item)), obj.lecturerAvatar);

                AppCompatImageView arrowImage = (AppCompatImageView) findViewCached(R.id.button_arrow);
                TextView buttonItem = (TextView) findViewCached(R.id.button_item);
                SimpleDraweeView backgroundDaraweView = (SimpleDraweeView) findViewCached(R.id.backgound_drawee);
                // Items alternate between a green and a purple style
                if (position % 2 == 0) {
                    ImageLoader.display(backgroundDaraweView, ImageLoader.resourceUri(R.drawable.health_doctor_lesson_green).toString());
                    arrowImage.setImageResource(R.drawable.health_lesson_green_arrow);
                    buttonItem.setTextColor(Color.parseColor("#004B52"));
                } else {
                    ImageLoader.display(backgroundDaraweView, ImageLoader.resourceUri(R.drawable.health_doctor_lesson_purple).toString());
                    arrowImage.setImageResource(R.drawable.health_lesson_purple_arrow);
                    buttonItem.setTextColor(Color.parseColor("#30223F"));
                }

                // The listener is set again on each bind, so a recycled card opens the lesson it
                // now shows.
                getView().setOnClickListener(v -> onItemClick(obj, v));
            }

            private void onItemClick(HeadLineLessonBean lessonBean, View v) {
                // A card without a detail URL does nothing when tapped, and no trace is logged.
                if (StringUtils.isBlank((CharSequence) lessonBean.detailUrl)) {
                    return;
                }
                // The channel code is added as a query parameter before the URL goes to AppRouter.
                String url = HealthUtils.appendQuery(lessonBean.detailUrl, "channelCode", "APP11");
                new AppRouter().navigate(HeadLineComponent.this.getContext(), url);
                AppLogger.getInstance().logTrace("App_MainTabHealth_headline_doctorClass");
            }
        };
    }


    /**
     * When nothing is cached, showLessons receives null and hides the list.
     */
    public void loadCachedLessons() {
        HeadLineLessonResponse cachedLessonBean = SpHelper.getObject(cacheKey, HeadLineLessonResponse.class);
        showLessons(cachedLessonBean);
    }

    public void refresh() {
        fetchLessons();
    }

    private void fetchLessons() {
        new HomeNewsApi().getHeadLineLessons(new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {
                // Any other payload hides the list but leaves the cache unchanged; onNoData does
                // nothing, so the earlier list stays on screen.
                if (data instanceof HeadLineLessonResponse) {
                    showLessons((HeadLineLessonResponse) data);
                    // The response is cached only after it has been shown, and it is read back on
                    // the next construction or attach.
                    SpHelper.putObject(cacheKey, data);
                    reportExposure(data);
                } else {
                    horizontalRecycler.setVisibility(GONE);
                }

            }

            @Override
            public void onNoData(int code, ResponseBase response) {

            }
        });
    }

    private void reportExposure(Object data) {
        if (data instanceof HeadLineLessonResponse) {
            HeadLineLessonResponse response = (HeadLineLessonResponse) data;
            // Null or empty results end the method before any request is built.
            if (response.result == null || response.result.size() == 0) {
                return;
            }
            // Each lesson is reported only once per component instance
            ArrayList<HlExposedBean> requests = new ArrayList<>();
            // Example: if lessons a and b were reported earlier and the new response holds a, b
            // and c, only c is added and sent.
            for (HeadLineLessonBean lessonBean : response.result) {
                if (!exposedIds.contains(lessonBean.id)) {
                    requests.add(new HlExposedBean(lessonBean.id, 3));
                    exposedIds.add(lessonBean.id);
                }
            }
            HomeNewsApi homeNewsApi = new HomeNewsApi();
            homeNewsApi.reportExposure(0, "APP11", requests, null);
        }
    }

    private void fetchSubscribeStatus() {
        HomeNewsApi newsApi = new HomeNewsApi();
        newsApi.getSubscribeStatusInfo(0, getHealthSubScribeCode(), new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {
                if (data instanceof SubscribeStatusInfo) {
                    SubscribeStatusInfo info = (SubscribeStatusInfo) data;
                    // A missing result counts as subscribed and hides the bar, and an unsubscribed
                    // status shows it unless the user closed it. Other payload types leave the bar
                    // unchanged.
                    if (info.result == null || info.result.subscribe == true) {
                        subscribeLL.setVisibility(GONE);
                    } else {
                        if (!subscribeDismissed) {
                            subscribeLL.setVisibility(VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int code, ResponseBase response) {

            }
        });
    }

    private void showLessons(HeadLineLessonResponse response) {
        // A null response, a null list or an empty list each hide the whole strip.
        if (response == null || response.result == null || response.result.size() == 0) {
            horizontalRecycler.setVisibility(GONE);
        } else {
            horizontalRecycler.setVisibility(VISIBLE);
            adapter.setItems(response.result);
        }
    }

    // Subscription code depends on the build environment
    private String getHealthSubScribeCode() {
        // Any channel other than the two named here falls back to the last code.
        if ("tes".equals(AppEnv.channel)) {
            return "8dc2d61c0f70497b95ad1abf69427140";
        } else if ("uat".equals(AppEnv.channel)) {
            return "205698c79bb84cfea08987c79ecbf94b";
        } else {
            return "ad7029af-39a3-4f50-b0c0-859970b4d96b";
        }
    }

    /**
     * Lessons are fetched again only when selected is false, while the subscription status is
     * fetched on every call.
     */
    public void onSelectedChanged(boolean selected) {
        if (!selected) {
            refresh();
        }
        fetchSubscribeStatus();
    }


    @SuppressLint("ParcelCreator")
    public static class HeadLineLessonResponse extends ResponseBase {
        public List<HeadLineLessonBean> result;
    }

    /**
     * All fields are strings read by the card holder and the exposure report; studyNum and
     * courseNum are shown as text and never parsed.
     */
    public static class HeadLineLessonBean implements Serializable {
        String courseNum;
        String id;
        String lecturerName;
        String lecturerDescribe;
        String lecturerAvatar;
        String studyNum;
        String detailUrl;
        String title;
    }

}
