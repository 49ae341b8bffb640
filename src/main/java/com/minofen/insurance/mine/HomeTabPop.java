/*
 * Shows a guide bubble above a home tab anchor view. show() fills the card from HomeTabPopContent,
 * puts the arrow over the anchor's centre, opens the window above the anchor and starts a bounce
 * on the card. A boolean preference keyed by the bubble type records that it was shown. It is set
 * when the user taps close or when the matching tab is selected through onTabSelected, and after
 * that show() returns without displaying. HomeTabPopType.from maps server type strings to the
 * enum, and shouldShow decides which tab belongs to which type.
 */
package com.minofen.insurance.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PrefsStore;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.HomeTabPopBean;
import com.minofen.insurance.homepage.TabChangeListener;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.advert.ScreenUtils;

/**
 * 首页弹出引导泡泡
 */

public class HomeTabPop extends PopupWindow implements TabChangeListener {
    private View contentView;
    private Context context;
    private HomeTabPopType type;
    private HomeTabPopContent content;
    /**
     * Both the arrow position and the window position come from this view. It must already be laid
     * out when show() runs, because show() reads its measured width and its screen location.
     */
    private View anchorView;

    private View closeButton;
    private View arrowView;
    private View cardLayout;
    private View cardDivider;
    private View cardRoot;
    private SimpleDraweeView cardImage;
    private TextView descView;

    /**
     * Inflates the bubble layout once and sets up the window: full width, content height,
     * touchable but not focusable. The views are looked up here so that show() only has to fill
     * them.
     */
    public HomeTabPop(Context context, HomeTabPopType type, View anchorView, HomeTabPopContent content) {
        super(context);
        this.context = context;
        this.type = type;
        this.anchorView = anchorView;
        this.content = content;

        LayoutInflater layoutInflater
                = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.pop_mine_guide_layout, null);

