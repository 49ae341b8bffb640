/*
 * Decides, through a listener, whether the current tab hint may be shown. Callers register
 * TabPopCondition gates with addCondition and call evaluate, which reports onShow when every gate
 * is ready and onHide otherwise. showPop builds the HomeTabPop with an anchor taken from the
 * listener, and the dismiss methods close and forget it. Showing the pop is left to the listener.
 */
package com.minofen.insurance.mine.tabpop;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 首页Tab提示pop页 管理类
 */
public class HomeTabPopManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<TabPopCondition> conditions;
    /**
     * Set by showPop and cleared by the dismiss methods; it may be null when passed to the
     * listener.
     */
    private HomeTabPop currentPop;
    TabPopListener listener;

    public interface TabPopListener {
        View anchorFor(HomeTabPop.HomeTabPopType type);

        void onShow(HomeTabPop homeTabPop);

        void onHide(HomeTabPop homeTabPop);
    }

    public HomeTabPopManager() {
    }

    /**
     * Without a listener, evaluate has no effect and showPop builds a pop with no anchor, whose
     * show then does nothing.
     */
    public HomeTabPopManager(TabPopListener listener) {
        this.listener = listener;
    }

    public void addCondition(TabPopCondition c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 5808, new Class[]{TabPopCondition.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.conditions == null) {
            this.conditions = new ArrayList<>();
        }
        // Null conditions are dropped; duplicates are kept and checked twice.
        if (c != null) {
            this.conditions.add(c);
        }
    }

    public void evaluate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5809, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With no conditions the loop is empty and evaluate reports show. The first condition that
        // is not ready reports hide and stops, so later conditions are not asked.
        for (TabPopCondition c : this.conditions == null ? new ArrayList<TabPopCondition>() : this.conditions) {
            if (c != null && !c.isReady()) {
                notifyHide();
                return;
            }
        }
        notifyShow();
    }

    public void notifyHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onHide(this.currentPop);
        }
    }

    public void notifyShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onShow(this.currentPop);
        }
    }

    public void dismissCurrent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.currentPop != null) {
            this.currentPop.dismiss();
            this.currentPop = null;
        }
    }

    public void dismissIfType(HomeTabPop.HomeTabPopType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 5813, new Class[]{HomeTabPop.HomeTabPopType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a pop of exactly this type is closed; a null type never matches.
        if (this.currentPop != null && this.currentPop.getType() != null && this.currentPop.getType() == type) {
            this.currentPop.dismiss();
            this.currentPop = null;
        }
    }

    public void showPop(Context context, HomeTabPop.HomeTabPopType type, HomeTabPop.TabPopContent content) {
        if (PatchProxy.proxy(new Object[]{context, type, content}, this, changeQuickRedirect, false, 5814, new Class[]{Context.class, HomeTabPop.HomeTabPopType.class, HomeTabPop.TabPopContent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces currentPop with a new pop that is built but not yet shown.
        this.currentPop = new HomeTabPop(context, type, this.listener == null ? null : this.listener.anchorFor(type), content);
    }
}
