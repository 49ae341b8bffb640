/*
 * Shows a picker of up to three scrolling wheels under a top bar with a title, a submit button and
 * a cancel button, configured through OptionsPickerBuilder. build() passes the builder to the
 * constructor, which copies every setting into fields and then runs initView once. initView
 * inflates the layout, wires the buttons or hands the layout to a custom listener, and sets up a
 * WheelOptions over the optionspicker container. Callers then supply wheel data with setPicker,
 * which reapplies the stored selection; submit reports the wheel indices to the listener, and
 * either wired button dismisses the picker.
 */
package com.minofen.policy.family.view.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.policy.R;
import com.minofen.policy.family.view.pickerview.lib.WheelView;
import com.minofen.policy.family.view.pickerview.listener.CustomLayoutListener;
import com.minofen.policy.family.view.pickerview.view.BasePickerView;
import com.minofen.policy.family.view.pickerview.view.WheelOptions;

import java.util.List;

@NBSInstrumented
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor overwrites this with the builder's value, which also defaults to 1.6.
     */
    private float lineSpacingMultiplier = 1.6F;
    private Button submitButton;
    private Button cancelButton;
    private TextView titleView;
    private OnOptionsSelectListener selectListener;
    private RelativeLayout topBarLayout;
    private String submitText;
    private String cancelText;
    private String titleText;
    private int submitColor;
    private int cancelColor;
    private int titleColor;
    private int wheelBackgroundColor;
    private int topBackgroundColor;
    private int cancelTextSize;
    private int submitTextSize;
    private int titleTextSize;
    private int contentTextSize;

    private CustomLayoutListener customLayout;

    /**
     * This layout is inflated into contentContainer, and the builder defaults it to
     * R.layout.pickerview_options. Any replacement layout must contain R.id.optionspicker, because
     * initView uses that view without a null check.
     */
    private int layoutResId;
    private boolean isDialog;
    private boolean cyclic1;
    private boolean cyclic2;
    private boolean cyclic3;
    private boolean isCyclic;
    private boolean isCenterText;
    private boolean centerLabel;
    private String label1;
    private String label2;
    private String label3;
    private WheelView.DividerType dividerType;

    private Typeface typeface;

    /**
     * applyCurrentItems always applies the three selections together. Only the first one can be
     * changed after construction, through setSelectedIndex.
     */
    private int selectedIndex;
    private int selectedIndex2;
    private int selectedIndex3;
    private int linkage1;
    private int linkage2;
    private int linkage3;

    private int dividerWidth;
    private int itemTextSize;
    private int dividerColor;
    private int itemTextColor;

    /**
     * Built in initView once the layout exists; applyCurrentItems checks it for null before use.
     */
    WheelOptions<T> wheelOptions;

    /**
     * Copies the builder state before calling initView, because initView reads only these fields.
     * decorView and maskColor, which belong to BasePickerView, are also set before initViews runs.
     */
    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context);
        this.selectListener = builder.listener;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.itemTextColor = builder.itemTextColor;
        this.itemTextSize = builder.itemTextSize;
        this.cyclic1 = builder.cyclic1;
        this.cyclic2 = builder.cyclic2;
        this.cyclic3 = builder.cyclic3;
        this.isCyclic = builder.isCyclic;
        this.isCenterText = builder.isCenterText;
        this.centerLabel = builder.centerLabel;
        this.label1 = builder.label1;
        this.label2 = builder.label2;
        this.label3 = builder.label3;
        this.typeface = builder.typeface;
        this.selectedIndex = builder.selectedIndex;
        this.selectedIndex2 = builder.selectedIndex2;
        this.selectedIndex3 = builder.selectedIndex3;
        this.linkage1 = builder.linkage1;
        this.linkage2 = builder.linkage2;
        this.linkage3 = builder.linkage3;
        this.titleColor = builder.titleColor;
        this.wheelBackgroundColor = builder.wheelBackgroundColor;
        this.topBackgroundColor = builder.topBackgroundColor;
        this.cancelTextSize = builder.cancelTextSize;
        this.lineSpacingMultiplier = builder.lineSpacingMultiplier;
        this.customLayout = builder.customLayout;
        this.layoutResId = builder.layoutResId;
        this.isDialog = builder.isDialog;
        dividerType = builder.dividerType;
        this.dividerWidth = builder.dividerWidth;
        this.dividerColor = builder.dividerColor;
        this.titleTextSize = builder.titleTextSize;
        this.submitTextSize = builder.submitTextSize;
        this.contentTextSize = builder.contentTextSize;
        decorView = builder.decorView;
        maskColor = builder.maskColor;
        initView(builder.context);
    }

    // 初始化 , 设置参数
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10960, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        // The BasePickerView setup calls, which receive the cyclic flag and the divider width, all
        // run before any content is inflated into contentContainer below.
        initViews(isCyclic);

        setDividerWidth(dividerWidth);

        initBackground();

        initEvents();

        // 初始化 ContentContainer 标题, 按钮
        if (customLayout == null) {
            // Passing contentContainer as the parent attaches the layout at once, so the
            // findViewById lookups that follow can reach its views.
            LayoutInflater.from(context).inflate(layoutResId, contentContainer);

            titleView = (TextView) findViewById(R.id.tvTitle);

            topBarLayout = (RelativeLayout) findViewById(R.id.rv_topbar);
            submitButton = (Button) findViewById(R.id.btnSubmit);
            cancelButton = (Button) findViewById(R.id.btnCancel);
            // onClick looks only at these tags: "submit" calls returnData before dismissing, and
            // anything else just dismisses. The strings here must match the one compared there.
            submitButton.setTag("submit");
            cancelButton.setTag("cancel");
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            // A null or empty submitText falls back to the pickerview_submit string resource; the
            // cancel text falls back to pickerview_cancel in the same way.
            submitButton.setText(TextUtils.isEmpty(submitText)
                    ? context.getResources().getString(R.string.pickerview_submit) : submitText);
            cancelButton.setText(TextUtils.isEmpty(cancelText)
                    ? context.getResources().getString(R.string.pickerview_cancel) : cancelText);
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);

            // 设置顶部栏的颜色 (包括顶部两个按钮跟文本内容)
            submitButton.setTextColor(submitColor == 0 ? defaultButtonColor : submitColor);
            // On these lines a colour of 0 means unset and selects the base class default, so
            // fully transparent black cannot be chosen. For example, cancelColor 0xFFFF0000 is
            // used as given, while 0 gives defaultButtonColor.
            cancelButton.setTextColor(cancelColor == 0 ? defaultButtonColor : cancelColor);
            titleView.setTextColor(titleColor == 0 ? defaultTitleColor : titleColor);
            topBarLayout.setBackgroundColor(topBackgroundColor == 0
                    ? defaultTopBackgroundColor : topBackgroundColor);

            // Sizes get no fallback. The builder starts them at 16, 16 and 18, and
            // TextView.setTextSize(float) treats them as scaled pixels.
            submitButton.setTextSize(submitTextSize);
            cancelButton.setTextSize(cancelTextSize);
            titleView.setTextSize(titleTextSize);
            titleView.setText(titleText);
        } else {
            // In this branch the title and buttons are never looked up, so titleView,
            // submitButton, cancelButton and topBarLayout stay null, and no click handling is set
            // up here.
            customLayout.onCustomLayout(LayoutInflater.from(context).inflate(layoutResId, contentContainer));
        }
        // ------ 初始化滚轮
        // 设置 滚轮背景
        LinearLayout optionsPicker = (LinearLayout) findViewById(R.id.optionspicker);
        // The same rule applies here: a wheelBackgroundColor of 0 shows
        // defaultWheelBackgroundColor.
        optionsPicker.setBackgroundColor(wheelBackgroundColor == 0
                ? defaultWheelBackgroundColor : wheelBackgroundColor);

        // WheelOptions needs the optionspicker container, so it can only be built after inflation.
        // Each wheel setting below is handed to it only here, so later changes to these fields
        // would not reach the wheels.
        wheelOptions = new WheelOptions<T>(optionsPicker, isCenterText);

        wheelOptions.setContentTextSize(contentTextSize);
        wheelOptions.setLabels(label1, label2, label3);
        wheelOptions.setLinkage(linkage1, linkage2, linkage3);
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
        wheelOptions.setTypeface(typeface); // 设置字体样式

        wheelOptions.setCyclic(isCyclic);

        // Covers the custom layout branch, where titleView is never assigned.
        if (titleView != null) {
            titleView.setText(titleText);
        }
        wheelOptions.setDividerColor(dividerColor);
        wheelOptions.setDividerType(dividerType);
        wheelOptions.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheelOptions.setItemTextSize(itemTextSize);
        wheelOptions.setItemTextColor(itemTextColor);
        wheelOptions.setCenterLabel(Boolean.valueOf(centerLabel));
    }

    /**
     * 设置选中的item位置,滚动条回到默认位置
     */
    public void setSelectedIndex(int selectedIndex) {
        if (PatchProxy.proxy(new Object[]{selectedIndex}, this, changeQuickRedirect, false, 10961, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // If the wheels exist, the change takes effect at once. The index is also stored, so a
        // later setPicker call applies it to the new data; the second and third wheels keep the
        // builder's indices.
        this.selectedIndex = selectedIndex;
        applyCurrentItems();
    }

    /**
     * 把选中位置应用到滚轮上
     */
    private void applyCurrentItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10964, new Class[0], void.class).isSupported) {
            return;
        }
        // All three stored indices are sent on every call, so changing one index also re-sends the
        // other two.
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(selectedIndex, selectedIndex2, selectedIndex3);
        }
    }

    /**
     * 不联动情况下
     */
    public void setPicker(List<T> options1Items) {
        if (PatchProxy.proxy(new Object[]{options1Items}, this, changeQuickRedirect, false, 10965, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Passes null for the second and third level lists, so only the first wheel receives data.
        this.setPicker(options1Items, null, null);
    }

    /**
     * 联动情况下
     */
    public void setPicker(List<T> options1Items,
                          List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        if (PatchProxy.proxy(new Object[]{options1Items, options2Items, options3Items}, this, changeQuickRedirect, false, 10967, new Class[]{List.class, List.class, List.class}, void.class).isSupported) {
            return;
        }
        // Data goes in before the selection, because the stored indices refer to positions in the
        // new lists. With selectedIndex 2 and a five-item first list, index 2 reaches
        // setCurrentItems only after those five items are in place.
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        applyCurrentItems();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10969, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The instrumentation enter and exit calls bracket the click; a patched click returns
        // before either one runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both wired buttons carry a String tag, so this cast holds for them. Submit reports the
        // selection and then dismisses, while cancel only dismisses.
        String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            returnData();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void returnData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10970, new Class[0], void.class).isSupported) {
            return;
        }
        // With no listener, nothing is read from the wheels.
        if (selectListener != null) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
            // getCurrentItems supplies the three wheel indices in order, and rootView from
            // BasePickerView is passed as the view argument.
            selectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], rootView);
        }
    }

    @Override
    public boolean isDialog() {
        return isDialog;
    }


    /**
     * Receives the positions of the three wheels, as WheelOptions.getCurrentItems returns them,
     * plus the picker's root view.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Collects picker settings through chainable setters that each return this. Fields left
     * untouched keep the defaults declared here, and build() hands the whole builder to the
     * OptionsPickerView constructor.
     */
    public static class OptionsPickerBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private OnOptionsSelectListener listener;
        private String submitText;
        private String cancelText;
        private String titleText;
        private int submitColor;
        private int cancelColor;
        private int titleColor;
        private int wheelBackgroundColor;
        private int topBackgroundColor;
        private int cancelTextSize = 16;
        private int submitTextSize = 16;
        private int titleTextSize = 18;
        private int contentTextSize = 18;
        private CustomLayoutListener customLayout;
        private int layoutResId = R.layout.pickerview_options;

        private boolean isDialog;

        /**
         * cyclic1 to cyclic3 start false while isCyclic starts true, and setCyclic changes only
         * isCyclic.
         */
        private boolean cyclic1 = false;
        private boolean cyclic2 = false;
        private boolean cyclic3 = false;
        private boolean isCyclic = true;
        private boolean isCenterText = true;
        private boolean centerLabel = true;
        private String label1;
        private String label2;
        private String label3;
        private WheelView.DividerType dividerType;

        private Typeface typeface;

        private int selectedIndex;
        private int selectedIndex2;
        private int selectedIndex3;

        private int linkage1;
        private int linkage2;
        private int linkage3;

        private int dividerWidth;
        private int itemTextSize;
        private int dividerColor;
        private int itemTextColor;
        private float lineSpacingMultiplier = 1.6F;
        /**
         * Colour ints are ARGB, so this is black with an alpha of 0x60, which is 96 of 255 or
         * about 38 percent opaque.
         */
        private int maskColor = 0x60000000;

        /**
         * Public so callers can assign it directly; the picker constructor copies it into the base
         * class's decorView.
         */
        public ViewGroup decorView;

        /**
         * Context and listener are the only settings taken up front. A null listener makes
         * returnData report nothing.
         */
        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerBuilder setSubmitText(String textContentConfirm) {
            this.submitText = textContentConfirm;
            return this;
        }

        public OptionsPickerBuilder setCancelText(String textContentCancel) {
            this.cancelText = textContentCancel;
            return this;
        }

        public OptionsPickerBuilder setTitleText(String textContentTitle) {
            this.titleText = textContentTitle;
            return this;
        }

        public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
            this.submitColor = textColorConfirm;
            return this;
        }

        public OptionsPickerBuilder setCancelColor(int textColorCancel) {
            this.cancelColor = textColorCancel;
            return this;
        }

        public OptionsPickerBuilder setDividerWidth(int dividerWidth) {
            this.dividerWidth = dividerWidth;
            return this;
        }

        public OptionsPickerBuilder setWheelBackgroundColor(int wheelBackgroundColor) {
            this.wheelBackgroundColor = wheelBackgroundColor;
            return this;
        }

        public OptionsPickerBuilder setTopBackgroundColor(int bgColorTopBar) {
            this.topBackgroundColor = bgColorTopBar;
            return this;
        }

        public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerBuilder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public OptionsPickerBuilder setItemTextColor(int itemTextColor) {
            this.itemTextColor = itemTextColor;
            return this;
        }

        public OptionsPickerBuilder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public OptionsPickerBuilder setCancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        public OptionsPickerBuilder setSubmitTextSize(int submitTextSize) {
            this.submitTextSize = submitTextSize;
            return this;
        }

        public OptionsPickerBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * The picker passes this single flag both to initViews and to
         * WheelOptions.setCyclic(boolean).
         */
        public OptionsPickerBuilder setCyclic(boolean cyclic) {
            this.isCyclic = cyclic;
            return this;
        }

        /** The colour of the mask behind the picker. */
        public OptionsPickerBuilder setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        public OptionsPickerBuilder setCenterLabel(boolean isCenterLabel) {
            this.centerLabel = isCenterLabel;
            return this;
        }

        /**
         * Each call builds a new picker from the builder's current state, so one builder can
         * produce several pickers; a patch may return its own instance instead.
         */
        public OptionsPickerView build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10971, new Class[0], OptionsPickerView.class);
            if (proxyResult.isSupported) {
                return (OptionsPickerView) proxyResult.result;
            }
            return new OptionsPickerView(this);
        }
    }
}
