/*
 * Holds three display strings, left, middle and right, each with a getter and setter and each
 * starting as "" rather than null.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

public class InsuranceCardExtralanfo implements Serializable{
    /**
     * The "" defaults let a reader concatenate or measure these values without a null check,
     * unless a setter later stores null.
     */
    private String leftInfo = "";
    private String midInfo = "";
    private String rightInfo = "";

    public String getLeftInfo() {
        return leftInfo;
    }

    public void setLeftInfo(String leftInfo) {
        this.leftInfo = leftInfo;
    }

    public String getMidInfo() {
        return midInfo;
    }

    public void setMidInfo(String midInfo) {
        this.midInfo = midInfo;
    }

    public String getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(String rightInfo) {
        this.rightInfo = rightInfo;
    }
}
