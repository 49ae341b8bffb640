/*
 * Defines string codes that policy data is compared against: business types, property item types
 * and expand types, plus a page size constant.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

public class PolicyConstants {
    public interface BIZTYPE {
        String PERSON = "1";                                   //个人
        String TEAM = "2";                                     //团体
        String CERT = "3";                                     //证件
        String CAR = "4";                                      //车险
        /**
         * These share the leading digit of CAR but are separate codes, so an equality test against
         * CAR does not match them.
         */
        String CAR_COMMECIAL = "41";                           //商业险
        String CAR_FORCE = "42";                               //交强险
        String MOBILE_SCREEN = "6";                            //手机屏幕
    }

    public interface PROPERTYTYPE {
        String TEXT = "1";                                     // 普通文本条目
        String HTML = "2";                                     // html展示条目
        String EXPAND = "3";                                   // 可展开类型，则包含展开可选的三种类型
        String PULLDOWN = "4";                                 // 下拉类型
    }

    /**
     * Declares no constants, so there is nothing here to compare expandStatus values against.
     */
    public interface EXPANDSTATUS {                                  // 是否可展开
    }

    public interface EXPANDTYPE {
        /**
         * These are the values PolicyPropertyInfo expects in its expandType field.
         */
        String NONE = "0";                                      // 不展开
        String DUTY = "1";                                      // 责任详情
        String PROPERTY = "2";                                  // 规则信息
        String HTML = "3";                                      // 链接H5
        String RIGHT = "4";                                    // 特权信息
        String JUMP_TEXT = "5";                                   // 正常的文本跳转存在
        String JUMP_H5 = "6";                                    // H5的网页
    }

    /**
     * An int, while the request beans carry pageSize as a String, so it must be converted before
     * being placed in a request.
     */
    public static int PAGE_SIZE = 10;                          //每页最多显示的条数
}
