/*
 * Requests the data behind the home page, such as banners, floors, routes, tab rewards and
 * configuration, and uploads guarantee and step data. Each call goes through the inherited
 * requestSimple with a fixed URL and response class. Most methods use request code 0 and send
 * either an empty map or a few fixed keys. loadServiceTabResources and loadChannelFloors take the
 * caller's request code, and loadServiceTabResources starts from the inherited initParams() map.
 * transformData sits on the response path: code 99 hands back the parsed response object as it is,
 * and every other code goes through the parent's transformation.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.data.AppVersionVerifyResponse;
import com.minofen.insurance.data.GuaranteeSyncData;
import com.minofen.insurance.homepage.HomeTopTab;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.insurance.homepage.data.HomeArticleResponse;
import com.minofen.insurance.homepage.data.HomeBannerResponse;
import com.minofen.insurance.homepage.data.HomeChannelRouteResponse;
import com.minofen.insurance.homepage.data.HomeConfigureResponse;
import com.minofen.insurance.homepage.data.HomeFloorResponse;
import com.minofen.insurance.homepage.data.HomeJinglingResponse;
import com.minofen.insurance.homepage.data.HomeMarketResponse;
import com.minofen.insurance.homepage.data.HomeMsjResponse;
import com.minofen.insurance.homepage.data.HomeRecommendResponse;
import com.minofen.insurance.homepage.data.HomeTabWelfareResponse;
import com.minofen.insurance.homepage.data.HomeTopThreeResponse;
import com.minofen.insurance.homepage.data.HomeVideoResponse;
import com.minofen.insurance.homepage.data.HomeZhiboResponse;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.cms.CmsProgramRequest;
import com.minofen.user.step.StepAnchor;

import java.util.HashMap;
import java.util.List;

public class HomePageProvider extends CmsProgramRequest {

  @Override
  protected Object transformData(int requestCode, Object responseObject) {
    // No method here hard-codes 99. The raw-response case applies only when a caller passes 99 to
    // loadServiceTabResources or loadChannelFloors.
    switch (requestCode) {
      case 99:
        return responseObject;
      default:
        return super.transformData(requestCode, responseObject);
    }
  }

  public void loadEcDetail(String ec, DataCallback callback) {
    // The experiment code is appended to the query string as given and no params are sent. This
    // and loadConfigure are the only GET calls in this class.
    requestSimple(0, ResponseBase.class, HttpMethod.GET, ApiUrls.experimentDistributeUrl() + "?ec=" + ec, null, false, callback);
  }

  public void loadMarketGoods(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("resourceCode", "AppMain_Selected_Goods");
    requestSimple(0, HomeMarketResponse.class, HttpMethod.POST, ApiUrls.multiFloorUrl(), params, false, callback);
  }

  public void loadBanners(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // loadBanners, loadMsj, loadVideos, loadArticles, loadJingling and loadTopThree all send an
    // empty map rather than null; only the URL and the response class differ.
    requestSimple(0, HomeBannerResponse.class, HttpMethod.POST, ApiUrls.homeBannerUrl(), params, false, callback);
  }

  public void loadMsj(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    requestSimple(0, HomeMsjResponse.class, HttpMethod.POST, ApiUrls.homeMsjUrl(), params, false, callback);
  }

  public void loadVideos(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    requestSimple(0, HomeVideoResponse.class, HttpMethod.POST, ApiUrls.hotVideoListUrl(), params, false, callback);
  }

  public void loadArticles(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    requestSimple(0, HomeArticleResponse.class, HttpMethod.POST, ApiUrls.randArticleListUrl(), params, false, callback);
  }

  public void loadConfigure(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    requestSimple(0, HomeConfigureResponse.class, HttpMethod.GET, ApiUrls.navigationBasicServiceUrl(), params, false, callback);
  }

  public void loadAppFrame(DataCallback callback, boolean isFirstOpen, boolean isRestart, boolean isNewCommerFrame) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("channelCode", "app_frame");
    // Each flag is sent as an int, 1 for true and 0 for false, so isFirstOpen true with the other
    // two false sends 1, 0 and 0.
    params.put("isFirstOpen", isFirstOpen ? 1 : 0);
    params.put("isRestart", isRestart ? 1 : 0);
    params.put("isNewCommerFrame", isNewCommerFrame ? 1 : 0);
    requestSimple(0, HomeFloorResponse.class, HttpMethod.POST, ApiUrls.homeGetFloorDetailUrl(), params, false, callback);
  }

  public void loadJingling(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    requestSimple(0, HomeJinglingResponse.class, HttpMethod.POST, ApiUrls.spiritFloorUrl(), params, false, callback);
  }

  public void syncGuarantees(GuaranteeSyncData data, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // data must be non-null, because both fields are read from it before the request is made.
    params.put("guaranteeList", data.getGuaranteeList());
    params.put("type", data.getType());
    requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.syncGuaranteeUrl(), params, false, callback);
  }

  public void loadTopThree(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    requestSimple(0, HomeTopThreeResponse.class, HttpMethod.POST, ApiUrls.homeKeyServiceUrl(), params, false, callback);
  }

  public void loadServiceTabResources(int requestCode, DataCallback callback) {
    // Adds resourceCode to the inherited base params. loadUploadSetting and loadZhiboSection post
    // other codes to the same resource URL but start from a fresh map and parse other response
    // classes.
    HashMap<String, Object> params = initParams().getParams();
    params.put("resourceCode", "App_Main_ServiceTabOrder");
    requestSimple(requestCode, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callback);
  }

  public void loadTabWelfare(HomeTopTab tab, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // tab must be non-null; its service code becomes the channelCode.
    params.put("channelCode", tab.getServiceCode());
    requestSimple(0, HomeTabWelfareResponse.class, HttpMethod.POST, ApiUrls.channelAwardUrl(), params, false, callback);
  }

  public void loadChannelRoutes(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("channelCode", "app_home_route");
    requestSimple(0, HomeChannelRouteResponse.class, HttpMethod.POST, ApiUrls.homeRouteUrl(), params, false, callback);
  }

  public void loadChannelFloors(int requestCode, String channelCode, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("channelCode", channelCode);
    // Posts to homeFloorDetailUrl, a different URL from the homeGetFloorDetailUrl that
    // loadAppFrame uses, although both parse HomeFloorResponse.
    requestSimple(requestCode, HomeFloorResponse.class, HttpMethod.POST, ApiUrls.homeFloorDetailUrl(), params, false, callback);
  }

  public void loadUploadSetting(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("resourceCode", "Android_Upload_Setting");
    requestSimple(0, AppVersionVerifyResponse.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callback);
  }

  public void loadZhiboSection(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("resourceCode", "app_second_floor");
    requestSimple(0, HomeZhiboResponse.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callback);
  }

  public void uploadStepAnchors(List<StepAnchor> data, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // The list goes into the body under anchors as given, and a null list is put in as null.
    params.put("anchors", data);
    requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.skywalkerStepSyncUrl(), params, false, callback);
  }

  public void loadRecommendTags(DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // This resource code goes to homeFloorUrl, not to resourceByCodeUrl as in
    // loadServiceTabResources.
    params.put("resourceCode", "AppMain_Recommend_Tag");
    requestSimple(0, HomeRecommendResponse.class, HttpMethod.POST, ApiUrls.homeFloorUrl(), params, false, callback);
  }
}
