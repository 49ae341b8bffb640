/*
 * Adds no members to BasePresenter, so it behaves exactly as its parent.
 */
package com.minofen.finance.financailpro.presenter;

import com.minofen.base.mvp.BasePresenter;

public class RequestParamsBuilder extends BasePresenter {

}
