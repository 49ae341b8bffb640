/*
 * Holds a product's name, tags, insured age and guarantee period. getSummary joins the period and
 * the age into one line of text for display.
 */
package com.minofen.policy.product.component.bean;

import androidx.databinding.BaseObservable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProductInformationModal extends BaseObservable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductInformationModal() {
    }

    public ProductInformationModal(String name, List<String> tags) {
        this.name = name;
        this.tags = tags;
    }

    private String name;
    private List<String> tags;

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string when no guarantee period is set, even if an age is. Otherwise the
     * result is the period label, the amount and the unit text, then four spaces, then the age
     * label and the age. A null insuredAge is appended as "null", since StringBuffer prints null
     * that way.
     */
    public String getSummary() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13795, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer sb = new StringBuffer();
        if (guaranteePeriod != null) {
            sb.append("保障期限：");
            sb.append(guaranteePeriod.amount);
            sb.append(guaranteePeriod.periodType.unit);

            sb.append("    ");

            sb.append("投保年龄：");
            sb.append(insuredAge);
        }

        return sb.toString();
    }

    public List<String> getTags() {
        return tags;
    }


    private String insuredAge;

    public void setInsuredAge(String insuredAge) {
        this.insuredAge = insuredAge;
    }

    /**
     * Set through its setter; parse in ProductGuarenteePeriod gives null for an unrecognised
     * string, which leaves the summary empty.
     */
    ProductGuarenteePeriod guaranteePeriod;

    public void setGuaranteePeriod(ProductGuarenteePeriod guaranteePeriod) {
        this.guaranteePeriod = guaranteePeriod;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
