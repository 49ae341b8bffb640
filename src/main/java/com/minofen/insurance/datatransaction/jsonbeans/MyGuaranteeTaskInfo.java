/*
 * Holds a Policy together with a list of GuaranteeTask entries, with a getter and setter for each.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.util.List;

public class MyGuaranteeTaskInfo {

    private Policy policyInfo;
    private List<GuaranteeTask> guaranteeTaskList;

    public Policy getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(Policy policyInfo) {
        this.policyInfo = policyInfo;
    }

    public List<GuaranteeTask> getGuaranteeTaskList() {
        return guaranteeTaskList;
    }

    public void setGuaranteeTaskList(List<GuaranteeTask> guaranteeTaskList) {
        this.guaranteeTaskList = guaranteeTaskList;
    }

    /**
     * Appends to the existing list without creating one, so setGuaranteeTaskList must first be
     * given a list that accepts additions.
     */
    public void addGuaranteeTask(GuaranteeTask data){
        guaranteeTaskList.add(data);
    }

}
