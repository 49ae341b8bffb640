/*
 * Shows one custom insurance policy on a detail screen. setData passes a CreateCustomPolicyInfo to
 * bindPolicyInfo, which fills the bound text views and then runs bindStatus, bindTitle,
 * bindShareInfo and bindHotLine, each showing or hiding its own section. The views are the
 * @BindView fields, which the matching _ViewBinding class fills when attachView runs, so nothing
 * here works before that. Click handlers capture the info they were given and either open the
 * share link through AppRouter or open a call dialog that dials the hotline. setCategory writes
 * back into the stored data, so that data must already be a CreateCustomPolicyInfo.
 */
package com.minofen.policy.custom.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.R2;
import com.minofen.policy.custom.moudle.CreateCustomPolicyInfo;
import com.minofen.policy.custom.moudle.CustomPolicyKeyValueDto;

public class CustomPolicyDetailPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The account id holds the insured person's name, which bindPolicyInfo fills from
     * insurantName.
     */
    @BindView(R2.id.account)
    TextView insurance_name;
    @BindView(R2.id.guarantee_start_time)
    TextView guarantee_start_time;
    @BindView(R2.id.guarantee_time)
    TextView guarantee_time;
    @BindView(R2.id.baoe)
    TextView baoe;
    @BindView(R2.id.baofei)
    TextView baofei;
    @BindView(R2.id.company_name)
    TextView companyName;
    @BindView(R2.id.policy_style)
    TextView policyType;
    /**
     * phone_service is the row that is shown, hidden and clicked; phone_text only carries the
     * number.
     */
    @BindView(R2.id.phone_service)
    View phone_service;
    @BindView(R2.id.phone_text)
    TextView phone_text;
    @BindView(R2.id.policy_name)
    TextView policyName;
    @BindView(R2.id.policy_status)
    TextView status;
    @BindView(R2.id.policy_no)
    TextView policyNo;
    @BindView(R2.id.share_layout)
    View shareLayout;
    @BindView(R2.id.auth_title_text)
    TextView authTitleTxt;
    @BindView(R2.id.auth_desc_text)
    TextView authDescTxt;
    @BindView(R2.id.baofei_layout)
    View baofeiLayout;
    @BindView(R2.id.company_layout)
    View companyLayout;
    @BindView(R2.id.shouquanren_layout)
    View shouquanrenLayout;
    @BindView(R2.id.shouquqnren_name)
    TextView shouquqnrenName;
    @BindView(R2.id.shouqquanren_txt)
    TextView shouquqnrenTxt;
    @BindView(R2.id.have_share_des)
    TextView haveShareDes;
    @BindView(R2.id.have_share_des_layout)
    View haveShareLayout;
    @BindView(R2.id.have_share_name)
    TextView haveShareName;
    /**
     * Bound as a RelativeLayout; bindTitle replaces its layout params on every bind.
     */
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R2.id.birthday_layout)
    View birthdayLayout;
    @BindView(R2.id.birthday)
    TextView birthday;

    public CustomPolicyDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onModelSet() {

    }

    /**
     * A value that is not a CreateCustomPolicyInfo throws ClassCastException here; setData's catch
     * swallows it and the view stays unchanged.
     */
    @Override
    public void onDataChanged(Parcelable parcelable) {
        bindPolicyInfo((CreateCustomPolicyInfo) parcelable);
    }

    /**
     * Fills every section from info. Order matters: setCategory writes into the stored data, and
     * bindTitle runs after policyName is set, so a title item's title replaces the plain policy
     * name.
     */
    public void bindPolicyInfo(final CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10559,
                new Class[]{CreateCustomPolicyInfo.class}, void.class).isSupported) {
            return;
        }
        // A direct caller passing null gets a silent no-op. Through setData, null data has already
        // been stored by the time it reaches here.
        if (info == null) {
            return;
        }
        setTextSafely(insurance_name, info.insurantName);
        //保障类型
        setCategory(info.catagory);
        setTextSafely(guarantee_start_time, info.effectiveDate);
        setTextSafely(policyName, info.policyName);
        // Term display: years takes priority over insureAges. For example, 20 years shows "20年",
        // and years 0 with insureAges 60 shows "60岁". A value of 100 years or 120 ages shows the
        // lifetime label instead. When both are 0 or below, the field keeps whatever text it had
        // before.
        if (info.years > 0) {
            if (info.years == 100) {
                setTextSafely(guarantee_time, "终身");
            } else {
                setTextSafely(guarantee_time, info.years + "年");
            }
        } else if (info.insureAges > 0) {
            if (info.insureAges == 120) {
                setTextSafely(guarantee_time, "终身");
            } else {
                setTextSafely(guarantee_time, info.insureAges + "岁");
            }
        }
        // The birthday row, and the premium and company rows below, are hidden when their text is
        // null or empty, so an absent value never leaves an empty labelled row.
        if (TextUtils.isEmpty(info.birthday)) {
            birthdayLayout.setVisibility(View.GONE);
        } else {
            birthdayLayout.setVisibility(View.VISIBLE);
            birthday.setText(info.birthday);
        }
        // Sum insured has no row to hide; a null value just leaves the previous text.
        setTextSafely(baoe, info.sumInsured);
        if (TextUtils.isEmpty(info.premium)) {
            baofeiLayout.setVisibility(View.GONE);
        } else {
            baofeiLayout.setVisibility(View.VISIBLE);
            setTextSafely(baofei, info.premium);
        }
        if (TextUtils.isEmpty(info.company)) {
            companyLayout.setVisibility(View.GONE);
        } else {
            companyLayout.setVisibility(View.VISIBLE);
            setTextSafely(companyName, info.company);
        }
        bindStatus(info);
        bindTitle(info);
        bindShareInfo(info);
        bindHotLine(info);
    }

    /**
     * Shows the claims-phone row only when hotLine is non-empty; tapping it opens the call dialog
     * for the same info.
     */
    private void bindHotLine(final CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10560,
                new Class[]{CreateCustomPolicyInfo.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(info.hotLine)) {
            phone_text.setText(info.hotLine);
            phone_service.setVisibility(View.VISIBLE);
            phone_service.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10567,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The instrumentation enter and exit calls bracket the handler body; every
                    // click handler below uses the same pattern.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showCallDialog(info);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // A click listener set by an earlier bind stays attached, but the row is hidden.
            phone_service.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses which share row to show. Both rows are reset to hidden first, so a shareItem with an
     * unknown itemType, or no shareItem at all, shows neither row.
     */
    private void bindShareInfo(final CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10561,
                new Class[]{CreateCustomPolicyInfo.class}, void.class).isSupported) {
            return;
        }
        // Authorised policies with a named author show the authoriser row with a fixed label.
        // Nothing here hides that row, so otherwise its visibility stays as it was.
        if (info.isAuthPolicy() && !TextUtils.isEmpty(info.author)) {
            shareLayout.setVisibility(View.GONE);
            haveShareLayout.setVisibility(View.GONE);
            shouquanrenLayout.setVisibility(View.VISIBLE);
            setTextSafely(shouquqnrenName, "授 权 人");
            setTextSafely(shouquqnrenTxt, info.author);
        }
        shareLayout.setVisibility(View.GONE);
        haveShareLayout.setVisibility(View.GONE);
        //处理共享插件
        if (info != null && info.shareItem != null) {
            // "notice" and "title" both use the title/subtitle row; "text" uses the name/value row
            // instead.
            if ("notice".equals(info.shareItem.itemType)) {
                shareLayout.setVisibility(View.VISIBLE);
                setTextSafely(authTitleTxt, info.shareItem.title);
                setTextSafely(authDescTxt, info.shareItem.subTitle);
            } else if ("title".equals(info.shareItem.itemType)) {
                shareLayout.setVisibility(View.VISIBLE);
                setTextSafely(authTitleTxt, info.shareItem.title);
                setTextSafely(authDescTxt, info.shareItem.subTitle);
            } else if ("text".equals(info.shareItem.itemType)) {
                haveShareLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.GONE);
                haveShareDes.setVisibility(View.VISIBLE);
                setTextSafely(haveShareName, info.shareItem.name);
                setTextSafely(haveShareDes, info.shareItem.value);
            }
            // Whenever a shareItem exists, both rows get the same handler, including the row left
            // hidden. A click opens clickJumpUrl and records the share trace tag.
            haveShareLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10568,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    jumpToShareUrl(info);
                    AppLogger.getInstance().logTrace("tag:PolicyDetails_share");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            shareLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10569,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    jumpToShareUrl(info);
                    AppLogger.getInstance().logTrace("tag:PolicyDetails_share");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Creates a new AppRouter for each click and reads shareItem from the captured info at click
     * time, so the link used is whatever that object holds when the user taps.
     */
    private void jumpToShareUrl(CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10562,
                new Class[]{CreateCustomPolicyInfo.class}, void.class).isSupported) {
            return;
        }
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, info.shareItem.clickJumpUrl);
    }

    /**
     * Maps category codes 1 to 8 to a type label and records a trace tag. Code 6 gets the
     * My_Policy_LifeiInsuranceDetails tag, code 7 gets the finance tag, and the rest share the
     * generic detail tag. For example, 6 shows "人寿险". Any other code sets an empty label, which
     * clears the view, and logs nothing. The code is then stored into data, which throws
     * NullPointerException if no data has been set. When called from bindPolicyInfo after setData,
     * data is that same info, so the stored value does not change.
     */
    public void setCategory(int category) {
        if (PatchProxy.proxy(new Object[]{new Integer(category)}, this, changeQuickRedirect, false, 10563,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String type = "";
        switch (category) {
            case 1:
                type = "健康险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 2:
                type = "旅行险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 3:
                type = "意外险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 4:
                type = "车险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 5:
                type = "财产险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 6:
                type = "人寿险";
                AppLogger.getInstance().logTrace("tag:My_Policy_LifeiInsuranceDetails");
                break;
            case 7:
                type = "理财险";
                AppLogger.getInstance().logTrace("tag:My_Policy_FinanceDetails");
                break;
            case 8:
                type = "其他";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            default:
                break;
        }
        ((CreateCustomPolicyInfo) data).catagory = category;
        setTextSafely(policyType, type);
    }

    /**
     * Returns the stored data cast to the policy type; it is null until setData has run with a
     * view attached.
     */
    public CreateCustomPolicyInfo getInfo() {
        return (CreateCustomPolicyInfo) data;
    }

    /**
     * Opens a confirm dialog whose callbacks style the title, show the hotline as centred content
     * and wire up both buttons. The final dialog reference is what lets the button handlers
     * dismiss it.
     */
    private void showCallDialog(final CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10564,
                new Class[]{CreateCustomPolicyInfo.class}, void.class).isSupported) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView titleTxt) {
                if (PatchProxy.proxy(new Object[]{titleTxt}, this, changeQuickRedirect, false, 10570,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                titleTxt.setTextSize(14);
                titleTxt.setTextColor(Color.parseColor("#909090"));
                titleTxt.setText(new StringBuffer().append("呼叫").append("理赔电话").toString());
            }

            @Override
            public void bindContent(TextView contentTxt) {
                if (PatchProxy.proxy(new Object[]{contentTxt}, this, changeQuickRedirect, false, 10571,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                contentTxt.setTextSize(20);
                contentTxt.setTextColor(Color.parseColor("#464646"));
                contentTxt.setText(info.hotLine);
                contentTxt.setGravity(Gravity.CENTER);
            }

            // The divider is left as the dialog provides it.
            @Override
            public void bindHorizontalDivider(View dialog_devider_horizontal) {

            }

            @Override
            public void bindCancel(TextView cancel_txt) {
                if (PatchProxy.proxy(new Object[]{cancel_txt}, this, changeQuickRedirect, false, 10573,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                cancel_txt.setText("取消");
                cancel_txt.setTextSize(15);
                cancel_txt.setTextColor(Color.parseColor("#464646"));
                cancel_txt.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10575,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindConfirm(TextView ok_txt) {
                if (PatchProxy.proxy(new Object[]{ok_txt}, this, changeQuickRedirect, false, 10572,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                ok_txt.setText("呼叫");
                ok_txt.setTextSize(15);
                ok_txt.setTextColor(Color.parseColor("#12C287"));
                ok_txt.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10574,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The dialog is dismissed before dialling, and the number is read from the
                        // captured info at click time.
                        dialog.dismiss();
                        PhoneUtils.dialPhone(context, info.hotLine);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    /**
     * Sets the status badge from titleItem.status. Key "1" gets the invalid background with gray
     * text, key "2" gets the valid background with white text, and any other key hides the badge.
     * A missing titleItem or status returns early and leaves the badge as it was.
     */
    private void bindStatus(CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10565,
                new Class[]{CreateCustomPolicyInfo.class}, void.class).isSupported) {
            return;
        }
        if (info == null || info.titleItem == null || info.titleItem.status == null || info.titleItem.status == null) {
            return;
        }
        CustomPolicyKeyValueDto customPolicyKeyValueDto = info.titleItem.status;
        if ("1".equals(customPolicyKeyValueDto.key)) {
            status.setVisibility(View.VISIBLE);
            status.setBackgroundResource(R.drawable.item_invalid_state_bg);
            status.setTextColor(context.getResources().getColor(R.color.text_gray));
            status.setText("" + customPolicyKeyValueDto.value);
        } else if ("2".equals(customPolicyKeyValueDto.key)) {
            status.setVisibility(View.VISIBLE);
            status.setBackgroundResource(R.drawable.policy_item_valid_state_bg);
            status.setTextColor(context.getResources().getColor(R.color.white));
            status.setText("" + customPolicyKeyValueDto.value);
        } else {
            status.setVisibility(View.GONE);
        }
    }

    /**
     * Without a titleItem, the name and number rows stay as bindPolicyInfo left them.
     */
    private void bindTitle(CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10566,
                new Class[]{CreateCustomPolicyInfo.class}, void.class).isSupported) {
            return;
        }
        if (info == null || info.titleItem == null) {
            return;
        }
        // A null title keeps the policyName set earlier, because setTextSafely ignores null.
        setTextSafely(policyName, info.titleItem.title);
        // Only the first extraContent entry is shown, formatted as "key: value". The title block
        // is 86dp tall when the entry is shown and 65dp when it is not. The new LinearLayout
        // params replace the existing ones, so any margins set in the layout are lost.
        if (info.titleItem.extraContent != null && info.titleItem.extraContent.size() > 0 && info.titleItem.extraContent.get(0) != null) {
            CustomPolicyKeyValueDto customPolicyKeyValueDto = info.titleItem.extraContent.get(0);
            policyNo.setVisibility(View.VISIBLE);
            setTextSafely(policyNo, customPolicyKeyValueDto.key + ": " + customPolicyKeyValueDto.value);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 86));
            titleLayout.setLayoutParams(linearParams);
        } else {
            policyNo.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 65));
            titleLayout.setLayoutParams(linearParams);
        }
    }
}
