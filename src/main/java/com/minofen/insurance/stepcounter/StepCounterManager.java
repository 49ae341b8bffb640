/*
 * Holds one eagerly created instance whose startStepCounting builds and starts a new
 * StepCounterThread on each call; no reference is kept, so a second call starts a second thread
 * with its own sensor listeners.
 */
package com.minofen.insurance.stepcounter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StepCounterManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static StepCounterManager instance = new StepCounterManager();

    private StepCounterManager() {
    }

    public static StepCounterManager getInstance() {
        return instance;
    }

    public void startStepCounting() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8968,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }

        StepCounterThread stepThread = new StepCounterThread("stepcuonter");
        stepThread.startCounting();
    }

}
