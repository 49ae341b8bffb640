/*
 * Read-only result holding an earliest date and a list of guarantee entries. Both getters
 * substitute an empty value for missing data: "" for an empty date and a new empty list for a null
 * list.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryGuaranteeInfoResult {

    public String getEarliestDate() {
        if (StringUtils.isEmpty(earliestDate)) {
            return "";
        } else {
            return earliestDate;
        }
    }

    private String earliestDate;

    private List<GuaranteeInfo> guaranteeInfoList;

    /**
     * The new list is not stored, so adding to it changes nothing here.
     */
    public List<GuaranteeInfo> getGuaranteeTaskList() {
        return guaranteeInfoList == null ? new ArrayList<GuaranteeInfo>() : guaranteeInfoList;
    }

}
