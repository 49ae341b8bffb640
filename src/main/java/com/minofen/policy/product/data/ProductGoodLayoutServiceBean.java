/*
 * Holds a service's name, description and link; every entry reaches the header unfiltered.
 */
package com.minofen.policy.product.data;

import java.io.Serializable;

public class ProductGoodLayoutServiceBean implements Serializable {
    public String name;
    public String description;
    public String url;
}
