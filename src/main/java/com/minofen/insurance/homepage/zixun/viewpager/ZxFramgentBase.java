/*
 * Abstract fragment base that extends FragmentBase, with a type parameter bounded by
 * PresenterBase.
 */
package com.minofen.insurance.homepage.zixun.viewpager;

import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.PresenterBase;

public abstract class ZxFramgentBase<T extends PresenterBase> extends FragmentBase {
}
