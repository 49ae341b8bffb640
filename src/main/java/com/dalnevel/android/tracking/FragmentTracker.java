package com.dalnevel.android.tracking;

import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Follows the fragments' lifecycle for page tracking: which fragment page is shown now, since
 * when, and how long the last one was shown.
 */
public class FragmentTracker {

    private static final FragmentTracker instance = new FragmentTracker();

    private String currentPage;
    private long resumedAt;
    private String lastPage;
    private long lastDuration;

    private FragmentTracker() {
    }

    public static FragmentTracker getInstance() {
        return instance;
    }

    public void onFragmentActivityCreated(Fragment fragment) {
        Log.d("acmetrack", "page created: " + pageName(fragment));
    }

    public synchronized void onFragmentResumed(Fragment fragment) {
        currentPage = pageName(fragment);
        resumedAt = System.currentTimeMillis();
    }

    /** Ends the page shown now; a pause of another fragment than the resumed one is ignored. */
    public synchronized void onFragmentPaused(Fragment fragment) {
        String page = pageName(fragment);
        if (!page.equals(currentPage)) {
            return;
        }
        lastPage = page;
        lastDuration = System.currentTimeMillis() - resumedAt;
        currentPage = null;
        Log.d("acmetrack", "page " + lastPage + " shown " + lastDuration + " ms");
    }

    private static String pageName(Fragment fragment) {
        return fragment.getClass().getName();
    }
}
