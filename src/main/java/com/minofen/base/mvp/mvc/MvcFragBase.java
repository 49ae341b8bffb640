package com.minofen.base.mvp.mvc;

import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.PresenterBase;

/**
 * Fragment counterpart of MvcActBase; its type parameters add no behaviour here.
 */
public abstract class MvcFragBase<V extends MvcViewHolder, P extends PresenterBase> extends FragmentBase<P> {
}
