/*
 * Declares a PresenterBase subclass whose only member is an empty no-argument constructor.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.PresenterBase;

public class EmptyPresenter extends PresenterBase {
    public EmptyPresenter() {
    }
}
