/*
 * Holds one name and value string pair, used as the attachInfo entries of PolicyPropertyInfo.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

public class PolicyKeyValuePair implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;                                         //key名称
    public String value;                                        //key对应的值
}
