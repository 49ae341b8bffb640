/*
 * Title bar that builds its children in code. The constructor reads XML attributes, then
 * layoutViews creates an optional left back or text button, a centered title, up to two right
 * buttons and a bottom divider line. Each created view gets a generated id and this class as its
 * click listener, and onClick routes clicks by comparing ids with leftBtn, rightBtn1 and
 * rightBtn2. The second right view is always placed left of the first, so the first must exist
 * before it. The public setters that add views then bring the divider to the front so it stays
 * drawn above them.
 */
package com.minofen.finance.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.finance.base.ToolbarActivity;
import com.minofen.finance.util.DensityUtil;
import com.minofen.finance.util.ViewUtils;
import com.minofen.finance.zafsdk.R;

public class ZATitleBarView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set only by createLeftTextButton. It is the text Button that setnLeftBtnText changes, while
     * leftBtn holds whichever left view is current.
     */
    Button leftButton;//给左键设置自定义文字
    private View leftBtn, rightBtn1, rightBtn2;
    private String titleText, rightBtnText1, rightBtnText2, leftBtnText;
    /**
     * These are -1 when the attribute is absent, and 0 if the attributes were null.
     */
    private int titleTextAppearance, rightBtnTextAppearance1, rightBtnTextAppearance2, rightBtnIcon1, rightBtnIcon2;
    private boolean showLeftBtn, showRightBtn1, showRightBtn2;
    private View bottomDivider;
    private TextView titleView;
    /**
     * These defaults apply when the attributes name no background or height resource. The height
     * is a dimension resource id, resolved in layoutViews.
     */
    private int bgRes = R.color.transparent;
    int titleBarHeightRes = R.dimen.dim60;
    private Context context;
    /**
     * Context for popups, themed by popupTheme; it is set only through setPopupTheme.
     */
    private Context popupContext;
    private int popupTheme;
    private OnTitleClickListener titleClickListener;

    /**
     * Chooses which kind of first right button setRightBtnVisible creates when none exists.
     */
    public enum ButtonType
    {
        icon,text
    }

    /**
     * onClick reports right clicks with RIGHT_POSTION1 or RIGHT_POSTION2 and never passes
     * LEFT_POSTION.
     */
    public interface OnTitleClickListener {
        //左键点击事件，true则不处理finish
        public boolean onLeftBtnClick();

        public void onRightBtnClick(ViewPostion postion);
    }

    public enum ViewPostion {
        LEFT_POSTION, RIGHT_POSTION1, RIGHT_POSTION2
    }


    /**
     * attrs may be null, as when ZAToolBar builds this bar in code. In that case no show flag is
     * set, so only the title and the divider are built.
     */
    public ZATitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(context, attrs);
    }

    /**
     * Order matters. The right buttons come after the title, and the second right button after the
     * first so its LEFT_OF rule can read rightBtn1's id. The divider comes last so it draws on
     * top. The left button prefers text when leftBtnText is non-empty. Each right button prefers
     * its icon, then its text, and stays null if neither is given.
     */
    private void layoutViews() {
        setBackgroundResource(bgRes);
        // The height is the dimension resource in pixels: R.dimen.dim60 unless the title_height
        // attribute names another.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(titleBarHeightRes)));
        if (showLeftBtn) {
            if (!TextUtils.isEmpty(leftBtnText)) {
                leftBtn = createLeftTextButton();
            } else {
                leftBtn = createLeftIconButton();
            }
        }

        titleView = createTitleView();

        if (showRightBtn1) {
            if (rightBtnIcon1 != -1) {
                rightBtn1 = createRightIconButton1();
                rightBtn1.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
            } else if (!TextUtils.isEmpty(rightBtnText1)) {
                rightBtn1 = createRightTextButton1();
                rightBtn1.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
            }
        }


        // rightBtn1 must be non-null here, because both builders read its id for the LEFT_OF rule.
        if (showRightBtn2) {
            if (rightBtnIcon2 != -1) {
                rightBtn2 = createRightIconButton2();
                rightBtn2.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
            } else if (!TextUtils.isEmpty(rightBtnText2)) {
                rightBtn2 = createRightTextButton2();
                rightBtn2.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
            }
        }
        createDivider();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZATitleView);

            titleText = typedArray.getString(R.styleable.ZATitleView_title_text);
            bgRes = typedArray.getResourceId(R.styleable.ZATitleView_title_bg, bgRes);
            titleBarHeightRes = typedArray.getResourceId(R.styleable.ZATitleView_title_height, titleBarHeightRes);

            rightBtnText1 = typedArray.getString(R.styleable.ZATitleView_title_btn_right_text);
            rightBtnText2 = typedArray.getString(R.styleable.ZATitleView_title_btn_right_text_2);
            // The left button shows by default; both right buttons stay hidden unless enabled.
            showLeftBtn = typedArray.getBoolean(R.styleable.ZATitleView_title_show_left_btn, true);
            leftBtnText = typedArray.getString(R.styleable.ZATitleView_title_btn_left_text);
            showRightBtn1 = typedArray.getBoolean(R.styleable.ZATitleView_title_show_right_btn, false);
            showRightBtn2 = typedArray.getBoolean(R.styleable.ZATitleView_title_show_right_btn_2, false);

            // -1 marks a missing icon or text appearance, and layoutViews and the button builders
            // check for it.
            rightBtnIcon1 = typedArray.getResourceId(R.styleable.ZATitleView_title_btn_right_icon, -1);
            rightBtnIcon2 = typedArray.getResourceId(R.styleable.ZATitleView_title_btn_right_icon_2, -1);
            rightBtnTextAppearance1 = typedArray.getResourceId(R.styleable.ZATitleView_title_btn_right_text_appearance, -1);
            rightBtnTextAppearance2 = typedArray.getResourceId(R.styleable.ZATitleView_title_btn_right_text_appearance_2, -1);
            titleTextAppearance = typedArray.getResourceId(R.styleable.ZATitleView_title_text_appearance, -1);

            int defaultTheme = 0;
            // 0 means no popup theme. popupContext then stays unset, because popupTheme already
            // starts at 0 and setPopupTheme acts only on a change.
            setPopupTheme(typedArray.getResourceId(R.styleable.ZATitleView_title_popupTheme, defaultTheme));

            typedArray.recycle();
        }

        // This runs even without attributes, building views from the field defaults.
        layoutViews();
    }

    private View createLeftTextButton() {
        leftButton = new Button(context);
        leftBtn = leftButton;
        leftButton.setText(leftBtnText);
        leftButton.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
        leftButton.setTextAppearance(context, R.style.TextNormal_White);
        // Generated ids let onClick match this view and let right views be placed relative to each
        // other.
        leftButton.setId(ViewUtils.generateId());
        leftButton.setOnClickListener(this);
        leftButton.setPadding(DensityUtil.dip2px(context, 13), 0, DensityUtil.dip2px(context, 13), 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftButton.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(leftButton);

        return leftButton;
    }

    private View createLeftIconButton() {
        ImageButton imageButton = new ImageButton(context);
        leftBtn = imageButton;
        imageButton.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
        imageButton.setId(ViewUtils.generateId());
        imageButton.setOnClickListener(this);
        imageButton.setImageResource(R.drawable.finance_bg_back_selector);

        // The fixed 50dp width matches the title's 50dp side margins.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 50), RelativeLayout.LayoutParams.MATCH_PARENT);
        imageButton.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 25), 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imageButton.setLayoutParams(lp);
        addView(imageButton);
        return imageButton;
    }

    private TextView createTitleView() {
        TextView tv = new TextView(context);
        tv.setId(ViewUtils.generateId());
        tv.setOnClickListener(this);
        tv.setText(titleText);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextAppearance(context, R.style.TextMedium_White);
        tv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The title spans the bar minus 50dp on each side and centers its text in that space.
        lp.leftMargin = DensityUtil.dip2px(context, 50);
        lp.rightMargin = DensityUtil.dip2px(context, 50);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tv.setLayoutParams(lp);

        addView(tv);
        // The custom text appearance applies only when a title was given; otherwise
        // TextMedium_White stays.
        if (!TextUtils.isEmpty(titleText))
        {
            tv.setText(titleText);
            if (titleTextAppearance != -1) {
                tv.setTextAppearance(context, titleTextAppearance);
            }
        }


        return tv;
    }

    private View createRightIconButton1() {
        ImageButton imageButton1 = new ImageButton(context);
        rightBtn1 = imageButton1;
        imageButton1.setImageResource(R.drawable.finance_bg_back_selector);
        imageButton1.setId(ViewUtils.generateId());
        imageButton1.setOnClickListener(this);
        imageButton1.setImageResource(rightBtnIcon1);
        imageButton1.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
        imageButton1.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 13), 0);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The button is pinned to the right edge, and a second right view lines up to its left.
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imageButton1.setLayoutParams(lp1);
        addView(imageButton1);

        return imageButton1;
    }

    private View createRightTextButton1() {
        Button rightButton1 = new Button(context);
        rightBtn1 = rightButton1;
        rightButton1.setId(ViewUtils.generateId());
        rightButton1.setOnClickListener(this);
        rightButton1.setText(rightBtnText1);
        rightButton1.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
        rightButton1.setTextAppearance(context, R.style.TextNormal_White);
        rightButton1.setGravity(Gravity.CENTER);
        rightButton1.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 13), 0);
        RelativeLayout.LayoutParams rightTextLayoutPs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightTextLayoutPs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightTextLayoutPs.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rightButton1.setLayoutParams(rightTextLayoutPs);
        addView(rightButton1);

        // Applied after the default style, so the attribute's appearance wins.
        if (rightBtnTextAppearance1 != -1) {
            rightButton1.setTextAppearance(context, rightBtnTextAppearance1);
        }

        return rightButton1;
    }

    private View createRightIconButton2() {
        ImageButton imageButton2 = new ImageButton(context);
        rightBtn2 = imageButton2;
        imageButton2.setId(ViewUtils.generateId());
        imageButton2.setOnClickListener(this);
        imageButton2.setImageResource(rightBtnIcon2);
        imageButton2.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 13), 0);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Placed left of rightBtn1 by id, so rightBtn1 must exist first.
        lp2.addRule(RelativeLayout.LEFT_OF, rightBtn1.getId());
        lp2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imageButton2.setLayoutParams(lp2);
        addView(imageButton2);

        return imageButton2;
    }

    private View createRightTextButton2() {
        Button rightButton2 = new Button(context);
        rightBtn2 = rightButton2;
        rightButton2.setId(ViewUtils.generateId());
        rightButton2.setOnClickListener(this);
        rightButton2.setText(rightBtnText2);
        rightButton2.setTextAppearance(context, R.style.TextNormal_White);
        rightButton2.setGravity(Gravity.CENTER);
        rightButton2.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 13), 0);

        RelativeLayout.LayoutParams rightText2LayoutPs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightText2LayoutPs.addRule(RelativeLayout.LEFT_OF, rightBtn1.getId());
        rightText2LayoutPs.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rightButton2.setLayoutParams(rightText2LayoutPs);
        addView(rightButton2);

        if (rightBtnTextAppearance2 != -1) {
            rightButton2.setTextAppearance(context, rightBtnTextAppearance2);
        }

        return rightButton2;
    }

    private void createDivider() {
        bottomDivider = ViewUtils.createDivider(context);
        // One-pixel line along the bottom edge; later setters bring it to the front so new
        // children do not cover it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomDivider.setLayoutParams(lp);
        addView(bottomDivider);
    }

    //默认返回退出
    private void handleBack() {
        // Back handling for when no listener consumes a left click. A ToolbarActivity context gets
        // a synthetic back key-down through onKeyDown, and a plain Activity is finished. A
        // platform or support theme-wrapper context has its base context cast to ToolbarActivity
        // and finished. Any exception, including a failed cast, is printed and swallowed, and
        // other context types do nothing.
        try {
            Context c = getContext();
            if (c instanceof ToolbarActivity) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                ((ToolbarActivity) c).onKeyDown(KeyEvent.KEYCODE_BACK, event);
            } else if (c instanceof Activity) {
                ((Activity) c).finish();
            } else if (c instanceof ContextThemeWrapper) {
                // Activities are handled above, so only wrappers around an activity land here.
                ContextThemeWrapper contextCompat = (ContextThemeWrapper) c;
                ((ToolbarActivity) contextCompat.getBaseContext()).finish();
            } else if (c instanceof android.support.v7.view.ContextThemeWrapper) {
                android.support.v7.view.ContextThemeWrapper appCompatContext = (android.support.v7.view.ContextThemeWrapper) c;
                ((ToolbarActivity) appCompatContext.getBaseContext()).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to a text button when one has to be created.
     */
    public void setRightBtnVisible(boolean visible) {
        setRightBtnVisible(visible, ButtonType.text);
    }

    /**
     * Creates the first right button only when it is absent and visible is true, using the
     * attribute text or icon. Once the button exists, this only toggles it between VISIBLE and
     * GONE. Hiding a button that was never created does nothing.
     */
    public void setRightBtnVisible(boolean visible, ButtonType type) {
        if (null == rightBtn1) {
            if (visible) {
                if (type == ButtonType.text) {
                    rightBtn1 = createRightTextButton1();
                } else if (type == ButtonType.icon) {
                    rightBtn1 = createRightIconButton1();
                }
                rightBtn1.setOnClickListener(this);
                // Raised so the newly added button does not draw over the divider.
                bottomDivider.bringToFront();
            }
        } else {
            rightBtn1.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public OnTitleClickListener getOnTitleClickListener() {
        return titleClickListener;
    }

    public View getRightBtn1() {
        return rightBtn1;
    }

    public View getRightBtn2() {
        return rightBtn2;
    }

    public String getnLeftBtnText() {
        return leftBtnText;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared instead of view instances, and the set*CustomView methods store their
        // views in the same fields, so custom views are matched too. A left click runs handleBack
        // unless a listener returns true, and right clicks reach only a set listener. The title
        // view is also registered but matches no branch, so its clicks do nothing.
        int vid = v.getId();
        if (null != leftBtn && vid == leftBtn.getId()) {
            if (null != titleClickListener) {
                if (!titleClickListener.onLeftBtnClick()) {
                    handleBack();
                }
            } else {
                handleBack();
            }
        } else if (null != rightBtn1 && vid == rightBtn1.getId()) {
            if (null != titleClickListener) {
                titleClickListener.onRightBtnClick(ViewPostion.RIGHT_POSTION1);
            }
        } else if (null != rightBtn2 && vid == rightBtn2.getId()) {
            if (null != titleClickListener) {
                titleClickListener.onRightBtnClick(ViewPostion.RIGHT_POSTION2);
            }
        }
    }

    /**
     * Takes a color resource id and resolves it through getColor, not a drawable.
     */
    public void setBackground(int background_bbe){
        this.setBackgroundColor(this.getResources().getColor(background_bbe));
    }

    /**
     * Replaces the current left view with the given one, giving it a new id, this class's click
     * handling, left alignment and padding. leftBtn must be non-null, so a left button must have
     * been built from attributes or set earlier.
     */
    public void setLeftCustomView(View view) {
        if (null != leftBtn.getParent()) removeView(leftBtn);
        view.setId(ViewUtils.generateId());
        view.setOnClickListener(this);
        view.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        view.setLayoutParams(lp);
        view.setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 25), 0);
        addView(view);
        bottomDivider.bringToFront();
        // Updating leftBtn lets onClick route the new view's clicks to the left-button path.
        leftBtn = view;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    public void setPopupTheme(int resId) {
        // Acts only on a change, so passing the current id keeps the existing popupContext.
        if (popupTheme != resId) {
            popupTheme = resId;
            if (resId == 0) {
                // If the popup theme is 0, the default context is this view's context.
                popupContext = getContext();
            } else {
                popupContext = new ContextThemeWrapper(getContext(), resId);
            }
        }
    }

    /*
* 设置顶部自定义右边按钮
* */
    public void setRight1CustomView(View view) {
        // Removes the previous first right view if it is attached, then gives the new one right
        // alignment; unlike the left custom view, no padding is applied.
        if ((null != rightBtn1) && (null != rightBtn1.getParent())) removeView(rightBtn1);
        view.setId(ViewUtils.generateId());
        view.setOnClickListener(this);
        view.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        view.setLayoutParams(lp);

        addView(view);
        bottomDivider.bringToFront();
        rightBtn1 = view;
    }

    public void setRight2CustomView(View view) {
        // The second view is placed left of the first by id, so the first is required.
        if (null == rightBtn1) {
            throw new RuntimeException("请先设置最右侧视图再设置右侧第二个视图");
        }
        if ((null != rightBtn2) && (null != rightBtn2.getParent())) removeView(rightBtn2);
        view.setId(ViewUtils.generateId());
        view.setOnClickListener(this);
        view.setBackgroundResource(R.drawable.finance_bg_comm_item_selector);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.LEFT_OF, rightBtn1.getId());
        lp2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        view.setLayoutParams(lp2);

        addView(view);
        bottomDivider.bringToFront();
        rightBtn2 = view;
    }

    /**
     * Creates an icon button in the second slot if it is empty, which needs rightBtn1 to exist.
     * The icon is applied only if the slot holds an ImageButton; a text button or other custom
     * view is left unchanged.
     */
    public void setRightBtn2Icon(int iconResId) {
        if (null == rightBtn2) {
            rightBtn2 = createRightIconButton2();
            bottomDivider.bringToFront();
        }
        if (rightBtn2 instanceof ImageButton) {
            ((ImageButton) rightBtn2).setImageResource(iconResId);
        }
    }

    /**
     * Ensures a first right button exists, creating an icon button or making an existing one
     * VISIBLE, then sets its image. If a text button or other non-image view holds the slot, the
     * icon is ignored.
     */
    public void setRightBtnIcon(int iconResId) {
        setRightBtnVisible(true,ButtonType.icon);
        if (rightBtn1 instanceof ImageButton) {
            ((ImageButton) rightBtn1).setImageResource(iconResId);
        }
    }

    /**
     * Mirrors setRightBtnIcon for text: a view in the slot that is not a Button keeps its content.
     */
    public void setRightBtnText(String text) {
        setRightBtnVisible(true,ButtonType.text);
        if (rightBtn1 instanceof Button) {
            ((Button) rightBtn1).setText(text);
        }
    }

    /**
     * Resolves a string resource, then follows the String overload's visibility rules.
     */
    public void setTitle(int title) {
        setTitle(getResources().getString(title));
    }

    public void setTitle(String text) {
        // Empty or null text hides the title view. Setting text later shows it again.
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the title style without touching its text or visibility.
     */
    public void setTitleTextAppearance(int resId) {
        titleView.setTextAppearance(context, resId);
    }

    /**
     * Needs the text left button, because leftButton stays null when the left side was built as an
     * icon. After setLeftCustomView, this updates the removed text button rather than the custom
     * view.
     */
    public void setnLeftBtnText(String text) {
        leftButton.setText(text);
        leftBtnText = text;
    }
}
