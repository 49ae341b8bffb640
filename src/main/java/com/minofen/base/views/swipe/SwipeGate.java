/*
 * Reports whether swiping is enabled; SwipeMenuView drops menu clicks when false.
 */
package com.minofen.base.views.swipe;

public interface SwipeGate {

  boolean isSwipeEnabled();
}
