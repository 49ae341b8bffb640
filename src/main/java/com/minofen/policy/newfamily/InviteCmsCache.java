/*
 * Serves invite-page CMS entries by module type from one shared instance, holding the fetched list
 * in memory and a persisted copy under a fixed key. fetchInvite answers from memory when an
 * entry's inviteType matches; otherwise loadInviteCms fetches the list through CmsPresenter by a
 * fixed code. A successful fetch refreshes both copies, and a failed one falls back to the
 * persisted copy. Results arrive only through InviteCallback, with null when no entry matches.
 */
package com.minofen.policy.newfamily;

import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.policy.newfamily.data.FamilyInviteCmsDto;
import com.minofen.policy.newfamily.data.FamilyInviteCmsInfo;
import com.minofen.user.newcms.CmsPresenter;

/**
 * 单例，缓存邀请数据接口
 * */
public class InviteCmsCache {
    private InviteCmsCache (){

    }

    /**
     * The nested holder defers building the single instance until getInstance first touches it,
     * and class initialization builds it once.
     */
    private static class InstanceHolder {
        public static InviteCmsCache instance = new InviteCmsCache();
    }

    public static InviteCmsCache getInstance() {return InstanceHolder.instance;}

    /**
     * These values are compared case-sensitively with each entry's inviteType; inviteType is the
     * fallback for an empty module type.
     */
    public static String uhealthType = "uhealth";
    public static String healthInquiryType = "health_inquiry";
    public static String scaleType = "scale";
    public static String physicalExamType = "physical_exam";
    public static String inviteType = "Invite";

    /**
     * Set only inside the loadInviteCms callbacks and read by fetchInvite. It stays null until the
     * first load completes; after a failed request it holds whatever the persisted copy held,
     * possibly null.
     */
    private FamilyInviteCmsInfo cmsInfo;
    final String cacheKey = "KEY_FAMILY_INVITE_CMS";

    public interface InviteCallback{
        void onInviteResult(FamilyInviteCmsDto inviteCms);
    }

    public void fetchInvite(String moduleType, final InviteCallback inviteCallback) {
        if (TextUtils.isEmpty(moduleType)) {
            moduleType = inviteType;
        }

        // A null or empty argument has already become "Invite" here, so moduleType is never null
        // in the equals calls below.
        if (cmsInfo == null){
            loadInviteCms(moduleType, inviteCallback);
        } else {
            //缓存中找不到匹配项（或没有回调）时重新请求
            if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                for (FamilyInviteCmsDto familyInviteCmsDto : cmsInfo.data) {
                    if (familyInviteCmsDto != null && moduleType.equals(familyInviteCmsDto.inviteType) && inviteCallback != null) {
                        inviteCallback.onInviteResult(familyInviteCmsDto);
                        return;
                    }
                }
            }

            loadInviteCms(moduleType, inviteCallback);
        }
    }

    public void loadInviteCms(final String moduleType, final InviteCallback inviteCallback) {
        new CmsPresenter().loadCmsByCode(0, "InviteFamilyNative", FamilyInviteCmsInfo.class, new DataCallback() {
            @Override
            public void onDataBack(int i, Object obj) {
                if (obj != null) {
                    // Each success replaces the in-memory list and the persisted copy before
                    // matching, so later fetchInvite calls can answer without a request.
                    cmsInfo = (FamilyInviteCmsInfo) obj;
                    CacheUtils.putObject(cacheKey, cmsInfo);
                    if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                        for (FamilyInviteCmsDto familyInviteCmsDto : cmsInfo.data) {
                            if (familyInviteCmsDto != null && moduleType.equals(familyInviteCmsDto.inviteType)) {
                                if (inviteCallback != null) {
                                    inviteCallback.onInviteResult(familyInviteCmsDto);
                                }
                                return;
                            }
                        }
                    }

                    // The list arrived but held no entry for this module type, and null signals
                    // that to the caller.
                    if (inviteCallback != null) {
                        inviteCallback.onInviteResult(null);
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
                //请求失败时读取本地缓存
                cmsInfo = CacheUtils.getObject(cacheKey, FamilyInviteCmsInfo.class);
                if (inviteCallback != null) {
                    if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                        for (FamilyInviteCmsDto familyInviteCmsDto : cmsInfo.data) {
                            if (familyInviteCmsDto != null && moduleType.equals(familyInviteCmsDto.inviteType)) {
                                if (inviteCallback != null) {
                                    inviteCallback.onInviteResult(familyInviteCmsDto);
                                }
                                return;
                            }
                        }
                    }

                    inviteCallback.onInviteResult(null);
                }

            }
        });
    }
}
