/*
 * Builds and sends the requests behind the home news feed, article pages, subscriptions and
 * rewards, and turns the raw feed items those endpoints return into typed objects. A request
 * method fills the map returned by resetParams().getParams(), usually with timestamp, signValue
 * and bizContent. It then passes that map to the inherited request call, together with a response
 * class, an HTTP method, a UrlConfig address and the caller's DataCallback. Most signatures are
 * HashUtils.hash over JsonUtils.toJson of a TreeMap ordered by sortComparator. Some methods
 * compute the signature themselves, while others send a signValue the caller built, and the public
 * sign helpers produce such values from their inputs. The parse methods walk NewsListItemResult
 * lists, read each item's record JSON and choose a Gson target class from its dataType code.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.bus.RxBus;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.headline.data.ArtDetailBiz;
import com.minofen.insurance.headline.data.ArtExposedBiz;
import com.minofen.insurance.headline.data.ExpandArtBiz;
import com.minofen.insurance.headline.data.HL72HotBean;
import com.minofen.insurance.headline.data.HLArtDetailResponse;
import com.minofen.insurance.headline.data.HLExpandArtResponse;
import com.minofen.insurance.headline.data.HlArtListBizContent;
import com.minofen.insurance.headline.data.HlExposedBean;
import com.minofen.insurance.headline.data.HlLiveResponse;
import com.minofen.insurance.headline.data.HlLookTabResponse;
import com.minofen.insurance.headline.data.HlProductResponse;
import com.minofen.insurance.headline.data.HlSubAllBiz;
import com.minofen.insurance.headline.data.HlSubBindDeviceBiz;
import com.minofen.insurance.headline.data.HlSubSingleBiz;
import com.minofen.insurance.headline.data.HlSubscribeResponse;
import com.minofen.insurance.headline.data.HlSubscribeStatusBiz;
import com.minofen.insurance.headline.data.HlTagBiz;
import com.minofen.insurance.headline.data.MySubBean;
import com.minofen.insurance.headline.data.SubscribeStatusInfo;
import com.minofen.insurance.homepage.health.ui.DailyNewsComponent;
import com.minofen.insurance.homepage.health.ui.HeadLineComponent;
import com.minofen.insurance.homepage.zixun.data.DeleteCommentBizContent;
import com.minofen.insurance.homepage.zixun.data.DeleteMyVideoBizContent;
import com.minofen.insurance.homepage.zixun.data.HlLikeBizContent;
import com.minofen.insurance.homepage.zixun.data.InterestedLabelList;
import com.minofen.insurance.homepage.zixun.data.IsShowMyNewsResponse;
import com.minofen.insurance.homepage.zixun.data.MyCommentInfo;
import com.minofen.insurance.homepage.zixun.data.MyLikeInfo;
import com.minofen.insurance.homepage.zixun.data.MyNewsFabuVideoInfo;
import com.minofen.insurance.homepage.zixun.data.MyNewsListBizContent;
import com.minofen.insurance.homepage.zixun.data.MyNewsTabsResponse;
import com.minofen.insurance.homepage.zixun.data.MyPkInfo;
import com.minofen.insurance.homepage.zixun.data.MyTestInfo;
import com.minofen.insurance.homepage.zixun.data.MyVideoInfo;
import com.minofen.insurance.homepage.zixun.data.NewsAdvertEntity;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListItemResult;
import com.minofen.insurance.homepage.zixun.data.PkZhuanTiEntity;
import com.minofen.insurance.homepage.zixun.data.RecordPlayBizContent;
import com.minofen.insurance.homepage.zixun.data.SubmitPkResponse;
import com.minofen.insurance.homepage.zixun.data.TopNewsUpdateResponse;
import com.minofen.insurance.homepage.zixun.data.VideoZhuanTiEntity;
import com.minofen.insurance.homepage.zixun.data.ZXAdvertDto;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNewList;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNewList2;
import com.minofen.insurance.homepage.zixun.data.ZXCourseInfo;
import com.minofen.insurance.homepage.zixun.data.ZXCourseTypeList;
import com.minofen.insurance.homepage.zixun.data.ZXDelLabelEntity;
import com.minofen.insurance.homepage.zixun.data.ZXDirectoryInfo;
import com.minofen.insurance.homepage.zixun.data.ZXEncrptAccountDTO;
import com.minofen.insurance.homepage.zixun.data.ZXHotCourseInfo;
import com.minofen.insurance.homepage.zixun.data.ZXListBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXShareStaticDTO;
import com.minofen.insurance.homepage.zixun.data.ZXSubmitPkBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXTagBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXTagListInfo;
import com.minofen.insurance.homepage.zixun.data.ZXUserActionBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.insurance.homepage.zixun.data.ZhuanTiList;
import com.minofen.insurance.homepage.zixun.data.ZxInsuranceGetCmsByCodeBiz;
import com.minofen.insurance.homepage.zixun.data.ZxInsuranceGetCodesBiz;
import com.minofen.insurance.homepage.zixun.data.ZxInsuranceTabCmsCodeResponse;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.liveness.util.HashUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CmsRequestService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Takes resetParams and request from CmsRequestService and adds only endpoint-specific parameter
 * building, signing and parsing on top. Most methods, the anonymous callback in getLiveInfo, and
 * the comparator lambda start with a PatchProxy.proxy check; when it reports isSupported, the
 * method returns or yields the proxied result and none of its own body runs.
 */
@NBSInstrumented
public class HomeNewsApi extends CmsRequestService {

    /**
     * Static redirect slot read by every PatchProxy.proxy check in this class. The anonymous
     * callback in getLiveInfo declares its own field of the same name, so its checks read that
     * field rather than this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String empty = "";

    /**
     * Key ordering for the signature maps, assigned once in the constructor and shared by the sign
     * helpers. Because a TreeMap orders by comparison rather than insertion, two maps holding the
     * same entries iterate identically whatever order put was called in. The signed JSON text
     * therefore depends only on the keys and values.
     */
    private Comparator<Object> sortComparator;

    public HomeNewsApi() {
        // The lambda has its own PatchProxy check with a null instance and the static flag set, so
        // it can be redirected independently of the methods that use the maps.
        sortComparator = (o1, o2) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, null, changeQuickRedirect, true, 5124, new Class[]{Object.class, Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null on either side compares as equal to anything. Every key put into a signature
            // map in this class is a string literal, so this branch is not reached by the shown
            // callers.
            if (o1 == null || o2 == null) {
                return 0;
            } else {
                // For String keys this is plain lexicographic order by UTF-16 code unit. For
                // example, "directoryCode" sorts before "timestamp" because 'd' (100) precedes 't'
                // (116), so a map holding both iterates directoryCode first.
                return String.valueOf(o1).compareTo(String.valueOf(o2));
            }
        };
    }

    /**
     * Caller-signed request: timestamp and signValue are sent exactly as given and nothing here
     * recomputes or checks the signature. bizContent is an empty object, and the reply is parsed
     * as ZXDirectoryInfo from the directory list address.
     */
    public void getDirectoryInfo(int requestId, long timestamp, String signValue, String directoryCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, directoryCode, callback}, this, changeQuickRedirect, false, 5065, new Class[]{Integer.TYPE, Long.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The map returned here is the one request receives, so every put below must happen before
        // the request call at the end.
        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", new Object());
        request(requestId, ZXDirectoryInfo.class, HttpMethod.POST, UrlConfig.getDirectoryListUrl(), params, false, callback);
    }

    /**
     * Same caller-signed shape as getDirectoryInfo with an empty bizContent, but aimed at the "my
     * list" address and parsed as MyNewsTabsResponse.
     */
    public void getMyNewsTabs(int requestId, long timestamp, String signValue, String directoryCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, directoryCode, callback}, this, changeQuickRedirect, false, 5066, new Class[]{Integer.TYPE, Long.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", new Object());
        request(requestId, MyNewsTabsResponse.class, HttpMethod.POST, UrlConfig.getMyListUrl(), params, false, callback);
    }

