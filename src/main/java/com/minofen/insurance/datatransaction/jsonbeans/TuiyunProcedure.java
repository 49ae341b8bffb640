/*
 * Holds a claim's process as a name, a detailed description and an ordered list of named steps,
 * plus a request carrying a claim code and a response returning one such process.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class TuiyunProcedure implements Serializable {

    public String name; // 赔案_流程名
    public String detail; // 赔案_流程详细说明
    public List<Step> steps; // 步骤列表

    public static class Step implements Serializable {
        public String stepName; // 步骤_名称
        public String stepDetail; // 步骤_说明
    }

    public static class TuiyunProcedureRequest extends Request {
        public String claimCode; // 赔案号
    }

    public static class TuiyunProcedureResponse extends Response {
        public TuiyunProcedure processDetail; // 流程详情
    }
}
