/*
 * Base LinearLayout for the property page sections. Each constructor stores the context, creates a
 * FamilyPropertyPresenter and then calls initView, which subclasses override to inflate their
 * layout. fetchData and setData are empty hooks for subclasses. The class also offers helpers for
 * text, trace events, left icons and opening CMS items. The three open methods share one rule:
 * isNeedLogin equal to "1" goes through LoginManager, anything else goes straight to AppRouter,
 * and a trace with the item id is logged afterwards.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.homepage.property.FamilyPropertyPresenter;
import com.minofen.insurance.homepage.property.data.FamilyPropertyCmsDto;
import com.minofen.insurance.homepage.property.data.WealthEnquityCmsDto;
import com.minofen.insurance.homepage.property.data.WealthServiceCmsDto;
import com.minofen.user.manager.LoginManager;

public abstract class PropertyBaseComponent<T> extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    FamilyPropertyPresenter helper;

    public PropertyBaseComponent(Context context) {
        super(context);
        init(context);
    }

    public PropertyBaseComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PropertyBaseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so initView runs inside the constructor, before any
     * subclass field initializers. Overrides can rely only on context, helper and fields they
     * assign themselves.
     */
    private void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4510, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            this.helper = new FamilyPropertyPresenter();
            initView();
        }
    }

    public void initView() {
    }

    public void fetchData() {
    }

    public void setData(T data) {
    }

    /**
     * A null or empty value writes "", so a reused view never keeps an earlier item's text.
     */
    public void setTextOrEmpty(TextView textView, String value) {
        if (!PatchProxy.proxy(new Object[]{textView, value}, this, changeQuickRedirect, false, 4511, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(value)) {
                textView.setText(value);
            } else {
                textView.setText("");
            }
        }
    }

    public void trackEvent(String eventId) {
        if (!PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 4512, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Logs the event id behind a fixed "tag:" prefix.
            AppLogger.getInstance().logTrace("tag:" + eventId);
        }
    }

    /**
     * A null DTO does nothing at all, not even the trace.
     */
    public void openWealthEnquity(Context context, WealthEnquityCmsDto enquityCmsDto) {
        if (!PatchProxy.proxy(new Object[]{context, enquityCmsDto}, this, changeQuickRedirect, false, 4513, new Class[]{Context.class, WealthEnquityCmsDto.class}, Void.TYPE).isSupported && enquityCmsDto != null) {
            // Only the exact string "1" requires login. A null or any other value navigates
            // directly to gotoUrl.
            if ("1".equals(enquityCmsDto.isNeedLogin)) {
                LoginManager.launchRoute(context, enquityCmsDto.gotoUrl, null, null);
            } else {
                new AppRouter().navigate(context, enquityCmsDto.gotoUrl, null);
            }
            // The trace appends the item id to a fixed prefix; for example, id 12 gives
            // "eventid:2018A_12".
            AppLogger.getInstance().logTrace("eventid:2018A_" + enquityCmsDto.id);
        }
    }

    /**
     * Same null check, login rule and trace as openWealthEnquity, for wealth service items.
     */
    public void openWealthService(Context context, WealthServiceCmsDto serviceCmsDto) {
        if (!PatchProxy.proxy(new Object[]{context, serviceCmsDto}, this, changeQuickRedirect, false, 4514, new Class[]{Context.class, WealthServiceCmsDto.class}, Void.TYPE).isSupported && serviceCmsDto != null) {
            if ("1".equals(serviceCmsDto.isNeedLogin)) {
                LoginManager.launchRoute(context, serviceCmsDto.gotoUrl, null, null);
            } else {
                new AppRouter().navigate(context, serviceCmsDto.gotoUrl, null);
            }
            AppLogger.getInstance().logTrace("eventid:2018A_" + serviceCmsDto.id);
        }
    }

    /**
     * Same rule again for family property cards; FamilyServiceComponent calls it from its card
     * click listener.
     */
    public void openFamilyProperty(Context context, FamilyPropertyCmsDto familyPropertyCmsDto) {
        if (!PatchProxy.proxy(new Object[]{context, familyPropertyCmsDto}, this, changeQuickRedirect, false, 4515, new Class[]{Context.class, FamilyPropertyCmsDto.class}, Void.TYPE).isSupported && familyPropertyCmsDto != null) {
            if ("1".equals(familyPropertyCmsDto.isNeedLogin)) {
                LoginManager.launchRoute(context, familyPropertyCmsDto.gotoUrl, null, null);
            } else {
                new AppRouter().navigate(context, familyPropertyCmsDto.gotoUrl, null);
            }
            AppLogger.getInstance().logTrace("eventid:2018A_" + familyPropertyCmsDto.id);
        }
    }

    public void setDrawableLeft(TextView textView, int iconId) {
        if (!PatchProxy.proxy(new Object[]{textView, new Integer(iconId)}, this, changeQuickRedirect, false, 4516, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // setCompoundDrawables draws a drawable only within its own bounds, so the bounds are
            // first set to the drawable's minimum size. With zero bounds the icon would not show.
            Drawable drawable = getResources().getDrawable(iconId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
