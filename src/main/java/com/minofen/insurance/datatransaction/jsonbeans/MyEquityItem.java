/*
 * Holds one equity entry: name, description, image, target link and status, all Strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MyEquityItem  implements Serializable {

    public String name;
    public String desc;
    public String imgUrl;
    public String gotoUrl;
    public String status;
}
