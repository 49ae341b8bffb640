/*
 * Handles binding to the step-counter service. On connect it stores a StepDataStore interface on
 * the given HealthDataService's field, then logs the current step count. On disconnect it does
 * nothing, so the stored interface stays in place.
 */
package cn.jalvovio.core.lib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cn.jalvovio.core.lib.bluetooth.logging.Logger2;
import cn.miaoplus.stepcounter.lib.StepDataStore;

class StepServiceConnection implements ServiceConnection {
    final HealthDataService healthDataService;

    StepServiceConnection(HealthDataService healthDataService) {
        this.healthDataService = healthDataService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // asInterface turns the raw binder into a StepDataStore. HealthDataService code reading
        // this field sees null before this callback runs.
        healthDataService.stepDataStore = StepDataStore.Stub.asInterface(service);
        try {
            // getStepCount is a binder call that can throw RemoteException. It is caught and
            // printed, so the interface assigned above stays set.
            Logger2.info("","onServiceConnected iSportStepInterface==="+healthDataService.stepDataStore.getStepCount());
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
