/*
 * Declares a PresenterBase subclass that adds no members of its own.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.PresenterBase;

public class BlankPresenter extends PresenterBase {
}
