/*
 * Loads one product's detail by product code and prepares it for display. showToast calls
 * withMessage, which posts the code through the inherited request() without a header map. On data,
 * it calls handleResponse(null), then enrichDetail rewrites the dates, the remaining amount, the
 * remaining time and the expected income in place before showDetail. Each enrichment step that
 * parses text is wrapped on its own, so one bad field leaves that field unchanged without stopping
 * the others.
 */
package com.minofen.finance.financailpro.presenter;

import android.content.Context;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.finance.financailpro.util.RemainTimeFormatter;
import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.user.api.ApiEndpoints;

import java.text.NumberFormat;

/**
 * 产品详情
 */
public class ProDetailPresenter extends ContextPresenter<ProDetailPresenter.ProDetailView> {

    public ProDetailPresenter(final Context context, final ProDetailView activity) {
        super(context, activity);
    }

    private void withMessage(final String productCode) {
        presenter.onRequestStart();

        request(0, ProDetailBean.class, HttpMethod.POST,
                ApiEndpoints.getSalesProductByCodeUrl(),
                this.initParams()
                        .putParam("productCode", productCode)
                        .getParams(), false, new DataCallback() {
                    @Override
                    public void onDataBack(final int requestCode, final Object data) {
                        // Ends the loading state before the reply's type is checked.
                        presenter.handleResponse((ResponseBase) null);
                        if (data instanceof ProDetailBean) {
                            ProDetailBean.Info info = enrichDetail(((ProDetailBean) data).result);
                            presenter.showDetail(info);
                        }
                    }

                    @Override
                    public void onNoData(final int requestCode, final ResponseBase base) {
                        presenter.handleResponse(base);
                    }
                });
    }

    /**
     * Requests the product detail for the given product code.
     *
     * @param productCode - product code.
     */
    public ProDetailPresenter showToast(final String productCode) {
        // Returns this for chaining.
        withMessage(productCode);
        return this;
    }

    /**
     * Mutates the given object and returns the same reference, or null when given null.
     */
    public ProDetailBean.Info enrichDetail(final ProDetailBean.Info info) {
        ProDetailBean.Info freshInfo = info;
        if (freshInfo == null) {
            freshInfo = null;
        } else {
            // incomeDate is expected as epoch milliseconds in text. A null or non-numeric value
            // throws inside the try and leaves the original string.
            try {
                freshInfo.incomeDate = DateTimeUtil.formatChineseDate(Long.parseLong(freshInfo.incomeDate));
            } catch (Exception e) {
            }
            try {
                freshInfo.dueDate = DateTimeUtil.formatChineseDate(Long.parseLong(freshInfo.dueDate));
            } catch (Exception e) {
            }
            // The amount is divided by 100 as a long and then given thousands separators, so
            // 123456789 becomes the text of 1234567 with separators.
            freshInfo.remainAmtStr = StringUtil.formatThousands(freshInfo.remainAmt / 100L + "");
            freshInfo.remainTimeObj = RemainTimeFormatter.formatRemainTime(freshInfo.remainTimeToEnd);
            try {
                // Float.parseFloat throws on a null or non-numeric annualIncome, which leaves
                // preIncome as it was.
                float annualIncome = Float.parseFloat(freshInfo.annualIncome);
                // Uses the default locale, so the decimal and grouping symbols follow the device.
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMaximumFractionDigits(2);
                // expected income for 10000 over the close period
                freshInfo.preIncome = format.format(annualIncome * (freshInfo.closePeriod / 365F) / 100F * 10000F);
            } catch (Exception e) {
            }
        }
        return freshInfo;

    }

    public static abstract class ProDetailView extends ResponseHandler {
        public abstract void showDetail(final ProDetailBean.Info info);
    }
}
