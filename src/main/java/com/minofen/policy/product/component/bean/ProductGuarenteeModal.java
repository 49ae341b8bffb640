/*
 * Observable model for a group of plans. It holds the plans list, a selected index into it, and a
 * code-to-item map merged from the liability items of all plans, along with bindable
 * plan-selected, price-visible, detail-visible and coverage-text values. Setters of bindable
 * fields call notifyPropertyChanged with their BindingIds, while the plan name, product code and
 * selected index setters notify nothing. getSelectedPlan checks the index bounds, and
 * getSelectedCodeMap delegates to the selected plan. The code map is built only in the
 * constructor.
 */
package com.minofen.policy.product.component.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.BindingIds;
import com.minofen.policy.product.data.ProductGoodInfoBean;

import java.util.LinkedHashMap;
import java.util.List;

public class ProductGuarenteeModal extends BaseObservable {
    public static ChangeQuickRedirect changeQuickRedirect;

    String planName;
    @Bindable
    boolean planSelected;
    /**
     * When two plans share a code, the later item replaces the value but the key keeps its first
     * position. Example: plan A has c1 and c2, plan B has c2 and c3; the keys come out as c1, c2,
     * c3, with c2 mapped to B's item.
     */
    LinkedHashMap<String, LiabilityItem> infoByCode;

    public LinkedHashMap<String, LiabilityItem> getInfoByCode() {
        return infoByCode;
    }

    @Bindable
    boolean priceVisible;

    @Bindable
    boolean detailVisible;

    public String getPlanName() {
        return planName;
    }

    public boolean isPlanSelected() {
        return planSelected;
    }

    public void setPlanSelected(boolean planSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(planSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13779, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.planSelected = planSelected;
        // Only the planSelected binding is refreshed, not every property on the object.
        notifyPropertyChanged(BindingIds.planSelected);
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Stores the index with no bounds check and no notification; getSelectedPlan guards against an
     * index that is out of range.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<ProductCombinedDetail> getPlans() {
        return plans;
    }

    public ProductCombinedDetail getSelectedPlan() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13780, new Class[0], ProductCombinedDetail.class);
        if (proxyResult.isSupported) {
            return (ProductCombinedDetail) proxyResult.result;
        }
        // Example: with 3 plans, an index of 3 or -1 returns null, and an index of 2 returns the
        // last plan.
        if (plans != null && selectedIndex >= 0 && selectedIndex < plans.size()) {
            return plans.get(selectedIndex);
        }
        return null;
    }

    /**
     * Defaults to the first plan.
     */
    int selectedIndex = 0;
    List<ProductCombinedDetail> plans;

    @Bindable
    String coverageText;

    public String getCoverageText() {
        return coverageText;
    }

    public void setCoverageText(String coverageText) {
        if (PatchProxy.proxy(new Object[]{coverageText}, this, changeQuickRedirect, false, 13781, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.coverageText = coverageText;
        notifyPropertyChanged(BindingIds.coverageText);
    }

    public ProductGuarenteeModal(List<ProductCombinedDetail> plans) {
        this.plans = plans;
        // The map is created even when plans is null, so getInfoByCode never returns null.
        this.infoByCode = new LinkedHashMap<>();

        if (plans != null) {
            for (ProductCombinedDetail plan : plans) {
                // A plan whose item list is null adds nothing to the map.
                if (plan.items != null) {
                    for (LiabilityItem item : plan.items) {
                        String code = item.getCode();
                        infoByCode.put(code, item);
                    }
                }
            }

        }
    }

    public void setPriceVisible(boolean priceVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(priceVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13782, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.priceVisible = priceVisible;
        notifyPropertyChanged(BindingIds.priceVisible);
    }

    public void setDetailVisible(boolean detailVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(detailVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13783, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.detailVisible = detailVisible;
        notifyPropertyChanged(BindingIds.detailVisible);
    }

    public boolean isPriceVisible() {
        return priceVisible;
    }

    public boolean isDetailVisible() {
        return detailVisible;
    }

    String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public ProductGoodInfoBean.ProductCodeMapBean getSelectedCodeMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13784, new Class[0], ProductGoodInfoBean.ProductCodeMapBean.class);
        if (proxyResult.isSupported) {
            return (ProductGoodInfoBean.ProductCodeMapBean) proxyResult.result;
        }
        // Returns null when there is no valid selected plan; otherwise the product code lookup is
        // left to the plan.
        ProductCombinedDetail plan = getSelectedPlan();
        if (plan != null) {
            return plan.matchProductCode();
        }
        return null;
    }

    public boolean hasMultiplePlans() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13785, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A null list or a single plan both count as not multiple.
        if (plans != null && plans.size() > 1) {
            return true;
        }
        return false;
    }
}
