/*
 * Serializable holder of an untyped payload, an int type code and a spacing flag.
 */
package com.minofen.insurance.homepage.zixun.data;

import java.io.Serializable;

public class NewsItemWrapped implements Serializable {
    public Object data;
    public int type;
    public boolean needBottomSpace;
}
