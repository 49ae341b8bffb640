/*
 * Abstract base for request beans. Its only field is a caller-defined tag of any type.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

abstract public class Request implements Serializable {

    /**
     * 自定义tag
     */
    public Object tag;

}
