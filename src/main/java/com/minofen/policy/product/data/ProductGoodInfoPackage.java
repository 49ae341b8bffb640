/*
 * Holds one goods package as sent by the server: plan naming, eligibility dates, sale flags, base
 * liabilities and optional purchasable liabilities. ProductGoodInfoBean, in the same package,
 * reads the package-private privacyUrl and both liability lists directly. It calls map() on each
 * liability to get the display items. Both map() methods format the amount the same way. Values
 * above 10000 are divided by 10000, rounded half-up to two places and suffixed with 万元. Any other
 * value is used as written, suffixed with 元.
 */
package com.minofen.policy.product.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.product.component.bean.ExtraLiabilityItem;
import com.minofen.policy.product.component.bean.LiabilityItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductGoodInfoPackage implements Serializable {
    public String planName;
    public String subPlanName;
    public boolean recommend;
    public String suitableCrowd;
    /**
     * These three fields are package-private and read only from within this package.
     */
    String privacyUrl;
    public String insuredPeriod;
    public long productPackageId;
    List<ProductGoodLiability> liabilityList;
    List<ProductPurchaseGoodLiability> purchaseLiabilityList;
    public int planId;
    public boolean group;
    public boolean health;
    public String packageCode;
    public long campaignId;
    public String campaignName;
    public int coreDeptId;
    public String coreStatus;
    public boolean audio;
    public boolean englishPolicy;
    public boolean travel;
    public boolean canInstallment;
    public int effectiveType;
    public long effectiveDate;
    public long expiryDate;
    public int effectiveDays;
    public int cancelPeriod;
    public long insurantMinSize;
    public int insurantMaxSize;
    public boolean canCancel;
    public String policyHolderBirthdayStart;
    public String policyHolderBirthdayEnd;
    public String effectiveText;
    public String startingPrice;

    public ProductGoodInfoPackage() {
    }

    public static class ProductPurchaseGoodLiability implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String liabilityName;
        public long productId;
        public String productName;
        public String amount;
        public String amountUnitName;
        public String claimRate;
        public String hasClaimRate;
        public String amountDesc;
        public String deductible;
        public String liabilityDesc;
        public int isPurchase;
        public String liabilityDetail;
        public long productPackageId;
        public String paymentAmount;
        public String liabSymbol;
        public String unitPrice;
        public int unitAmountType;
        public String liabilityCode;
        public String startPrice;

        public ProductPurchaseGoodLiability() {
        }

        /**
         * Builds an optional-liability display item. Its format text is the amount, then 额度, then
         * an optional deductible part and an optional description, each joined with "|".
         */
        ExtraLiabilityItem map() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13811, new Class[0], ExtraLiabilityItem.class);
            if(proxyResult.isSupported) {
                return (ExtraLiabilityItem) proxyResult.result;
            } else {
                double amountDouble = 0.0D;
                String describle = "";
                if(!TextUtils.isEmpty(this.amount)) {
                    // Whether the raw string has a dot decides if the scaled value keeps its
                    // decimal part.
                    boolean hasFloat = this.amount.contains(".");

                    try {
                        // An unparseable amount leaves 0, which falls through to the branch that
                        // appends 元 to the raw text. So "abc" gives "abc元".
                        amountDouble = Double.parseDouble(this.amount);
                    } catch (Throwable ignored) {
                        ;
                    }

                    // Worked examples: "150000" becomes 15.00, then 15, giving "15万元". "123456.78"
                    // becomes 12.35, giving "12.35万元". "20000.5" becomes 2.00, giving "2.0万元".
                    // "10000" is not above the limit, so it gives "10000元". The rounding mode 4 is
                    // BigDecimal.ROUND_HALF_UP.
                    if(amountDouble > 10000.0D) {
                        double amount = (new BigDecimal(amountDouble / 10000.0D)).setScale(2, 4).doubleValue();
                        if(hasFloat) {
                            describle = amount + "万元";
                        } else {
                            describle = (int)amount + "万元";
                        }
                    } else {
                        describle = this.amount + "元";
                    }
                }

                StringBuffer sb = new StringBuffer();
                sb.append(describle);
                // With an empty amount, describle stays "", so the text starts directly with 额度.
                sb.append("额度");
                if(!TextUtils.isEmpty(this.deductible)) {
                    sb.append("|免赔额：" + this.deductible);
                }

                if(!TextUtils.isEmpty(this.liabilityDesc)) {
                    sb.append("|");
                    sb.append(this.liabilityDesc);
                }

                int startPriceInt = 0;

                try {
                    // A null, empty or decimal startPrice such as "9.9" throws here and leaves 0.
                    startPriceInt = Integer.parseInt(this.startPrice);
                } catch (Throwable ignored) {
                    ;
                }

                String format = sb.toString();
                String extraTxt = null;
                // Precedence for the secondary text: amountDesc if present, else the deductible
                // plus any description joined by "|", else liabilityDesc, which may be null.
                if(!TextUtils.isEmpty(this.amountDesc)) {
                    extraTxt = this.amountDesc;
                } else if(!TextUtils.isEmpty(this.deductible)) {
                    extraTxt = "免赔额：" + this.deductible;
                    if(!TextUtils.isEmpty(this.liabilityDesc)) {
                        extraTxt = extraTxt + "|" + this.liabilityDesc;
                    }
                } else {
                    extraTxt = this.liabilityDesc;
                }

                return new ExtraLiabilityItem(this.liabilityName, format, extraTxt, startPriceInt, this.liabilityDetail, this.productId, this.productPackageId, this.liabSymbol, this.liabilityCode, this.deductible);
            }
        }
    }

    public static class ProductGoodLiability implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String liabilityName;
        public long productId;
        public String productName;
        public String amount;
        public String amountUnitName;
        public String claimRate;
        public String hasClaimRate;
        public String amountDesc;
        public String deductible;
        public String liabilityDesc;
        public int isPurchase;
        public String liabilityDetail;
        public long productPackageId;
        public String paymentAmount;
        public String liabSymbol;
        public String unitPrice;
        public int unitAmountType;
        public String liabilityCode;

        public ProductGoodLiability() {
        }

        /**
         * Builds a base-liability display item. Here the amount text is passed on separately,
         * without the 额度 suffix.
         */
        LiabilityItem map() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13810, new Class[0], LiabilityItem.class);
            if(proxyResult.isSupported) {
                return (LiabilityItem) proxyResult.result;
            } else {
                String extraTxt = this.amountDesc;
                if(TextUtils.isEmpty(this.amountDesc)) {
                    if(!TextUtils.isEmpty(this.deductible)) {
                        extraTxt = "免赔额：" + this.deductible;
                        if(!TextUtils.isEmpty(this.liabilityDesc)) {
                            // Unlike the optional-liability mapping, this join puts spaces around
                            // the "|" separator.
                            extraTxt = extraTxt + " | " + this.liabilityDesc;
                        }
                    } else {
                        extraTxt = this.liabilityDesc;
                    }
                }

                double amountDouble = 0.0D;
                String describle = "";
                if(!TextUtils.isEmpty(this.amount)) {
                    boolean hasFloat = this.amount.contains(".");

                    try {
                        amountDouble = Double.parseDouble(this.amount);
                    } catch (Throwable ignored) {
                        ;
                    }

                    // Same amount scaling as the optional mapping: "150000" gives "15万元", "5000"
                    // gives "5000元", and an unparseable value gives the raw text plus 元.
                    if(amountDouble > 10000.0D) {
                        double amount1 = (new BigDecimal(amountDouble / 10000.0D)).setScale(2, 4).doubleValue();
                        if(hasFloat) {
                            describle = amount1 + "万元";
                        } else {
                            describle = (int)amount1 + "万元";
                        }
                    } else {
                        describle = this.amount + "元";
                    }
                }

                return new LiabilityItem(this.liabilityName, extraTxt, describle, this.liabilityDetail, this.productId, this.productPackageId, this.liabSymbol, this.liabilityCode);
            }
        }
    }
}
