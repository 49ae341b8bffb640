/*
 * Builds a title bar from the action_bar layout and lets callers fill its three LinearLayout
 * slots: navArea on the left, titleArea in the middle and menuArea on the right. The bar also has
 * a divider and a thin progress line. Icons and text items are added as SimpleDraweeView or
 * TextView children. The tag-based setters find a child with findChildByTag and update it when its
 * type matches; otherwise they remove it and append a new child with the same tag. applyTheme
 * restores fixed resource colours and applyStyle reads colours from a JSON string; both rely on
 * initViews having filled the slot fields during construction.
 */
package com.minofen.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.R;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;

import java.util.ArrayList;

@NBSInstrumented
public class Titlebar extends FrameLayout {
    /**
     * When PatchProxy.proxy, given this field and a per-method number, reports isSupported, a
     * guarded method returns result.result (or simply returns) and its own body never runs.
     * collapse and expand are not guarded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are set only by initViews. The add and remove methods change children of
     * navArea and menuArea only, and titleArea holds the title TextView that getTitleView finds.
     */
    public LinearLayout navArea;
    public LinearLayout menuArea;
    public LinearLayout titleArea;
    public View titleDivider;
    /**
     * setProgress drives this bar and applyStyle may replace its progress drawable.
     */
    public ProgressBar progressBar;


    public Titlebar(Context context) {
        super(context);
        initViews();
    }

