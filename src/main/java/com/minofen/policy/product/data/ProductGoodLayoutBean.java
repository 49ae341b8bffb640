/*
 * Holds one product page layout as public fields and turns groups of those fields into the view
 * models for each page section. Each get method reads only its own fields, builds fresh objects on
 * every call and changes no state, so the methods can be called in any order and more than once. A
 * list field that is null or empty becomes an empty list in the result rather than null. Some
 * sections also receive one of the customize strings unchanged as an extra value.
 */
package com.minofen.policy.product.data;

import android.text.TextUtils;

import com.minofen.policy.product.component.bean.ProductClaimCaseItem;
import com.minofen.policy.product.component.bean.ProductClaimContentItem;
import com.minofen.policy.product.component.bean.ProductClause;
import com.minofen.policy.product.component.bean.ProductDetailGroup;
import com.minofen.policy.product.component.bean.ProductHeaderResource;
import com.minofen.policy.product.component.bean.ProductInformationModal;
import com.minofen.policy.product.component.bean.ProductLiabilityGroup;
import com.minofen.policy.product.component.bean.ProductLiabilityInfo;
import com.minofen.policy.product.component.bean.ProductLinkItem;
import com.minofen.policy.product.component.bean.ProductPeriodInfo;
import com.minofen.policy.product.component.bean.ProductPictureResource;
import com.minofen.policy.product.component.bean.ProductPlanDetail;
import com.minofen.policy.product.component.bean.ProductQuestionBean;
import com.minofen.policy.product.component.bean.ProductQuestionList;
import com.minofen.policy.product.component.bean.ProductResourceList;
import com.minofen.policy.product.component.bean.ProductVideoResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The nested bean classes held here also implement Serializable, as default Java serialization
 * needs for every object reached from these fields.
 */
public class ProductGoodLayoutBean implements Serializable {
    public String goodsName;

    public List<ProductGoodLayoutInsureTagBean> insureTagList;
    public String videoImg;
    public List<String> mainImgList;
    public List<String> mainUrlList;
    public List<String> detailImgList;

    /**
     * Of these, customize2 to customize6 each go into one view model below: 6 to the header, 5 to
     * the questions, 3 and 2 to the feature clause, and 4 to the claim procedure.
     */
    public String customize1;
    public String customize2;
    public String customize3;
    public String customize4;
    public String customize5;
    public String customize6;

    public long serverTime;

    public String shareTitle;
    public String shareDesp;
    public String shareIcon;
    public String shareUrl;

    //保单框架
    public String policyFrame;

    //客户服务
    public boolean csSupport;
    public int healthInformCountdown;
    public boolean shownHealth;
    public boolean canShare;
    public List<ProductGoodLayoutServiceBean> serviceList;

    //产品权益
    public ProductGoodLayoutWalfare rightInterest;

    //投保须知
    public List<ProductGoodLayoutActivityBean> activityList;
    public List<ProductGoodLayoutQuestionBean> questionList;

    //适用人群
    public String suitableCrowd;

    //理赔信息
    public List<ProductGoodLayoutClaimCaseBean> claimCaseList;

    //理赔流程
    public String claimProcessDesc;
    public String claimUrl;
    public List<ProductGoodLayoutNewClaimProcessBean> newClaimProcessList;

    //隐私协议
    public String privacyUrl;

    //工具栏
    public int planCompare;
    public int saleMode;
    public String templateCode;
    public String auditStatus;
    public int isDisplayPremium;
    public boolean intelligencyUnderwrite;
    public String intelligencyQuestionUrl;

    public int insureIsFront;
    public boolean audio;
    public boolean card;


    /**
     * Builds the media carousel: one video entry per mainUrlList URL comes first, then one picture
     * entry per mainImgList URL, each keeping its list order.
     */
    public ProductResourceList getProductMediaModal() {
        List<ProductHeaderResource> ret = new ArrayList<>();

        if (mainUrlList != null && mainUrlList.size() > 0) {
            for (String videoUrl : mainUrlList) {
                if (!videoUrl.startsWith("http")) {
                    videoUrl = "http:" + videoUrl;
                }

                // Every video gets the same preview image, videoImg. A null or empty preview is
                // passed through as is, because TextUtils.isEmpty is checked before startsWith is
                // called.
                String previewImg = videoImg;
                if (!TextUtils.isEmpty(previewImg) && !previewImg.startsWith("http")) {
                    previewImg = "http:" + previewImg;
                }

                ret.add(new ProductVideoResource(videoUrl, previewImg));
            }
        }

        if (mainImgList != null && mainImgList.size() > 0) {
            for (String url : mainImgList) {
                if (!url.startsWith("http")) {
                    url = "http:" + url;
                }

                ret.add(new ProductPictureResource(url));
            }
        }

        return new ProductResourceList(ret);
    }

