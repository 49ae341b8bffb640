/*
 * Holds a result code and message plus a list of right entries. Each entry is a ThreeGoodCarUnit
 * with a policy number, name, description, picture URL and target URL. Every member is a plain
 * getter or setter, and getRightList returns null until a list is set.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.util.ArrayList;

public class ThreeGoodCarOwnerBean {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Typed as ArrayList rather than List, so setRightList accepts only ArrayList instances.
     */
    private ArrayList<ThreeGoodCarUnit> rightList;

    public ArrayList<ThreeGoodCarUnit> getRightList() {
        return rightList;
    }

    public void setRightList(ArrayList<ThreeGoodCarUnit> rightList) {
        this.rightList = rightList;
    }

    /**
     * An inner class rather than a static nested one, so each unit holds a reference to its
     * enclosing bean and Java requires an outer instance to construct it.
     */
    public class ThreeGoodCarUnit {
        private String policyNo;

        private String playName;

        private String desc;

        private String rightPicUrl;

        private String gotoUrl;

        public String getPolicyNo() {
            return policyNo;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getPlayName() {
            return playName;
        }

        public void setPlayName(String playName) {
            this.playName = playName;
        }

        public String getRightPicUrl() {
            return rightPicUrl;
        }

        public void setRightPicUrl(String rightPicUrl) {
            this.rightPicUrl = rightPicUrl;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

}
