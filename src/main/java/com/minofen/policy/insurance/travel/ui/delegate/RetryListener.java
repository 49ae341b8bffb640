/*
 * Called by PageStateController on a retry tap and on pull-to-refresh to rebuild content.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

public interface RetryListener {
    void createContentView();
}
