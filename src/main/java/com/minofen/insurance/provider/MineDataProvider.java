/*
 * Issues the network calls behind the "mine" screen: user info, CMS banners and programs, floors
 * and floor services, family data, to-do events, welfare messages and red-dot state. Each method
 * builds a parameter map, either from resetParams() or as a fresh HashMap, and passes it with a
 * response class and URL from UrlConfig to BasePresenter's request. Results come back
 * asynchronously through the caller's DataCallback. Every method is a single self-contained call,
 * and none needs another to have run first.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.data.MineUserInfo;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.insurance.minev3.data.ExprieRewardRedPonitInfo;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeInfo;
import com.minofen.insurance.minev3.data.MineFloorInfo;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.insurance.minev3.data.MineWelfareMsgInfo;
import com.minofen.insurance.minev3.family.moudle.FamilyDetailPolicyInfo;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineDataProvider extends BasePresenter {

    /**
     * Sends the resetParams() map with nothing added.
     */
    public void loadUserInfo(int requestCode, DataCallback dataCallback) {
        request(requestCode, MineUserInfo.class, HttpMethod.POST, UrlConfig.getMineInfoV240Url(), resetParams().getParams(), false, dataCallback);
    }

    /**
     * Both CMS resource loaders send no parameters, use request code 0 and parse into
     * CmsResourceBean. They differ only in the URL they call.
     */
    public void loadHomeCmsResource(DataCallback dataCallback) {
        request(0, CmsResourceBean.class, HttpMethod.GET, UrlConfig.getCmsActivityUrl(), null, false, dataCallback);

    }

    public void loadMineCmsResource(DataCallback dataCallback) {
        request(0, CmsResourceBean.class, HttpMethod.GET, UrlConfig.getCmsBannerUrl(), null, false, dataCallback);
    }

    /**
     * Builds a fresh map rather than calling resetParams(), so serviceCode is the only key sent.
     * The reply is read only as a plain ResponseBase.
     */
    public void postServiceCode(String serviceCode, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceCode", serviceCode);
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getDataHandleV2Url(), params, false, dataCallback);
    }

    /**
     * The single menuType is wrapped in a one-element list, so a value such as "policy" is sent as
     * ["policy"] under the menuType key.
     */
    public void loadTabServiceCount(int requestCode, String menuType, DataCallback dataCallback) {
        List<String> serviceList = new ArrayList<>();
        serviceList.add(menuType);
        HashMap<String, Object> params = resetParams().getParams();
        params.put("menuType", serviceList);
        request(requestCode, MineTabServiceCountInfo.class, HttpMethod.POST, UrlConfig.getQueryPromptCountUrl(), params, false, dataCallback);
    }

    public void loadCustomerService(int requestCode, String accountId, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        request(requestCode, CustomerServiceInfo.class, HttpMethod.POST, UrlConfig.getCountUnDeliverUrl(), params, false, dataCallback);
    }

    /**
     * The three paging keys are sent as empty strings, so they are present in the request but
     * carry no value.
     */
    public void loadCmsProgram(int requestCode, String programCode, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams()
            .putParam("programCode", programCode)
            .putParam("isNeedPage", "")
            .putParam("pageSize", "")
            .putParam("currPage", "")
            .getParams();
        request(requestCode, CMS.class, HttpMethod.POST, UrlConfig.getCmsProgramUrl(), params, false, dataCallback);
    }

    /**
     * The int needFamilySecurity goes into the map as an Integer. This call uses the request
     * overload with an extra true argument, which only this method and loadMyFamily pass.
     */
    public void loadMineFloor(int requestCode, String appSystem, String tail, String sortSwitch, int needFamilySecurity, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSystem", appSystem);
        params.put("tail", tail);
        params.put("sortSwitch", sortSwitch);
        params.put("needFamilySecurity", needFamilySecurity);
        request(requestCode, MineFloorInfo.class, HttpMethod.POST, UrlConfig.getCmsMyFloorsUrl(), params, false, true, dataCallback);
    }

    /**
     * Sends no parameter map and uses the same extra-argument request overload as loadMineFloor.
     */
    public void loadMyFamily(int requestCode, DataCallback dataCallback) {
        request(requestCode, MyFamilyResponse.class, HttpMethod.POST, UrlConfig.getQueryOrAutoCreateFamilyUrl(), null, false, true, dataCallback);
    }

    /**
     * appSystem is fixed to "0" here, whereas loadMineFloor takes it from the caller. The other
     * four keys are sent as given, including nulls.
     */
    public void loadMineFloorService(int requestCode, String serviceCode, String channelCode, String contactsId, String tail, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSystem", "0");
        params.put("serviceCode", serviceCode);
        params.put("channelCode", channelCode);
        params.put("contactsId", contactsId);
        params.put("tail", tail);
        request(requestCode, MineFloorServiceInfo.class, HttpMethod.POST, UrlConfig.getCmsFloorDetailUrl(), params, false, dataCallback);
    }

    /**
     * Posts to the same floor-detail URL as loadMineFloorService but passes the caller's raw map
     * unchanged. Keys such as appSystem are present only if the caller adds them.
     */
    public void loadMineFloorServiceWithParams(int requestCode, HashMap params, DataCallback dataCallback) {
        request(requestCode, MineFloorServiceInfo.class, HttpMethod.POST, UrlConfig.getCmsFloorDetailUrl(), params, false, dataCallback);
    }

    /**
     * abtest is sent twice, in the body and as a request header. The call passes 0 as its request
     * code and does not use the requestCode argument.
     */
    public void loadCmsService(int requestCode, String resourceCode, String abtest, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        params.put("resourceCode", resourceCode);
        params.put("abtest", abtest);
        HashMap<String, String> header = new HashMap<>();
        header.put("abtest", abtest);
        request(0, MineCmsServiceInfo.class, HttpMethod.POST, UrlConfig.getCmsResourceContentUrl(), header, params, false, dataCallback);
    }

    /**
     * GET request that carries the resetParams() map with no keys added. loadWelfareMessages and
     * loadFamilyGuarantee follow the same pattern.
     */
    public void loadFamilyDetailPolicy(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        request(requestCode, FamilyDetailPolicyInfo.class, HttpMethod.GET, UrlConfig.getFamilySummaryUrl(), params, false, dataCallback);
    }

    /**
     * POST with the resetParams() map only. The answer is parsed into ExprieRewardRedPonitInfo.
     */
    public void loadExpiredRewardRedPoint(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        request(requestCode, ExprieRewardRedPonitInfo.class, HttpMethod.POST, UrlConfig.getIsHaveRedDotUrl(), params, false, dataCallback);
    }

    /**
     * pageNo and pageSize are forwarded as given, with no range check here. For example, pageNo 1
     * and pageSize 20 add those two integers to the resetParams() map.
     */
    public void loadToDoList(int requestCode, int pageNo, int pageSize, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        request(requestCode, MineToDoListInfo.class, HttpMethod.POST, UrlConfig.getEventListUrl(), params, false, dataCallback);
    }

    /**
     * Same GET pattern as loadFamilyDetailPolicy, parsed into MineWelfareMsgInfo.
     */
    public void loadWelfareMessages(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        request(requestCode, MineWelfareMsgInfo.class, HttpMethod.GET, UrlConfig.getFamilyBenefitUrl(), params, false, dataCallback);
    }

    /**
     * Same GET pattern again, parsed into MineFamilyGuaranteeInfo. The requestCode is passed
     * through to request unchanged.
     */
    public void loadFamilyGuarantee(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        request(requestCode, MineFamilyGuaranteeInfo.class, HttpMethod.GET, UrlConfig.getMyFamilySecurityUrl(), params, false, dataCallback);
    }
}
