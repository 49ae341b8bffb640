/*
 * Holds the list of MyEquity levels, which stays null unless assigned.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class MyGuaranteeEquity implements Serializable {
    public List<MyEquity> levelList;
}
