/*
 * Shows the full coverage breakdown of one policy in an expandable list whose groups stay
 * expanded. readIntentExtras reads a liability info object and an optional list of shared-amount
 * liabilities from the intent. initData derives the liability array, the summary flag and the
 * multi-group flag from it. initViews passes these to the adapter and attaches a coinsurance
 * header, an optional summary footer and an optional shared-amount footer. Two help icons open
 * dialogs: one lists the coinsurance entries and one shows a fixed explanation of shared amounts.
 */
package com.minofen.policy.list.ui.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.policy.R;
import com.minofen.policy.list.adapter.LiabilityExpandableAdapter;
import com.minofen.policy.list.data.PolicyLiabilityInfo;
import com.minofen.policy.list.data.PolicyLiabilityItem;
import com.minofen.policy.list.data.PolicyShareLiability;

import java.util.ArrayList;
import java.util.List;

/*
  保障内容 明细页面
 */
public class PolicyDutyActivity extends ActivityBase {

  /**
   * Route URI that other screens use to open this page; it is also used to resolve a page manager
   * when the base class supplied none.
   */
  public static final String ACTION_URI = "zaapp://zai.policy.detail.duty";

  @BindView(R.id.dutylist)
  ExpandableListView mList;

  private PolicyLiabilityInfo liabilityInfo;
  private PolicyLiabilityItem[] liabilities;
  private ArrayList<PolicyShareLiability> shareLiabilities;
  private LiabilityExpandableAdapter adapter;
  private boolean hasSummary;
  private boolean isMultiGroup;
  private String title;

