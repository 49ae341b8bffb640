/*
 * Declares no members, so it behaves exactly as BasePresenter.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;

public class MsjBaseRequest extends BasePresenter {
}
