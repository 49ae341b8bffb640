/*
 * Lets a host supply the view that VcBaseActivity passes to its presenter.
 */
package com.minofen.videoclaim.mvp;

import com.minofen.videoclaim.mvp.view.BaseView;

public interface ViewHost<V extends BaseView> {
    V getView();
}
