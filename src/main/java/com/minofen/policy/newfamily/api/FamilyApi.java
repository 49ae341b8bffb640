/*
 * Wraps the family-member and shared-policy backend calls as request builders on top of
 * BasePresenter. Each public method puts its arguments into a HashMap under the key names the
 * server expects, or takes a map the caller built, or sends none. It then hands that body to the
 * inherited request method along with an endpoint from ApiEndpoints, HttpMethod.POST, the response
 * class to parse into, and the caller's requestCode and DataCallback. No fields are kept between
 * calls, so the methods do not depend on each other or on call order.
 */
package com.minofen.policy.newfamily.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.newfamily.data.FamilyPolicyResponse;
import com.minofen.policy.newfamily.data.ImgUploadResponse;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.PolicyShareMembersResponse;
import com.minofen.policy.newfamily.data.ShareDataResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SingleMemberResponse;
import com.minofen.user.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyApi extends BasePresenter {

    /**
     * Sends no body, and the reply is parsed as MyFamilyResponse, the same type
     * getFamilyWithCertificates uses for its filtered query.
     */
    public void getMyFamily(int requestCode, DataCallback dataCallback) {

        request(requestCode, MyFamilyResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsQueryOrCreateFamilyUrl(), null, false, dataCallback);
    }

    /**
     * Sends the id as a long under contactsId. getContactsMember builds the same one-key body but
     * posts to a different endpoint, and both parse into SingleMemberResponse.
     */
    public void getMemberByContactsId(int requestCode, long id, DataCallback dataCallback) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("contactsId", id);

        request(requestCode, SingleMemberResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsMemberQueryUrl(), params, false, dataCallback);
    }

    public void inviteMember(int requestCode, SingleFamilyMemberInfo onLineMemberinfo, String operationType, DataCallback dataCallback) {


        HashMap<String, Object> params = new HashMap<>();

        // onLineMemberinfo is dereferenced without a check, so a null member throws
        // NullPointerException before any request is made. Only its contactsId and mobilePhone are
        // read, and they are sent as the inviter fields next to operationType.
        params.put("inviterContactsId", onLineMemberinfo.contactsId);
        params.put("inviterPhone", onLineMemberinfo.mobilePhone);
        params.put("operationType", operationType);
        request(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getContactsUserRelieveBindUrl(), params, false, dataCallback);

    }

    /**
     * The caller must have already encoded the image as a Base64 string, which is sent under
     * headPortrait exactly as passed.
     */
    public void uploadHeadPortrait(int requestCode, String photoBase64String, DataCallback dataCallback) {


        HashMap<String, Object> params = new HashMap<>();
        params.put("headPortrait", photoBase64String);
        request(requestCode, ImgUploadResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsUploadPictureUrl(), params, false, dataCallback);

    }

    public void getFamilyPolicy(int requestCode, String queryType,
                                SingleFamilyMemberInfo onLineMemberinfo, DataCallback dataCallback) {

        // A null member ends the call quietly: no request goes out and dataCallback is never
        // invoked, so a caller waiting on it gets no reply.
        if (onLineMemberinfo == null) return;
        HashMap<String, Object> params = new HashMap<>();
        // queryType picks the body. "1" sends queryType and inviterContactsId, while an empty
        // string sends inviterContactsId alone. Any other value leaves the map empty, and that
        // includes null, since equals is called on the literals. For example, queryType "2" posts
        // an empty body to the policy list endpoint.
        if ("1".equals(queryType)) {
            params.put("queryType", queryType);
            params.put("inviterContactsId", onLineMemberinfo.contactsId);

        } else if ("".equals(queryType)) {

            params.put("inviterContactsId", onLineMemberinfo.contactsId);
        }

        request(requestCode, FamilyPolicyResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsPolicyListUrl(), params, false, dataCallback);

    }

    /**
     * The raw map goes out exactly as the caller built it, so the caller owns its keys and values.
     */
    public void updateMemberInfo(int requestCode, HashMap contactInfoParams, DataCallback dataCallback) {
        request(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getContactsMemberSaveUrl(), contactInfoParams, false, dataCallback);
    }

    public void getPolicyShareMembers(int requestCode, long policyId, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId); // Long 保单id
        request(requestCode, PolicyShareMembersResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsPolicyShareContactsUrl(), params, false, dataCallback);

    }

    /**
     * No body is sent, so the request identifies nothing beyond what request itself supplies.
     */
    public void leaveFamily(int requestCode, DataCallback dataCallback) {
        request(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getContactsInviteAgainUrl(), null, false, dataCallback);
    }


    public void updateHolderInfo(int requestCode, SingleFamilyMemberInfo targetMemberInfo, String operationType, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();

        // Copies the target member's fields onto holder keys, renaming relationship to
        // mgmRelation. targetMemberInfo must be non-null or this line throws before any request is
        // made.
        params.put("holderPhone", targetMemberInfo.mobilePhone);
        params.put("holderName", targetMemberInfo.name);
        params.put("holderGender", targetMemberInfo.gender);
        params.put("contactsId", targetMemberInfo.contactsId);
        params.put("mgmRelation", targetMemberInfo.relationship);
        params.put("operationType", operationType);
        params.put("otherAccountContactsId", targetMemberInfo.otherAccountContactsId);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getContactsConfirmInvitationUrl(),
                params, false, dataCallback);

    }


    /**
     * The caller-built map is forwarded unchanged, and the reply is parsed as ShareDataResponse
     * rather than the plain ResponseBase.
     */
    public void getShareData(int requestCode, HashMap params, DataCallback dataCallback) {

        request(requestCode, ShareDataResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsMemberInviteUrl(), params, false, dataCallback);

    }

    public void getContactsMember(int requestCode, long contactsId, DataCallback dataCallback) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("contactsId", contactsId);

        request(requestCode, SingleMemberResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsMemberFetchUrl(), params, false, dataCallback);
    }

    public void getFamilyWithCertificates(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The relation codes "1" to "4" are fixed here, so every call sends the same filter, and
        // both flags below are always true.
        List<String> relationList = new ArrayList<>();
        relationList.add("1");
        relationList.add("2");
        relationList.add("3");
        relationList.add("4");
        params.put("relationList", relationList);
        params.put("isNeedCerList", true);
        params.put("isNeedFamilyInfo", true);
        request(requestCode, MyFamilyResponse.class, HttpMethod.POST,
                ApiEndpoints.getContactsFamilyMemberUrl(), params, false, dataCallback);
    }

    /**
     * Like shareMemberPolicy and cancelInvite, this forwards the caller's map untouched and parses
     * the reply as the plain ResponseBase type.
     */
    public void unbindMember(int requestCode, HashMap params, DataCallback dataCallback) {
        request(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getContactsPolicyShareUrl(), params, false, dataCallback);
    }

    public void shareMemberPolicy(int requestCode, HashMap params, DataCallback dataCallback) {
        request(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getContactsPolicyCancelUrl(), params, false, dataCallback);
    }

    public void cancelInvite(int requestCode, HashMap params, DataCallback dataCallback) {
        request(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getContactsPolicyShareV2Url(), params, false, dataCallback);
    }
}
