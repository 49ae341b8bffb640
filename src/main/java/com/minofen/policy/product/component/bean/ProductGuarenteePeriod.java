/*
 * Splits a period string made of an amount and a trailing unit letter into an amount and a period
 * type. Each period type carries the unit text that ProductInformationModal.getSummary appends
 * after the amount.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductGuarenteePeriod {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductGuarenteePeriod(ProductGuarenteePeriod.GuarenteePeriodType periodType, String amount) {
        this.periodType = periodType;
        this.amount = amount;
    }

    /**
     * The last character is matched case-insensitively against Y, M and D, and everything before
     * it becomes the amount. Example: "10Y" gives YEAR with "10", and "6m" gives MONTH with "6".
     * "5W", a one-character string, an empty string or null all give null. The amount is not
     * checked as a number, so "abY" gives YEAR with "ab".
     */
    public static ProductGuarenteePeriod parse(String time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 13787, new Class[]{String.class}, ProductGuarenteePeriod.class);
        if (proxyResult.isSupported) {
            return (ProductGuarenteePeriod) proxyResult.result;
        }

        ProductGuarenteePeriod result = null;
        if (!TextUtils.isEmpty(time) && time.length() >= 2) {
            if (time.substring(time.length() - 1).equalsIgnoreCase("Y")) {
                result = new ProductGuarenteePeriod(ProductGuarenteePeriod.GuarenteePeriodType.YEAR, time.substring(0, time.length() - 1));
            } else if (time.substring(time.length() - 1).equalsIgnoreCase("M")) {
                result = new ProductGuarenteePeriod(ProductGuarenteePeriod.GuarenteePeriodType.MONTH, time.substring(0, time.length() - 1));
            } else if (time.substring(time.length() - 1).equalsIgnoreCase("D")) {
                result = new ProductGuarenteePeriod(ProductGuarenteePeriod.GuarenteePeriodType.DAY, time.substring(0, time.length() - 1));
            }
        }
        return result;
    }

    public enum GuarenteePeriodType {
        YEAR("年"),
        MONTH("月"),
        DAY("日");

        public static ChangeQuickRedirect changeQuickRedirect;

        GuarenteePeriodType(String unit) {
            this.unit = unit;
        }

        String unit;

        public String getUnit() {
            return unit;
        }
    }

    /**
     * The raw text in front of the unit letter, kept as a string.
     */
    String amount;
    ProductGuarenteePeriod.GuarenteePeriodType periodType;
}
