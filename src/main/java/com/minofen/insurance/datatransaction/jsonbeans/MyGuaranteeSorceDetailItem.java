/*
 * Holds one point record: the points as a String, plus the record's name and time.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MyGuaranteeSorceDetailItem implements Serializable {
    public String point;
    public String pointName;
    public String achieveTime;
}
