/*
 * Holds the list of courier companies returned by the server, each an ExpressCompany with an id
 * and a display name, both strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 获取快递公司列表信息
 */
public class ExpressListInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<ExpressCompany> expressCompanys;	// 快递公司集合信息

    public static class ExpressCompany implements Serializable {

        private static final long serialVersionUID = 1L;

        public String  companyId;        // 公司Id
        public String  companyName;       // 公司名称
    }
}
