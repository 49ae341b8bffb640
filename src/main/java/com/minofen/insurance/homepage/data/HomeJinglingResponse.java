/*
 * Response model for one homepage call whose result groups three sections. Two are a spirit card
 * and an optimization card, each with one HomeItemData and a "more" link. The third is an
 * insurance-knowledge section that holds topic labels with their articles. All nested types are
 * Serializable, so the whole tree can be stored or passed as one object. Only
 * InsuranceKnowledgeLabel has logic: it reads displayType to tell which layout a topic uses.
 */
package com.minofen.insurance.homepage.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeJinglingResponse extends ResponseBase {
    public HomeJinglingResult result;

    public static class HomeJinglingResult implements Serializable {
        public HomeSpirit spirit;
        public HomeOptimization optimization;
        public HomeInsuranceKnowledgeResult insuranceClassify;
    }

    public static class HomeSpirit implements Serializable {
        public HomeItemData data;
        public HomeItemMore moreInfo;
    }

    public static class HomeOptimization implements Serializable {
        public HomeItemData data;
        public HomeItemMore moreInfo;
    }

    public static class HomeInsuranceKnowledgeResult implements Serializable {
        public HomeItemMore moreInfo;
        public List<InsuranceKnowledgeLabel> dataList;
    }

    public static class InsuranceKnowledgeArticle implements Serializable {
        public String articleId;
        public String title;
        public String shareNum;
        public String commentNum;
        public String viewNum;
        public String playNum;
        /**
         * Cover images are an array here, while the other collections in this response are Lists.
         */
        public String[] coverImageList;
        public String origin;
        public String articleUrl;
        public String materialId;
    }

    public static class InsuranceKnowledgeLabel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String materialId;
        public String displayType;
        public String topicName;
        public String topicMore;
        public String topicId;
        public String gotoUrl;

        public List<InsuranceKnowledgeArticle> articleList;

        /**
         * True only when displayType is "list" in any letter case. A null displayType gives false
         * here and in isCiku, so a label may be neither.
         */
        public boolean isArticle() {
            // If PatchProxy reports the call as handled, its boxed Boolean is returned in place of
            // the check below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4079, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "list".equalsIgnoreCase(displayType);
        }

        /**
         * Matches "grid" in any case; since displayType cannot equal both words, isArticle and
         * isCiku are never true together.
         */
        public boolean isCiku() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4080, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return "grid".equalsIgnoreCase(displayType);
        }
    }


}
