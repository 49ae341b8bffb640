/*
 * Holds the health and travel way lists. Both start as empty ArrayLists, so callers can add to
 * them at once.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyGuaranteeWay implements Serializable {

    public List<MyGuaranteeHealthWay> healthWayList = new ArrayList<>();
    public List<MyGuaranteeHealthWay> travelWayList = new ArrayList<>();
}
