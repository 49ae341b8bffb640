package com.minofen.insurance.datatransaction.jsonbeans.smallchange;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Agreement lookup: the request names a type, and the reply lists key and value string pairs.
 */
public class AgreementInfo implements Serializable {

    public static class AgreementInfoRequest extends Request {
        public String type;
    }

    public static class AgreementInfoResponse extends Response {
        public ArrayList<ResultData> resultData;
    }

    /**
     * One key and value pair; the ArrayList keeps the order it is given and allows duplicate keys.
     */
    public static class ResultData implements Serializable {
        public String key;
        public String value;
    }
}
