/*
 * Declares an empty subclass of BasePresenter that adds no members of its own.
 */
package com.minofen.insurance.minev3.family;

import com.minofen.base.mvp.BasePresenter;

public class  MineFamilyBase extends BasePresenter {


}
