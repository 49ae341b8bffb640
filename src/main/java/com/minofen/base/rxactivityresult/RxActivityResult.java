/*
 * Turns activity results into an RxJava stream. A request builds a result listener for its
 * target's runtime class and hands it, with the Intent or request source, to HolderActivity
 * through a static setter. It then starts HolderActivity from the activity that the shared watcher
 * emits. When the listener gets a result, it looks for the target in the current activity: either
 * the activity itself or a visible fragment found by depth-first search. It pushes one
 * ActivityResult into a PublishSubject and completes it. register must run first, because the
 * constructor reads the static watcher.
 */
package com.minofen.base.rxactivityresult;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public final class RxActivityResult {
    /**
     * Shared by every request; it stays null until register runs, and the ActivityRequest
     * constructor rejects that state.
     */
    private static ActivityWatcher watcher;

    public static void register(Application application){
        watcher = new ActivityWatcher(application);
    }

    public static  <T extends Activity> ActivityRequest<T> with(T activity) {
        return new ActivityRequest<T>(activity);
    }

    public static class ActivityRequest<T> {

        /**
         * A PublishSubject replays nothing, so a result emitted before the caller subscribes to
         * the returned Observable is lost.
         */
        final PublishSubject<ActivityResult<T>> subject = PublishSubject.create();
        /**
         * Runtime class of the target, compared with == later, so a subclass of it never matches.
         */
        final Class targetClass;
        private final boolean isActivity;

        public ActivityRequest(T target) {
            if (watcher == null) {
                throw new IllegalStateException(
                        "You must call RxActivityResult.register(application) before attempting to use startIntent");
            }
            this.targetClass = target.getClass();
            // Decides later between the activity and the fragment listener; any target that is not
            // an Activity is treated as a fragment.
            this.isActivity = target instanceof Activity;
        }




        public Observable<ActivityResult<T>> start(Intent intent, @Nullable ResultCallback callback) {
            return startHolder(new HolderRequest(intent), callback);
        }

        public Observable<ActivityResult<T>> start(SourceHolderRequest.RequestSource requestSource,
                @Nullable ResultCallback callback) {
            return startHolder(new SourceHolderRequest(requestSource), callback);
        }

        /**
         * Plain alias for start with a request source.
         */
        public Observable<ActivityResult<T>> startForResult(SourceHolderRequest.RequestSource requestSource, @Nullable ResultCallback callback) { return start(requestSource, callback); }

        private Observable<ActivityResult<T>> startHolder(HolderRequest holderRequest,
                @Nullable ResultCallback callback) {
            OnResult listener = isActivity ? createActivityListener() : createFragmentListener();
            holderRequest.setOnResult(listener);
            holderRequest.setResultCallback(callback);
            // setup target activity result listener
            HolderActivity.setRequest(holderRequest);

            // after listener setup, can invoke  start holder activity to receive result from holder
            watcher.observeActivity().subscribe((Consumer<Activity>) activity -> activity
                    .startActivity(
                            new Intent(activity, HolderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)),
                    (Consumer<Throwable>) throwable -> {// ignore error
                    });

            // Returned at once; it only emits when the listener fires, and errors from
            // observeActivity are swallowed above, so they never reach this Observable.
            return subject;
        }

        private OnResult createActivityListener() {
            return new OnResult() {
                @Override
                public void response(int requestCode, int resultCode, Intent data) {

                    // Matching uses whichever activity the watcher reports as current when the
                    // result arrives, not the object the request was built from.
                    Activity activity = watcher.getCurrentActivity();
                    if (activity == null) {
                        return;
                    }

                    // A null or different current activity drops the result without completing the
                    // subject, so the subscriber receives nothing at all.
                    if (activity.getClass() != targetClass) {
                        return;
                    }

                    // Emits exactly one result and then completes.
                    subject.onNext(new ActivityResult<>(activity, requestCode, resultCode, data));
                    subject.onComplete();
                }

                @Override
                public void error(Throwable throwable) {
                    subject.onError(throwable);
                }
            };
        }

        private OnResult createFragmentListener() {
            return new OnResult() {
                @Override
                public void response(int requestCode, int resultCode, Intent data) {

                    // fragment should findFragment from activity
                    if (watcher.getCurrentActivity() == null) {
                        return;
                    }

                    // The cast requires the current activity to be a FragmentActivity.
                    FragmentManager manager = ((FragmentActivity) watcher.getCurrentActivity()).getSupportFragmentManager();

                    // iterator target Fragment
                    Fragment fragment = findFragment(manager.getFragments());
                    // If no visible fragment of the target class is found, the result is dropped
                    // and the subject stays open.
                    if (fragment != null) {
                        subject.onNext(new ActivityResult<>(fragment, requestCode, resultCode, data));
                        subject.onComplete();
                    }

                }

                @Override
                public void error(Throwable throwable) {
                    subject.onError(throwable);
                }
            };
        }
        /**
         * find target fragment from FragmentManager's Fragments
         *
         * @param fragments FragmentManager#getFragments
         * @return target Fragment
         */
        @Nullable
        Fragment findFragment(List<Fragment> fragments) {
            if (fragments == null) {
                return null;
            }

            // Depth-first in list order, testing each fragment before its children; the first
            // match anywhere wins. For example, an invisible fragment of the target class is
            // skipped, but its children are still searched.
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && fragment.getClass() == targetClass) {
                    return fragment;
                }

                // find recursively child fragment
                if (fragment != null && fragment.isAdded() && fragment.getChildFragmentManager() != null) {
                    Fragment child = findFragment(fragment.getChildFragmentManager().getFragments());
                    if (child != null) {
                        return child;
                    }
                }
            }

            return null;
        }

    }
}
