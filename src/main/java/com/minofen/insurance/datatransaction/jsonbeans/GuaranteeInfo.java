/*
 * Holds one day's guarantee record as strings and converts status and count to ints on read. An
 * empty status reads as 3 and an empty count as 0, while non-numeric text makes parseInt throw
 * NumberFormatException.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

public class GuaranteeInfo {
    private String guaranteeDate; //保障日期
    private String guaranteeStatus;  //1为按时完成；2为漏传数据；3为未完成全部步行；4为未来日期
    private String guaranteeCount;  //保障总数

    public String getGuaranteeDate() {
        return guaranteeDate;
    }

    public int getGuaranteeStatus() {
        return StringUtils.isEmpty(guaranteeStatus) ? 3 : Integer.parseInt(guaranteeStatus);
    }

    public int getGuaranteeCount() {
        return StringUtils.isEmpty(guaranteeCount) ? 0 : Integer.parseInt(guaranteeCount);
    }
}
