/*
 * Shows a one-time hint bubble above a bottom tab and remembers when it was closed. A caller
 * builds TabPopContent from server data with fromBean and picks a HomeTabPopType with from. The
 * constructor inflates the layout and initViews finds its parts. show then checks wasShown, fills
 * the card, lines the arrow and card up with the anchor tab and floats the card. Closing the
 * bubble, or selecting the tab it points at, calls saveStatus, which writes a preference keyed by
 * type that wasShown reads on later calls.
 */
package com.minofen.insurance.mine.tabpop;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.HomeTabPopBean;
import com.minofen.insurance.homepage.TabSelectionListener;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.advert.ScreenUtils;

public class HomeTabPop extends PopupWindow implements TabSelectionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The tab view the bubble points at; show returns early when it is null.
     */
    private View anchorView;
    private View cardDivide;
    private SimpleDraweeView cardImage;
    private View cardLayout;
    private View cardRoot;
    private View closeBtn;
    private Context context;
    private TextView descText;
    private View arrowView;
    private HomeTabPopType type;
    private View contentView;
    private TabPopContent info;

    @Override
    public void onTabChanged(MainActivity.Tab tab) {
    }

    /**
     * Saved as JSON for Message pops only; both fields are strings, and savedTime holds
     * milliseconds since the epoch.
     */
    public static class TabPopStatus {
        public String statusId;
        public String savedTime;
    }

    /**
     * Selecting the tab this pop points at counts as seeing it: the status is saved so wasShown
     * reports it, and the pop is dismissed. Other tabs leave it showing. A null info saves an
     * empty id.
     */
    @Override
    public void setSelectedTab(final MainActivity.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 5795, new Class[]{MainActivity.Tab.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shouldShow(tab, this.type)) {
            saveStatus(this.type, this.info == null ? "" : this.info.statusId);
            dismiss();
        }
    }

    // True when the tab is the one this pop points at
    private static boolean shouldShow(MainActivity.Tab tab, HomeTabPopType type) {
        if (tab == MainActivity.Tab.News && type == HomeTabPopType.News) {
            return true;
        }
        // The Discover tab serves both Discover and Newer pops.
        if (tab == MainActivity.Tab.Discover && (type == HomeTabPopType.Discover || type == HomeTabPopType.Newer)) {
            return true;
        }
        if (tab == MainActivity.Tab.Msg && type == HomeTabPopType.Message) {
            return true;
        }
        if (tab != MainActivity.Tab.Mine || type != HomeTabPopType.Mine) {
            return false;
        }
        return true;
    }

    public enum HomeTabPopType {
        News, Discover, Mine, Newer, Message;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Maps the server's type string to a pop type, for example "discovery" to Discover and
         * "popular" to News. Matching is exact and case-sensitive. Null or any other string yields
         * null, which saveStatus ignores and wasShown treats as not shown.
         */
        public static HomeTabPopType from(String type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 5807, new Class[]{String.class}, HomeTabPopType.class);
            if (result.isSupported) {
                return (HomeTabPopType) result.result;
            }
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
            if ("message".equals(type)) {
                return Message;
            }
            return null;
        }
    }

    public static class TabPopContent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String closeEventId;
        public String description;
        public String exposureId;
        public String imageUrl;
        public String statusId;

        public static TabPopContent fromBean(HomeTabPopBean data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5804, new Class[]{HomeTabPopBean.class}, TabPopContent.class);
            if (result.isSupported) {
                return (TabPopContent) result.result;
            }
            // A null bean gives an empty content whose missing description makes show do nothing.
            TabPopContent tb = new TabPopContent();
            if (data != null) {
                tb.description = data.getMaterialDesc();
                tb.imageUrl = data.getImageUrl();
                // The bean id serves as both the exposure event id and the status id that wasShown
                // compares.
                tb.exposureId = data.getId();
                tb.closeEventId = data.getCloseId();
                tb.statusId = data.getId();
            }
            return tb;
        }
    }

    /**
     * Records that a pop of this type was seen, under a preference key built from the type name; a
     * null type is ignored.
     */
    public static void saveStatus(HomeTabPopType type, String statusId) {
        if (PatchProxy.proxy(new Object[]{type, statusId}, null, changeQuickRedirect, true, 5796, new Class[]{HomeTabPopType.class, String.class}, Void.TYPE).isSupported || type == null) {
            return;
        }
        if (type == HomeTabPopType.Message) {
            // Message pops remember the content id and the time they were closed
            TabPopStatus ts = new TabPopStatus();
            // Concatenating with "" turns a null id into the text "null". wasShown builds its side
            // the same way, so a null id still matches itself.
            ts.statusId = "" + statusId;
            ts.savedTime = "" + System.currentTimeMillis();
            PreferenceCache.instance.putString("home_tab_pop_status_" + type.name(), JsonUtils.toJson(ts));
        } else {
            // Other types keep only a flag, so once saved, wasShown reports them shown for any
            // content id.
            PreferenceCache.instance.putBoolean("home_tab_pop_status_" + type.name(), Boolean.valueOf(true));
        }
    }

    /**
     * Tells show whether to skip this pop. For Message it is true only when the saved id equals
     * statusId and DateTimeUtils.isWithinDay accepts the saved time. For example, after
     * saveStatus(Message, "42"), wasShown(Message, "42") is true while that check passes, and
     * wasShown(Message, "43") is false at once, so new content shows again.
     */
    public static boolean wasShown(HomeTabPopType type, String statusId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, statusId}, null, changeQuickRedirect, true, 5797, new Class[]{HomeTabPopType.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (type == null) {
            return false;
        }

        if (type == HomeTabPopType.Message) {
            try {
                TabPopStatus ts = (TabPopStatus) JsonUtils.fromJson(PreferenceCache.instance.getString("home_tab_pop_status_" + type.name(), ""), TabPopStatus.class);
                if (ts == null || ts.statusId == null || TextUtils.isEmpty(ts.savedTime) || !ts.statusId.equals("" + statusId) || !DateTimeUtils.isWithinDay(Long.parseLong(ts.savedTime))) {
                    return false;
                }
            } catch (Exception ignored) {
                return false;
            }
        } else {
            return PreferenceCache.instance.getBoolean("home_tab_pop_status_" + type.name(), false);
        }
        return true;
    }

    /**
     * Builds the window but does not show it; call show afterwards.
     */
    public HomeTabPop(Context context, HomeTabPopType type, View anchorView, TabPopContent content) {
        super(context);
        this.context = context;
        this.type = type;
        this.anchorView = anchorView;
        this.info = content;
        this.contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_mine_guide_layout, null);
        setContentView(this.contentView);
        // The window takes full width (-1 is MATCH_PARENT) and the card's height (-2 is
        // WRAP_CONTENT). Outside touches do not dismiss it, and being unfocusable it leaves key
        // input to the window below. The empty ColorDrawable gives it a transparent background.
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable());
        initViews();
    }

    public HomeTabPopType getType() {
        return this.type;
    }

    /**
     * Must run before show, which uses every view found here.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.closeBtn = this.contentView.findViewById(R.id.close_btn);
        this.arrowView = this.contentView.findViewById(R.id.arrow_iv);
        this.cardLayout = this.contentView.findViewById(R.id.card_layout);
        this.cardRoot = this.contentView.findViewById(R.id.card_root);
        this.cardDivide = this.contentView.findViewById(R.id.card_divide);
        this.cardImage = (SimpleDraweeView) this.contentView.findViewById(R.id.card_img);
        this.descText = (TextView) this.contentView.findViewById(R.id.desc_tv);
    }

    /**
     * Returns silently unless there is content with a description, there is an anchor, and
     * wasShown says the pop has not been seen.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.info == null || TextUtils.isEmpty(this.info.description) || this.anchorView == null) {
            return;
        }
        if (wasShown(this.type, this.info.statusId)) {
            return;
        }

        // Listeners are set only after the null checks above, so the click handlers can rely on
        // info being non-null.
        this.cardImage.setOnClickListener(view -> this.onImageClick(view));
        this.descText.setOnClickListener(view -> this.onDescClick(view));
        this.closeBtn.setOnClickListener(view -> this.onCloseClick(view));

        this.descText.setText(this.info.description);
        // With an image, the text is capped at 130dp to leave room for it. Without one, the text
        // may take 190dp and the image and divider are removed from layout.
        if (!TextUtils.isEmpty(this.info.imageUrl)) {
            this.descText.setMaxWidth(ScreenUtils.dpToPx(this.context, 130.0f));
            this.cardImage.setVisibility(View.VISIBLE);
            this.cardDivide.setVisibility(View.VISIBLE);
            ImageLoader.display(this.cardImage, this.info.imageUrl);
        } else {
            this.descText.setMaxWidth(ScreenUtils.dpToPx(this.context, 190.0f));
            this.cardImage.setVisibility(View.GONE);
            this.cardDivide.setVisibility(View.GONE);
        }
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        int anchorWidth = anchorView.getMeasuredWidth();
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        RelativeLayout.LayoutParams arrowLp = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // Centers the arrow under the anchor: its left margin is the anchor's middle minus 6dp.
        // For example, x 540 and width 180 give 630px minus 6dp.
        arrowLp.setMargins(x + anchorWidth / 2 - ScreenUtils.dpToPx(context, 6f), -1, 0, ScreenUtils.dpToPx(context, 3f));
        arrowView.setLayoutParams(arrowLp);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        // The card is pinned per type. Mine sits at the right edge, inset by a quarter of the
        // anchor width. Discover and Newer get a right margin of screenWidth - x - anchorWidth, so
        // with a 1080 screen, x 720 and width 180 the card's right edge lands at 900, the anchor's
        // right edge. News starts at the anchor's left edge, and Message is centered. Each keeps a
        // 5px top margin.
        if (HomeTabPopType.Mine == this.type) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, 5, 0 + anchorWidth / 4, 0);
        } else if (HomeTabPopType.Discover == this.type || HomeTabPopType.Newer == this.type) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, 5, screenWidth - x - anchorWidth, 0);
        } else if (HomeTabPopType.News == this.type) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins(x, 5, 0, 0);
        } else if (HomeTabPopType.Message == this.type) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.setMargins(0, 5, 0, 0);
        }

        cardLayout.setLayoutParams(lp);

        try {
            // Places the window's top 53dp above the anchor's top. Any Throwable from showing or
            // animating is swallowed, so the caller never sees a failure.
            showAtLocation(anchorView, Gravity.TOP, 0, y - ScreenUtils.dpToPx(context, 53.0f));
            startAnimation(this.cardRoot);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Image and text taps only log the exposure event; they neither save status nor dismiss.
     */
    private void onImageClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5803, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("eventid:2018A_" + this.info.exposureId);
    }

    private void onDescClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5802, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("eventid:2018A_" + this.info.exposureId);
    }

    /**
     * Saving before dismissing means a later show of the same content is skipped under wasShown's
     * rules.
     */
    private void onCloseClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5801, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        saveStatus(this.type, this.info.statusId);
        AppLogger.getInstance().logTrace("eventid:2018A_" + this.info.closeEventId);
        dismiss();
    }

    @SuppressLint({"WrongConstant"})
    private void startAnimation(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5800, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bobs the card between -3px and 3px every second, until the view goes away.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(v, "translationY", new float[]{-3f, 3f, -3f});
        animatorScaleX.setDuration(1000L);
        animatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        animatorScaleX.setRepeatMode(-1);
        animatorScaleX.start();
    }
}
