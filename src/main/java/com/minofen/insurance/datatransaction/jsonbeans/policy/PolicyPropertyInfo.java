/*
 * Holds one display item for the base, rules or view groups: a name, a type code, a value, and how
 * it expands, into further PolicyExpandItem sections or a link.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

/**
 * 描述：基本信息，规则信息，可视化下面的条目
 */
public class PolicyPropertyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;                                            //该条目名称
    /**
     * Codes match PolicyConstants.PROPERTYTYPE, which also defines "4" for a pull-down item not
     * listed in this comment.
     */
    public String propertyType;                                    //条目类型。（1：普通文本条目； 2：html展示条目； 3：可展开类型）

    public String value;                                           //该条目要展示的值
    public String expandType;                                      // 展开内容的类型，见 PolicyConstants.EXPANDTYPE
    public String expandUrl;                                       //展开的链接
    public String fontColor;                                       //内容显示的颜色
    public String expandStatus;
    public PolicyExpandItem[] expandContent;                       //展开的内容
    public PolicyKeyValuePair[] attachInfo;                        //附加的key value对
}
