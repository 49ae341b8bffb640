/*
 * Folder-level summary of claims for one policy, passed around as a Serializable. Most fields have
 * getters only. claimTips can be set, and the unread mark can be cleared so that isUnRead turns
 * false.
 */
package com.minofen.policy.claim.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 文件夹信息
 */
public class FolderClaimListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String policyName;
    private String records;
    private String detailUrl;
    private String unReadMark;//红点标记,非空表示有未读数据
    private String claimTips;
    public String claimType;//折叠的理赔类型: tuiyunClaim / tuhuClaim

    /**
     * The folder counts as unread only when unReadMark has text; TextUtils.isEmpty treats both
     * null and "" as empty, so either one means read.
     */
    public boolean isUnRead() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9707, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return !TextUtils.isEmpty(unReadMark);
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getRecords() {
        return records;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getClaimTips() {
        return claimTips;
    }

    public void setClaimTips(String claimTips) {
        this.claimTips = claimTips;
    }

    public String getReadMark() {
        return unReadMark;
    }

    /**
     * Clearing the mark to null makes isUnRead return false from then on; nothing in this class
     * sets the mark again.
     */
    public void setAleardyRead() {
        this.unReadMark = null;
    }
}
