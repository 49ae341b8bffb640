/*
 * Compound view that previews a policy's coverage and links to the full coverage screen. bind()
 * shows or hides this view and the page's duty divider depending on whether there are liability
 * items. It also sets the title and coinsurance hint and fills a short list with either a text
 * adapter or a table adapter, chosen by liability type. Tapping view_more calls openDutyDetail,
 * which packs the liability info, plus any shared-amount list, into a bundle for
 * PolicyDutyActivity. compatInfo is stored so the coinsurance help icon reads the most recently
 * bound data.
 */
package com.minofen.policy.list.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.list.adapter.LiabilityInfoAdapter;
import com.minofen.policy.list.adapter.LiabilityTableAdapter;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.data.PolicyLiabilityInfo;
import com.minofen.policy.list.data.PolicyLiabilityItem;
import com.minofen.policy.list.data.PolicyShareLiability;

import java.util.ArrayList;
import java.util.List;

public class PolicyDutyView extends RelativeLayout {
  public static final String TAG = "PolicyDutyView";
  Context context;
  ZAListView detailList;
  RelativeLayout viewMore;
  PolicyCompatInfo compatInfo;

  public PolicyDutyView(Context context) {
    super(context);
    init(context);
  }

  public PolicyDutyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public PolicyDutyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  void init(Context context) {
    this.context = context;
    // Inflates the item layout with this view as parent, so the ids looked up in bind() are
    // children of this view.
    inflate(getContext(), R.layout.fragment_policy_detail_duties_item, PolicyDutyView.this);
  }

  public void bind(final PolicyCompatInfo compat) {
    this.compatInfo = compat;
    this.setVisibility(View.VISIBLE);
    // Any exception during binding is only logged. Because visibility was already set to VISIBLE,
    // a failure leaves the view shown with whatever was filled in so far.
    try {
      final PolicyLiabilityInfo liabilityInfo = compat.liabilityInfo;

      // A null or empty liability list hides both this view and the divider; the divider is looked
      // up from the root view because it lies outside this view.
      if (liabilityInfo == null
          || liabilityInfo.liabilityList == null
          || liabilityInfo.liabilityList.length == 0) {
        PolicyDutyView.this.setVisibility(View.GONE);
        getRootView().findViewById(R.id.duty_divider).setVisibility(View.GONE);
        return;
      }
      View divider = getRootView().findViewById(R.id.duty_divider);
      if (divider != null) {
        divider.setVisibility(View.VISIBLE);
      }
      TextView title = findViewById(R.id.policy_duty_wording);

      title.setText(liabilityInfo.title);
      viewMore = findViewById(R.id.view_more);
      viewMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openDutyDetail(compat.liabilityInfo);
        }
      });
      LinearLayout coinsuranceLayout = findViewById(R.id.coinsurance_layout);

      coinsuranceLayout.findViewById(R.id.coinsurance_help_icon).setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          // Reads compatInfo at click time rather than the compat captured at bind, so a later
          // bind() changes what the dialog shows.
          if (compatInfo == null) return;
          PolicyLiabilityInfo info = compatInfo.liabilityInfo;

          if (info != null) {
            new CoinsuranceDialog(getContext(), info.coinsuranceList).show();
          }
        }
      });
      detailList = findViewById(R.id.duty_detail_info);
      coinsuranceLayout.setVisibility(GONE);
      if (compat != null
          && compat.liabilityInfo != null
          && compat.liabilityInfo.isCoinsurance()) {
        coinsuranceLayout.setVisibility(VISIBLE);
      }
      BaseAdapter adapter;
      // Type "41" gives a text list with one line per item, taken from the first info string of
      // the item's first label; items without one are skipped. Every other type merges the labels
      // of all items into one synthetic item for the table adapter, so items with 2 and 3 labels
      // give a table of 5 labels.
      if ("41".equals(liabilityInfo.liabilityType)) {
        ArrayList<String> content = new ArrayList<String>();
        for (PolicyLiabilityItem item1 : liabilityInfo.liabilityList) {
          if (item1.liabilityLabels != null && item1.liabilityLabels.size() > 0
              && item1.liabilityLabels.get(0).liabilityInfos != null
              && item1.liabilityLabels.get(0).liabilityInfos.size() > 0) {
            content.add(item1.liabilityLabels.get(0).liabilityInfos.get(0));
          }
        }
        adapter = new LiabilityInfoAdapter(getContext(), content, 5);
        detailList.setAdapter(adapter);
      } else {
        ArrayList<PolicyLiabilityItem.LiabilityTableItem> content =
            new ArrayList<PolicyLiabilityItem.LiabilityTableItem>();

        for (PolicyLiabilityItem item1 : liabilityInfo.liabilityList) {
          if (item1.liabilityLabels != null && item1.liabilityLabels.size() > 0) {
            content.addAll(item1.liabilityLabels);
          }
        }
        PolicyLiabilityItem merged = new PolicyLiabilityItem();
        merged.liabilityLabels = content;
        adapter = new LiabilityTableAdapter(getContext(), merged, 5);
        detailList.setAdapter(adapter);
      }

      viewMore.setVisibility(VISIBLE);
    } catch (Exception e) {
      DebugLog.logError(TAG, e.getMessage());
    }
  }

  void openDutyDetail(final PolicyLiabilityInfo liabilityInfo) {
    if (liabilityInfo == null) return;
    ArrayList<PolicyShareLiability> shareLiabilities = new ArrayList<>();
    PolicyShareLiability shareLiability = new PolicyShareLiability();

    shareLiability.shareAmount = "2000.00";
    List<String> names = new ArrayList<>();

    names.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
    names.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
    shareLiability.liabilityName = names;
    shareLiabilities.add(shareLiability);
    PolicyShareLiability shareLiability4 = new PolicyShareLiability();

    shareLiability4.shareAmount = "2000.00";
    List<String> names2 = new ArrayList<>();

    names2.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
    names2.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
    shareLiability4.liabilityName = names2;
    shareLiabilities.add(shareLiability4);
    // These keys match what PolicyDutyActivity.readIntentExtras reads. The shared-amount list is
    // added only when the bound compat info has one; otherwise the detail page shows no
    // shared-amount footer.
    Bundle bundle = new Bundle();

    bundle.putParcelable("KEY_DUTY_INFO", liabilityInfo);
    if (compatInfo != null
        && compatInfo.liabilityInfo != null
        && compatInfo.liabilityInfo.shareLiabilityList != null) {
      bundle.putSerializable("KEY_SHARE_LIABILITY_INFO",
          compatInfo.liabilityInfo.shareLiabilityList);
    }

    // Opens the detail page through the router by its action URI rather than by an explicit
    // activity class.
    UrlRouter router = new UrlRouter();

    router.open(context, PolicyDutyActivity.ACTION_URI, bundle);
  }
}
