/*
 * Combines a plan summary, its liability items and optional extra liabilities with a table that
 * maps sets of liability codes to product code records. The constructor indexes the items by code
 * for findItem. matchProductCode gathers the codes currently in play, which are the base items
 * plus the items of each selected extra liability. It then returns the first table entry whose
 * code set fits them. Because the result depends on which extra liabilities are selected at call
 * time, calling it again after a selection changes can give a different record.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.product.data.ProductGoodInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息组合
 */
public class ProductCombinedDetail {
    public static ChangeQuickRedirect changeQuickRedirect;

    PlanHeader summary;

    List<LiabilityItem> items;

    List<ProductExtraLiabilityModal> extraLiabilities;

    HashMap<String, LiabilityItem> itemMap;

    /**
     * Keys are String arrays, which hash by identity, so entries can only be reached by iterating,
     * as matchProductCode does.
     */
    HashMap<String[], ProductGoodInfoBean.ProductCodeMapBean> codeMap;

    String groupName;
    String name;
    String code;
    public ProductCombinedDetail(PlanHeader summary,
                                 List<LiabilityItem> items,
                                 List<ProductExtraLiabilityModal> extraLiabilities,
                                 HashMap<String[], ProductGoodInfoBean.ProductCodeMapBean> codeMap,
                                 String groupName, String name, String code) {
        this.summary = summary;
        this.items = items;
        this.extraLiabilities = extraLiabilities;
        this.codeMap = codeMap;
        this.groupName = groupName;
        this.name = name;
        this.code = code;

        // The map is built even when items is null, and is then left empty. If two items share a
        // code, the later one wins.
        itemMap = new HashMap<>();
        if (items != null) {
            for (LiabilityItem item : items) {
                String itemCode = item.getCode();
                itemMap.put(itemCode, item);
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Looks up by each item's getCode value, which is a different accessor from the
     * getLiabilityCode used in matchProductCode. An unknown code gives null.
     */
    public LiabilityItem findItem(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 13777, new Class[]{String.class}, LiabilityItem.class);
        if (result.isSupported) {
            return (LiabilityItem) result.result;
        }
        if (itemMap != null) {
            return itemMap.get(code);
        }
        return null;
    }

    public PlanHeader getSummary() {
        return summary;
    }

    public List<LiabilityItem> getItems() {
        return items;
    }

    public List<ProductExtraLiabilityModal> getExtraLiabilities() {
        return extraLiabilities;
    }

    public ProductGoodInfoBean.ProductCodeMapBean matchProductCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13778, new Class[0], ProductGoodInfoBean.ProductCodeMapBean.class);
        if (result.isSupported) {
            return (ProductGoodInfoBean.ProductCodeMapBean) result.result;
        }
        if (codeMap != null) {
            List<String> codes = new ArrayList<>();

            // 装配基础责任编码
            if (items != null && items.size() > 0) {
                for (LiabilityItem item : items) {
                    codes.add(item.getLiabilityCode());
                }
            }

            // 装配附加责任编码
            if (extraLiabilities != null && extraLiabilities.size() > 0) {
                // Only selected extra liabilities add their item codes, so toggling a selection
                // changes which entry can match.
                for (ProductExtraLiabilityModal extra : extraLiabilities) {
                    if (extra.isSelected()) {
                        List<ExtraLiabilityItem> extraItems = extra.getItems();
                        if (extraItems != null && extraItems.size() > 0) {
                            for (ExtraLiabilityItem extraItem : extraItems) {
                                codes.add(extraItem.getCode());
                            }
                        }
                    }
                }
            }

            // 组装完毕后做匹配
            for (Map.Entry<String[], ProductGoodInfoBean.ProductCodeMapBean> entry : codeMap.entrySet()) {
                String[] key = entry.getKey();
                // 产品信息 也就是 productCodeMap
                ProductGoodInfoBean.ProductCodeMapBean productCodeInfo = entry.getValue();

                // Sizes must agree first. With codes [A, B, C], a key of [A, B] is skipped even
                // though both of its codes are present.
                if (codes.size() != key.length) {
                    continue;
                }

                boolean isSame = true;
                // Each key string must appear in codes, so key [B, A] matches codes [A, B].
                // Repeats are not counted, so key [A, A] also matches codes [A, B].
                for (String s : key) {
                    // codes 来自组合的每种责任编码
                    if (!codes.contains(s)) {
                        isSame = false;
                        break;
                    }
                }

                // 如果isSame还是保持为true，那么认为这个计划已经匹配到productCode
                if (isSame) {
                    // HashMap iteration order is unspecified, so if several entries match, which
                    // one is returned is not fixed.
                    return productCodeInfo;
                }
            }
        }
        // Returns null when there is no table or when no entry matches.
        return null;
    }
}
