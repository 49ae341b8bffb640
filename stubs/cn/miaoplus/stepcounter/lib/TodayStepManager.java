// Stand-in for the miaoplus step counter library, which no registry serves: a small working step counter
// on Android's step-counter sensor. The service keeps one record per day (date, steps, distance) in
// its preferences and hands them out through its binder.
package cn.miaoplus.stepcounter.lib;

import android.app.Application;
import android.content.Intent;

public class TodayStepManager {

    /** Starts the step service, which then counts in the background. */
    public static void init(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
