/*
 * Supplies invite text for a given invite type from one CMS resource, keeping the fetched list in
 * a process-wide singleton. A request first searches the in-memory list and answers at once on a
 * match. Otherwise it fetches the whole resource, stores it in memory and in SpHelper under a
 * fixed key, and answers with the matching entry or null. When the fetch reports no data, the list
 * last saved to SpHelper is reloaded and searched instead.
 */
package com.minofen.policy.newfamily;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.policy.newfamily.data.FamilyInviteCmsDto;
import com.minofen.policy.newfamily.data.FamilyInviteCmsInfo;
import com.minofen.user.cms.CmsRequestService;

/**
 * @Description: 邀请成员-文案获取
 */
public class FamilyInviteManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String inviteType = "Invite";
    public static String uhealthType = "uhealth";
    public static String healthInquiryType = "health_inquiry";
    public static String physicalExamType = "physical_exam";
    public static String scaleType = "scale";

    /**
     * SpHelper key for the last fetched list, read back only when a fetch reports no data.
     */
    final String cacheKey = "KEY_FAMILY_INVITE_CMS";

    /**
     * In-memory copy of the last fetched or reloaded list; null until a fetch first answers.
     */
    private FamilyInviteCmsInfo cmsInfo;

    /**
     * The holder class defers creating the instance until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        public static FamilyInviteManager instance = new FamilyInviteManager();
    }

    private FamilyInviteManager() {

    }

    public static FamilyInviteManager getInstance() {
        return SingletonHolder.instance;
    }

    public interface InviteCallback {
        void onInviteResult(FamilyInviteCmsDto invite);
    }

    /**
     * Answers synchronously from memory when an entry of the type is there and the callback is
     * non-null; with a null callback or no match, it falls through to a new fetch.
     */
    public void requestInvite(String inviteType, InviteCallback callback) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{inviteType, callback}, this, changeQuickRedirect, false, 12601, new Class[]{String.class, InviteCallback.class}, Void.TYPE);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        // An empty type falls back to the default invite type.
        if (TextUtils.isEmpty(inviteType)) {
            inviteType = FamilyInviteManager.inviteType;
        }
        if (cmsInfo == null) {
            //无缓存数据
            fetchInviteFromCms(inviteType, callback);
        } else {
            //有缓存，查找对应inviteType的文案, 找到了回调，没找到重新请求
            if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                for (FamilyInviteCmsDto invite : cmsInfo.data) {
                    if (invite != null && inviteType.equals(invite.inviteType) && null != callback) {
                        callback.onInviteResult(invite);
                        return;
                    }
                }
            }
            fetchInviteFromCms(inviteType, callback);
        }
    }


    /**
     * Fetches the whole resource regardless of type and filters locally. Non-null data replaces
     * both the memory and stored copies and yields the match or null; null data produces no
     * callback at all.
     */
    private void fetchInviteFromCms(final String inviteType, final InviteCallback callback) {

        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{inviteType, callback}, this, changeQuickRedirect, false, 12602, new Class[]{String.class, InviteCallback.class}, Void.TYPE);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        CmsRequestService requestService = new CmsRequestService();
        requestService.queryResource(0, "InviteFamilyNative", FamilyInviteCmsInfo.class, new DataCallback() {
            @Override
            public void onDataBack(final int requestId, final Object data) {

                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 12603, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
                if (localPatchProxyResult.isSupported) {
                    return;
                }
                if (null != data) {
                    cmsInfo = (FamilyInviteCmsInfo) data;
                    // Saved before searching, so a later no-data response can fall back to this
                    // list.
                    SpHelper.putObject(cacheKey, cmsInfo);
                    if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                        for (FamilyInviteCmsDto invite : cmsInfo.data) {
                            if (invite != null && inviteType.equals(invite.inviteType) && null != callback) {
                                callback.onInviteResult(invite);
                                return;
                            }
                        }
                    }
                    if (null != callback) {
                        callback.onInviteResult(null);
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, 12604, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE);
                if (localPatchProxyResult.isSupported) {
                    return;
                }
                //本次无数据，看是否有上次缓存数据，查找符合的查询
                cmsInfo = SpHelper.getObject(cacheKey, FamilyInviteCmsInfo.class);
                // If neither the fetched nor the stored list has the type, a non-null callback
                // still receives null.
                if (null != callback) {
                    if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                        for (FamilyInviteCmsDto invite : cmsInfo.data) {
                            if (invite != null && inviteType.equals(invite.inviteType) && null != callback) {
                                callback.onInviteResult(invite);
                                return;
                            }
                        }
                    }
                    callback.onInviteResult(null);
                }
            }
        });
    }
}
