/*
 * Holds the guarantee level, the health and travel scores and amounts, and the next level's goal,
 * all as Strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

public class MyGuaranteeDetailInfo {
    public String guaranteeLevel;
    public String healthScore;
    public String travelScore;
    public String nextLevelGoal;
    public String healthAmount;
    public String travelAmount;
}
