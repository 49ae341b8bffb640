/*
 * Binds one row of the policy list, either a single policy or a cluster of policies or
 * certificates, with the layout chosen by the tab type given at construction. The constructor
 * looks up every child view once. `bind` fills them from a `PolicyListItemPlugin`, wires the row
 * click (a real-name level check, then routing) and sets the red dot and corner mark. It then
 * builds the label chips, the extra-field text and the bottom tags through `addLabels`,
 * `addPropertyButtons` and `setStyledText`. Because a holder is reused for other rows, `bind`
 * resets visibilities and clears the flow layouts before it adds anything.
 */
package com.minofen.policy.list.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.AppLogger;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.adapter.PolicyListAdapter;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class PolicySingleViewHolder extends BaseRecyclerViewHolder<PolicyListItemPlugin, View> {
    /**
     * Static hook handed to every `PatchProxy.proxy` call in this class. When the proxy reports
     * the call as supported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View rootView;
    protected View redPointView;
    protected TextView titleView;
    protected TextView timeView;
    protected TextView createTimeView;
    protected TextView statusView;
    protected View multiPolicyDescLayout;
    protected TextView offerMarkView;
    protected TextView multiNumView;
    protected TextView clusterDescView;
    protected FlowLayout labelLayout;
    protected FlowLayout tagLayout;
    protected TextView desView;
    protected TextView renewalDesView;
    protected View tagLayoutParent;
    protected Context context;
    /**
     * Fixed for the lifetime of the holder; every tab-specific branch in `bind` compares against
     * it.
     */
    protected PolicyTabType tabType;
    HashMap extras = new HashMap();
    /**
     * May be null; every use in `bind` checks it first.
     */
    protected PolicyListAdapter.PolicyItemListener listener;


    public PolicySingleViewHolder(Context context, View root, PolicyListAdapter.PolicyItemListener listener, PolicyTabType type) {
        super(context, root);
        this.listener = listener;
        this.context = context;
        this.tabType = type;
        this.multiPolicyDescLayout = findViewCached(R.id.multi_policy_desc_layout);

        this.rootView = findViewCached(R.id.root_view);
        this.redPointView = findViewCached(R.id.red_point_notification);
        this.titleView = (TextView) findViewCached(R.id.title);
        this.timeView = (TextView) findViewCached(R.id.time);
        this.createTimeView = (TextView) findViewCached(R.id.create_time);
        this.statusView = (TextView) findViewCached(R.id.status);
        this.offerMarkView = (TextView) findViewCached(R.id.policy_offer_mark);
        this.multiNumView = (TextView) findViewCached(R.id.multi_num_tv);
        this.clusterDescView = (TextView) findViewCached(R.id.cluster_desc);
        this.labelLayout = (FlowLayout) findViewCached(R.id.label_layout);
        this.tagLayout = (FlowLayout) findViewCached(R.id.tag_layout);
        this.desView = (TextView) findViewCached(R.id.des);
        this.renewalDesView = (TextView) findViewCached(R.id.renewal_des);
        this.tagLayoutParent = findViewCached(R.id.tag_layout_parent);
    }


    @Override
    public void bind(final int position, final PolicyListItemPlugin item) {
        // If the patch proxy handles this call, nothing below runs, including `super.bind`.
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 11908, new Class[]{int.class, PolicyListItemPlugin.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(position, item);
        // A new listener is set on each bind and captures this call's position and item, so a
        // reused holder always acts on the row it currently shows.
        getView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11912, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Stays false unless a logged-in account's numeric level reaches the required
                // level; a false value only matters for shared items below.
                boolean isAuthLevelEnough = false;

                UserData userData = UserManager.getInstance().getUserData();
                if (userData != null && userData.accountInfo != null) {
                    AccountInfo accountInfo = userData.accountInfo;
                    // The required level comes from the certification CMS cache for the
                    // share-policy page, or "2" when that is empty. Example: account level "3"
                    // against "2" gives 3 >= 2, so the level is enough; account level "1" is not.
                    String levelStr = TextUtils.isEmpty(CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.sharePolicyPage)) ? "2" : CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.sharePolicyPage);
                    if (!TextUtils.isEmpty(accountInfo.level)) {
                        // A non-numeric account level or required level makes `parseInt` throw.
                        // The empty catch then leaves the flag false, so a shared item shows the
                        // real-name dialog.
                        try {
                            if (Integer.parseInt(accountInfo.level) >= Integer.parseInt(levelStr)) {
                                isAuthLevelEnough = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                //红点
                redPointView = findViewCached(R.id.red_point_notification);
                // Hides the red dot right away on tap, before the listener is told.
                redPointView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onItemAction(position, item);
                }

                // A shared item whose user lacks the required level gets the real-name dialog
                // instead of navigation. All other taps route to the item's goto URL.
                if (item.isShare() && !isAuthLevelEnough) {
                    FamilyInviteDialogs.showRealNameDialog(context);
                } else {
                    new AppRouter().navigate(context, item.getGotoUrl());
                }

                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleView.setText(item.getProductName());
        titleView.requestLayout();

        // Single-policy branch: the ins background and the time/status rows; the cluster summary
        // layout is hidden.
        if (!item.isCluster()) {
            // 单个保单
            rootView.setBackgroundResource(R.drawable.item_ins_bg);

            multiPolicyDescLayout.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            createTimeView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);

            // Rebuilds the label chips only for single policies; the cluster branch just hides
            // `labelLayout`.
            addLabels(item.getTags());

            timeView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);

            // VALID and INVALID share one layout. With no insurant name, `timeView` holds the
            // period "effective至expiry" and `createTimeView` is hidden. With a name, `timeView`
            // shows the name and `createTimeView` takes the period.
            if (PolicyTabType.VALID == tabType || PolicyTabType.INVALID == tabType) {
                statusView.setText(item.getStatus());
                if (TextUtils.isEmpty(item.getInsurantName())) {
                    timeView.setText(context.getResources().getText(R.string.result_insure_distance) + item.getEffectiveDate() + "至" + item.getExpiryDate());
                    createTimeView.setVisibility(View.GONE);
                } else {
                    timeView.setText(context.getResources().getText(R.string.result_insure_name) + item.getInsurantName());
                    createTimeView.setVisibility(View.VISIBLE);
                    createTimeView.setText(context.getResources().getText(R.string.result_insure_distance) + item.getEffectiveDate() + "至" + item.getExpiryDate());
                }
                // INVALID dims the whole row to half opacity, drops the status icon and turns the
                // status grey.
                if (PolicyTabType.INVALID == tabType) {
                    getView().setAlpha(0.5f);
                    statusView.setCompoundDrawables(null, null, null, null);
                    statusView.setTextColor(Color.parseColor("#909090"));
                } else if (PolicyTabType.VALID == tabType) {
                    // Only the status text "保障中" gets the left icon and green colour. Any other
                    // status clears the drawable, so a reused row does not keep the icon.
                    if ("保障中".equals(item.getStatus())) {
                        Drawable left = context.getResources().getDrawable(R.drawable.policy_detail_insuranceing_icon);
                        // `setCompoundDrawables` draws nothing without bounds, so they are set
                        // from the drawable's minimum size.
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        statusView.setCompoundDrawables(left, null, null, null);
                        statusView.setCompoundDrawablePadding(ScreenUtils.dpToPx(context, 1.0F));
                        statusView.setTextColor(Color.parseColor("#12C287"));
                    } else {
                        statusView.setCompoundDrawables(null, null, null, null);
                        statusView.setTextColor(Color.parseColor("#909090"));
                    }
                }
            } else if (PolicyTabType.RENEW == tabType) {
                // RENEW uses the same name/period layout and status styling as VALID.
                if (TextUtils.isEmpty(item.getInsurantName())) {
                    timeView.setText(context.getResources().getText(R.string.result_insure_distance) + item.getEffectiveDate() + "至" + item.getExpiryDate());
                    createTimeView.setVisibility(View.GONE);
                } else {
                    timeView.setText(context.getResources().getText(R.string.result_insure_name) + item.getInsurantName());
                    createTimeView.setVisibility(View.VISIBLE);
                    createTimeView.setText(context.getResources().getText(R.string.result_insure_distance) + item.getEffectiveDate() + "至" + item.getExpiryDate());
                }

                statusView.setText(item.getStatus());
                if ("保障中".equals(item.getStatus())) {
                    Drawable left = context.getResources().getDrawable(R.drawable.policy_detail_insuranceing_icon);
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    statusView.setCompoundDrawables(left, null, null, null);
                    statusView.setCompoundDrawablePadding(ScreenUtils.dpToPx(context, 1.0F));
                    statusView.setTextColor(Color.parseColor("#12C287"));
                } else {
                    statusView.setCompoundDrawables(null, null, null, null);
                    statusView.setTextColor(Color.parseColor("#909090"));
                }
            } else if (PolicyTabType.PROCESSING == tabType) {
                // PROCESSING shows the order number and creation time instead of the period and
                // hides the status.
                timeView.setText("订单号：" + item.getPolicyNo());
                createTimeView.setText("创建时间：" + item.getCreateTime());
                statusView.setVisibility(View.GONE);// 投保中不显示状态
            }
        } else {
            // Cluster branch. The alpha goes back to 1 because a reused holder may have been
            // dimmed by an INVALID single row.
            rootView.setBackgroundResource(R.drawable.item_cert_bg);
            getView().setAlpha(1.0f);
            // 多张保单或凭证
            labelLayout.setVisibility(View.GONE);

            multiPolicyDescLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            createTimeView.setVisibility(View.GONE);

            // A certificate cluster shows only the count in `timeView`: a count of 3 renders a
            // green "3" followed by "张凭证". The policy summary layout stays hidden.
            if (item.isCertCluster()) {
                timeView.setVisibility(View.VISIBLE);
                multiPolicyDescLayout.setVisibility(View.GONE);
                timeView.setText(Html.fromHtml("<font color='#12c287'>" + item.getClusterNumber() + "</font>" + "张凭证"));
            } else {
                // A policy cluster puts the count in `multiNumView` and picks the suffix text by
                // tab. A tab type outside these four leaves the previous suffix in place.
                multiPolicyDescLayout.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.GONE);

                multiNumView.setText("" + item.getClusterNumber());

                if (PolicyTabType.PROCESSING == tabType) {
                    this.clusterDescView.setText(" 张待处理保单");
                } else if (PolicyTabType.VALID == tabType) {
                    this.clusterDescView.setText(" 张有效保单");
                } else if (PolicyTabType.INVALID == tabType) {
                    this.clusterDescView.setText(" 张已终止保单");
                } else if (PolicyTabType.RENEW == tabType) {
                    this.clusterDescView.setText(" 张可续保保单");
                }
            }
        }

        // 红点
        if (item.getClickStatus()) {
            redPointView.setVisibility(View.GONE);
        } else {
            redPointView.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        }

        // 角标
        String activitySymbol = item.getActivity();
        // The corner mark shows only for a non-empty activity string.
        if (!TextUtils.isEmpty(activitySymbol)) {
            offerMarkView.setVisibility(View.VISIBLE);
            offerMarkView.setText(activitySymbol);
        } else {
            offerMarkView.setVisibility(View.GONE);
        }

        List<NewPolicyDetailPropertyDto> propertyButtons = item.getPropertyButonList();

        // The extra text, renewal text and bottom tags are reset here so a reused holder starts
        // empty before the conditional blocks below.
        this.desView.setVisibility(View.GONE);
        this.renewalDesView.setVisibility(View.GONE);
        tagLayout.removeAllViews();

        //附加字段
        if (propertyButtons != null && propertyButtons.size() > 0) {
            NewPolicyDetailPropertyDto property = propertyButtons.get(0);
            if (property != null && !TextUtils.isEmpty(property.value)) {//附加字段为空，不显示
                desView.setText(property.value);
                desView.setVisibility(View.VISIBLE);
                desView.setTextColor(Color.parseColor("#ffec9131"));
            }
        }

        // The tag area starts hidden; the RENEW, PROCESSING and VALID blocks below show it again
        // when they add content.
        tagLayoutParent.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);

        renewalDesView.setVisibility(View.GONE);

        // 续保剩余时间及操作按钮
        if (PolicyTabType.RENEW == tabType) {
            // In RENEW the tag area parent becomes visible even when there is no operation to add.
            renewalDesView.setVisibility(View.VISIBLE);
            // With remainDay "5" this renders "续保剩余时间5天": the "5" is 15dp in #FF5050, the rest
            // 12dp, with the label in #976262. An empty remainDay leaves the text empty.
            renewalDesView.setText("");
            setStyledText(renewalDesView, "续保剩余时间", item.getRemainDay(), "天", Color.parseColor("#976262"), Color.parseColor("#FF5050"),
                    15, 12
            );
            tagLayoutParent.setVisibility(View.VISIBLE);
            // The operation tag uses the primary filled style and gets no click listener of its
            // own.
            if (!TextUtils.isEmpty(item.getOperation())) {
                View child = LayoutInflater.from(context).inflate(R.layout.layout_policy_list_item_bottom_tag, null);
                TextView textView = (TextView) child.findViewById(R.id.tag);
                textView.setBackground(context.getResources().getDrawable(R.drawable.bg_policy_list_item_first_btn));
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setText(item.getOperation());
                tagLayout.addView(child);
                tagLayout.setVisibility(View.VISIBLE);
            }
        }

        // PROCESSING adds the same operation tag, but shows the tag area only when there is an
        // operation.
        if (PolicyTabType.PROCESSING == tabType && !TextUtils.isEmpty(item.getOperation())) {
            View child = LayoutInflater.from(context).inflate(R.layout.layout_policy_list_item_bottom_tag, null);
            TextView textView = (TextView) child.findViewById(R.id.tag);
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_policy_list_item_first_btn));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText(item.getOperation());
            tagLayout.addView(child);
            tagLayoutParent.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
        }

        //产品支持按钮
        if (PolicyTabType.VALID == tabType) {
            addPropertyButtons(propertyButtons);
        }
    }

    /**
     * Adds one inflated tag per list entry to `tagLayout` and shows the tag area. A null or empty
     * list leaves the area as `bind` left it, so the caller must clear `tagLayout` first.
     */
    private void addPropertyButtons(List<NewPolicyDetailPropertyDto> propertyButtons) {
        if (PatchProxy.proxy(new Object[]{propertyButtons}, this, changeQuickRedirect, false, 11909, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // 添加保单按钮
        if (propertyButtons != null && propertyButtons.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayoutParent.setVisibility(View.VISIBLE);
            for (int i = 0; i < propertyButtons.size(); i++) {
                final NewPolicyDetailPropertyDto dto = propertyButtons.get(i);
                final View child = LayoutInflater.from(context).inflate(R.layout.layout_policy_list_item_bottom_tag, null);
                TextView textView = (TextView) child.findViewById(R.id.tag);
                // Only an entry with a name gets text and a click that routes to its `gotoUrl`. A
                // null or nameless entry still adds an empty, unclickable tag.
                if (dto != null && !TextUtils.isEmpty(dto.name)) {
                    textView.setText(dto.name);
                    child.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11913, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            new AppRouter().navigate(context, dto.gotoUrl);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                // Code "Y" gets the filled primary style with white text. Any other code, or a
                // null entry, gets the outlined style with green text.
                if (dto != null && "Y".equals(dto.code)) {
                    textView.setBackground(context.getResources().getDrawable(R.drawable.bg_policy_list_item_first_btn));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    textView.setBackground(context.getResources().getDrawable(R.drawable.bg_policy_list_item_com_btn));
                    textView.setTextColor(Color.parseColor("#12C287"));
                }
                tagLayout.addView(child);
            }
        }
    }

    /**
     * Rebuilds the chips from scratch on each call. A null or empty list hides `labelLayout`.
     */
    void addLabels(List<PolicyListItemPlugin.PolicyLabel> labels) {
        if (PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 11910, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        labelLayout.removeAllViews();
        if (labels == null || labels.size() == 0) {
            labelLayout.setVisibility(View.GONE);
            return;
        } else {
            labelLayout.setVisibility(View.VISIBLE);
        }
        for (PolicyListItemPlugin.PolicyLabel label : labels) {
            // Each chip is built in code: 10sp text, 4dp horizontal padding and right margin, 1dp
            // vertical padding and 2dp corners.
            TextView labelText = new TextView(context);
            labelText.setText(label.getLabel());
            labelText.setTextSize(10);
            int vPadding = DeviceUtils.dpToPxDensity(context, 1.0F);
            int cornerRadius = DeviceUtils.dpToPxDensity(context, 2.0F);
            int margin = DeviceUtils.dpToPxDensity(context, 4.0F);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, margin, 0);
            labelText.setLayoutParams(layoutParams);
            labelText.setPadding(margin, vPadding, margin, vPadding);
            GradientDrawable drawable = new GradientDrawable();
            // The label colour is joined after "#" as hex digits. The fill uses the same colour
            // behind a "1A" alpha prefix, so it is faint, while the text is opaque. If
            // `parseColor` throws on a bad value, the catch keeps the defaults, and because
            // `setColor` runs first, a failure there skips the text colour too.
            try {
                drawable.setColor(android.graphics.Color.parseColor("#1A" + label.getColor()));
                labelText.setTextColor(android.graphics.Color.parseColor("#" + label.getColor()));
            } catch (Throwable t) {

            }
            drawable.setCornerRadius(cornerRadius);
            labelText.setBackground(drawable);
            labelLayout.addView(labelText);
        }
    }

    /**
     * Builds str1 + str2 + str3, each with its own absolute size in dp (the `true` flag) and
     * colour. Despite the names, `sizeRight` applies to str1 and str3 and `sizeLeft` to str2,
     * while `color1` colours str1 and `color2` colours str2 and str3.
     */
    public void setStyledText(TextView view, String str1, String str2, String str3, int color1, int color2,
                              int sizeLeft,
                              int sizeRight) {
        if (PatchProxy.proxy(new Object[]{view, str1, str2, str3, new Integer(color1), new Integer(color2), new Integer(sizeLeft), new Integer(sizeRight)}, this, changeQuickRedirect, false, 11911, new Class[]{TextView.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If str1 or str2 is empty, the view is left untouched, so callers clear it first.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString(str1);
        SpannableString ss2 = new SpannableString(str2);
        SpannableString ss3 = new SpannableString(str3);
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(sizeRight, true);
        ss1.setSpan(ass1, 0, ss1.length(), 0);
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(sizeLeft, true);
        ss2.setSpan(ass2, 0, ss2.length(), 0);
        AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(sizeRight, true);
        ss3.setSpan(ass3, 0, ss3.length(), 0);
        ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
        ss1.setSpan(span1, 0, ss1.length(),
                0);
        ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
        ss2.setSpan(span2, 0, ss2.length(), 0);
        ForegroundColorSpan span3 = new ForegroundColorSpan(color2);
        ss3.setSpan(span3, 0, ss3.length(), 0);
        ssb.append(ss1);
        ssb.append(ss2);
        ssb.append(ss3);
        view.setText(ssb);
    }
}
