/*
 * Holds a guarantee level, score and percent as text, plus a public list of guarantee items. Each
 * of the three getters returns "0" whenever StringUtils.isEmpty reports the stored text as empty.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.util.List;

public class UserGuaranteeInfo {

    public List<GuaranteeItem> guaranteeList;

    private String guaranteeLevel;
    private String guaranteeScore;
    private String guaranteePercent;

    public String getGuaranteeLevel() {
        // The setter stores the raw value, so the "0" fallback happens only here on read. A stored
        // "3" comes back unchanged.
        if (StringUtils.isEmpty((CharSequence) guaranteeLevel))
            return "0";
        return guaranteeLevel;
    }

    public String getGuaranteeScore() {
        if (StringUtils.isEmpty((CharSequence) guaranteeScore))
            return "0";
        return guaranteeScore;
    }

    public String getGuaranteePercent() {
        if (StringUtils.isEmpty((CharSequence) guaranteePercent))
            return "0";
        return guaranteePercent;
    }

    /**
     * Returns the same list as the public field, so changes made through either one are shared.
     */
    public List<GuaranteeItem> getGuaranteeList() {
        return guaranteeList;
    }

    public static class GuaranteeItem {
        public String name;
        public String count;
        public String goal;
        public String isJoin;
    }

    public void setGuaranteeLevel(String level) {
        this.guaranteeLevel = level;
    }

    public void setGuaranteeScore(String score) {

        this.guaranteeScore = score;
    }

    public void setGuaranteePercent(String percent) {

        this.guaranteePercent = percent;

    }

}
