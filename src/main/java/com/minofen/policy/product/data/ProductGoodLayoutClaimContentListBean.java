/*
 * Holds one titled entry of a claim case, shown only when isDisplay equals "1".
 */
package com.minofen.policy.product.data;

import java.io.Serializable;

public class ProductGoodLayoutClaimContentListBean implements Serializable {
    public String title;
    public String content;
    public String isDisplay;

    boolean display() {
        return "1".equals(isDisplay);
    }
}