  @Override protected int getLayoutId() {
    return R.layout.activity_policy_duty;
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void readIntentExtras() {
    super.readIntentExtras();
    if (pageManager == null) pageManager = UrlRouter.resolve(ACTION_URI);
    liabilityInfo = intent.getParcelableExtra("KEY_DUTY_INFO");
    shareLiabilities =
        (ArrayList<PolicyShareLiability>) intent.getSerializableExtra("KEY_SHARE_LIABILITY_INFO");
  }

  @Override protected void initData() {
    // Without a liability list nothing is derived: liabilities stays null, both flags stay false
    // and no title is shown.
    if (liabilityInfo == null || liabilityInfo.liabilityList == null) return;

    liabilities = liabilityInfo.liabilityList;
    // The summary footer applies only to a single liability item with a sumName, so a list of two
    // items never gets one even if both have names.
    hasSummary = (liabilities.length == 1 && !TextUtils.isEmpty(liabilities[0].sumName));

    // 多组保障
    isMultiGroup = liabilities.length > 1;
    title = liabilityInfo.title;
    showTitle(title);
  }

  @Override protected void initViews() {
    View coinsuranceHintView =
        LayoutInflater.from(this).inflate(R.layout.policy_duty_coinsurance_layout, null);

    // Opens the coinsurance dialog with the current coinsuranceList; the tap does nothing if no
    // liability info arrived.
    coinsuranceHintView.findViewById(R.id.coinsurance_help_icon).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (liabilityInfo != null) {
          new CoinsuranceDialog(PolicyDutyActivity.this, liabilityInfo.coinsuranceList).show();
        }
      }
    });

    // The adapter takes liabilities, hasSummary and isMultiGroup exactly as initData left them.
    adapter = new LiabilityExpandableAdapter(this, liabilities, hasSummary, isMultiGroup);
    // The coinsurance hint is the list header, so it scrolls with the rows; its inner coinsurance
    // layout is made visible below only for coinsurance policies.
    mList.addHeaderView(coinsuranceHintView);
    mList.setAdapter(adapter);

    View coinsuranceLayout = coinsuranceHintView.findViewById(R.id.coinsurance_layout);
    if (liabilityInfo != null && liabilityInfo.isCoinsurance()) {
      coinsuranceLayout.setVisibility(View.VISIBLE);
    }
    // 不响应点击展开或收起分组
    mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      // Consuming every group click keeps the groups expanded as they are set up below.
      @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
      }
    });
    // getCount includes the header row plus one row per group while all groups are still
    // collapsed, so count - 1 is the group count. For example, a header plus 3 groups gives 4, and
    // groups 0 to 2 are expanded. The footers are added afterwards, so they are not counted.
    int count = mList.getCount();
    for (int i = 0; i < count - 1; i++) {
      mList.expandGroup(i);
    }

    if (hasSummary) {
      View footerView =
          LayoutInflater.from(this).inflate(R.layout.policy_duty_item_detail_three_col, null);
      TextView sumDutyNameTextView = (TextView) footerView.findViewById(R.id.col2);
      TextView sumDutyValueTextView = (TextView) footerView.findViewById(R.id.col3);

      sumDutyNameTextView.setText(liabilities[0].sumName);
      sumDutyValueTextView.setText(liabilities[0].sumValue);
      // Footer dividers are turned off so no divider line separates the summary row from the list.
      mList.setFooterDividersEnabled(false);
      mList.addFooterView(footerView);
    }

    addShareLiabilityFooter();
  }

  /**
   * Builds one footer with a block per shared-amount entry: its amount, then its liability names
   * stacked as grey 13sp text. Returns without adding anything when the list is missing or empty.
   */
  private void addShareLiabilityFooter() {
    if (shareLiabilities == null || shareLiabilities.size() <= 0) return;

    mList.setFooterDividersEnabled(false);

    final LayoutInflater layoutInflater = getLayoutInflater();
    ViewGroup footerView =
        (ViewGroup) layoutInflater.inflate(R.layout.share_liability_layout, null, false);
    ViewGroup contentLayout = (ViewGroup) footerView.findViewById(R.id.content);

    contentLayout.findViewById(R.id.help_icon).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showHelpDialog();
      }
    });
    for (PolicyShareLiability liability : shareLiabilities) {
      ViewGroup itemContainer =
          (ViewGroup) layoutInflater.inflate(R.layout.share_liability_layout_item, null, false);
      TextView moneyNumText = (TextView) itemContainer.findViewById(R.id.amount_text);

      moneyNumText.setText(liability.shareAmount);
      ViewGroup liabilityContainer = (ViewGroup) itemContainer.findViewById(R.id.liability_container);
      List<String> liabilityNames = liability.liabilityName;

      if (liabilityNames != null && liabilityNames.size() > 0) {
        for (int i = 0; i < liabilityNames.size(); i++) {
          LinearLayout.LayoutParams params =
              new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
          // Only names after the first get a 9dp top margin, so two names get margins of 0 and
          // 9dp.
          if (i > 0) params.topMargin = DensityUtils2.dip2px(this, 9);
          TextView contentView = new TextView(this);

          contentView.setText(liabilityNames.get(i));
          contentView.setTextColor(Color.parseColor("#909090"));
          contentView.setTextSize(13);
          liabilityContainer.addView(contentView, params);
        }
      }
      contentLayout.addView(itemContainer);
    }
    mList.addFooterView(footerView);
  }

  /**
   * Shows the shared-amount explanation as a centered dialog 0.9 times the first value of
   * DensityUtils.getScreenSize, so 1080 gives 972. The dialog has white content with 8dp rounded
   * corners.
   */
  private void showHelpDialog() {
    final Dialog dialog = new Dialog(this);
    View contentView =
        getLayoutInflater().inflate(R.layout.share_liability_tips_dialog, null, false);

    contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    GradientDrawable shape = new GradientDrawable();

    shape.setColor(Color.WHITE);
    shape.setCornerRadius(DensityUtils2.dip2px(PolicyDutyActivity.this, 8));
    contentView.findViewById(R.id.content).setBackground(shape);
    // Touching outside does not dismiss the dialog; the close view's listener does.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(contentView);
    dialog.show();
    Window window = dialog.getWindow();

    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams attributes = window.getAttributes();

    attributes.width = (int) (DensityUtils.getScreenSize((Context) PolicyDutyActivity.this)[0] * 0.9);
    // A transparent decor background lets only the rounded content background show.
    window.getDecorView().setBackground(new ColorDrawable(0x00000000));
    window.setAttributes(attributes);
  }
}
