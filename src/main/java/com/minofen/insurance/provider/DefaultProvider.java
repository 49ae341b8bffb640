/*
 * Empty presenter subclass that adds nothing to BasePresenter's behavior.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.BasePresenter;

public class DefaultProvider extends BasePresenter {
}
