/*
 * Runs a two-step onboarding guide. When the page-one animation ends, its text fades and its icon
 * shrinks; the icon then flies along a curve to where page two's animation sits, and page two
 * shows a two-column grid of eight risk labels. The user may pick up to three labels. The finish
 * button turns green once one is picked, then routes onward with the picked keys and closes, while
 * the look-around button routes elsewhere and closes. selectedItems, kept in tap order, is shared
 * by the grid, the button state, the route and onDestroy, which saves the keys to preferences. The
 * back key does nothing.
 */
package com.minofen.insurance.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracking.StatsManager;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.PrefsStore;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;

public class JingLingGuideActivity extends ActivityBase implements ValueAnimator.AnimatorUpdateListener {

    @BindView(R.id.top_right_drawee)
    SimpleDraweeView topRightDrawee;

    @BindView(R.id.bottom_left_drawee)
    SimpleDraweeView bottomLeftDrawee;

    @BindView(R.id.guide_page_one)
    View guidePageOne;

    @BindView(R.id.guide_page_two)
    View guidePageTwo;

    @BindView(R.id.page_one_animation_view)
    LottieAnimationView pageOneAnimationView;

    @BindView(R.id.page_one_guide_text)
    TextView pageOneGuideText;

    @BindView(R.id.page_two_animation_view)
    LottieAnimationView pageTwoAnimationView;

    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecycleView;

    @BindView(R.id.look_around_rl)
    View lookAroundLayout;

    @BindView(R.id.check_complete_rl)
    View checkCompleteLayout;

    @BindView(R.id.check_complete_image)
    ImageView checkCompleteImage;

    @BindView(R.id.check_complete_text)
    TextView checkCompleteText;

    @BindView(R.id.page_two_guide_text)
    TextView pageTwoGuideText;

    /**
     * The eight labels shown on page two, filled in onCreate.
     */
    final ArrayList<GuideLabel> guideItems = new ArrayList<>();

    BaseRecyclerViewAdapter labelAdapter;

    /**
     * Window positions of the two animation views, filled in createContentView before the curve
     * animation starts and read on each frame by onAnimationUpdate.
     */
    final int[] pageOneLocation = new int[2];

    final int[] pageTwoLocation = new int[2];

    /**
     * Labels picked on page two, in tap order. Each label appears at most once because it is added
     * only while unselected and removed when deselected.
     */
    final ArrayList<GuideLabel> selectedItems = new ArrayList<>();

    /**
     * 一级页面动画
     */
    private void initGuideViews() {
        // Page two is made INVISIBLE rather than GONE so it is still laid out, and its animation
        // view has a real window position for createContentView to read.
        guidePageOne.setVisibility(View.VISIBLE);
        guidePageTwo.setVisibility(View.INVISIBLE);

        // Only the end of page one's animation is used. The listener removes itself, so a replay
        // cannot start the transition twice.
        pageOneAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pageOneAnimationView.removeAnimatorListener(this);

                AnimatorSet animatorSet = new AnimatorSet();
                // Fades the text and shrinks the icon to 74% together over 300 ms; the flight
                // starts only once this set ends.
                ObjectAnimator tv3Alpha = ObjectAnimator.ofFloat(pageOneGuideText, "alpha", 1, 0);
                ObjectAnimator imgXScale = ObjectAnimator.ofFloat(pageOneAnimationView, "scaleX", 1f, 0.74f);
                ObjectAnimator imgYScale = ObjectAnimator.ofFloat(pageOneAnimationView, "scaleY", 1f, 0.74f);
                animatorSet
                        .play(tv3Alpha)
                        .with(imgXScale)
                        .with(imgYScale);

                animatorSet.setDuration(300);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        createContentView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 动画效果
     */
    private void createContentView() {

        pageOneAnimationView.getLocationInWindow(pageOneLocation);

        Point startPoint = new Point(pageOneLocation[0], pageOneLocation[1]);


        pageTwoAnimationView.getLocationInWindow(pageTwoLocation);

        Point endPoint = new Point(pageTwoLocation[0], pageTwoLocation[1]);

        // The control point takes the end's x and the start's y, so the path leaves the start
        // moving horizontally and reaches the end moving vertically.
        int controllX = endPoint.x;

        int controllY = startPoint.y;
        Point controllPoint = new Point(controllX, controllY);

        // Drives a Point from start to end over 400 ms with ease-in-out timing. Each value goes to
        // onAnimationUpdate, and page two is shown when the animation ends.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new BezierEvaluator(controllPoint),
                startPoint,
                endPoint);
        valueAnimator.addUpdateListener(this);
        valueAnimator.setDuration(400);
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                showPageTwo();

            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }

    /**
     * 显示二级页面
     */
    private void showPageTwo() {
        // 二级页面内容
        guidePageOne.setVisibility(View.GONE);
        guidePageTwo.setVisibility(View.VISIBLE);

        // Two columns, so the eight labels form four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        labelRecycleView.setLayoutManager(layoutManager);

        labelAdapter = new BaseRecyclerViewAdapter(this);
        labelAdapter.registerHolder(GuideLabel.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View view = LayoutInflater.from(JingLingGuideActivity.this).inflate(R.layout.item_risk_survey, parent, false);

                return new BaseRecyclerViewHolder<GuideLabel, View>(JingLingGuideActivity.this, view) {
                    // The tick is set from the label's own selected flag on every bind, so a
                    // reused row shows the right state.
                    @Override
                    public void bind(int position, final GuideLabel label) {
                        TextView tvTitle = (TextView) findViewCached(R.id.item_title);
                        final ImageView statusView = (ImageView) findViewCached(R.id.img_select);

                        ImageView icon = (ImageView) findViewCached(R.id.item_img);
                        statusView.setVisibility(label.isSelected() ? View.VISIBLE : View.INVISIBLE);
                        icon.setImageResource(label.getIconRes());
                        tvTitle.setText(label.getLabel());

                        getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap toggles the label. A selected label is dropped. A fourth
                                // pick is refused with a toast. Otherwise the pick is logged with
                                // the label's key and added to the end of selectedItems.
                                if (label.isSelected()) {
                                    label.setSelected(false);
                                    statusView.setVisibility(View.INVISIBLE);
                                    selectedItems.remove(label);
                                } else if (getSelectedCount() >= 3) {
                                    ToastUtils.showToastWithFallback("最多选3个");
                                } else {
                                    StatsManager.getInstance().uploadCustomEvent("ZABeginner_chooserisk_" + label.getKey());
                                    label.setSelected(true);
                                    selectedItems.add(label);
                                    statusView.setVisibility(View.VISIBLE);
                                }
                                refreshCheckButton();
                            }
                        });
                    }
                };
            }

        });


        labelAdapter.setItems(guideItems);
        labelRecycleView.setAdapter(labelAdapter);
        // Starts the button gray, since nothing can be picked before this adapter exists.
        refreshCheckButton();
    }

    /**
     * The button's look follows the pick count. Its click handler in initData checks the same
     * count, so the gray state is also the state in which a click does nothing.
     */
    private void refreshCheckButton() {
        if (getSelectedCount() > 0) {
            checkCompleteImage.setImageResource(R.drawable.jl_guide_btn_green_bg);
            checkCompleteText.setTextColor(Color.WHITE);
        } else {
            checkCompleteImage.setImageResource(R.drawable.jl_guide_btn_gray_bg);
            checkCompleteText.setTextColor(Color.parseColor("#BCBCBC"));
        }
    }

    /**
     * One label's text, icon resource and key, plus a selected flag changed by taps on page two.
     * The key is what reaches the route, the stats events and the preferences.
     */
    public class GuideLabel {
        private String label;

        private String key;

        private int iconRes;

        private boolean selected;

        GuideLabel(String label, int icon, String key) {
            this.label = label;
            this.iconRes = icon;
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getKey() {
            return this.key;
        }

        public boolean isSelected() {
            return this.selected;
        }
    }

    private List<GuideLabel> getSelectedItems() {
        return selectedItems;
    }

    private int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Quadratic Bezier between two Points, bent toward one fixed control point.
     */
    public class BezierEvaluator implements TypeEvaluator {

        private Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Object evaluate(float t, Object startValue, Object endValue) {
            return interpolate(t, (Point) startValue, (Point) endValue);
        }

        /**
         * Example: start (100, 800), control (500, 800) and end (500, 200) at t 0.5 give x =
         * 0.25*100 + 0.5*500 + 0.25*500 = 400 and y = 0.25*800 + 0.5*800 + 0.25*200 = 650. Results
         * are cut to int.
         */
        public Point interpolate(float t, Point startValue, Point endValue) {

            float oneMinusT = 1f - t;

            float x = oneMinusT * oneMinusT * startValue.x + 2f * t * oneMinusT * controlPoint.x + t * t * endValue.x;

            float y = oneMinusT * oneMinusT * startValue.y + 2f * t * oneMinusT * controlPoint.y + t * t * endValue.y;

            Point newPos = new Point((int) x, (int) y);
            return newPos;
        }
    }

    /**
     * Routes onward only when the network is connected; the screen closes either way. Example:
     * picking adult then car, with guideType 1, gives a selectCode of adult,car in the route's
     * params.
     */
    private void finishWithGuideType(String guideType) {
        if (NetworkUtils.isNetworkConnected()) {
            StringBuilder builder = new StringBuilder();
            StringBuilder key = new StringBuilder();

            List<GuideLabel> selected = getSelectedItems();

            for (GuideLabel label : selected) {
                // Each label is in the list once, so indexOf gives its position and no comma
                // follows the last key.
                int i = selected.indexOf(label);
                key.append(label.getKey());
                if (i != selected.size() - 1) {
                    key.append(",");
                }
            }

            // The params are a JSON object built by hand, with routePage, selectCode and guideType
            // as string fields; the keys and guideType are inserted as they are.
            builder.append("zaapp://zai.ds/znbg?params={")
                    .append("\"routePage\":\"znbg://newuser.guide\"")
                    .append(",")
                    .append("\"selectCode\"")
                    .append(":")
                    .append("\"")
                    .append(key.toString())
                    .append("\"")
                    .append(",")
                    .append("\"guideType\"")
                    .append(":")
                    .append("\"")
                    .append(guideType)
                    .append("\"")
                    .append("}");

            new Router().navigate(JingLingGuideActivity.this, builder.toString());
        }

        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jingling_guide;
    }

    @Override
    protected PresenterBase createPresenter() {
        // This screen loads nothing, so it has no presenter.
        return null;
    }

    @Override
    protected void initData() {
        // 全屏模式且状态栏文字为深色
        StatusBarHelper.setStatusBarTransparent(this, true);
        StatusBarHelper.setStatusBarColor(this, 0);
        StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);

        ImageLoader.display(topRightDrawee, R.drawable.jl_guide_top_right_anim, true);
        ImageLoader.display(bottomLeftDrawee, R.drawable.jl_guide_bottom_left_anim, true);

        // Look-around routes to the previous level with no picks attached, logs its event and
        // closes; onDestroy still saves any picks.
        lookAroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(JingLingGuideActivity.this, "zaapp://zai.prev.level");
                StatsManager.getInstance().uploadCustomEvent("ZABeginner_chooserisk_random");
                finish();
            }
        });

        checkCompleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does nothing while no label is picked; otherwise finishes with guide type 1 and
                // then logs the event.
                if (getSelectedCount() > 0) {
                    finishWithGuideType("1");
                    StatsManager.getInstance().uploadCustomEvent("ZABeginner_chooserisk_next");
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Moves the page-one icon to each window point of the curve as the frames arrive.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // This is the midpoint of the start and end y. Alpha is the distance
        // from it as a share of it. Example: y 200 to 600 gives a midpoint of 400, alpha 0.5 at
        // both ends and 0 halfway.
        int midY = (pageOneLocation[1] + pageTwoLocation[1]) / 2;//起止点纵坐标的中点
        Point point = (Point) animation.getAnimatedValue();
        pageOneAnimationView.setX(point.x);
        pageOneAnimationView.setY(point.y);

        float alphaValue = (float) Math.abs(midY - point.y) / midY;
        pageOneAnimationView.setAlpha(alphaValue);
        pageOneAnimationView.invalidate();
    }

    /**
     * Left empty so the back key cannot leave the guide; in this code it closes only through its
     * two buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Labels are added in display order.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideItems.add(new GuideLabel("成人医疗", R.drawable.jl_guid_crzj_icon, "adult"));
        guideItems.add(new GuideLabel("女性疾病", R.drawable.jl_guid_nxjb_icon, "woman"));
        guideItems.add(new GuideLabel("父母防癌", R.drawable.jl_guid_fmfa_icon, "parents"));
        guideItems.add(new GuideLabel("人身意外", R.drawable.jl_guid_rsyw_icon, "accident"));
        guideItems.add(new GuideLabel("儿童疾病", R.drawable.jl_guid_etjb_icon, "children"));
        guideItems.add(new GuideLabel("航班延误", R.drawable.jl_guid_hbyw_icon, "flightDelay"));
        guideItems.add(new GuideLabel("车辆风险", R.drawable.jl_guid_clfx_icon, "car"));
        guideItems.add(new GuideLabel("家财风险", R.drawable.jl_guid_jcfx_icon, "property"));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Saves the picked keys joined by underscores, for example adult_children, or an empty string
     * when none were picked. It runs on every close, whichever button was used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        StringBuffer buffer = new StringBuffer();
        List<GuideLabel> selectItems = getSelectedItems();

        for (GuideLabel label : selectItems) {
            int i = selectItems.indexOf(label);
            buffer.append(label.getKey());
            if (i != selectItems.size() - 1) {
                buffer.append("_");
            }
        }

        PrefsStore.instance.putString("JL_GUILDE_CHECKED_LABEL", buffer.toString());
    }

    /**
     * Starts waiting for the end of page one's animation after onCreate has filled the labels.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initGuideViews();
    }
}