    /**
     * Builds the header from the goods name and tag names, the welfare and service link lists, the
     * first activity's period info and customize6.
     */
    public ProductPlanDetail getProductHeaderModal() {
        List<String> tags = new ArrayList<>();
        // Only each tag's name is kept; its value is dropped.
        if (insureTagList != null && insureTagList.size() > 0) {
            for (ProductGoodLayoutInsureTagBean tag : insureTagList) {
                tags.add(tag.name);
            }
        }

        ProductInformationModal infoModal = new ProductInformationModal(goodsName, tags);


        //权益
        List<ProductLinkItem> welfareItems = new ArrayList<>();
        if (rightInterest != null) {
            List<ProductGoodLayoutWalfareBean> contentList = rightInterest.contentList;
            if (contentList != null && contentList.size() > 0) {
                for (ProductGoodLayoutWalfareBean welfareBean : contentList) {

                    // Welfare entries are filtered by isValid, which checks the display flag and
                    // the current time window, so the result can differ between calls. Service
                    // entries below are not filtered.
                    if (welfareBean.isValid()) {
                        welfareItems.add(new ProductLinkItem(welfareBean.name, welfareBean.description, welfareBean.url));
                    }
                }
            }
        }
        //服务
        List<ProductLinkItem> serviceItems = new ArrayList<>();
        if (serviceList != null && serviceList.size() > 0) {
            for (ProductGoodLayoutServiceBean welfareBean : serviceList) {
                serviceItems.add(new ProductLinkItem(welfareBean.name, welfareBean.description, welfareBean.url));
            }
        }
        ProductLiabilityGroup liabilityGroup = new ProductLiabilityGroup(welfareItems, serviceItems);


        // periodInfo stays null when activityList is null or empty, or when its first element is
        // null. Only the first activity is ever used.
        ProductPeriodInfo periodInfo = null;
        if (activityList != null && activityList.size() > 0) {
            ProductGoodLayoutActivityBean activityBean = activityList.get(0);
            if (activityBean != null) {
                // The display flag becomes true only for the exact string "1"; null, "0" or any
                // other value gives false.
                periodInfo = new ProductPeriodInfo(activityBean.activityType, activityBean.effectiveDate, activityBean.invalidDate,
                        "1".equals(activityBean.isDisplay), activityBean.name, activityBean.subName,
                        activityBean.title, activityBean.subTitle, activityBean.url);
            }
        }

        return new ProductPlanDetail(infoModal, periodInfo, liabilityGroup, customize6);
    }

    /**
     * Copies each question, answer and tag in list order and pairs the list with customize5.
     */
    public ProductQuestionList getProductQuestionModal() {
        ArrayList<ProductQuestionBean> list = new ArrayList<>();

        if (questionList != null && questionList.size() > 0) {
            for (ProductGoodLayoutQuestionBean bean : questionList) {
                list.add(new ProductQuestionBean(bean.question, bean.answer, bean.tag));
            }
        }

        return new ProductQuestionList(list, customize5);
    }

    /**
     * Builds the feature clause: each claim case keeps its titles and header image, and its
     * content entries are filtered by display(). A case whose entries are all hidden is still
     * added, with an empty content list.
     */
    public ProductClause getProductFeatureModal() {
        List<ProductClaimCaseItem> caseList = new ArrayList<>();

        if (claimCaseList != null && claimCaseList.size() > 0) {
            for (ProductGoodLayoutClaimCaseBean caseBean : claimCaseList) {
                List<ProductClaimContentItem> contentList = new ArrayList<>();
                List<ProductGoodLayoutClaimContentListBean> contentListBeans = caseBean.contentList;
                if (contentListBeans != null && contentListBeans.size() > 0) {
                    for (ProductGoodLayoutClaimContentListBean contentListBean : contentListBeans) {
                        if (contentListBean.display()) {
                            contentList.add(new ProductClaimContentItem(contentListBean.title, contentListBean.content));
                        }
                    }
                }
                caseList.add(new ProductClaimCaseItem(caseBean.title, caseBean.subTitle, caseBean.headImg, contentList));
            }
        }

        ProductLiabilityInfo liabilityInfo = new ProductLiabilityInfo(caseList, customize3);

        // Unlike the media URLs, detailImgList is passed as is, with no "http:" prefix added, and
        // it may be null.
        return new ProductClause(detailImgList, liabilityInfo, customize2);
    }

    /**
     * Builds a two-level claim procedure: each process bean becomes a section titled by
     * versionName and subTitle, and each of its children becomes an item holding claimTitle and
     * claimContent.
     */
    public ProductDetailGroup getProductClaimProcedureModal() {
        List<ProductDetailGroup.ProductDetailSection> modalList = new ArrayList<>();

        if (newClaimProcessList != null && newClaimProcessList.size() > 0) {
            for (ProductGoodLayoutNewClaimProcessBean bean : newClaimProcessList) {
                List<ProductDetailGroup.ProductDetailItem> itemList = new ArrayList<>();

                List<ProductGoodLayoutNewClaimProcessBean.NewClaimProcessItemBean> children = bean.children;
                if (children != null && children.size() > 0) {
                    for (ProductGoodLayoutNewClaimProcessBean.NewClaimProcessItemBean subBean : children) {
                        itemList.add(new ProductDetailGroup.ProductDetailItem(subBean.claimTitle, subBean.claimContent));
                    }
                }

                modalList.add(new ProductDetailGroup.ProductDetailSection(bean.versionName, bean.subTitle, itemList));
            }
        }

        return new ProductDetailGroup(claimProcessDesc, customize4, claimUrl, modalList);
    }
}
