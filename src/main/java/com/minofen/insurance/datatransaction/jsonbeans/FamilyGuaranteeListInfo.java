/*
 * Holds a list of family guarantee groups, each one a list of name and value pairs kept as
 * strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 家庭保障列表
 */
public class FamilyGuaranteeListInfo implements Serializable {

    public ArrayList<FmailyGuarantee> fmailyGuaranteeArrayList;

    /**
     * One group in fmailyGuaranteeArrayList, with its entries held as Guarantee name-value pairs.
     */
    public static class FmailyGuarantee implements Serializable {
        public ArrayList<Guarantee> list;
    }

    public static class Guarantee implements Serializable {
        public String name;
        public String value;

    }

}
