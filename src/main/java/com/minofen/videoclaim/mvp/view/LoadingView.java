/*
 * View contract with a single refresh hook, typed as a BaseView.
 */
package com.minofen.videoclaim.mvp.view;

public interface LoadingView extends BaseView {

    void refresh();


}
