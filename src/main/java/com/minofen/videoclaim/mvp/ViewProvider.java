/*
 * Lets an implementer hand out its view, typed as a BaseView subtype.
 */
package com.minofen.videoclaim.mvp;

import com.minofen.videoclaim.mvp.view.BaseView;

public interface ViewProvider<V extends BaseView> {
    V getMvpView();
}
