/*
 * An empty BasePresenter subclass with no members of its own.
 */
package com.minofen.user.request;

import com.minofen.base.mvp.BasePresenter;

public class DefaultPresenter extends BasePresenter {

}
