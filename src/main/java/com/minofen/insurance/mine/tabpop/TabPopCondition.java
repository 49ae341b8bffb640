/*
 * Gate that HomeTabPopManager.evaluate checks before allowing a tab hint.
 */
package com.minofen.insurance.mine.tabpop;

public interface TabPopCondition {
    boolean isReady();
}
