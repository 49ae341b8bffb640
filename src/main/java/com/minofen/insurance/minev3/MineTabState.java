/*
 * Tracks badge state for the "mine" tab. Four tab flags drive the red point on the registered
 * TabContainer: any setter recomputes it, showing the point when at least one flag is true and
 * hiding it otherwise. newFlag and redDot are separate; changing them posts a MineRefreshEvent on
 * RxBus so listeners re-read them through isRedDot or hasNewOrRedDot.
 */
package com.minofen.insurance.minev3;

import android.text.TextUtils;

import com.minofen.base.events.RxBus;
import com.minofen.base.views.TabContainer;
import com.minofen.insurance.minev3.event.MineRefreshEvent;
import com.minofen.user.manager.UserManager;

public class MineTabState {
    private boolean settingFlag;
    private boolean baodanFlag;
    private boolean lipeiFlag;
    private boolean pendingFlag;

    private boolean newFlag;

    private boolean redDot;
    /**
     * May be null; flags are still recorded, but the red point changes only on the next refresh,
     * since setTabContainer does not refresh.
     */
    TabContainer tabContainer;

    public static MineTabState getInstance() {
        return InstanceHolder.instance;
    }

    private MineTabState() {

    }

    public void setTabContainer(TabContainer tabContainer) {
        this.tabContainer = tabContainer;
    }

    /**
     * Only "setting", "lipei" and "baodan" are mapped; other keys are ignored, so pendingFlag is
     * reachable only through its own setter.
     */
    public synchronized void setTabFlag(String tabKey, boolean val) {
        if (TextUtils.isEmpty(tabKey)) {
            return;
        }

        switch (tabKey) {
            case "setting":
                setSettingFlag(val);
                break;
            case "lipei":
                setLipeiFlag(val);
                break;
            case "baodan":
                setBaodanFlag(val);
                break;
            default:
                break;
        }
    }

    public void setSettingFlag(boolean settingFlag) {
        this.settingFlag = settingFlag;

        refreshTabs();
    }

    public void setBaodanFlag(boolean baodanFlag) {
        this.baodanFlag = baodanFlag;

        refreshTabs();
    }

    public void setLipeiFlag(boolean lipeiFlag) {
        this.lipeiFlag = lipeiFlag;

        refreshTabs();
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;

        refreshTabs();
    }

    private void refreshTabs() {
        if (settingFlag || baodanFlag || lipeiFlag || pendingFlag) {
            if (tabContainer != null) {
                tabContainer.showRedPoint();
            }
        } else {
            if (tabContainer != null) {
                tabContainer.hideRedPoint();
            }
        }
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
        RxBus.getInstance().post(new MineRefreshEvent());
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
        RxBus.getInstance().post(new MineRefreshEvent());
    }

    /**
     * Resets without posting a MineRefreshEvent, unlike setNewFlag and setRedDot.
     */
    private void resetFlags() {
        newFlag = false;
        redDot = false;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public boolean hasNewOrRedDot() {
        return newFlag || redDot;
    }

    public void clearIfLoggedOut() {
        if (!UserManager.getInstance().isLoggedIn()) {
            // settingFlag and pendingFlag are kept, so the red point stays if either is still set.
            baodanFlag = false;
            lipeiFlag = false;

            refreshTabs();
            resetFlags();
        }
    }

    /**
     * The holder defers creating the singleton until getInstance first runs, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static MineTabState instance = new MineTabState();
    }
}
