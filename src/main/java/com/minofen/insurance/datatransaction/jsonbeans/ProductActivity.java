/*
 * Groups a list of Product cards under a title, a group description and an income rate, with plain
 * getters and setters. getActivityList creates and stores an empty ArrayList when the list is
 * null. Callers can therefore add to the returned list, and the additions stay in this object.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity {
    private String title;

    private String groupDesc;

    private String incomeRate;

    private List<Product> activityList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    /**
     * Because the list is created on demand, a setActivityList(null) call is replaced by an empty
     * list on the next get.
     */
    public List<Product> getActivityList() {
        if (activityList == null) {
            activityList = new ArrayList<Product>();
        }
        return activityList;
    }

    public void setActivityList(List<Product> activityList) {
        this.activityList = activityList;
    }
}
