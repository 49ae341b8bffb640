/*
 * Request and response for loading material options. The request sends a service code with a
 * string-to-string parameter map, and the response returns options typed by
 * CommonClaimApplyInfo.MaterialList.OptionList.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MaterialOptionsInfo implements Serializable {
    public static class MaterialContentInfoRequest extends Request{
        public String serviceCode;
        /**
         * HashMap iteration order is unspecified, so the parameters may be written out in any
         * order.
         */
        public HashMap<String , String> paramMap;
    }
    public static class MaterialContentInfoResponse extends Response{
        public ArrayList<CommonClaimApplyInfo.MaterialList.OptionList> optionList;
    }

}
