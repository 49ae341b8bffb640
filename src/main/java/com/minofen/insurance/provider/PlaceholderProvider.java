package com.minofen.insurance.provider;

import com.minofen.base.mvp.PresenterBase;

/**
 * 占位
 */
public class PlaceholderProvider extends PresenterBase {
}
