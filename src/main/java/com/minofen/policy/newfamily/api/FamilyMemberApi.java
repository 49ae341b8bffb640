/*
 * Makes the family-member server calls. Each method builds or receives a body map and hands it to
 * the inherited request method as a POST, together with a response class, a UrlConfig endpoint,
 * the caller's request code and the DataCallback. No state is kept between calls, so they can run
 * in any order, and the methods return nothing themselves. Every method first lets a patch
 * registered on changeQuickRedirect handle the call and returns at once if it does. Most calls
 * pass false and true before the callback, while cancelInvite and uploadHeadPortrait use the
 * overload with a single false.
 */
package com.minofen.policy.newfamily.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.newfamily.data.FamilyPolicyResponse;
import com.minofen.policy.newfamily.data.ImgUploadResponse;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.ShareDataResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SingleMemberResponse;
import com.minofen.policy.newfamily.data.SinglePolicyShareFamilyMemberResponse;
import com.minofen.user.api.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class FamilyMemberApi extends BasePresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 查询保单关联的家庭成员列表
     *
     * @param currentPolicyNo 保单id
     */
    public void queryPolicyShareMember(int requestCode, long currentPolicyNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Long(currentPolicyNo), callback},
                this, changeQuickRedirect, false, 12688, new Class[]{Integer.TYPE, Long.TYPE,
                        DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // The id goes into the body boxed as a Long under policyId, and
        // SinglePolicyShareFamilyMemberResponse is the response class.
        map.put("policyId", currentPolicyNo);

        request(requestCode, SinglePolicyShareFamilyMemberResponse.class, HttpMethod.POST,
                UrlConfig.getQueryFamilyMemberUrl(), map, false, true, callback);
    }

    /**
     * 查询我的家庭里面的数据
     */
    public void queryMyFamily(int requestCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), callback}, this,
                changeQuickRedirect, false, 12689,
                new Class[] { Integer.TYPE, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        // No body is sent, since the map is null. The response class is MyFamilyResponse, the same
        // one queryFamilyDetails uses with a different endpoint.
        request(requestCode, MyFamilyResponse.class, HttpMethod.POST,
                UrlConfig.getQueryOrAutoCreateFamilyUrl(), null, false, true, callback);
    }

    /**
     * 成员详情
     */
    public void queryMemberByContactsId(int requestCode, long contactsId, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Long(contactsId), callback}, this,
                changeQuickRedirect, false, 12690, new Class[]{Integer.TYPE, Long.TYPE, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // contactsId is the only key. queryMemberDetail builds the same body but posts to
        // getMemberFetchUrl instead of getMemberQueryUrl.
        map.put("contactsId", contactsId);

        request(requestCode, SingleMemberResponse.class, HttpMethod.POST, UrlConfig.getMemberQueryUrl(), map, false,
                true, callback);

    }


    /**
     * 修改家庭成员信息
     */
    public void updateFamilyInfo(int updateFamilyRequestCode, HashMap map, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{new Integer(updateFamilyRequestCode), map, callback}, this,
                changeQuickRedirect, false, 12691,
                new Class[] { Integer.TYPE, HashMap.class, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        // The caller's map is sent as is, so its keys must already match the save endpoint. Only
        // the base response type is requested.
        request(updateFamilyRequestCode, ResponseBase.class, HttpMethod.POST,
                UrlConfig.getMemberSaveUrl(), map, false, true, callback);

    }

    /**
     * 邀请家庭成员
     *
     * @param myClickMember   我点击的member数据
     * @param settingPageType 操作类型
     */
    public void inviteFamilyMember(int inviteFamilyMemberRequestCode,
                                   SingleFamilyMemberInfo myClickMember, String settingPageType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(inviteFamilyMemberRequestCode), myClickMember,
                        settingPageType, callback}, this, changeQuickRedirect, false, 12692,
                new Class[]{Integer.TYPE, SingleFamilyMemberInfo.class, String.class, DataCallback.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // myClickMember must not be null, because its contactsId and mobilePhone are read without
        // a check and sent as inviterContactsId and inviterPhone. settingPageType goes out
        // unchanged as operationType.
        map.put("inviterContactsId", myClickMember.contactsId);
        map.put("inviterPhone", myClickMember.mobilePhone);
        map.put("operationType", settingPageType);

        request(inviteFamilyMemberRequestCode, ResponseBase.class, HttpMethod.POST,
                UrlConfig.getRelieveBindUrl(), map, false, true, callback);
    }

    /**
     * 获取分享的数据
     */
    public void queryShareData(int shareDataRequestCode, HashMap map, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{new Integer(shareDataRequestCode), map, callback}, this,
                changeQuickRedirect, false, 12693,
                new Class[] { Integer.TYPE, HashMap.class, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        // As with updateFamilyInfo, the map comes from the caller. This call posts to
        // getMemberInviteUrl and uses ShareDataResponse.
        request(shareDataRequestCode, ShareDataResponse.class, HttpMethod.POST,
                UrlConfig.getMemberInviteUrl(), map, false, true, callback);

    }

    /**
     * 接受邀请修改holder数据
     *
     * @param realyMembers          点击的Member数据
     */
    public void updateHolderInfo(int updateHolderInfoRequestCode,
                                 SingleFamilyMemberInfo realyMembers, String confirmOperateFlag, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(updateHolderInfoRequestCode), realyMembers,
                confirmOperateFlag, callback}, this, changeQuickRedirect, false, 12694,
                new Class[]{Integer.TYPE, SingleFamilyMemberInfo.class, String.class, DataCallback.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Six keys are copied from realyMembers, which must be non-null, and the seventh,
        // operationType, holds confirmOperateFlag. The member's relationship field is sent under
        // the key mgmRelation.
        map.put("holderPhone", realyMembers.mobilePhone);
        map.put("holderName", realyMembers.name);
        map.put("holderGender", realyMembers.gender);
        map.put("contactsId", realyMembers.contactsId);
        map.put("mgmRelation", realyMembers.relationship);
        map.put("operationType", confirmOperateFlag);
        map.put("otherAccountContactsId", realyMembers.otherAccountContactsId);

        request(updateHolderInfoRequestCode, ResponseBase.class, HttpMethod.POST,
                UrlConfig.getConfirmInvitationUrl(), map, false, true, callback);

    }

    /**
     * 查询当前成员下所有的保单
     */
    public void queryFamilyPolicy(int queryFamilyPolicyCode, String queryAllPolicyType, SingleFamilyMemberInfo contactListEntity,
                                  DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{new Integer(queryFamilyPolicyCode), queryAllPolicyType, contactListEntity,
                callback}, this, changeQuickRedirect, false, 12695,
                new Class[]{Integer.TYPE, String.class, SingleFamilyMemberInfo.class, DataCallback.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        // A null member ends the call silently: request is never called, so the callback is not
        // used.
        if (null == contactListEntity) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // queryAllPolicyType picks the body. "1" sends queryType plus inviterContactsId, an empty
        // string sends only inviterContactsId, and any other value, null included, posts an empty
        // map.
        if ("1".equals(queryAllPolicyType)) {
            map.put("queryType", queryAllPolicyType);
            map.put("inviterContactsId", contactListEntity.contactsId);
        } else if (("").equals(queryAllPolicyType)) {
            map.put("inviterContactsId", contactListEntity.contactsId);
        }
        request(queryFamilyPolicyCode, FamilyPolicyResponse.class, HttpMethod.POST,
                UrlConfig.getPolicyListUrl(), map, false, true, callback);

    }

    /**
     * Posts the caller-built map to getPolicyShareUrl with ResponseBase as the response class.
     * Nothing here checks the map's content.
     */
    public void removeFamilyMember(int removeFamilyMemberRequestCode, HashMap map, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(removeFamilyMemberRequestCode), map, callback}, this,
                changeQuickRedirect, false, 12696,
                new Class[] { Integer.TYPE, HashMap.class, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        request(removeFamilyMemberRequestCode, ResponseBase.class,
                HttpMethod.POST, UrlConfig.getPolicyShareUrl(), map, false, true, callback);
    }

    public void updateMemberRelation(int updateMemberRelationCode, HashMap map, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(updateMemberRelationCode), map, callback}, this,
                changeQuickRedirect, false, 12697,
                new Class[] { Integer.TYPE, HashMap.class, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        // The caller's map goes to getPolicyCancelUrl unchanged.
        request(updateMemberRelationCode, ResponseBase.class,
                HttpMethod.POST, UrlConfig.getPolicyCancelUrl(), map, false, true, callback);
    }

    public void confirmFamilyMember(int confirmFamilyMemberRequestCode, HashMap map, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(confirmFamilyMemberRequestCode), map, callback}, this,
                changeQuickRedirect, false, 12699,
                new Class[] { Integer.TYPE, HashMap.class, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }

        // The caller's map goes to getPolicyShareV2Url unchanged.
        request(confirmFamilyMemberRequestCode, ResponseBase.class,
                HttpMethod.POST, UrlConfig.getPolicyShareV2Url(), map, false, true, callback);
    }

    public void cancelInvite(int cancelInviteRequestCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(cancelInviteRequestCode), callback}, this,
                changeQuickRedirect, false, 12700,
                new Class[] { Integer.TYPE, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        // Sends a null body through the shorter request overload, which has no second boolean
        // before the callback.
        request(cancelInviteRequestCode, ResponseBase.class, HttpMethod.POST,
                UrlConfig.getInviteAgainUrl(), null, false, callback);
    }

    /**
     * 查询家庭详情(带上关系和证件信息)
     */
    public void queryFamilyDetails(int requestFamilyDetailsCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestFamilyDetailsCode), callback}, this,
                changeQuickRedirect, false, 12701,
                new Class[] { Integer.TYPE, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // relationList is an empty ArrayList rather than null, so the key is always present, and
        // both flags are sent as true.
        map.put("relationList", new ArrayList<String>());
        map.put("isNeedCerList", true);
        map.put("isNeedFamilyInfo", true);
        request(requestFamilyDetailsCode, MyFamilyResponse.class, HttpMethod.POST,
                UrlConfig.getQueryFamilyMemberAliasUrl(), map, false, true, callback);
    }

    /**
     * upload头像
     */
    public void uploadHeadPortrait(int uploadImageRequestCode, String imageBase64, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(uploadImageRequestCode), imageBase64, callback}, this,
                changeQuickRedirect, false, 12702,
                new Class[] { Integer.TYPE, String.class, DataCallback.class }, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The caller's string is carried in the body under headPortrait, so the body grows with
        // it. Like cancelInvite, this uses the shorter overload.
        map.put("headPortrait", imageBase64);
        request(uploadImageRequestCode, ImgUploadResponse.class, HttpMethod.POST,
                UrlConfig.getUploadPictureUrl(), map, false, callback);
    }

    /**
     * 查询成员详情
     */
    public void queryMemberDetail(int requestCode, long contactsId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Long(contactsId), callback}, this,
                changeQuickRedirect, false, 12703, new Class[]{Integer.TYPE, Long.TYPE, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("contactsId", contactsId);

        // Same body as queryMemberByContactsId, but sent to getMemberFetchUrl.
        request(requestCode, SingleMemberResponse.class, HttpMethod.POST, UrlConfig.getMemberFetchUrl(), map, false,
                true, callback);
    }
}