    /**
     * Caller-signed list request whose bizContent is the given ZXListBizContent. It shares the
     * NewsListInfo response type with getArtList but targets the V8 article-and-topic address.
     */
    public void getNewsList(int requestId, long timestamp, String signValue, ZXListBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5067, new Class[]{Integer.TYPE, Long.TYPE, String.class, ZXListBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, NewsListInfo.class, HttpMethod.POST, UrlConfig.getArticleListAndTopicV8Url(), params, false, callback);
    }

    /**
     * Differs from getNewsList only in taking an HlArtListBizContent and posting to the V9
     * article-and-topic address; the reply is still parsed as NewsListInfo.
     */
    public void getArtList(int requestId, long timestamp, String signValue, HlArtListBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5068, new Class[]{Integer.TYPE, Long.TYPE, String.class, HlArtListBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, NewsListInfo.class, HttpMethod.POST, UrlConfig.getArticleListAndTopicV9Url(), params, false, callback);
    }

    /**
     * Self-signed request: the timestamp is taken from the clock once and used both in params and
     * in signDirectoryCode, so the sent timestamp and the hashed one are the same value.
     */
    public void getTabCmsCodes(int requestId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, callback}, this, changeQuickRedirect, false, 5069, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        // signDirectoryCode hashes its own literal "8003", so it only matches the bizContent below
        // while both literals agree. Changing the directory code in one place and not the other
        // makes the signature cover a different value than the body sends.
        params.put("signValue", this.signDirectoryCode(timestamp));
        ZxInsuranceGetCodesBiz bizContent = new ZxInsuranceGetCodesBiz();
        bizContent.directoryCode = "8003";
        params.put("bizContent", bizContent);
        request(requestId, ZxInsuranceTabCmsCodeResponse.class, HttpMethod.POST, UrlConfig.getDirectoryCmsResourceUrl(), params, false, callback);
    }

    /**
     * Hashes a two-entry map. With sortComparator the keys iterate as directoryCode then
     * timestamp, so the JSON given to HashUtils.hash always lists the code before the time.
     */
    private String signDirectoryCode(long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, 5070, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("timestamp", timestamp);
        signMap.put("directoryCode", "8003");
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Self-signed lookup of one resource by code: the same resourceCode string goes into both the
     * signature and ZxInsuranceGetCmsByCodeBiz. The reply is parsed only as ResponseBase, so any
     * payload beyond the base fields is left to the caller to read.
     */
    public void getCmsByCode(int requestId, String resourceCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, resourceCode, callback}, this, changeQuickRedirect, false, 5071, new Class[]{Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        params.put("signValue", this.signResourceCode(timestamp, resourceCode));
        ZxInsuranceGetCmsByCodeBiz bizContent = new ZxInsuranceGetCmsByCodeBiz();
        bizContent.resourceCode = resourceCode;
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getQueryResourceByCodeUrl(), params, false, callback);
    }


    /**
     * Keys iterate resourceCode then timestamp ('r' precedes 't'). A null resourceCode is stored
     * as a null value, not skipped, so it still appears in the hashed JSON in whatever form
     * JsonUtils writes nulls.
     */
    private String signResourceCode(long timestamp, String resourceCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp), resourceCode}, this, changeQuickRedirect, false, 5072, new Class[]{Long.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("timestamp", timestamp);
        signMap.put("resourceCode", resourceCode);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Caller-signed; forwards the RecordPlayBizContent unchanged to the play-record address and
     * expects only a ResponseBase back.
     */
    public void recordPlay(int requestId, long timestamp, String signValue, RecordPlayBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5073, new Class[]{Integer.TYPE, Long.TYPE, String.class, RecordPlayBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getRecordPlayUrl(), params, false, callback);
    }

    public void reportExposure(int requestId, String ccode, ArrayList<HlExposedBean> idList, DataCallback callback) {
        // Inverted check: the body runs only when the proxy does not report isSupported, so there
        // is no early return.
        if (!PatchProxy.proxy(new Object[]{requestId, ccode, idList, callback}, this, changeQuickRedirect, false, 5074, new Class[]{Integer.TYPE, String.class, ArrayList.class, DataCallback.class}, Void.TYPE).isSupported) {
            // A null or empty idList sends nothing and never calls back, so a caller waiting on
            // the callback for an empty batch waits indefinitely.
            if (idList != null && idList.size() != 0) {
                // The copy becomes a single list object used both in the signature map and in
                // ArtExposedBiz, so both serialize the same elements in the same order even if
                // idList changes after this point.
                ArrayList<HlExposedBean> temp = new ArrayList();
                Iterator iterator = idList.iterator();

                while (iterator.hasNext()) {
                    HlExposedBean exposedBean = (HlExposedBean) iterator.next();
                    temp.add(exposedBean);
                }

                HashMap<String, Object> params = this.resetParams().getParams();
                long timestamp = System.currentTimeMillis();
                params.put("timestamp", timestamp);
                // Sorted key order here is articleIdList, ccode, timestamp. The whole list of
                // HlExposedBean objects is serialized inside the hashed JSON, so every field of
                // every bean affects the signature.
                Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
                signMap.put("timestamp", timestamp);
                // A blank ccode is signed as "APP00"; a non-blank one is signed as passed.
                signMap.put("ccode", StringUtils.isBlank(ccode) ? "APP00" : ccode);
                signMap.put("articleIdList", temp);
                params.put("signValue", HashUtils.hash(JsonUtils.toJson(signMap) + ""));
                params.put("bizContent", new ArtExposedBiz(ccode, temp));
                request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getSubmitExposedArticlesUrl(), params, false, callback);
            }
        }
    }

    /**
     * Caller-signed page request for the user's own data. The NewsListInfo it returns carries
     * items of the kinds parseMyItems understands.
     */
    public void getMyNewsList(int requestId, long timestamp, String signValue, MyNewsListBizContent newsListBizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, newsListBizContent, callback}, this, changeQuickRedirect, false, 5075, new Class[]{Integer.TYPE, Long.TYPE, String.class, MyNewsListBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", newsListBizContent);
        request(requestId, NewsListInfo.class, HttpMethod.POST, UrlConfig.getPageMyDataUrl(), params, false, callback);
    }

    /**
     * Self-signed with signTimestamp over the same clock value placed in params, and an empty
     * bizContent. The reply is parsed as MyNewsFabuVideoInfo.
     */
    public void getMyNewsFabuVideos(int requestId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, callback}, this, changeQuickRedirect, false, 5076, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        params.put("signValue", this.signTimestamp(timestamp));
        params.put("bizContent", new Object());
        request(requestId, MyNewsFabuVideoInfo.class, HttpMethod.POST, UrlConfig.getPublishVideoRequestUrl(), params, false, callback);
    }

    /**
     * Caller-signed; the DeleteCommentBizContent is sent unchanged and only a ResponseBase is
     * expected back.
     */
    public void deleteComment(int requestId, long timestamp, String signValue, DeleteCommentBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5077, new Class[]{Integer.TYPE, Long.TYPE, String.class, DeleteCommentBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getDeleteCommentUrl(), params, false, callback);
    }

    /**
     * The boolean is wrapped as a Byte of 1 or 0 for the proxy call while its parameter type is
     * still declared as Boolean.TYPE. The other boolean methods here use the same pattern.
     */
    public void likeArticle(int requestId, long timestamp, String articleId, String articleType, boolean like, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), articleId, articleType, new Byte(like ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 5078, new Class[]{Integer.TYPE, Long.TYPE, String.class, String.class, Boolean.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        // The signature and HlLikeBizContent are built from the same four values, so the hashed
        // fields and the body fields stay in step as long as signLike and the assignments below
        // name the same inputs.
        params.put("signValue", this.signLike(timestamp, articleId, articleType, like));
        HlLikeBizContent bizContent = new HlLikeBizContent();
        bizContent.articleId = articleId;
        bizContent.type = articleType;
        bizContent.like = like;
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getArticleLikeOperateUrl(), params, false, callback);
    }

    /**
     * Sorted keys are articleId, like, timestamp, type. "timestamp" precedes "type" because the
     * second letters compare as 'i' (105) before 'y' (121). The boolean is hashed as a boolean
     * value, so true and false give different signatures for otherwise equal calls.
     */
    private String signLike(long timestamp, String articleId, String articleType, boolean like) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp), articleId, articleType, new Byte(like ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5079, new Class[]{Long.TYPE, String.class, String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> signMap = new TreeMap<>(this.sortComparator);
        signMap.put("timestamp", timestamp);
        signMap.put("articleId", articleId);
        signMap.put("type", articleType);
        signMap.put("like", like);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Caller-signed delete of the user's video; the DeleteMyVideoBizContent is passed through as
     * is.
     */
    public void deleteMyVideo(int requestId, long timestamp, String signValue, DeleteMyVideoBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5080, new Class[]{Integer.TYPE, Long.TYPE, String.class, DeleteMyVideoBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getDeleteVideoUrl(), params, false, callback);
    }

    /**
     * Caller-signed behaviour record. The signValue for a view or a close can come from
     * signArticleAction or signRecordCloseBehavior, which hash the same kind of flag set that a
     * behaviour body carries.
     */
    public void postUserAction(int requestId, long timestamp, String signValue, ZXUserActionBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5081, new Class[]{Integer.TYPE, Long.TYPE, String.class, ZXUserActionBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getRecordBehaviorUrl(), params, false, callback);
    }

    /**
     * Caller-signed request for the labels the user can add; the reply is parsed as ZXTagListInfo.
     */
    public void getTagList(int requestId, long timestamp, String signValue, ZXTagBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5082, new Class[]{Integer.TYPE, Long.TYPE, String.class, ZXTagBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", new Object());
        request(requestId, ZXTagListInfo.class, HttpMethod.POST, UrlConfig.getAvailableAddLabelUrl(), params, false, callback);
    }

    /**
     * Caller-signed request with an empty bizContent; the reply is parsed as ZXEncrptAccountDTO.
     */
    public void getEncryptAccount(int requestId, long timestamp, String signValue, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, callback}, this, changeQuickRedirect, false, 5083, new Class[]{Integer.TYPE, Long.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", new Object());
        request(requestId, ZXEncrptAccountDTO.class, HttpMethod.POST, UrlConfig.getEncryptAccountUrl(), params, false, callback);
    }

    /**
     * Caller-signed; posts the given ZXTagBizContent to the user-label relation address and
     * expects a ResponseBase.
     */
    public void submitTags(int requestId, long timestamp, String signValue, ZXTagBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5084, new Class[]{Integer.TYPE, Long.TYPE, String.class, ZXTagBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getUserLabelRelUrl(), params, false, callback);
    }

    /**
     * Caller-signed; posts a ZXSubmitPkBizContent to the components operation address and parses
     * the reply as SubmitPkResponse, not ResponseBase.
     */
    public void submitPk(int requestId, long timestamp, String signValue, ZXSubmitPkBizContent bizContent, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, new Long(timestamp), signValue, bizContent, callback}, this, changeQuickRedirect, false, 5085, new Class[]{Integer.TYPE, Long.TYPE, String.class, ZXSubmitPkBizContent.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("timestamp", timestamp);
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        request(requestId, SubmitPkResponse.class, HttpMethod.POST, UrlConfig.getComponentsOptUrl(), params, false, callback);
    }

    /**
     * Self-signed share record combining the article id, the device identifier and the clock time.
     */
    public void shareArticle(int requestId, String articleId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, articleId, callback}, this, changeQuickRedirect, false, 5086, new Class[]{Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        // The device identifier is read once and reused for both the signature and the body, so
        // the two cannot differ even if DeviceUtils returned a different value on a second call.
        String deviceId = DeviceUtils.getDeviceIdentifier();
        params.put("signValue", this.signShare(timestamp, articleId, deviceId));
        ZXShareStaticDTO bizContent = new ZXShareStaticDTO();
        bizContent.articleId = articleId;
        // The same "01" literal is hard-coded in signShare, so these two must change together.
        bizContent.resType = "01";
        bizContent.deviceId = deviceId;
        params.put("bizContent", bizContent);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getShareArticleUrl(), params, false, callback);
    }

    /**
     * Self-signed with signTimeOnly and an empty bizContent; the reply is IsShowMyNewsResponse.
     */
    public void checkMyNewsShown(int requestId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, callback}, this, changeQuickRedirect, false, 5087, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        String signValue = this.signTimeOnly(timestamp);
        // When the signature comes back blank, for instance from a proxied signTimeOnly, the
        // signValue key is left out of params entirely instead of being sent empty.
        if (!StringUtils.isBlank(signValue)) {
            params.put("signValue", signValue);
        }

        params.put("bizContent", new Object());
        request(requestId, IsShowMyNewsResponse.class, HttpMethod.POST, UrlConfig.getIsOnlineUrl(), params, false, callback);
    }

    /**
     * Hashes dataId and timestamp, in that sorted order. It builds exactly the same map as
     * signDataRecord, so both return the same string for the same arguments.
     */
    public String signDataId(long dataId, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(dataId), new Long(timestamp)}, this, changeQuickRedirect, false, 5088, new Class[]{Long.TYPE, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("dataId", dataId);
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");

    }

    /**
     * Sorted iteration order is articleId, deviceId, resType, timestamp. resType is fixed at "01",
     * matching the value shareArticle puts in its body.
     */
    private String signShare(long timestamp, String articleId, String deviceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp), articleId, deviceId}, this, changeQuickRedirect, false, 5089, new Class[]{Long.TYPE, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("resType", "01");
        signMap.put("articleId", articleId);
        signMap.put("timestamp", timestamp);
        signMap.put("deviceId", deviceId);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Same two keys and the same comparator as signDataId, so for equal inputs the two helpers
     * return identical signatures.
     */
    public String signDataRecord(long dataId, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(dataId), new Long(timestamp)}, this, changeQuickRedirect, false, 5090, new Class[]{Long.TYPE, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("dataId", dataId);
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Parameters are stored under different key names: recomType under pageId, ccode under code,
     * cursor under timestamp, currPage under pageNum and labelId under labelType. Sorted order is
     * code, labelType, pageId, pageNum, pageSize, timestamp, where pageId precedes pageNum because
     * 'I' (73) precedes 'N' (78). A caller must put the same values under the same names in its
     * body for the signature to describe that body.
     */
    public String signPagedLabel(long recomType, String ccode, int currPage, int pageSize, long cursor, long labelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(recomType), ccode, new Integer(currPage), new Integer(pageSize), new Long(cursor), new Long(labelId)}, this, changeQuickRedirect, false, 5091, new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("pageId", recomType);
        signMap.put("code", ccode);
        signMap.put("timestamp", cursor);
        signMap.put("pageNum", currPage);
        signMap.put("pageSize", pageSize);
        signMap.put("labelType", labelId);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Single-entry map, so the comparator has nothing to order. Used by the self-signed calls
     * whose bizContent is empty.
     */
    public String signTimestamp(long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, 5092, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Key names again differ from the parameter names: dataId becomes directoryId, uuid becomes
     * locationType, cursor becomes timestamp and location becomes provinceName. Sorted order is
     * directoryId, locationType, pageNum, pageSize, provinceName, timestamp. pageSize precedes
     * provinceName because 'a' precedes 'r' in the second letter.
     */
    public String signDirectoryPage(long dataId, String uuid, int currPage, int pageSize, long cursor, String location) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(dataId), uuid, new Integer(currPage), new Integer(pageSize), new Long(cursor), location}, this, changeQuickRedirect, false, 5093, new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("directoryId", dataId);
        signMap.put("locationType", uuid);
        signMap.put("timestamp", cursor);
        signMap.put("pageNum", currPage);
        signMap.put("pageSize", pageSize);
        signMap.put("provinceName", location);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * ccode and labelCategoryCode are hashed only when non-blank, so the signed set varies between
     * five and seven keys. With both present the order is ccode, directoryCode, labelCategoryCode,
     * locationType, pageNum, pageSize, timestamp; with both blank it is directoryCode,
     * locationType, pageNum, pageSize, timestamp. A body that sends a blank ccode therefore has a
     * signature that does not mention it.
     */
    public String signLocationPage(String directoryCode, String ccode, String locationType, int currPage, int pageSize, long timestamp, String labelCategoryCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{directoryCode, ccode, locationType, new Integer(currPage), new Integer(pageSize), new Long(timestamp), labelCategoryCode}, this, changeQuickRedirect, false, 5094, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("locationType", locationType);
        signMap.put("timestamp", timestamp);
        signMap.put("pageNum", currPage);
        signMap.put("pageSize", pageSize);
        signMap.put("directoryCode", directoryCode);
        if (!StringUtils.isBlank(ccode)) {
            signMap.put("ccode", ccode);
        }
        if (!StringUtils.isBlank(labelCategoryCode)) {
            signMap.put("labelCategoryCode", labelCategoryCode);
        }

        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * uuid is hashed under the key ccode. Sorted order is articleId, ccode, endTime, startTime,
     * timestamp, so endTime is written before startTime even though the parameters come in the
     * other order.
     */
    public String signArticleRange(String articleId, long startTime, long endTime, String uuid, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId, new Long(startTime), new Long(endTime), uuid, new Long(timestamp)}, this, changeQuickRedirect, false, 5095, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("articleId", articleId);
        signMap.put("startTime", startTime);
        signMap.put("endTime", endTime);
        signMap.put("timestamp", timestamp);
        signMap.put("ccode", uuid);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Self-signed with signTimestamp over the same clock value, with an empty bizContent; the
     * reply is parsed as TopNewsUpdateResponse.
     */
    public void getTopNewsUpdate(int requestId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestId, callback}, this, changeQuickRedirect, false, 5096, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        params.put("signValue", this.signTimestamp(timestamp));
        params.put("bizContent", new Object());
        request(requestId, TopNewsUpdateResponse.class, HttpMethod.POST, UrlConfig.getHasNewMessageUrl(), params, false, callback);
    }

    /**
     * Keys resId, linkId, option and timestamp iterate as linkId, option, resId, timestamp.
     * resourceId is stored under resId and linkPage under linkId.
     */
    public String signResourceLink(long resourceId, long linkPage, String operate, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(resourceId), new Long(linkPage), operate, new Long(timestamp)}, this, changeQuickRedirect, false, 5097, new Class[]{Long.TYPE, Long.TYPE, String.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("resId", resourceId);
        signMap.put("linkId", linkPage);
        signMap.put("option", operate);
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Uses a HashMap rather than a sorted map; with one entry there is only one possible iteration
     * order. It signs checkMyNewsShown, getSubscribeStatus, getHealthNews and getHeadLineLessons.
     */
    public String signTimeOnly(long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, 5098, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new HashMap();
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * This TreeMap has no comparator and so uses String natural ordering. For these non-null
     * literal keys that matches sortComparator, giving labelId, timestamp, type.
     */
    public String signLabelType(long labelId, String type, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(labelId), type, new Long(timestamp)}, this, changeQuickRedirect, false, 5099, new Class[]{Long.TYPE, String.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap();
        signMap.put("labelId", labelId);
        signMap.put("type", type);
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * Signs a view action: viewsAction is true and the other four action flags are false. Sorted
     * order is articleId, closeAction, dislikeAction, likeAction, shareAction, timestamp,
     * viewsAction. The fixed flags must equal the ones in the behaviour body sent with this
     * signature.
     */
    public String signArticleAction(String articleId, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId, new Long(timestamp)}, this, changeQuickRedirect, false, 5101, new Class[]{String.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, Object> signMap = new TreeMap(this.sortComparator);
        signMap.put("articleId", articleId);
        signMap.put("viewsAction", true);
        signMap.put("likeAction", false);
        signMap.put("dislikeAction", false);
        signMap.put("shareAction", false);
        signMap.put("closeAction", false);
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * The signature of a "close" of an article, with the reasons that the user checked.
     */
    public String signRecordCloseBehavior(String articleId, long timestamp, ArrayList<ZXDelLabelEntity> extraInfo) {
        // Same flag set as signArticleAction with viewsAction false and closeAction true, plus
        // extraInfo. Sorted order puts extraInfo between dislikeAction and likeAction. The list is
        // serialized inside the hashed JSON, so the order and content of its entries change the
        // result.
        Map<String, Object> signMap = new TreeMap(this.sortComparator);
        signMap.put("articleId", articleId);
        signMap.put("viewsAction", false);
        signMap.put("likeAction", false);
        signMap.put("dislikeAction", false);
        signMap.put("shareAction", false);
        signMap.put("closeAction", true);
        signMap.put("extraInfo", extraInfo);
        signMap.put("timestamp", timestamp);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * The signature of a page of a directory's list without location (directory, page, page size,
     * time).
     */
    public String signDirectoryPage(long dataId, int currPage, int pageSize, long timestamp) {
        // Unlike the six-argument overload, the timestamp parameter itself is hashed under
        // timestamp and no location or province keys appear. The order is directoryId, pageNum,
        // pageSize, timestamp.
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("directoryId", dataId);
        signMap.put("timestamp", timestamp);
        signMap.put("pageNum", currPage);
        signMap.put("pageSize", pageSize);
        return HashUtils.hash(JsonUtils.toJson(signMap) + "");
    }

    /**
     * A null or empty list gives false. Otherwise only the first element is inspected, and a null
     * recommendType there also gives false because "01".equals(null) is false.
     */
    public boolean isFirstRecommendType(ArrayList<NewsListItemResult> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5102, new Class[]{ArrayList.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (list != null && list.size() != 0) {
            NewsListItemResult first = (NewsListItemResult) list.get(0);
            return "01".equals(first.recommendType);
        } else {
            return false;
        }
    }

    /**
     * Converts feed items to typed objects for a mixed list. A null or empty input returns null,
     * while a non-empty input returns a list, possibly empty, in input order. Codes "01", "10",
     * "12" and "13" yield list wrappers that are kept only when non-empty. Codes "03" to "08",
     * "11", "14", "15" and "16" yield single objects kept when non-null, and any other code is
     * skipped.
     */
    public List<Object> parseMixedNewsList(ArrayList<NewsListItemResult> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5103, new Class[]{ArrayList.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            if (list != null && !list.isEmpty()) {
                List<Object> dataList = new ArrayList();

                try {
                    // One Gson instance serves every item of this call.
                    Gson gson = new Gson();
                    Iterator iterator = list.iterator();

                    // The nested loops have only two exits: the return when the iterator runs out,
                    // and an exception jumping to the catch below.
                    while (true) {
                        while (true) {
                            while (true) {
                                while (true) {
                                    NewsListItemResult bean;
                                    String type;
                                    String content;
                                    // skip items whose content is an empty array or object
                                    do {
                                        do {
                                            if (!iterator.hasNext()) {
                                                return dataList;
                                            }

                                            bean = (NewsListItemResult) iterator.next();
                                            type = bean.dataType;
                                            // The record is turned to text and parsed as JSON only
                                            // to extract its content field as a string. That
                                            // string, itself JSON text, is what Gson decodes in
                                            // the switch.
                                            JSONObject temp = NBSJSONObjectInstrumentation.init(bean.record.toString());
                                            content = temp.optString("content");
                                        } while (TextUtils.equals(content, "[]"));
                                    } while (TextUtils.equals(content, "{}"));

                                    // A switch on a String throws NullPointerException for a null
                                    // dataType. The catch then ends the whole parse and returns
                                    // the items collected before it.
                                    switch (type) {
                                        case "01":
                                            // gson is a freshly created non-null Gson, so the
                                            // instanceof test always holds and decoding goes
                                            // through NBSGsonInstrumentation.fromJson. The same
                                            // pattern repeats in every decode below.
                                            ZhuanTiList zhuanTiList = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZhuanTiList.class) : gson.fromJson(content, ZhuanTiList.class);
                                            if (zhuanTiList != null && !zhuanTiList.isEmpty()) {
                                                dataList.add(zhuanTiList);
                                            }
                                            break;
                                        case "12":
                                        // Codes "12" and "10" both decode to ZXBannerNewList,
                                        // while "13" has its own ZXBannerNewList2 type.
                                        case "10":
                                            ZXBannerNewList bannerList = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXBannerNewList.class) : gson.fromJson(content, ZXBannerNewList.class);
                                            if (bannerList != null && !bannerList.isEmpty()) {
                                                dataList.add(bannerList);
                                            }
                                            break;
                                        case "13":
                                            ZXBannerNewList2 bannerList2 = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXBannerNewList2.class) : gson.fromJson(content, ZXBannerNewList2.class);
                                            if (bannerList2 != null && !bannerList2.isEmpty()) {
                                                dataList.add(bannerList2);
                                            }
                                            break;
                                        case "03":
                                            ZXZhuanTiDto zhuanti = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXZhuanTiDto.class) : gson.fromJson(content, ZXZhuanTiDto.class);
                                            if (zhuanti == null) {
                                                break;
                                            }

                                            dataList.add(zhuanti);
                                            break;
                                        case "04":
                                            ZXwenZhangNeiRongDto wenzhang = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXwenZhangNeiRongDto.class) : gson.fromJson(content, ZXwenZhangNeiRongDto.class);
                                            if (wenzhang == null) {
                                                break;
                                            }

                                            dataList.add(wenzhang);
                                            break;
                                        case "05":
                                            // The interested-label list is added whenever it
                                            // decodes to non-null, without the emptiness check
                                            // applied to the other list types.
                                            InterestedLabelList label = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, InterestedLabelList.class) : gson.fromJson(content, InterestedLabelList.class);
                                            if (label != null) {
                                                dataList.add(label);
                                            }
                                            break;
                                        case "06":
                                            NewsAdvertEntity newsAdvert = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, NewsAdvertEntity.class) : gson.fromJson(content, NewsAdvertEntity.class);
                                            if (newsAdvert == null) {
                                                break;
                                            }

                                            dataList.add(newsAdvert);
                                            break;
                                        case "07":
                                            PkZhuanTiEntity pkZhuanTiEntity = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, PkZhuanTiEntity.class) : gson.fromJson(content, PkZhuanTiEntity.class);
                                            if (pkZhuanTiEntity == null) {
                                                break;
                                            }

                                            dataList.add(pkZhuanTiEntity);
                                            break;
                                        case "08":
                                            VideoZhuanTiEntity videoZhuanTiEntity = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, VideoZhuanTiEntity.class) : gson.fromJson(content, VideoZhuanTiEntity.class);
                                            if (videoZhuanTiEntity == null) {
                                                break;
                                            }

                                            dataList.add(videoZhuanTiEntity);
                                            break;
                                        case "11":
                                            ZXVideoDto video = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXVideoDto.class) : gson.fromJson(content, ZXVideoDto.class);
                                            if (video == null) {
                                                break;
                                            }

                                            dataList.add(video);
                                            break;
                                        case "14":
                                            ZXCourseInfo course = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXCourseInfo.class) : gson.fromJson(content, ZXCourseInfo.class);
                                            if (course == null) {
                                                break;
                                            }

                                            dataList.add(course);
                                            break;
                                        case "15":
                                            ZXHotCourseInfo hotCourse = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXHotCourseInfo.class) : gson.fromJson(content, ZXHotCourseInfo.class);
                                            if (hotCourse == null) {
                                                break;
                                            }

                                            dataList.add(hotCourse);
                                            break;
                                        case "16":
                                            ZXCourseTypeList courseTypeList = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXCourseTypeList.class) : gson.fromJson(content, ZXCourseTypeList.class);
                                            if (courseTypeList == null) {
                                                break;
                                            }

                                            dataList.add(courseTypeList);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // On any exception the items parsed so far are kept and returned below, so the
                    // caller gets a truncated list rather than null.
                    e.printStackTrace();
                }

                return dataList;
            } else {
                return null;
            }
        }
    }

    /**
     * Narrower variant of parseMixedNewsList that keeps only articles ("04"), video topics ("08")
     * and videos ("11"). It drops every other code and uses the same null, empty and exception
     * rules.
     */
    public List<Object> parseArticleAndVideo(ArrayList<NewsListItemResult> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5104, new Class[]{ArrayList.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            if (list != null && !list.isEmpty()) {
                List<Object> dataList = new ArrayList();

                try {
                    Gson gson = new Gson();
                    Iterator iterator = list.iterator();

                    while (true) {
                        while (true) {
                            while (true) {
                                while (true) {
                                    while (true) {
                                        NewsListItemResult bean;
                                        String type;
                                        String content;
                                        do {
                                            do {
                                                if (!iterator.hasNext()) {
                                                    return dataList;
                                                }

                                                bean = (NewsListItemResult) iterator.next();
                                                type = bean.dataType;
                                                JSONObject temp = NBSJSONObjectInstrumentation.init(bean.record.toString());
                                                content = temp.optString("content");
                                            } while (TextUtils.equals(content, "[]"));
                                        } while (TextUtils.equals(content, "{}"));

                                        switch (type) {
                                            case "04":
                                                ZXwenZhangNeiRongDto wenzhang = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXwenZhangNeiRongDto.class) : gson.fromJson(content, ZXwenZhangNeiRongDto.class);
                                                if (wenzhang == null) {
                                                    break;
                                                }

                                                dataList.add(wenzhang);
                                                break;
                                            case "08":
                                                VideoZhuanTiEntity videoZhuanTiEntity = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, VideoZhuanTiEntity.class) : gson.fromJson(content, VideoZhuanTiEntity.class);
                                                if (videoZhuanTiEntity == null) {
                                                    break;
                                                }

                                                dataList.add(videoZhuanTiEntity);
                                                break;
                                            case "11":
                                                ZXVideoDto video = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXVideoDto.class) : gson.fromJson(content, ZXVideoDto.class);
                                                if (video == null) {
                                                    break;
                                                }

                                                dataList.add(video);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return dataList;
            } else {
                return null;
            }
        }
    }

    /**
     * Keeps articles ("04"), videos ("11") and adverts ("17"). An advert is a separate ZXAdvertDto
     * here, unlike the "06" NewsAdvertEntity in parseMixedNewsList.
     */
    public List<Object> parseAdvertList(ArrayList<NewsListItemResult> adList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adList}, this, changeQuickRedirect, false, 5105, new Class[]{ArrayList.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            if (adList != null && !adList.isEmpty()) {
                List<Object> dataList = new ArrayList();

                try {
                    Gson gson = new Gson();
                    Iterator iterator = adList.iterator();

                    while (true) {
                        while (true) {
                            while (true) {
                                while (true) {
                                    while (true) {
                                        NewsListItemResult bean;
                                        String type;
                                        String content;
                                        do {
                                            do {
                                                if (!iterator.hasNext()) {
                                                    return dataList;
                                                }

                                                bean = (NewsListItemResult) iterator.next();
                                                type = bean.dataType;
                                                JSONObject temp = NBSJSONObjectInstrumentation.init(bean.record.toString());
                                                content = temp.optString("content");
                                            } while (TextUtils.equals(content, "[]"));
                                        } while (TextUtils.equals(content, "{}"));

                                        switch (type) {
                                            case "04":
                                                ZXwenZhangNeiRongDto wenzhang = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXwenZhangNeiRongDto.class) : gson.fromJson(content, ZXwenZhangNeiRongDto.class);
                                                if (wenzhang == null) {
                                                    break;
                                                }

                                                dataList.add(wenzhang);
                                                break;
                                            case "11":
                                                ZXVideoDto video = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXVideoDto.class) : gson.fromJson(content, ZXVideoDto.class);
                                                if (video == null) {
                                                    break;
                                                }

                                                dataList.add(video);
                                                break;
                                            case "17":
                                                ZXAdvertDto advert = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXAdvertDto.class) : gson.fromJson(content, ZXAdvertDto.class);
                                                if (advert == null) {
                                                    break;
                                                }

                                                dataList.add(advert);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return dataList;
            } else {
                return null;
            }
        }
    }

    /**
     * Flattens articles and videos into HL72HotBean entries for a hot list. Other codes are
     * skipped, and the null, empty and partial-result rules match the other parse methods.
     */
    public List<HL72HotBean> toHotBeans(ArrayList<NewsListItemResult> adList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adList}, this, changeQuickRedirect, false, 5106, new Class[]{ArrayList.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            if (adList != null && !adList.isEmpty()) {
                List<HL72HotBean> dataList = new ArrayList();

                try {
                    Gson gson = new Gson();
                    Iterator iterator = adList.iterator();

                    while (true) {
                        while (true) {
                            while (true) {
                                while (true) {
                                    HL72HotBean hotBean;
                                    while (true) {
                                        String type;
                                        String content;
                                        do {
                                            do {
                                                if (!iterator.hasNext()) {
                                                    return dataList;
                                                }

                                                NewsListItemResult bean = (NewsListItemResult) iterator.next();
                                                type = bean.dataType;
                                                JSONObject temp = NBSJSONObjectInstrumentation.init(bean.record.toString());
                                                content = temp.optString("content");
                                            } while (TextUtils.equals(content, "[]"));
                                        } while (TextUtils.equals(content, "{}"));

                                        // -1 means no code matched. The hashCode values are those
                                        // of the two codes: "04" gives 48*31+52 = 1540 and "11"
                                        // gives 49*31+49 = 1568. equals still confirms each match,
                                        // so another string with the same hash falls through to
                                        // default.
                                        byte typeIndex = -1;
                                        switch (type.hashCode()) {
                                            case 1540:
                                                if (type.equals("04")) {
                                                    typeIndex = 0;
                                                }
                                                break;
                                            case 1568:
                                                if (type.equals("11")) {
                                                    typeIndex = 1;
                                                }
                                        }

                                        switch (typeIndex) {
                                            case 0:
                                                ZXwenZhangNeiRongDto wenzhang = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXwenZhangNeiRongDto.class) : gson.fromJson(content, ZXwenZhangNeiRongDto.class);
                                                if (wenzhang != null) {
                                                    hotBean = new HL72HotBean();
                                                    hotBean.articleId = wenzhang.articleId;
                                                    hotBean.title = wenzhang.title;
                                                    hotBean.gotoUrl = wenzhang.articleUrl;
                                                    // Both kinds get channelCode "APP03". type is 1 for
                                                    // an article and 2 for a video.
                                                    hotBean.channelCode = "APP03";
                                                    hotBean.type = 1;
                                                    hotBean.viewNum = wenzhang.viewNum;
                                                    hotBean.publishTime = wenzhang.publishTimeMils;
                                                    dataList.add(hotBean);
                                                }
                                                break;
                                            case 1:
                                                // A video entry leaves gotoUrl unset. Its viewNum
                                                // comes from playNum, whereas an article's comes
                                                // from viewNum.
                                                ZXVideoDto video = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXVideoDto.class) : gson.fromJson(content, ZXVideoDto.class);
                                                if (video != null) {
                                                    hotBean = new HL72HotBean();
                                                    hotBean.articleId = video.articleId;
                                                    hotBean.title = video.title;
                                                    hotBean.channelCode = "APP03";
                                                    hotBean.type = 2;
                                                    hotBean.viewNum = video.playNum;
                                                    hotBean.publishTime = video.publishTimeMils;
                                                    dataList.add(hotBean);
                                                }
                                                break;
                                            default:
                                                // continue moves to the next item. Both break paths
                                                // above also return to the loop, so unmatched and
                                                // matched items differ only in whether a bean was
                                                // added.
                                                continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return dataList;
            } else {
                return null;
            }
        }
    }


    /**
     * Parses the user's own items, whose dataType codes mean different things than in the feed
     * parsers: "01" comment, "02" PK, "03" test, "04" video, "05" course, "06" liked or saved
     * content and "07" subscription. Unknown codes are skipped, and the null, empty and
     * partial-result rules match the other parse methods.
     */
    public List<Object> parseMyItems(ArrayList<NewsListItemResult> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5107, new Class[]{ArrayList.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            if (list != null && !list.isEmpty()) {
                List<Object> dataList = new ArrayList();

                try {
                    Gson gson = new Gson();
                    Iterator iterator = list.iterator();

                    while (true) {
                        while (true) {
                            while (true) {
                                while (true) {
                                    while (true) {
                                        while (true) {
                                            NewsListItemResult bean;
                                            String type;
                                            String content;
                                            do {
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        return dataList;
                                                    }

                                                    bean = (NewsListItemResult) iterator.next();
                                                    type = bean.dataType;
                                                    JSONObject temp = NBSJSONObjectInstrumentation.init(bean.record.toString());
                                                    content = temp.optString("content");
                                                } while (TextUtils.equals(content, "[]"));
                                            } while (TextUtils.equals(content, "{}"));

                                            switch (type) {
                                                case "01":
                                                    MyCommentInfo myInfo = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, MyCommentInfo.class) : gson.fromJson(content, MyCommentInfo.class);
                                                    if (myInfo == null) {
                                                        break;
                                                    }

                                                    dataList.add(myInfo);
                                                    break;
                                                case "02":
                                                    MyPkInfo pkInfo = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, MyPkInfo.class) : gson.fromJson(content, MyPkInfo.class);
                                                    if (pkInfo == null) {
                                                        break;
                                                    }

                                                    dataList.add(pkInfo);
                                                    break;
                                                case "03":
                                                    MyTestInfo testInfo = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, MyTestInfo.class) : gson.fromJson(content, MyTestInfo.class);
                                                    if (testInfo == null) {
                                                        break;
                                                    }

                                                    dataList.add(testInfo);
                                                    break;
                                                case "04":
                                                    MyVideoInfo myVideo = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, MyVideoInfo.class) : gson.fromJson(content, MyVideoInfo.class);
                                                    if (myVideo == null) {
                                                        break;
                                                    }

                                                    dataList.add(myVideo);
                                                    break;
                                                case "05":
                                                    ZXCourseInfo myCourse = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXCourseInfo.class) : gson.fromJson(content, ZXCourseInfo.class);
                                                    if (myCourse == null) {
                                                        break;
                                                    }

                                                    dataList.add(myCourse);
                                                    break;
                                                case "06":
                                                    // For code "06" the content is parsed a second time
                                                    // as JSON, because articleType and the cover and
                                                    // detail fields are read directly from it rather
                                                    // than from the decoded object.
                                                    JSONObject finalTemp = NBSJSONObjectInstrumentation.init(content);
                                                    // articleType "00" becomes an article and "03"
                                                    // becomes a video. Any other articleType adds
                                                    // nothing.
                                                    if ("00".equals(finalTemp.optString("articleType"))) {
                                                        ZXwenZhangNeiRongDto wenzhang = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXwenZhangNeiRongDto.class) : gson.fromJson(content, ZXwenZhangNeiRongDto.class);
                                                        if (wenzhang == null) {
                                                            break;
                                                        }

                                                        // The decoded object's articleUrl and cover fields
                                                        // are overwritten from the raw JSON. The cover list
                                                        // always holds exactly one entry, and optInt yields
                                                        // 0 for a missing width or height.
                                                        wenzhang.articleUrl = finalTemp.optString("detailUrl");
                                                        ArrayList<String> imgList = new ArrayList();
                                                        imgList.add(finalTemp.optString("coverImage"));
                                                        wenzhang.coverImageList = imgList;
                                                        wenzhang.coverHeight = finalTemp.optInt("coverHeight");
                                                        wenzhang.coverWidth = finalTemp.optInt("coverWidth");
                                                        dataList.add(wenzhang);
                                                        break;
                                                    }

                                                    if ("03".equals(finalTemp.optString("articleType"))) {
                                                        ZXVideoDto videoDto = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXVideoDto.class) : gson.fromJson(content, ZXVideoDto.class);
                                                        if (videoDto == null) {
                                                            break;
                                                        }

                                                        videoDto.articleUrl = finalTemp.optString("detailUrl");
                                                        ArrayList<String> imgList = new ArrayList();
                                                        imgList.add(finalTemp.optString("coverImage"));
                                                        videoDto.coverImageList = imgList;
                                                        videoDto.coverHeight = finalTemp.optInt("coverHeight");
                                                        videoDto.coverWidth = finalTemp.optInt("coverWidth");
                                                        dataList.add(videoDto);
                                                    }
                                                    break;
                                                case "07":
                                                    MySubBean mySubBean = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, MySubBean.class) : gson.fromJson(content, MySubBean.class);
                                                    if (mySubBean == null) {
                                                        break;
                                                    }

                                                    dataList.add(mySubBean);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return dataList;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns dataId from the first matching type among the eight checked, and 0 for anything
     * else, including null since instanceof is false for null. There is no PatchProxy check here.
     */
    public long getDataId(Object obj) {
        if (obj instanceof MyCommentInfo) {
            MyCommentInfo t = (MyCommentInfo) obj;
            return t.dataId;
        } else if (obj instanceof MyPkInfo) {
            MyPkInfo t = (MyPkInfo) obj;
            return t.dataId;
        } else if (obj instanceof MyTestInfo) {
            MyTestInfo t = (MyTestInfo) obj;
            return t.dataId;
        } else if (obj instanceof MyVideoInfo) {
            MyVideoInfo t = (MyVideoInfo) obj;
            return t.dataId;
        } else if (obj instanceof MyLikeInfo) {
            MyLikeInfo t = (MyLikeInfo) obj;
            return t.dataId;
        } else if (obj instanceof ZXVideoDto) {
            ZXVideoDto t = (ZXVideoDto) obj;
            return t.dataId;
        } else if (obj instanceof ZXwenZhangNeiRongDto) {
            ZXwenZhangNeiRongDto t = (ZXwenZhangNeiRongDto) obj;
            return t.dataId;
        } else if (obj instanceof MySubBean) {
            MySubBean t = (MySubBean) obj;
            return t.dataId;
        } else {
            return 0L;
        }
    }

    /**
     * Collects course items (code "14") and trims them at random down to size. A null or empty
     * input returns null.
     */
    public ArrayList<ZXCourseInfo> pickRandomCourses(ArrayList<NewsListItemResult> list, int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Integer(size)}, this, changeQuickRedirect, false, 5108, new Class[]{ArrayList.class, Integer.TYPE}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            if (list != null && !list.isEmpty()) {
                ArrayList<ZXCourseInfo> courses = new ArrayList();

                try {
                    Gson gson = new Gson();
                    Iterator iterator = list.iterator();

                    ZXCourseInfo course;
                    while (iterator.hasNext()) {
                        NewsListItemResult bean = (NewsListItemResult) iterator.next();
                        String type = bean.dataType;
                        JSONObject temp = NBSJSONObjectInstrumentation.init(bean.record.toString());
                        String content = temp.optString("content");
                        if (!TextUtils.equals(content, "[]")) {
                            if (TextUtils.equals(content, "{}")) {
                                continue;
                            }

                            // 1571 is the hashCode of "14" (49*31+52), and equals confirms the
                            // match before the course branch is taken.
                            byte typeIndex = -1;
                            switch (type.hashCode()) {
                                case 1571:
                                    if (type.equals("14")) {
                                        typeIndex = 0;
                                    }
                                    break;
                            }

                            switch (typeIndex) {
                                case 0:
                                    course = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, content, ZXCourseInfo.class) : gson.fromJson(content, ZXCourseInfo.class);
                                    if (course != null) {
                                        courses.add(course);
                                    }
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // After an exception the loop stops, but the courses already collected still
                    // go through the trimming step below.
                    e.printStackTrace();
                }

                // drop random entries until only the requested number is left
                if (courses.size() > size) {
                    Random rmv = new Random();
                    // For example, 5 courses with size 3 give count 2. The first removal picks an
                    // index from 0 to 4 and the second from 0 to 3, because each nextInt bound
                    // uses the current, shrinking size. Survivors keep their original relative
                    // order, and size 0 removes every course.
                    int count = courses.size() - size;

                    for (int i = 0; i < count; ++i) {
                        int r = rmv.nextInt(courses.size());
                        courses.remove(r);
                    }
                }

                return courses;
            } else {
                return null;
            }
        }
    }

    /**
     * Self-signed request for extended reading about one article.
     */
    public void expandArticle(int requestId, String articleId, String ccode, int recSize, DataCallback callback) {
        if (!PatchProxy.proxy(new Object[]{requestId, articleId, ccode, new Integer(recSize), callback}, this, changeQuickRedirect, false, 5109, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap<String, Object> params = this.resetParams().getParams();
            // The default "APP00" is applied before both the signature map and ExpandArtBiz are
            // built, so the hashed ccode and the sent ccode always match.
            if (StringUtils.isBlank(ccode)) {
                ccode = "APP00";
            }

            long timestamp = System.currentTimeMillis();
            params.put("timestamp", timestamp);
            // Sorted order is articleId, ccode, recSize, timestamp. recSize is hashed as an int,
            // so the body's recSize must be the same number.
            Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
            signMap.put("articleId", articleId);
            signMap.put("timestamp", timestamp);
            signMap.put("ccode", ccode);
            signMap.put("recSize", recSize);
            params.put("signValue", HashUtils.hash(JsonUtils.toJson(signMap) + ""));
            params.put("bizContent", new ExpandArtBiz(articleId, ccode, recSize));
            request(requestId, HLExpandArtResponse.class, HttpMethod.POST, UrlConfig.getExtendReadingUrl(), params, false, callback);
        }
    }

    /**
     * Self-signed article detail request. A blank ccode becomes "APP00" before both the signature
     * and ArtDetailBiz use it, and appEnv "01" is fixed in both places.
     */
    public void getArticleDetail(int requestId, String articleId, String ccode, DataCallback callback) {
        if (!PatchProxy.proxy(new Object[]{requestId, articleId, ccode, callback}, this, changeQuickRedirect, false, 5110, new Class[]{Integer.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap<String, Object> params = this.resetParams().getParams();
            long timestamp = System.currentTimeMillis();
            if (StringUtils.isBlank(ccode)) {
                ccode = "APP00";
            }

            params.put("timestamp", timestamp);
            // Sorted order is appEnv, articleId, ccode, timestamp; appEnv precedes articleId
            // because 'p' (112) precedes 'r' (114).
            Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
            signMap.put("articleId", articleId);
            signMap.put("timestamp", timestamp);
            signMap.put("appEnv", "01");
            signMap.put("ccode", ccode);
            params.put("signValue", HashUtils.hash(JsonUtils.toJson(signMap) + ""));
            params.put("bizContent", new ArtDetailBiz(articleId, "01", ccode));
            request(requestId, HLArtDetailResponse.class, HttpMethod.POST, UrlConfig.getArticleDetailUrl(), params, false, callback);
        }
    }

    /**
     * Self-signed request that always uses request id 0, so callers cannot tell its replies apart
     * by id. The ccode is hashed under the key directoryCode and is not defaulted when blank.
     */
    public void getLookTab(String ccode, DataCallback callback) {
        if (!PatchProxy.proxy(new Object[]{ccode, callback}, this, changeQuickRedirect, false, 5111, new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap<String, Object> params = this.resetParams().getParams();
            long timestamp = System.currentTimeMillis();
            params.put("timestamp", timestamp);
            Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
            signMap.put("timestamp", timestamp);
            signMap.put("directoryCode", ccode);
            params.put("signValue", HashUtils.hash(JsonUtils.toJson(signMap) + ""));
            params.put("bizContent", new HlTagBiz(ccode));
            request(0, HlLookTabResponse.class, HttpMethod.POST, UrlConfig.getLookTabUrl(), params, false, callback);
        }
    }

    /**
     * Unsigned GET for live status. The int parameter is passed through as the request id, and the
     * reply is handed to a wrapping callback rather than straight to the caller.
     */
    public void getLiveInfo(int resultCode, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{resultCode, callback}, this, changeQuickRedirect, false, 5112, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        this.request(resultCode, HlLiveResponse.class, HttpMethod.GET, UrlConfig.getCheckLiveUrl(), params, false, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), data}, this, changeQuickRedirect, false, 5125, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The event is posted to RxBus before the caller's callback runs, and it is posted
                // even when callback is null, so bus subscribers see every successful reply.
                RxBus.getInstance().post(new MainActivity.TabDataEvent(data));
                if (callback != null) {
                    callback.onDataBack(requestId, data);
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), response}, this, changeQuickRedirect, false, 5126, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The no-data path only forwards to the caller and posts nothing on the bus.
                if (callback != null) {
                    callback.onNoData(requestId, response);
                }
            }
        });
    }

    /**
     * Unsigned GET looking up a product by goods code with a fixed channelId "80". Request id 0
     * and the reply is parsed as HlProductResponse.
     */
    public void getProduct(ZXVideoDto bean, String goodsNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{bean, goodsNo, callback}, this, changeQuickRedirect, false, 5113, new Class[]{ZXVideoDto.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        params.put("channelId", "80");
        params.put("goodsCode", goodsNo);
        this.request(0, HlProductResponse.class, HttpMethod.GET, UrlConfig.getSearchByGoodsCodeUrl(), params, false, callback);
    }

    /**
     * Unsigned POST marking task 1 complete, stamped with the current clock time.
     */
    public void completeTask(DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 5114, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        params.put("taskId", 1);
        params.put("completeTime", System.currentTimeMillis());
        this.request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getHealthAwardFinishedTaskSendUrl(), params, false, callback);
    }

    /**
     * Unsigned POST recording an award of type 16 for the given article.
     */
    public void awardArticle(String articleId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{articleId, callback}, this, changeQuickRedirect, false, 5115, new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        params.put("awardType", 16);
        params.put("articleId", articleId);
        this.request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getAdamUbiAddAwardRecordUrl(), params, false, callback);
    }

    /**
     * Self-signed with signTimeOnly and an empty bizContent, always as request id 0. The reply is
     * parsed as HlSubscribeResponse.
     */
    public void getSubscribeStatus(DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 5116, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        params.put("signValue", this.signTimeOnly(timestamp));
        params.put("bizContent", new Object());
        this.request(0, HlSubscribeResponse.class, HttpMethod.POST, UrlConfig.getSubscribeListUrl(), params, false, callback);
    }

    /**
     * Self-signed batch subscription: "APP", the id list and deviceId go into both the signature
     * and HlSubAllBiz. The device id is hashed under the key jpushId.
     */
    public void subscribeAll(ArrayList<String> ids, String deviceId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{ids, deviceId, callback}, this, changeQuickRedirect, false, 5117, new Class[]{ArrayList.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        // Sorted order is categoryCodes, channelCode, jpushId, timestamp. The whole ids list is
        // serialized inside the hashed JSON, so reordering the ids changes the signature.
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("timestamp", timestamp);
        signMap.put("channelCode", "APP");
        signMap.put("jpushId", deviceId);
        signMap.put("categoryCodes", ids);
        params.put("signValue", HashUtils.hash(JsonUtils.toJson(signMap) + ""));
        params.put("bizContent", new HlSubAllBiz("APP", ids, deviceId));
        this.request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getBatchSubscribeLabelCategoryUrl(), params, false, callback);
    }

    /**
     * Subscribes or unsubscribes one category according to isAdd. The same four values feed the
     * signature and HlSubSingleBiz.
     */
    public void subscribeSingle(String id, String deviceId, boolean isAdd, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{id, deviceId, new Byte(isAdd ? (byte) 1 : 0), callback}, this, changeQuickRedirect, false, 5118, new Class[]{String.class, String.class, Boolean.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        // Sorted order is categoryCode, channelCode, jpushId, subscribe, timestamp. isAdd is
        // hashed under subscribe as a boolean.
        Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
        signMap.put("timestamp", timestamp);
        signMap.put("channelCode", "APP");
        signMap.put("categoryCode", id);
        signMap.put("subscribe", isAdd);
        signMap.put("jpushId", deviceId);
        params.put("signValue", HashUtils.hash(JsonUtils.toJson(signMap) + ""));
        params.put("bizContent", new HlSubSingleBiz("APP", id, deviceId, isAdd));
        this.request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getSubscribeLabelCategoryUrl(), params, false, callback);
    }

    /**
     * Self-signed binding of a device id to subscriptions. No callback is passed, so the caller
     * receives no result or error from this call.
     */
    public void bindDevice(String deviceId) {
        if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 5119, new Class[]{String.class}, Void.TYPE).isSupported) {
            HashMap<String, Object> params = this.resetParams().getParams();
            long timestamp = System.currentTimeMillis();
            params.put("timestamp", timestamp);
            Map<String, Object> signMap = new TreeMap<String, Object>(this.sortComparator);
            signMap.put("timestamp", timestamp);
            signMap.put("jpushId", deviceId);
            params.put("signValue", HashUtils.hash(JsonUtils.toJson(signMap) + ""));
            params.put("bizContent", new HlSubBindDeviceBiz(deviceId));
            this.request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getBindDeviceAccountSubscribeUrl(), params, false, (DataCallback) null);
        }
    }

    public void getSubscribeStatusInfo(int requestId, String categoryCode, DataCallback callback) {
        if (!PatchProxy.proxy(new Object[]{requestId, categoryCode, callback}, this, changeQuickRedirect, false, 5120, new Class[]{Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            // This map is the one sent, so anything resetParams().getParams() already holds is
            // hashed along with the two entries added below.
            HashMap<String, Object> params = this.resetParams().getParams();
            long timestamp = System.currentTimeMillis();
            params.put("timestamp", timestamp);
            // categoryCode is added to params directly, not only inside bizContent, so it is both
            // sent and included in the hash computed on the next line.
            params.put("categoryCode", categoryCode);
            // the signature covers the request parameters themselves
            params.put("signValue", HashUtils.hash(JsonUtils.toJson(params) + ""));
            // bizContent is added only after signValue has been computed, so it is not covered by
            // the signature. Moving this line above the hash would change the signed text.
            params.put("bizContent", new HlSubscribeStatusBiz(categoryCode));
            this.request(requestId, SubscribeStatusInfo.class, HttpMethod.POST, UrlConfig.getQueryLabelCategoryUrl(), params, false, callback);
        }
    }

    /**
     * Unsigned GET that carries the given string as its only added parameter, always as request id
     * 0.
     */
    public void fetchByParam(String param, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, this, changeQuickRedirect, false, 5121, new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        params.put("", param);
        this.request(0, ResponseBase.class, HttpMethod.GET, UrlConfig.getRecordAdPvUrl(), params, false, callback);
    }

    /**
     * Self-signed with signTimeOnly and an empty bizContent. The reply is parsed as
     * DailyNewsComponent.HealthNewsResponse.
     */
    public void getHealthNews(DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 5122, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        params.put("signValue", this.signTimeOnly(timestamp));
        params.put("bizContent", new Object());
        this.request(0, DailyNewsComponent.HealthNewsResponse.class, HttpMethod.POST, UrlConfig.getQueryHealthNewsUrl(), params, false, callback);
    }

    /**
     * Same self-signed shape as getHealthNews, aimed at the health lessons address. The reply is
     * parsed as HeadLineComponent.HeadLineLessonResponse.
     */
    public void getHeadLineLessons(DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 5123, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        params.put("signValue", this.signTimeOnly(timestamp));
        params.put("bizContent", new Object());
        this.request(0, HeadLineComponent.HeadLineLessonResponse.class, HttpMethod.POST, UrlConfig.getAppMainTabHealthLessonsUrl(), params, false, callback);
    }
}
