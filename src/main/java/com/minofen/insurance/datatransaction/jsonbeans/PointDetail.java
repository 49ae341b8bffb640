/*
 * Holds one point record with an int point. Its nested PointDetails holds a list of records, and
 * its currPoint stays -1 until set.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class PointDetail implements Serializable {
    public int point;
    public String pointName;
    public String achieveTime;

    public static class PointDetails implements Serializable {
        public int currPoint = -1;
        public List<PointDetail> pointDetails;
    }

}
