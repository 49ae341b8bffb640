/*
 * Shapes the payee account list call. The request is empty, and the response's groupList nests a
 * payeeList inside each group; each payee has a name, type, bank, account number and icon.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收款方式列表
 */
public class BankAccountListInfo implements Serializable {
    //请求
    public static class BankAccountListInfoRequest extends Request {

    }

    //响应
    public static class BankAccountListInfoResponse extends Response {
        public ArrayList<GroupList> groupList;
    }

    public static class GroupList implements Serializable {
        public String groupName;
        /**
         * Left null until it is assigned, like every list field here, so a group may come without
         * a payee list.
         */
        public ArrayList<PayeeList> payeeList;
    }

    public static class PayeeList implements Serializable {
        public String payeeName;
        public String payType;
        public String payeeBankName;
        public String payeeAccountNo;
        public String icon;
    }
}
