/*
 * Groups guarantee items and extra liability options with a map from code sets to product code
 * entries, and finds the entry that fits the current choice. The constructor indexes guarantees by
 * key for findGuarantee. findCodeMap collects codes from the guarantees and the selected extras,
 * then looks for a map key holding exactly those codes. It reads each extra's selected state at
 * call time, so the result follows the latest selection.
 */
package com.minofen.policy.product.component.bean;

import com.minofen.policy.product.data.ProductGoodInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGuaranteeGroup {
	ProductGuaranteeMeta meta;
	List<ProductGuaranteeItem> guarantees;
	List<ProductExtraLiabilityModal> extras;

	/**
	 * Java arrays hash by identity, so findCodeMap scans the entries rather than calling get with
	 * a freshly built array.
	 */
	HashMap<String[], ProductGoodInfoBean.ProductCodeMapBean> codeMap;

	HashMap<String, ProductGuaranteeItem> guaranteeByKey;

	String label;
	String name;
	String code;

	public ProductGuaranteeGroup(ProductGuaranteeMeta meta, List<ProductGuaranteeItem> guarantees,
			List<ProductExtraLiabilityModal> extras,
			HashMap<String[], ProductGoodInfoBean.ProductCodeMapBean> map,
			String label, String name, String code) {
		this.meta = meta;
		this.guarantees = guarantees;
		this.extras = extras;
		this.codeMap = map;
		this.label = label;
		this.name = name;
		this.code = code;

		// If two guarantees share a key, the later one replaces the earlier one in this index.
		guaranteeByKey = new HashMap<>();
		if (guarantees != null) {
			for (ProductGuaranteeItem guaranteeItem : guarantees) {
				String key = guaranteeItem.getKey();
				guaranteeByKey.put(key, guaranteeItem);
			}
		}
	}

	public ProductGuaranteeItem findGuarantee(String key) {
		if (guaranteeByKey != null) {
			return guaranteeByKey.get(key);
		} else {
			return null;
		}
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public ProductGuaranteeMeta getMeta() {
		return meta;
	}

	public List<ProductGuaranteeItem> getGuarantees() {
		return guarantees;
	}

	public List<ProductExtraLiabilityModal> getExtras() {
		return extras;
	}

	// 找出所含 code 与当前保障项及已选附加责任完全一致的条目
	public ProductGoodInfoBean.ProductCodeMapBean findCodeMap() {
		if (codeMap != null) {
			// Collects the code of every guarantee and of every item under each selected extra;
			// unselected extras add nothing.
			List<String> codeList = new ArrayList<>();
			if (guarantees != null && guarantees.size() > 0) {
				for (ProductGuaranteeItem guarantee : guarantees) {
					codeList.add(guarantee.getCode());
				}
			}
			if (extras != null && extras.size() > 0) {
				for (ProductExtraLiabilityModal extra : extras) {
					if (extra.isSelected()) {
						List<ExtraLiabilityItem> items = extra.getItems();
						if (items != null && items.size() > 0) {
							for (ExtraLiabilityItem liabilityInfo : items) {
								codeList.add(liabilityInfo.getCode());
							}
						}
					}
				}
			}

			// A map key matches when its length equals the collected count and each of its codes
			// appears in the list. For example, collected [A, B] matches {B, A} but not {A} or {A,
			// B, C}. Map iteration order is unspecified, so if several keys match, which one is
			// returned is not fixed.
			for (Map.Entry<String[], ProductGoodInfoBean.ProductCodeMapBean> item : codeMap.entrySet()) {
				String[] codes = item.getKey();
				ProductGoodInfoBean.ProductCodeMapBean bean = item.getValue();
				if (codeList.size() != codes.length) {
					continue;
				}
				boolean failed = false;
				for (String code : codes) {
					if (!codeList.contains(code)) {
						failed = true;
						break;
					}
				}
				if (!failed) {
					return bean;
				}
			}
		}
		// Reached when codeMap is null or no key matches.
		return null;
	}
}
