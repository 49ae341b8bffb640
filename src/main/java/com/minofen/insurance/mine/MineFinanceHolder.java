/*
 * Renders the finance card of the profile list from a CMS entry whose extraInfo holds JSON credit
 * data. bindData parses the JSON. When creditStatus is "SUCCESS" it draws a credit card with the
 * used amount and repayment; otherwise it draws a product card from the first CMS data bean. The
 * credit card's two amounts can be shown or masked, and the static
 * NewMineFragment.isToolbarTransparent flag holds that choice. The eye toggle flips the flag and
 * every rebind reads it, so the state survives rebinding and is shared by all instances.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.DecimalUtil;
import com.minofen.base.utils.GsonUtils;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.insurance.R;
import com.za.tracker.EventTracker;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class MineFinanceHolder extends MineItemHolder {

    FinanceViewHolder holder;

    /**
     * Texts used in the masked state. In the repaid and no-loan cases maskedRepay is set equal to
     * repayAmountText, so the right column reads the same shown or masked.
     */
    String maskedAmount = "****";
    String maskedRepay = "****";

    /**
     * Shown-state values written only by bindCreditCard and read later by showAmounts and the
     * toggle listener.
     */
    String financeAmount;
    String repayAmountText;

    public MineFinanceHolder(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);

        holder = new FinanceViewHolder(itemView, this);
    }

    /**
     * eyeIcon and switchIce sit in the holder's own layout outside content, so they keep their
     * state across binds unless the next card resets them.
     */
    class FinanceViewHolder extends RecyclerView.ViewHolder {

        MineFinanceHolder owner;

        LinearLayout content;

        ImageView eyeIcon;

        View switchIce;

        public FinanceViewHolder(View itemView, MineFinanceHolder owner) {
            super(itemView);
            this.owner = owner;

            content = itemView.findViewById(R.id.content);
            eyeIcon = itemView.findViewById(R.id.fiance_eye);
            switchIce = itemView.findViewById(R.id.switch_fiance_ice);
        }

        public void bind(MineCmsServiceInfo info) {
            owner.bindData(info, new ArrayList<>());
        }
    }

    private void showAmounts(TextView tv1, TextView tv2) {
        tv1.setText("" + financeAmount);
        tv2.setText("" + repayAmountText);
    }

    // 已授信：显示额度与还款信息，可切换明文/掩码
    private void bindCreditCard(MsjCreditInfo bean, MineCmsServiceInfo cmsInfo) {
        // Rebuilds the content on each bind and makes the eye controls visible again after a
        // product card may have hidden them.
        holder.content.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.mine_fiance_used_one_product, null);
        holder.content.addView(view);
        holder.eyeIcon.setVisibility(View.VISIBLE);

        view.findViewById(R.id.title_tip);
        TextView title = view.findViewById(R.id.title);

        View leftLayout = view.findViewById(R.id.left);
        TextView leftTop = leftLayout.findViewById(R.id.top_txt);
        TextView leftDown = leftLayout.findViewById(R.id.down_txt);

        View rightLayout = view.findViewById(R.id.right);
        TextView rightTop = rightLayout.findViewById(R.id.top_txt);
        TextView rightDown = rightLayout.findViewById(R.id.down_txt);
        TextView overDue = rightLayout.findViewById(R.id.yuqi_txt);

        // Tracks an event keyed by the first CMS bean's id, then navigates to its gotoUrl; without
        // CMS data the click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                    EventTracker.getInstance().trackEvent("eventid:2018A_" + cmsInfo.data.get(0).id);
                    new Router().navigate(context, cmsInfo.data.get(0).gotoUrl, new Bundle(), -1, null);
                }
            }
        });

        holder.switchIce.setVisibility(View.VISIBLE);

        holder.switchIce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read before it is flipped: when false the stored amounts are
                // revealed and it becomes true, matching the final step below, where true means
                // shown.
                if (NewMineFragment.isToolbarTransparent == false) {
                    leftTop.setText("" + financeAmount);
                    rightTop.setText("" + repayAmountText);
                    holder.eyeIcon.setBackground(context.getResources().getDrawable(R.drawable.mine_fiance_open_ice));
                } else {
                    leftTop.setText("" + "****");
                    rightTop.setText("" + maskedRepay);
                    holder.eyeIcon.setBackground(context.getResources().getDrawable(R.drawable.mine_fiance_colse_ice));
                }

                NewMineFragment.isToolbarTransparent = !NewMineFragment.isToolbarTransparent;
            }
        });

        if (bean != null) {
            if (bean.loanSummary != null) {
                // Used amount is creditAmount minus creditBalance via DecimalUtil.subtract with
                // scale argument 2, e.g. 5000 and 3200.5 give 1799.5. parseDouble throws on a null
                // or non-numeric string, and that ends the bind in bindData's catch.
                Double usedAmount = DecimalUtil.subtract(Double.parseDouble(bean.creditAmount), Double.parseDouble(bean.creditBalance), 2);

                // Any isOverdue value above zero shows the overdue marker; null or 0 hides it.
                if (bean.loanSummary.isOverdue != null && Integer.parseInt(bean.loanSummary.isOverdue) > 0) {
                    overDue.setVisibility(View.VISIBLE);
                } else {
                    overDue.setVisibility(View.GONE);
                }

                // totalLoans above zero means credit is in use: repaymentStatus "2" selects the
                // settled texts and any other value shows the next repayment amount. With no
                // loans, the card shows the available balance and day rate instead.
                if (Integer.parseInt(bean.loanSummary.totalLoans) > 0) {
                    //已使用

                    if ("2".equals(bean.loanSummary.repaymentStatus) == false) {
                        //下月待还(元）
                        leftTop.setText("" + usedAmount);
                        leftDown.setText("\u5df2\u627f\u4fdd\u989d\u5ea6(\u5143)");

                        rightTop.setText(bean.loanSummary.repayAmount);
                        rightDown.setText("\u4e0b\u6708\u5f85\u8fd8(\u5143)");

                        // Stored so the toggle and the final show-or-mask step can redraw the
                        // values without the bean.
                        financeAmount = "" + usedAmount;
                        maskedAmount = "****";

                        repayAmountText = bean.loanSummary.repayAmount;
                        maskedRepay = "****";

                    } else {
                        //还款金额 当期应还总额(元）
                        leftTop.setText("" + usedAmount);
                        leftDown.setText("\u5df2\u627f\u4fdd\u989d\u5ea6(\u5143)");

                        rightTop.setText("\u5df2\u8fd8\u6e05");
                        rightDown.setText("\u5f53\u671f\u5e94\u8fd8\u603b\u989d(\u5143)");

                        financeAmount = "" + usedAmount;
                        maskedAmount = "****";
                        // Both states get the same text, so masking leaves the right column
                        // unchanged.
                        repayAmountText = "\u5df2\u8fd8\u6e05";
                        maskedRepay = "\u5df2\u8fd8\u6e05";
                    }
                } else {

                    if (bean.creditBalance != null) {
                        leftTop.setText(bean.creditBalance);
                    }

                    leftDown.setText("\u53ef\u7533\u8bf7\u501f\u6b3e\u627f\u4fdd\u989d\u5ea6(\u5143)");

                    if (bean.dayRate != null) {
                        rightTop.setText(bean.dayRate);
                    }

                    rightDown.setText("\u4fe1\u7528\u4fdd\u8bc1\u4fdd\u9669\u4ea7\u54c1");

                    financeAmount = bean.creditBalance;
                    maskedAmount = "****";

                    // As in the settled case, both states share one text, so only the left amount
                    // is ever masked here.
                    repayAmountText = "\u7acb\u5373\u7533\u8bf7";
                    maskedRepay = "\u7acb\u5373\u7533\u8bf7";
                }
            }
        }

        // Runs last and overwrites the raw texts set above: true shows the stored values, false
        // the masked ones.
        if (NewMineFragment.isToolbarTransparent) {
            showAmounts(leftTop, rightTop);
            holder.eyeIcon.setBackground(context.getResources().getDrawable(R.drawable.mine_fiance_open_ice));
        } else {
            showMaskedAmounts(leftTop, rightTop);
            holder.eyeIcon.setBackground(context.getResources().getDrawable(R.drawable.mine_fiance_colse_ice));
        }
    }

    /**
     * Product card for entries without granted credit. It hides the eye icon and toggle and clears
     * the toggle listener, since a recycled holder may still carry one from a credit card. It then
     * fills both columns from the first CMS data bean.
     */
    private void bindLicaiCard(MineCmsServiceInfo cmsInfo) {
        holder.content.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.mine_fiance_only_licai_layout, null);
        holder.content.addView(view);
        holder.eyeIcon.setVisibility(View.INVISIBLE);
        holder.switchIce.setVisibility(View.GONE);
        holder.switchIce.setOnClickListener(null);

        view.findViewById(R.id.title_tip);
        TextView title = view.findViewById(R.id.title);

        View leftLayou = view.findViewById(R.id.left);
        TextView leftTop = leftLayou.findViewById(R.id.top_txt);
        TextView leftDown = leftLayou.findViewById(R.id.down_txt);

        View rightLayout = view.findViewById(R.id.right);
        TextView rightTop = rightLayout.findViewById(R.id.top_txt);
        TextView rightDown = rightLayout.findViewById(R.id.down_txt);

        if (cmsInfo != null) {
            if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                MineServiceBean bean = cmsInfo.data.get(0);
                leftTop.setText("" + bean.insuredAmount);
                leftTop.setTextColor(context.getResources().getColor(R.color.color_red));
                leftDown.setText("" + bean.insuredDesc);

                rightTop.setText("" + bean.materialName);
                rightDown.setText("" + bean.productDesc);

                // Only set when CMS data exists, so a card without data is not clickable; a click
                // navigates and records two tracking events.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                            new Router().navigate(context, cmsInfo.data.get(0).gotoUrl, new Bundle(), -1, null);
                            EventTracker.getInstance().trackEvent("eventid:2018A_" + cmsInfo.data.get(0).id);
                            EventTracker.getInstance().trackEvent("actFlag:grzx_lcmsj_djlcmsj");
                        }
                    }
                });
            }
        }
    }

    private void showMaskedAmounts(TextView tv1, TextView tv2) {
        tv1.setText("" + maskedAmount);
        tv2.setText("" + maskedRepay);
    }

    @Override
    protected void bindData(Object data, List<Object> payload) {
        try {
            if (data instanceof MineCmsServiceInfo) {
                MineCmsServiceInfo serviceInfo = (MineCmsServiceInfo) data;
                if (TextUtils.isEmpty(serviceInfo.extraInfo) == false) {
                    MsjCreditInfo creditInfo = GsonUtils.GSON.fromJson(serviceInfo.extraInfo, MsjCreditInfo.class);
                    if (creditInfo != null) {
                        if ("SUCCESS".equals(creditInfo.creditStatus)) {
                            //已经授过信
                            bindCreditCard(creditInfo, serviceInfo);
                        } else {
                            //没有授过信
                            bindLicaiCard(serviceInfo);
                        }
                    } else {
                        //credit info 为空，默认当未授信
                        bindLicaiCard(serviceInfo);
                    }
                } else {
                    //extra info为空，默认当成没有授信
                    bindLicaiCard(serviceInfo);
                }
            }
        } catch (Exception ec) {

        }
    }
}
