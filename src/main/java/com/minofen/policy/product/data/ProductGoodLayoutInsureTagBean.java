/*
 * Pairs a tag value with its name; only the name reaches the header.
 */
package com.minofen.policy.product.data;

import java.io.Serializable;

public class ProductGoodLayoutInsureTagBean implements Serializable {
    public String value;
    public String name;
}
