/*
 * Lets a web view's host screen reset its title bar.
 */
package com.minofen.base.webtool;

public interface WebHostControll {
    public void hideTitleBarRightArea();

    public void resetTitleBarBackAction();
}
