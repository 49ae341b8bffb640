/*
 * Callback with one method that receives a boolean visibility flag.
 */
package com.minofen.policy.product.component;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visibility);
}
