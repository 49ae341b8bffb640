/*
 * Describes one action button shown for a policy: where it appears, its key, label, link, status
 * and extra data, all as strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

/**
 * 描述：保单操作
 */
public class PolicyActionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String buttonLocation;              //按钮展示位置
    public String buttonKey;                   //按钮key
    public String buttonName;                  //按钮名称
    public String buttonUrl;                   //按钮url
    public String buttonStatus;                //按钮当前状态
    public String buttonExtraInfo;             //按钮扩展信息
}
