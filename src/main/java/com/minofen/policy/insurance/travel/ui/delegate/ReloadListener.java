/*
 * Callback that TravelRefreshController runs on pull-down refresh or reload click.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

public interface ReloadListener {
    public void reloadPage();
}
