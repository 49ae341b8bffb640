/*
 * Holds one equity level, with its name and a list of MyEquityItem entries.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class MyEquity implements Serializable {

    public String level;
    public String name;
    public List<MyEquityItem> equityList;

}
