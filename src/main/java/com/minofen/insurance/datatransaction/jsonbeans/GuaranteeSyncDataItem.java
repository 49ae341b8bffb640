/*
 * Holds one day's guarantee date and count as strings. The date accessors are spelled
 * getGuaranteDate and setGuaranteDate but read and write the guaranteeDate field.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class GuaranteeSyncDataItem implements Serializable {

    private String guaranteeDate; //保障日期

    private String guaranteeCount;  //保障总数

    public String getGuaranteDate() {
        return guaranteeDate;
    }

    public String getGuaranteeCount() {
        return guaranteeCount;
    }

    public void setGuaranteDate(String guaranteeDate) {
        this.guaranteeDate = guaranteeDate;
    }

    public void setGuaranteeCount(String guaranteeCount) {
        this.guaranteeCount = guaranteeCount;
    }
}
