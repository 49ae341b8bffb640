/*
 * Holds one expanded section of an item: a title and the PolicyPropertyInfo entries under it,
 * which may themselves expand again.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：条目展开后的子项
 */
public class PolicyExpandItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;                                           // 子项名称展示标题
    public ArrayList<PolicyPropertyInfo> properties;               //子项详细内容列表
}
