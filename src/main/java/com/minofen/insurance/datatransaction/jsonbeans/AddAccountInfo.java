/*
 * Request and response pair for adding a payee account. The request sends the payee name, account
 * number, pay type and operation as strings, and the response adds no fields of its own.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class AddAccountInfo implements Serializable {
    //请求
    public static class AddAccountInfoRequest extends Request {
        public String payeeName;//收款人姓名
        public String payeeAccountNo;//收款账号
        public String payType;//收款方式
        public String operate;//操作
    }

    //响应
    public static class AddAccountInfoResponse extends Response {
    }

}
