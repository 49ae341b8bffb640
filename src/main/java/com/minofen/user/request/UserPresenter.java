/*
 * Adds no members; it is a plain BasePresenter subtype for the user module.
 */
package com.minofen.user.request;

import com.minofen.base.mvp.BasePresenter;

public class UserPresenter extends BasePresenter {
}
