/*
 * Wraps the family and policy-sharing endpoints as thin methods on a PresenterBase subclass. Every
 * method issues one POST through requestSimple with a URL from ApiUrls, a response class for
 * parsing, a parameter map or null, and false for the same flag, passing requestCode and the
 * DataCallback through unchanged. Some methods build the map from scalar arguments or a
 * SingleFamilyMemberInfo. Others forward a caller-built map as is, so for those the caller owns
 * the key names. The class declares no fields, so its calls share no state here.
 */
package com.minofen.policy.newfamily.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.newfamily.data.FamilyPolicyResponse;
import com.minofen.policy.newfamily.data.ImgUploadResponse;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.ShareDataResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SingleMemberResponse;
import com.minofen.policy.newfamily.data.SinglePolicyShareFamilyMemberResponse;
import com.minofen.user.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

public class FamilyPolicyApi extends PresenterBase {
    //查询保单分享的对象
    public void queryPolicyShareMember(int requestCode, long policyId,DataCallback dataCallback){
        // The raw HashMap lets one map carry mixed value types; here the long policyId is boxed to
        // a Long.
        HashMap map = new HashMap();
        map.put("policyId",policyId);
        requestSimple(requestCode, SinglePolicyShareFamilyMemberResponse.class, HttpMethod.POST, ApiUrls.familyMemberUrl(), map, false, dataCallback);
    }

    //获取我的家庭
    public void queryMyFamily(int requestCode, DataCallback dataCallback){
        // Passes null for the parameter map. The response is parsed as MyFamilyResponse, the same
        // type queryMyFamilyDetail uses.
        requestSimple(requestCode, MyFamilyResponse.class, HttpMethod.POST, ApiUrls.queryOrCreateFamilyUrl(), null, false, dataCallback);
    }

    //取消邀请人/解除绑定
    public void operateInviter(int requestCode, SingleFamilyMemberInfo singleFamilyMemberInfo, String operateType, DataCallback dataCallback){
        // The member must be non-null because its contactsId and mobilePhone are read directly.
        // operateType is forwarded as given, with no check of its value.
        HashMap map = new HashMap();
        map.put("inviterContactsId",singleFamilyMemberInfo.contactsId);
        map.put("inviterPhone",singleFamilyMemberInfo.mobilePhone);
        map.put("operationType",operateType);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.relieveBindUrl(), map, false, dataCallback);
    }

    //上传并更新头像
    public void uploadHeadPortrait(int requestCode, String url, DataCallback dataCallback){
        HashMap map = new HashMap();
        map.put("headPortrait",url);
        requestSimple(requestCode, ImgUploadResponse.class, HttpMethod.POST, ApiUrls.uploadPictureUrl(), map, false, dataCallback);
    }

    //查询家庭保单
    public void queryFamilyPolicy(int requestCode, String type, SingleFamilyMemberInfo singleFamilyMemberInfo,DataCallback dataCallback){
        // A null member ends the call without a request, and the callback is never invoked.
        if (singleFamilyMemberInfo==null){
            return;
        }
        HashMap map = new HashMap();
        // type picks the parameters: "1" sends queryType="1" plus inviterContactsId, and "" sends
        // only inviterContactsId. Any other value, null included, sends an empty map; for example,
        // type "2" posts no fields.
        if("1".equals(type)){
            map.put("queryType",type);
            map.put("inviterContactsId",singleFamilyMemberInfo.contactsId);
        }else if("".equals(type)){
            map.put("inviterContactsId",singleFamilyMemberInfo.contactsId);
        }
        requestSimple(requestCode, FamilyPolicyResponse.class, HttpMethod.POST, ApiUrls.policyListUrl(), map, false, dataCallback);
    }

    //保存成员信息
    public void submitFamilyData(int requestCode, HashMap map, DataCallback dataCallback){
        // The caller-built map is sent as is; this method adds and checks no keys.
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.memberSaveUrl(), map, false, dataCallback);
    }

    //根据contactId查询成员信息
    public void queryFamilyMember(int requestCode, long contactId, DataCallback dataCallback){
        HashMap map = new HashMap();
        map.put("contactsId",contactId);
        requestSimple(requestCode, SingleMemberResponse.class, HttpMethod.POST, ApiUrls.memberQueryUrl(), map, false, dataCallback);
    }

    //删除家庭信息/取消邀请
    public void removeMyFamily(int requestCode, DataCallback dataCallback){
        // Like queryMyFamily, this passes null for the parameter map.
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.inviteAgainUrl(), null, false, dataCallback);
    }

    //确认被邀请信息
    public void updateFamilyMember(int requestCode, SingleFamilyMemberInfo singleFamilyMemberInfo,String operType, DataCallback dataCallback){
        HashMap map = new HashMap();
        // The member must be non-null. Its fields are copied under the server's key names, with
        // relationship sent as mgmRelation and the operation under operationType.
        map.put("holderPhone", singleFamilyMemberInfo.mobilePhone);
        map.put("holderName", singleFamilyMemberInfo.name);
        map.put("holderGender", singleFamilyMemberInfo.gender);
        map.put("contactsId", singleFamilyMemberInfo.contactsId);
        map.put("mgmRelation", singleFamilyMemberInfo.relationship);
        map.put("operationType", operType);
        map.put("otherAccountContactsId",singleFamilyMemberInfo.otherAccountContactsId);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.confirmInvitationUrl(), map, false, dataCallback);
    }

    //查询需要邀请的用户信息
    public void queryShareData(int requestCode,HashMap map,DataCallback dataCallback){
        requestSimple(requestCode, ShareDataResponse.class, HttpMethod.POST, ApiUrls.memberInviteUrl(), map, false, dataCallback);
    }

    //根据contactId查询成员信息
    public void queryMemberDetail(int requestCode,long contactsId,DataCallback dataCallback){
        HashMap map = new HashMap();
        // Same key and response type as queryFamilyMember, but posted to memberFetchUrl instead of
        // memberQueryUrl.
        map.put("contactsId",contactsId);
        requestSimple(requestCode, SingleMemberResponse.class, HttpMethod.POST, ApiUrls.memberFetchUrl(), map, false, dataCallback);
    }

    //看家庭  查询我的家庭详情
    public void queryMyFamilyDetail(int requestCode,DataCallback dataCallback){
        HashMap map = new HashMap();
        // An empty relationList is sent, and both isNeed flags are always true, so every call
        // posts the same three fields.
        map.put("relationList",new ArrayList<>());
        map.put("isNeedCerList",true);
        map.put("isNeedFamilyInfo",true);
        requestSimple(requestCode, MyFamilyResponse.class, HttpMethod.POST, ApiUrls.familyMemberListUrl(), map, false, dataCallback);
    }

    //编辑家庭名称/备注
    public void updateFamilyInfo(int requestCode,HashMap map,DataCallback dataCallback){
        // As with submitFamilyData, the caller's map is forwarded unchanged and only a
        // ResponseBase is parsed back.
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.policyShareUrl(), map, false, dataCallback);
    }

    //看家庭  添加成员关系
    public void addFamilyMember(int requestCode, HashMap paramsHashMap,DataCallback dataCallback){
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.policyCancelUrl(), paramsHashMap, false, dataCallback);
    }

    //看家庭  修改成员关系
    public void changeFamilyRelation(int requestCode,HashMap map,DataCallback dataCallback){
        // The relation change travels entirely in the caller's map; nothing here validates or adds
        // keys.
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.policyPolicyShareUrl(), map, false, dataCallback);
    }

}