    public Titlebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Titlebar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflates action_bar with this frame as the parent, so the layout's views are attached here.
     * The first attached child is the one setBackground paints. The lookups must come after
     * inflation, or each would return null.
     */
    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.action_bar, this);
        navArea = (LinearLayout) findViewById(R.id.left_area);
        titleArea = (LinearLayout) findViewById(R.id.mid_area);
        menuArea = (LinearLayout) findViewById(R.id.right_area);
        titleDivider = findViewById(R.id.title_divider);
        progressBar = (ProgressBar) findViewById(R.id.progress_line);
    }

    /**
     * This is an int overload beside View.setBackground(Drawable), and it leaves this frame's own
     * background untouched. It paints the first child and the divider the same colour, so the
     * divider blends in. Callers who want a distinct divider colour must set it afterwards, as
     * applyTheme does. The null check covers a frame that has no children.
     */
    public void setBackground(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 1035, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getChildAt(0) != null) {
            getChildAt(0).setBackgroundColor(color);
        }
        titleDivider.setBackgroundColor(color);
    }

    /**
     * 恢复默认主题
     */
    public void applyTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setBackground(getResources().getColor(R.color.white));
        getTitleView().setTextColor(getResources().getColor(R.color.text_dark));
        // Nav and menu items all share this one brand colour.
        int color = getResources().getColor(R.color.brand_green);
        // The divider gets its grey only after setBackground, because that call has just painted
        // the divider white too.
        titleDivider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
        ArrayList<View> navs = getNavs();
        for (int i = 0; i < navs.size(); i++) {
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other users of the same drawable. TextViews take the colour as text colour, and
            // views of other types are left as they are.
            if (navs.get(i) instanceof SimpleDraweeView) {
                DrawableCompat.setTint(((SimpleDraweeView) navs.get(i)).getDrawable().mutate(), color);
            } else if (navs.get(i) instanceof TextView) {
                ((TextView) navs.get(i)).setTextColor(color);
            }
        }
        ArrayList<View> menus = getMenus();
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i) instanceof SimpleDraweeView) {
                DrawableCompat.setTint(((SimpleDraweeView) menus.get(i)).getDrawable().mutate(), color);
            } else if (menus.get(i) instanceof TextView) {
                ((TextView) menus.get(i)).setTextColor(color);
            }
        }
    }

    /**
     * 动态添加导航栏的icon，当前针对右边menu
     *
     * @param drawable
     * @param listener
     */
    public SimpleDraweeView addMenuIcon(Drawable drawable, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable, listener}, this, changeQuickRedirect, false, 1037, new Class[]{Drawable.class, View.OnClickListener.class}, SimpleDraweeView.class);
        if (result.isSupported) {
            return (SimpleDraweeView) result.result;
        }
        // The view is inflated with no parent, so root layout attributes in draweeview_layout are
        // dropped; the params built below set its size and margins.
        LayoutInflater inflate = LayoutInflater.from(getContext());
        SimpleDraweeView view = (SimpleDraweeView) inflate.inflate(R.layout.draweeview_layout, null);
        // A null drawable keeps whatever image the inflated layout already shows.
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
        LinearLayout.LayoutParams iconParams = getIconParams();
        iconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // New items are appended after the existing ones, so the order of items follows the order
        // of the calls.
        menuArea.addView(view, iconParams);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Works like addMenuIcon, but loads imageUrl through ImageLoader and sizes the square from
     * size in dp instead of a fixed 22 dp. The returned view carries no tag, so tag lookups will
     * not find it unless the caller sets one.
     */
    public SimpleDraweeView addMenuImage(String imageUrl, int size, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl, new Integer(size), listener}, this, changeQuickRedirect, false, 1038, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, SimpleDraweeView.class);
        if (result.isSupported) {
            return (SimpleDraweeView) result.result;
        }
        LayoutInflater inflate = LayoutInflater.from(getContext());
        SimpleDraweeView view = (SimpleDraweeView) inflate.inflate(R.layout.draweeview_layout, null);
        ImageLoader.display(view, (Object) imageUrl);
        LinearLayout.LayoutParams iconParams = createIconParams(size);
        iconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        menuArea.addView(view, iconParams);
        view.setOnClickListener(listener);
        return view;
    }

    public void addMenuUrl(String imageUrl, String tag, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{imageUrl, tag, listener}, this, changeQuickRedirect, false, 1039, new Class[]{String.class, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // setMenuIcon, called with a null drawable, reuses or creates the tagged SimpleDraweeView,
        // and then the URL is loaded into it. The cast holds because each path inside
        // setMenuIcon's body yields a drawee view.
        View view = setMenuIcon(null, tag, listener);
        ImageLoader.display((SimpleDraweeView) view, (Object) imageUrl);
    }

    public void setMenuText(String iconText, String tag, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{iconText, tag, listener}, this, changeQuickRedirect, false, 1040, new Class[]{String.class, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A blank tag returns silently, so this method never adds an untagged text item;
        // addMenuText does that.
        if (StringUtils.isBlank(tag)) {
            return;
        }
        // There are three cases. If no child has the tag, a new text item is appended and tagged.
        // A TextView is updated in place and keeps its position. A child of another type is
        // removed and re-added at the end of menuArea, so its position changes.
        View view = findChildByTag(menuArea, tag);
        if (view == null) {
            addMenuText(iconText, listener).setTag(tag);
        } else if (view instanceof TextView) {
            //find the old one, just set others.
            TextView textView = (TextView) view;
            textView.setText(iconText);
            textView.setOnClickListener(listener);
        } else {
            //找到的内容的type不一致，移除后重新添加
            removeMenuItem(tag);
            addMenuText(iconText, listener).setTag(tag);
        }
    }

    public void setNavIcon(Drawable drawable, String tag, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{drawable, tag, listener}, this, changeQuickRedirect, false, 1041, new Class[]{Drawable.class, String.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A blank tag only shows a toast and the method carries on. A null tag never matches in
        // findChildByTag, so each such call appends another icon, tagged null.
        if (StringUtils.isBlank(tag)) {
            ToastUtils.showToast("please set argument detected_tag or use <addMenu> instead");
        }
        //如果当前标签对应的view已经存在，则在原有view上修改
        View found = findChildByTag(navArea, tag);
        // A child with this tag that is not a drawee view is dropped from navArea, so a drawee
        // view can take its place.
        if (found != null && !(found instanceof SimpleDraweeView)) {
            //找到的内容的type不一致，移除后重新添加
            navArea.removeView(found);
            found = null;
        }
        SimpleDraweeView view = (SimpleDraweeView) found;
        if (view == null) {
            addNavIcon(drawable, listener).setTag(tag);
        } else {
            view.setOnClickListener(listener);
        }
    }

    public View setMenuIcon(Drawable drawable, String tag, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable, tag, listener}, this, changeQuickRedirect, false, 1042, new Class[]{Drawable.class, String.class, View.OnClickListener.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // As in setNavIcon, a blank tag only shows a toast. With a null tag, each call appends a
        // new icon tagged null.
        if (StringUtils.isBlank(tag)) {
            ToastUtils.showToast("please set argument detected_tag or use <addMenu> instead");
        }
        //如果当前标签对应的view已经存在，则在原有view上修改
        View view = findChildByTag(menuArea, tag);
        if (view == null) {
            view = addMenuIcon(drawable, listener);
            view.setTag(tag);
        } else if (view instanceof SimpleDraweeView) {
            //find the old one, just set others.
            ImageLoader.display((SimpleDraweeView) view, drawable);
            view.setOnClickListener(listener);
        } else {
            //找到的内容的type不一致，移除后重新添加
            ((ViewGroup) view.getParent()).removeView(view);
            view = addMenuIcon(drawable, listener);
            view.setTag(tag);
        }
        return view;
    }

    /**
     * 在父控件下找到所有子控件，找到对应tag的view
     *
     * @param parent
     * @param tag
     * @return
     */
    public View findChildByTag(ViewGroup parent, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, tag}, this, changeQuickRedirect, false, 1043, new Class[]{ViewGroup.class, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        int i;
        // A linear scan stops at the first child whose tag equals the string, so among duplicate
        // tags the earliest child wins. Non-String tags never match. The index reaches
        // getChildCount only when nothing matched, and then null is returned. A null tag skips
        // every child and also gives null.
        for (i = 0; i < parent.getChildCount(); i++) {
            if (tag != null && tag.equals(parent.getChildAt(i).getTag())) {
                break;
            }
        }
        if (i != parent.getChildCount()) {
            return parent.getChildAt(i);
        }
        return null;
    }

    public void removeNavItem(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1044, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // When several children share the tag, only the first one is removed.
        View view = findChildByTag(navArea, tag);
        if (view != null) {
            navArea.removeView(view);
        }
    }

    public void removeMenuItem(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1045, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = findChildByTag(menuArea, tag);
        if (view != null) {
            menuArea.removeView(view);
        }
    }

    public ArrayList<View> getNavs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Returns a new list holding the current children, so callers can add or remove children
        // while looping over it.
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < navArea.getChildCount(); i++) {
            views.add(navArea.getChildAt(i));
        }
        return views;
    }

    public View findNavByTag(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1047, new Class[]{String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return findChildByTag(navArea, tag);
    }

    public ArrayList<View> getMenus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1049, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // This is the same snapshot as getNavs, taken from menuArea.
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < menuArea.getChildCount(); i++) {
            views.add(menuArea.getChildAt(i));
        }
        return views;
    }

    /**
     * 添加menu文字信息，默认和Menu颜色一致
     *
     * @param text
     * @param listener
     */
    public TextView addMenuText(String text, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 1050, new Class[]{String.class, View.OnClickListener.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // The text starts in the same brand_green that applyTheme uses for menu items.
        textView.setTextColor(getResources().getColor(R.color.brand_green));
        LinearLayout.LayoutParams iconParams = getIconParams();
        iconParams.gravity = Gravity.CENTER;
        // The width wraps the text, while the height stays at the 22 dp from getIconParams, with 5
        // dp margins on all sides.
        iconParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        menuArea.addView(textView, iconParams);
        textView.setOnClickListener(listener);
        return textView;
    }

    /**
     * 动态添加导航栏的icon，当前针对左边nav
     *
     * @param drawable
     * @param listener
     */
    public SimpleDraweeView addNavIcon(Drawable drawable, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable, listener}, this, changeQuickRedirect, false, 1051, new Class[]{Drawable.class, View.OnClickListener.class}, SimpleDraweeView.class);
        if (result.isSupported) {
            return (SimpleDraweeView) result.result;
        }
        // Nav icons added this way carry a null tag, so findNavByTag and removeNavItem cannot
        // reach them.
        return addNavIconWithTag(drawable, null, listener);
    }

    public SimpleDraweeView addNavIconWithTag(Drawable drawable, Object tag, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable, tag, listener}, this, changeQuickRedirect, false, 1052, new Class[]{Drawable.class, Object.class, View.OnClickListener.class}, SimpleDraweeView.class);
        if (result.isSupported) {
            return (SimpleDraweeView) result.result;
        }
        // Nav icons are built in code rather than inflated. The tag may be any object, but
        // findChildByTag matches only String tags.
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setTag(tag);
        // FIT_CENTER scales the drawable to fit inside the 22 dp square while keeping its aspect
        // ratio.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageDrawable(drawable);
        LinearLayout.LayoutParams iconParams = getIconParams();
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        navArea.addView(view, iconParams);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * 添加nav文字信息，颜色自定义
     *
     * @param text
     * @param color
     * @param listener
     */
    public TextView addNavText(String text, int color, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(color), listener}, this, changeQuickRedirect, false, 1053, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // Unlike addMenuText, the colour comes from the caller rather than from a resource.
        textView.setTextColor(color);
        LinearLayout.LayoutParams iconParams = getIconParams();
        iconParams.gravity = Gravity.CENTER;
        iconParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        navArea.addView(textView, iconParams);
        textView.setOnClickListener(listener);
        return textView;
    }

    /** 收起标题栏 */
    public void collapse() {
        // GONE also gives up the bar's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    /** 展开标题栏 */
    public void expand() {
        setVisibility(VISIBLE);
    }

    public TextView getTitleView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1054, new Class[0], TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        // The search covers only titleArea, and it returns null if that area has no
        // actionbar_title view.
        return (TextView) titleArea.findViewById(R.id.actionbar_title);
    }

    private LinearLayout.LayoutParams getIconParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1055, new Class[0], LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        // Every call returns a new 22 dp square with 5 dp margins on each side. Because the object
        // is new, callers may change its gravity or width without affecting other items.
        int px = ScreenUtils.dpToPx(getContext(), 22);
        int margin = ScreenUtils.dpToPx(getContext(), 5);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(px, px);
        iconParams.setMargins(margin, margin, margin, margin);
        return iconParams;
    }

    private LinearLayout.LayoutParams createIconParams(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 1056, new Class[]{Integer.TYPE}, LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        // For example, size 30 gives a 30 dp square with the same 5 dp margins as getIconParams.
        int px = ScreenUtils.dpToPx(getContext(), size);
        int margin = ScreenUtils.dpToPx(getContext(), 5);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(px, px);
        iconParams.setMargins(margin, margin, margin, margin);
        return iconParams;
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 1057, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        progressBar.setProgress(progress);
        // Only exactly 100 hides the line. For example, 99 shows it, and 100 hides it. Any other
        // value, including negative values or values above 100, keeps the line visible.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void clearNavs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes tagged and untagged items alike.
        navArea.removeAllViews();
    }

    public void clearMenus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        menuArea.removeAllViews();
    }

    public void applyStyle(ActivityBase activityBase, String style) {
        if (PatchProxy.proxy(new Object[]{activityBase, style}, this, changeQuickRedirect, false, 1060, new Class[]{ActivityBase.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or blank style returns without any change.
        if (StringUtils.isBlank(style)) {
            return;
        }
        try {
            Gson gson = JsonUtils.gson;
            TitleBarStyle titleBarStyle = !(gson instanceof Gson) ? gson.fromJson(style, TitleBarStyle.class) : NBSGsonInstrumentation.fromJson(gson, style, TitleBarStyle.class);
            // Gson yields null for input such as the JSON literal null, so nothing is applied.
            if (titleBarStyle == null) {
                return;
            }
            if (!StringUtils.isBlank(titleBarStyle.titlebarcolor)) {
                // The JSON colours are six-digit hex without alpha. The "#ff" prefix makes them
                // opaque: for example, "1a2b3c" becomes "#ff1a2b3c". A value that already has
                // alpha would make parseColor throw, and the catch below handles it.
                String color = "#ff" + titleBarStyle.titlebarcolor;
                // The bar and title colours go to the views returned by activityBase, while the
                // progress drawable further down goes to this bar's own progressBar.
                activityBase.getTitlebar().setBackground(Color.parseColor(color));
            }
            if (!StringUtils.isBlank(titleBarStyle.titlecolor)) {
                String color = "#ff" + titleBarStyle.titlecolor;
                activityBase.getTitleTextView().setTextColor(Color.parseColor(color));
            }
            // One colour tints both the nav items and the menu items, in the same way applyTheme
            // does.
            if (!StringUtils.isBlank(titleBarStyle.titlebargobackcolor)) {
                String color = "#ff" + titleBarStyle.titlebargobackcolor;
                ArrayList<View> navs = activityBase.getTitlebar().getNavs();
                for (int i = 0; i < navs.size(); i++) {
                    if (navs.get(i) instanceof SimpleDraweeView) {
                        DrawableCompat.setTint(((SimpleDraweeView) navs.get(i)).getDrawable().mutate(), Color.parseColor(color));
                    } else if (navs.get(i) instanceof TextView) {
                        ((TextView) navs.get(i)).setTextColor(Color.parseColor(color));
                    }
                }
                ArrayList<View> menus = activityBase.getTitlebar().getMenus();
                for (int i = 0; i < menus.size(); i++) {
                    if (menus.get(i) instanceof SimpleDraweeView) {
                        DrawableCompat.setTint(((SimpleDraweeView) menus.get(i)).getDrawable().mutate(), Color.parseColor(color));
                    } else if (menus.get(i) instanceof TextView) {
                        ((TextView) menus.get(i)).setTextColor(Color.parseColor(color));
                    }
                }
            }
            if (!StringUtils.isBlank(titleBarStyle.progressbarcolor)) {
                String color = "#ff" + titleBarStyle.progressbarcolor;
                // Layer 0 is a light grey track. Layer 1 is the colour clipped horizontally from
                // the start edge. The ids set below are the ones ProgressBar looks up to find its
                // track and progress layers.
                LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.parseColor("#f2f2f2")), new ClipDrawable(new ColorDrawable(Color.parseColor(color)), Gravity.START, ClipDrawable.HORIZONTAL)});
                layers.setId(0, android.R.id.background);
                layers.setId(1, android.R.id.progress);
                progressBar.setProgressDrawable(layers);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
