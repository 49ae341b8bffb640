/*
 * Singleton that holds on/off flags for parts of the Mine page and reports changes in two separate
 * ways. Setting the setting, baodan, lipei or user flag posts an EventFlag on RxBus whose enabled
 * value is true if at least one of those four flags is set. Setting the guarantee or family flag
 * calls the single listener's onShow when either of those two is set, and onHide otherwise.
 * setEnabledByType lets callers choose a flag by name. Only that method is synchronized.
 */
package com.minofen.insurance.minev3;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.bus.RxBus;
import com.minofen.user.event.EventFlag;
import com.minofen.user.event.UserEvent;

public class MineStatusManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The first four flags feed notifyStatusChanged; guaranteeEnabled and familyEnabled feed
     * notifyListener instead.
     */
    private boolean settingEnabled;
    private boolean baodanEnabled;
    private boolean lipeiEnabled;
    private boolean userEnabled;
    private boolean guaranteeEnabled;
    private boolean familyEnabled;
    /**
     * A single listener slot; setListener replaces any previous listener and clearListener empties
     * the slot.
     */
    private Listener listener;

    /**
     * The holder class creates the instance the first time getInstance is called.
     */
    public static MineStatusManager getInstance() {
        return MineStatusManager.InstanceHolder.instance;
    }

    private MineStatusManager() {
    }

    /**
     * Accepts only "baodan", "lipei" and "setting"; any other name, including "user", is ignored,
     * as is a null or empty type.
     */
    public synchronized void setEnabledByType(String type, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{type, new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5888, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        if (TextUtils.isEmpty(type)) {
            return;
        } else {
            // Each hash case also checks the text with equals, so another string with the same
            // hash keeps typeIndex at -1 and changes nothing.
            byte typeIndex = -1;
            switch (type.hashCode()) {
                case -1396322943:
                    if (type.equals("baodan")) {
                        typeIndex = 0;
                    }
                    break;
                case 102979191:
                    if (type.equals("lipei")) {
                        typeIndex = 1;
                    }
                    break;
                case 1985941072:
                    if (type.equals("setting")) {
                        typeIndex = 2;
                    }
            }

            switch (typeIndex) {
                case 0:
                    // Each setter posts its own EventFlag, so one call here posts one event.
                    this.setBaodanEnabled(enabled);
                    break;
                case 1:
                    this.setLipeiEnabled(enabled);
                    break;
                case 2:
                    this.setSettingEnabled(enabled);
            }

        }
    }

    public void setSettingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5889, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.settingEnabled = enabled;
        this.notifyStatusChanged();
    }

    public void setBaodanEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5890, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.baodanEnabled = enabled;
        this.notifyStatusChanged();
    }

    public void setLipeiEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5891, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.lipeiEnabled = enabled;
        this.notifyStatusChanged();
    }

    /**
     * Posts the combined EventFlag first, then a UserEvent, so subscribers to both see the flag
     * update before the user event.
     */
    public void setUserEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5892, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.userEnabled = enabled;
        this.notifyStatusChanged();
        RxBus.getInstance().post(new UserEvent());
    }

    public boolean isUserEnabled() {
        return this.userEnabled;
    }

    /**
     * Posts on every setter call, even when the value did not change. Example: with only lipei
     * true, enabled is true; once lipei is set false, it is false.
     */
    private void notifyStatusChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5893, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        EventFlag flag = new EventFlag();
        if (!this.settingEnabled && !this.baodanEnabled && !this.lipeiEnabled && !this.userEnabled) {
            flag.enabled = false;
        } else {
            flag.enabled = true;
        }

        RxBus.getInstance().post(flag);
    }

    /**
     * Guarantee and family changes go only to the listener, never to RxBus.
     */
    public void setGuaranteeEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5895, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.guaranteeEnabled = enabled;
        this.notifyListener();
    }

    public void setFamilyEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5896, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.familyEnabled = enabled;
        this.notifyListener();
    }

    public boolean isFamilyEnabled() {
        return this.familyEnabled;
    }

    public boolean isGuaranteeOrFamilyEnabled() {
        return this.guaranteeEnabled || this.familyEnabled;
    }

    /**
     * With no listener set, the flag is still stored but nobody is told; a listener added later
     * hears nothing until the next guarantee or family setter call.
     */
    private void notifyListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5897, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.isGuaranteeOrFamilyEnabled()) {
            if (this.listener != null) {
                this.listener.onShow();
            }
        } else if (this.listener != null) {
            this.listener.onHide();
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    private static class InstanceHolder {
        public static MineStatusManager instance = new MineStatusManager();
    }

    public interface Listener {
        void onShow();

        void onHide();
    }
}
