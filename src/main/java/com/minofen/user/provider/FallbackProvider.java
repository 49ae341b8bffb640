/*
 * Declares an empty presenter that adds nothing to BasePresenter's inherited behaviour.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;

public class FallbackProvider extends BasePresenter {

}
