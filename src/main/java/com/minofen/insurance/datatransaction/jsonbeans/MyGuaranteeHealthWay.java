/*
 * Holds one way to raise the guarantee: its type, name, image, link and join flag, all Strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MyGuaranteeHealthWay implements Serializable {
    public String type;
    public String name;
    public String imgUrl;
    public String gotoUrl;
    public String isJoin;
}
