/*
 * Carries a sync mode and a list of per-day guarantee items. The mode is given once as an int in
 * the constructor and stored as text, so 1 becomes "1"; there is no setter for it.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class GuaranteeSyncData implements Serializable {
    private String type;  //同步类型：0或1  0：正常同步模式； 1：数据量比较大的同步（二次内打开功能页）
    private List<GuaranteeSyncDataItem> guaranteeList;

    public GuaranteeSyncData(int type) {
        this.type = type + "";
    }

    public void setGuaranteeList(List<GuaranteeSyncDataItem> guaranteeList) {
        this.guaranteeList = guaranteeList;
    }

    public List<GuaranteeSyncDataItem> getGuaranteeList() {
        return guaranteeList;
    }

    public String getType() {
        return type;
    }
}
