/*
 * Empty marker interface that the other view interfaces extend.
 */
package com.minofen.videoclaim.mvp.view;

public interface BaseView {
}
