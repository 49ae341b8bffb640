/*
 * Wraps the submit-materials call. The request adds only the annex string to Request's common
 * fields, and the response adds nothing to Response.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/*
 * 用户提交材料接口的调用
 */
public class ClaimSendEmailInfo implements Serializable {
    public static class ClaimSendEmailInfoRequest extends Request {
        public String      annex;		  //邮箱秘钥（注意格式，后台返回是带有大括号的）
    }

    public static class ClaimSendEmailInfoResponse extends Response {
    }
}
