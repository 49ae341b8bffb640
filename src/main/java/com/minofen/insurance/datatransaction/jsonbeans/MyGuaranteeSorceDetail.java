/*
 * Holds the current point total, a page count and one page of MyGuaranteeSorceDetailItem entries.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class MyGuaranteeSorceDetail implements Serializable {
    public String currPoint;
    public String totalPage;
    public List<MyGuaranteeSorceDetailItem> pointDetails;
}
