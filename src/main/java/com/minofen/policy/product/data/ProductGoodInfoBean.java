/*
 * Turns the server's goods packages into one ProductGuarenteeModal for display. Each package
 * becomes a ProductCombinedDetail holding a plan header, its base liabilities and its optional
 * liabilities grouped by product. Every detail also receives one map built from
 * liCodePidAndGoodsIdMap, whose keys are split on hyphens into string arrays. Optional-liability
 * modals are cached in a map that lives across all packages. Because of this, packages that offer
 * the same product with the same sorted set of optional items share one modal instance.
 */
package com.minofen.policy.product.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.product.component.bean.ExtraLiabilityItem;
import com.minofen.policy.product.component.bean.PlanHeader;
import com.minofen.policy.product.component.bean.ProductCombinedDetail;
import com.minofen.policy.product.component.bean.ProductExtraLiabilityModal;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ProductGoodInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HashMap<String, ProductCodeMapBean> liCodePidAndGoodsIdMap;
    public List<ProductGoodInfoPackage> goodsPackageList;

    public ProductGoodInfoBean() {
    }

    public int saleMode;
    public boolean intelligencyUnderwrite;
    public int healthInformCountdown;
    public boolean shownHealth;

    /**
     * Walks goodsPackageList in list order and returns one detail per package. A null or empty
     * list yields a modal that wraps an empty list.
     */
    public ProductGuarenteeModal getProductGuarenteeModal() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13808, new Class[0], ProductGuarenteeModal.class);
        if(proxyResult.isSupported) {
            return (ProductGuarenteeModal) proxyResult.result;
        } else {
            ArrayList<ProductCombinedDetail> datas = new ArrayList();
            // Every ProductCombinedDetail built below gets this same instance. Entries whose code
            // is null or empty are skipped.
            final HashMap<String[], ProductCodeMapBean> liCodeCampaignIdMap = new HashMap();
            if(this.liCodePidAndGoodsIdMap != null) {
                Set<Entry<String, ProductCodeMapBean>> allEntries = this.liCodePidAndGoodsIdMap.entrySet();
                Iterator it = allEntries.iterator();

                while(it.hasNext()) {
                    Entry<String, ProductCodeMapBean> itEntry = (Entry)it.next();
                    String code = itEntry.getKey();
                    ProductCodeMapBean mapBean = itEntry.getValue();
                    if(!TextUtils.isEmpty(code)) {
                        // The key is split on literal hyphens, so "12-34" becomes {"12","34"}. A
                        // code without a hyphen becomes a one-element array.
                        String[] codes = code.split("\\-");
                        if(codes != null) {
                            liCodeCampaignIdMap.put(codes, mapBean);
                        }
                    }
                }
            }

            // This map is declared outside the package loop, so its cache spans all packages. The
            // outer key is a product id, and the inner key is the concatenated sort keys of that
            // product's sorted optional items.
            final HashMap<Long, HashMap<String, ProductExtraLiabilityModal>> map = new HashMap();
            if(this.goodsPackageList != null && this.goodsPackageList.size() > 0) {
                Iterator packageIterator = this.goodsPackageList.iterator();

                while(packageIterator.hasNext()) {
                    ProductGoodInfoPackage goodsPackage = (ProductGoodInfoPackage)packageIterator.next();
                    PlanHeader planHeader = new PlanHeader(goodsPackage.planName, goodsPackage.subPlanName, goodsPackage.recommend);
                    List basicGuarenteeList = new ArrayList();
                    if(goodsPackage.liabilityList != null && goodsPackage.liabilityList.size() > 0) {
                        Iterator liabilityIterator = goodsPackage.liabilityList.iterator();

                        while(liabilityIterator.hasNext()) {
                            ProductGoodInfoPackage.ProductGoodLiability goodLiability = (ProductGoodInfoPackage.ProductGoodLiability)liabilityIterator.next();
                            basicGuarenteeList.add(goodLiability.map());
                        }
                    }

                    // LinkedHashMap keeps product groups in the order in which each product id
                    // first appears. For product ids 5, 3, 5 this gives group 5 with two items,
                    // then group 3. That order becomes the order of productExtraLiabilityModals.
                    Map<Long, ArrayList<ExtraLiabilityItem>> purchaseLibilityHashMap = new LinkedHashMap();
                    if(goodsPackage.purchaseLiabilityList != null && goodsPackage.purchaseLiabilityList.size() > 0) {
                        Iterator purchaseIterator = goodsPackage.purchaseLiabilityList.iterator();

                        while(purchaseIterator.hasNext()) {
                            ProductGoodInfoPackage.ProductPurchaseGoodLiability purchaseGoodLiability = (ProductGoodInfoPackage.ProductPurchaseGoodLiability)purchaseIterator.next();
                            Long key = Long.valueOf(purchaseGoodLiability.productId);
                            ArrayList<ExtraLiabilityItem> extraLiabilityItems = (ArrayList)purchaseLibilityHashMap.get(key);
                            if(extraLiabilityItems == null) {
                                extraLiabilityItems = new ArrayList();
                                purchaseLibilityHashMap.put(key, extraLiabilityItems);
                            }

                            extraLiabilityItems.add(purchaseGoodLiability.map());
                        }
                    }

                    Iterator entryIterator = purchaseLibilityHashMap.entrySet().iterator();
                    List<ProductExtraLiabilityModal> productExtraLiabilityModals = new ArrayList();

                    while(entryIterator.hasNext()) {
                        Entry<Long, ArrayList<ExtraLiabilityItem>> eachPurchaseLibiliyEntry = (Entry)entryIterator.next();
                        long productId = eachPurchaseLibiliyEntry.getKey().longValue();
                        ArrayList<ExtraLiabilityItem> items = (ArrayList)eachPurchaseLibiliyEntry.getValue();
                        if(items != null) {
                            // Sorting in place, before the key is built, makes the key independent
                            // of the order the server sends items in. The sorted list is also the
                            // one a new modal is built from.
                            Collections.sort(items, new Comparator() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public int compare(Object o1, Object o2) {
                                    return this.compareDetails((ExtraLiabilityItem)o1, (ExtraLiabilityItem)o2);
                                }

                                public int compareDetails(ExtraLiabilityItem left, ExtraLiabilityItem right) {
                                    PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 13809, new Class[]{ExtraLiabilityItem.class, ExtraLiabilityItem.class}, Integer.TYPE);
                                    // Without a patch, items are ordered by comparing their sort
                                    // keys.
                                    return compareResult.isSupported?((Integer) compareResult.result).intValue():left.getSortKey().compareTo(right.getSortKey());
                                }
                            });
                            StringBuffer sb = new StringBuffer();
                            Iterator extraLiabilityItem = items.iterator();

                            while(extraLiabilityItem.hasNext()) {
                                ExtraLiabilityItem key = (ExtraLiabilityItem)extraLiabilityItem.next();
                                sb.append(key.getSortKey());
                            }

                            // One modal is shared per product and combination of extra liabilities
                            String key1 = sb.toString();
                            // The inner map is created lazily, the first time any package offers
                            // this product.
                            HashMap<String, ProductExtraLiabilityModal> hashMap = (HashMap)map.get(Long.valueOf(productId));
                            if(hashMap == null) {
                                hashMap = new HashMap();
                                map.put(Long.valueOf(productId), hashMap);
                            }

                            // On a cache hit, this package's own items list goes unused and the
                            // earlier package's modal is added instead. For example, packages A
                            // and B both offer product 7 with items of sort keys "b" and "a". Both
                            // sort to "a","b", both build the key "ab", and B gets A's modal.
                            ProductExtraLiabilityModal goodPurechaseGuarenteeModal = hashMap.get(key1);
                            if(goodPurechaseGuarenteeModal == null) {
                                goodPurechaseGuarenteeModal = new ProductExtraLiabilityModal(items);
                                hashMap.put(key1, goodPurechaseGuarenteeModal);
                            }

                            productExtraLiabilityModals.add(goodPurechaseGuarenteeModal);
                        }
                    }

                    // privacyUrl is package-private in ProductGoodInfoPackage, so it is read
                    // directly from this same package.
                    ProductCombinedDetail data = new ProductCombinedDetail(planHeader, basicGuarenteeList, productExtraLiabilityModals, liCodeCampaignIdMap, goodsPackage.privacyUrl, goodsPackage.suitableCrowd, goodsPackage.insuredPeriod);
                    datas.add(data);
                }
            }

            return new ProductGuarenteeModal(datas);
        }
    }

    /**
     * Value type of liCodePidAndGoodsIdMap. Instances pass unchanged into every detail through the
     * split-key map.
     */
    public static class ProductCodeMapBean implements Serializable {
        public long campaignId;
        public long packageId;
        public String startingPrice;
        public String goodsCode;
        public String insurantBirthdayStart;
        public String insurantBirthdayEnd;
        public String policyHolderBirthdayStart;
        public String policyHolderBirthdayEnd;

        public ProductCodeMapBean() {
        }
    }
}