        // 设置弹窗内容
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window is neither outside-touchable nor focusable, so touches outside the bubble
        // reach the screen beneath instead of dismissing it.
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(false);
        // A ColorDrawable built with no colour is fully transparent, so only the inflated layout
        // is visible.
        setBackgroundDrawable(new ColorDrawable());
        bindViews();
    }

    /**
     * Moves the view from -3 to +3 pixels of translationY and back again over one second,
     * repeating without end.
     */
    @SuppressLint("WrongConstant")
    private void startBounceAnimation(View view) {
        float value1 = -3.0f;
        float value2 = 3.0f;
        // 创建ObjectAnimator动画对象
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", value1, value2, value1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Stores the shown flag under a fixed prefix plus the enum name; for example, Mine gives
     * "home_tab_pop_status_Mine". A null type stores nothing.
     */
    private void markPopShown(HomeTabPopType type) {
        if (type != null) {
            PrefsStore.INSTANCE.putBoolean("home_tab_pop_status_" + type.name(), true);
        }
    }

    /**
     * Reads the key that markPopShown writes. A null type, or a key that was never written, counts
     * as not shown.
     */
    private boolean isPopShown(HomeTabPopType type) {
        return type != null && PrefsStore.INSTANCE.getBoolean("home_tab_pop_status_" + type.name(), false);
    }

    private void bindViews() {
        closeButton = contentView.findViewById(R.id.close_btn);
        arrowView = contentView.findViewById(R.id.arrow_iv);
        cardLayout = contentView.findViewById(R.id.card_layout);
        cardRoot = contentView.findViewById(R.id.card_root);
        cardDivider = contentView.findViewById(R.id.card_divide);
        cardImage = (SimpleDraweeView) contentView.findViewById(R.id.card_img);
        descView = (TextView) contentView.findViewById(R.id.desc_tv);
    }

    public HomeTabPopType getType() {
        return type;
    }

    /**
     * Only the tab this bubble points at dismisses it and marks it shown, so later show() calls do
     * nothing. Selecting any other tab leaves the bubble open.
     */
    @Override
    public void onTabSelected(MainActivity.Tab tab) {
        if (shouldShow(tab, type)) {
            this.dismiss();
            markPopShown(type);
        }
    }

    @Override
    public void onTabUnselected(MainActivity.Tab tab) {

    }

    /**
     * The bubble targets. Newer shares the Discover tab, both in shouldShow and in the card margin
     * chosen by show().
     */
    public enum HomeTabPopType {
        News,
        Discover,
        Mine,
        Newer;

        /**
         * Calling equals on each literal makes a null argument fall through without throwing. Null
         * input and unknown strings both return null.
         */
        public static HomeTabPopType from(String type) {
            if ("discovery".equals(type)) {
                return Discover;
            }

            if ("popular".equals(type)) {
                return News;
            }

            if ("my".equals(type)) {
                return Mine;
            }

            if ("newer".equals(type)) {
                return Newer;
            }

            return null;
        }
    }

    /**
     * Returns true only for these pairs: News with News, Discover with Discover or Newer, and Mine
     * with Mine. A null tab or a null type gives false.
     */
    public boolean shouldShow(MainActivity.Tab tab, HomeTabPopType type) {
        if (tab == MainActivity.Tab.News && type == HomeTabPopType.News) {
            return true;
        }

        if (tab == MainActivity.Tab.Discover && (type == HomeTabPopType.Discover || type == HomeTabPopType.Newer)) {
            return true;
        }

        if (tab == MainActivity.Tab.Mine && type == HomeTabPopType.Mine) {
            return true;
        }

        return false;
    }

    /**
     * Returns early when content is null, when its text is empty, or when this type is already
     * marked shown. Taps on the image or the text only report an event; the close button also
     * marks the type shown and dismisses the window.
     */
    public void show() {
        if (content == null || TextUtils.isEmpty(content.materialDesc)) {
            return;
        }

        if (isPopShown(type)) {
            return;
        }

        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 点击上报
                EventTracker.getInstance().track("eventid:" + "2018A_" + content.id);
            }
        });

        descView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 点击上报
                EventTracker.getInstance().track("eventid:" + "2018A_" + content.id);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 关闭上报
                markPopShown(type);
                EventTracker.getInstance().track("eventid:" + "2018A_" + content.closeId);
                HomeTabPop.this.dismiss();
            }
        });

        descView.setText(content.materialDesc);

        // With an image, the text is capped at 130dp to leave room for the image and divider.
        // Without one, the text may take up to 190dp and both views are hidden.
        if (!TextUtils.isEmpty(content.imageUrl)) {
            descView.setMaxWidth(ScreenUtils.dp2px(context, 130));
            cardImage.setVisibility(View.VISIBLE);
            cardDivider.setVisibility(View.VISIBLE);
            ImageLoader.display(cardImage, content.imageUrl);
        } else {
            descView.setMaxWidth(ScreenUtils.dp2px(context, 190));
            cardImage.setVisibility(View.GONE);
            cardDivider.setVisibility(View.GONE);
        }

        // The arrow's left margin is the anchor's horizontal centre minus 6dp. For example, an
        // anchor at x=300px that is 120px wide, at density 3, gives 300 + 60 - 18 = 342px.
        int[] location = new int[2];
        this.anchorView.getLocationOnScreen(location);
        int x = location[0];

        RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        arrowLayoutParams.setMargins(x + this.anchorView.getMeasuredWidth() / 2 - ScreenUtils.dp2px(context, 6), -1, 0, ScreenUtils.dp2px(context, 3));
        arrowView.setLayoutParams(arrowLayoutParams);

        RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        // The card's right margin depends on the type: 15dp for Mine, 30dp for Discover or Newer,
        // 55dp for News. The top value of 5 is in raw pixels, not dp. A null type keeps the
        // layout's own margins.
        if (HomeTabPopType.Mine == type) {
            cardLayoutParams.setMargins(0, 5, ScreenUtils.dp2px(context, 15), 0);
        } else if (HomeTabPopType.Discover == type || HomeTabPopType.Newer == type) {
            cardLayoutParams.setMargins(0, 5, ScreenUtils.dp2px(context, 30), 0);
        } else if (HomeTabPopType.News == type) {
            cardLayoutParams.setMargins(0, 5, ScreenUtils.dp2px(context, 55), 0);
        }
        cardLayout.setLayoutParams(cardLayoutParams);

        // The window's top is placed 53dp above the anchor's top edge, with x 0 because the window
        // spans the full width. For example, an anchor top of 2000px at density 3 gives 2000 - 159
        // = 1841.
        int yPos = location[1] - ScreenUtils.dp2px(context, 53);

        showAtLocation(this.anchorView, Gravity.TOP, 0, yPos);
        startBounceAnimation(cardRoot);
    }

    /**
     * Holds the bubble's text, image URL and its two event ids. fromBean(null) returns an empty
     * instance, and show() then refuses it because the text is empty.
     */
    public static class HomeTabPopContent {
        public String imageUrl;
        public String materialDesc;
        public String id;
        public String closeId;

        public static HomeTabPopContent fromBean(HomeTabPopBean bean) {
            HomeTabPopContent result = new HomeTabPopContent();
            if (bean != null) {
                result.materialDesc = bean.getMaterialDesc();
                result.imageUrl = bean.getImageUrl();
                result.id = bean.getId();
                result.closeId = bean.getCloseId();
            }

            return result;
        }
    }
}
