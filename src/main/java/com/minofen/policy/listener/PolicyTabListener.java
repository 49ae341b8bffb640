/*
 * Callback that receives the selected policy tab's type whenever a tab is chosen.
 */
package com.minofen.policy.listener;

import com.minofen.policy.helper.PolicyTabType;

public interface PolicyTabListener {

    public void onTabSelected(PolicyTabType tabType);
}
