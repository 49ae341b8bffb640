package com.minofen.base.rxactivityresult;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Keeps the activity in front, so a request can start {@link HolderActivity} from it and hand the
 * result to it.
 */
class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    private WeakReference<Activity> current = new WeakReference<>(null);
    private final PublishSubject<Activity> resumed = PublishSubject.create();

    ActivityWatcher(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    Activity getCurrentActivity() {
        return current.get();
    }

    /** The activity in front, or the next one to come to the front. */
    Observable<Activity> observeActivity() {
        Activity activity = current.get();
        if (activity != null) {
            return Observable.just(activity);
        }
        return resumed.take(1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
        resumed.onNext(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
