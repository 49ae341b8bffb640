/*
 * Drives the policy list's RecyclerView for one tab, turning PolicySumInfo entries into insurance
 * or order rows, with an optional certificate card and a footer after them. getItemViewType maps
 * each position to a row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from mData, certInfo and tabType. Tab types 4 and 5 bind order rows, 3
 * greys the status line, and 5 turns order rows into renewal rows. Row clicks hide the row's red
 * dot and route through Router to a detail, renewal or certificate page. update swaps the tab
 * type, certInfo and the flags that all these methods read.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.data.PolicyCertSumInfo;
import com.minofen.policy.list.data.PolicySumInfo;
import com.minofen.policy.list.ui.PolicyListActivity;

import java.util.List;

public class PolicyListAdapter2 extends LoadMoreAdapter<PolicySumInfo> {
  Context context;
  PolicyCertSumInfo certInfo;
  /**
   * These view type codes are shared by getItemViewType and onCreateViewHolder, so the two must
   * agree; onCreateViewHolder throws on any other code.
   */
  int TYPE_INSURANCE = 0;
  int TYPE_CERT = 1;
  int TYPE_FOOTER = 2;
  int TYPE_ORDER = 3;
  /**
   * Picks row kind and routing: 4 and 5 give order rows, 3 a grey status style, and 5 renewal
   * rows; tabType - 2 is also the badge index passed to the activity.
   */
  int tabType;
  /**
   * When true, the certificate card sits right after the data rows, with the footer after it.
   */
  boolean certTab;

  /**
   * noFooter is inverted into the base adapter's footer flag.
   */
  public PolicyListAdapter2(Context context, int tabType, List<PolicySumInfo> list,
      PolicyCertSumInfo certInfo, boolean certTab, boolean noFooter) {
    // footer
    super(context, list, !noFooter);
    this.tabType = tabType;
    this.certTab = certTab;
    this.context = context;
    this.certInfo = certInfo;
  }

  private void openRenewPage(PolicySumInfo item) {
    new Router().navigate(context, item.renewUrl);
  }

  void openCertPage() {
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_SELECTED_TAB_TYPE", tabType);
    Router router = new Router();
    router.navigate(context, "zaapp://zai.policy.xiaoying.cert", bundle);
  }

  /**
   * Only replaces the fields that binding reads; rows already on screen keep their content until
   * they are bound again.
   */
  public void update(int tabType, PolicyCertSumInfo certInfo, boolean certTab, boolean noFooter) {
    this.tabType = tabType;
    this.certTab = certTab;
    hasFooter = !noFooter;
    this.certInfo = certInfo;
  }

  void openOrderDetail(PolicySumInfo sumInfo) {
    new Router().navigate(context, sumInfo.orderDetailUrl);
  }

  /**
   * Example with certTab and three items: positions 0 to 2 are insurance rows, 3 is the cert card
   * and 4 is the footer. Without certTab, position mData.size() is the footer and the rest are
   * order rows on tabs 4 and 5, insurance rows otherwise.
   */
  @Override public int getItemViewType(int position) {
    if (certTab) {
      return position == mData.size() ? TYPE_CERT :
          (position == mData.size() + 1 ? TYPE_FOOTER : TYPE_INSURANCE);
    }
    if (position == mData.size()) {
      return TYPE_FOOTER;
    } else {
      return tabType == 4 || tabType == 5 ?
          TYPE_ORDER : TYPE_INSURANCE;
    }
  }

  @Override public int getItemCount() {
    if (certTab) {
      // An empty cert tab yields one position, which is the cert card because position 0 equals
      // the size 0; otherwise two extra positions hold the card and the footer.
      return mData == null || mData.size() == 0 ? 1 : mData.size() + 2;
    }
    return super.getItemCount();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // && binds tighter than ||, so this returns for a null list, or for an empty list outside the
    // cert tab; an empty cert tab still binds its card.
    if (mData == null || mData.size() == 0 && !certTab) {
      return;
    }
    if (holder instanceof FooterViewHolder) {
      return;
    }

    if (holder instanceof CertViewHolder || holder instanceof InsuranceViewHolder) {
      TextView titleTxt = (TextView)holder.itemView.findViewById(R.id.title);
      if(titleTxt != null) {
        titleTxt.requestLayout();
      }
      // On tab 3 this text is later replaced by policyStatusName on insurance rows and by
      // certificateStatusName on a card with certInfo, while the grey background and colour stay.
      if (tabType == 3) {
        TextView statusTxt = holder.itemView.findViewById(R.id.status);
        statusTxt.setBackgroundResource(R.drawable.item_invalid_state_bg);
        statusTxt.setTextColor(context.getResources().getColor(R.color.text_gray));
        ((TextView) holder.itemView.findViewById(R.id.status)).setText("已失效");
      }
      if (holder instanceof CertViewHolder) {
        if (certInfo != null) {
          ((TextView) holder.itemView.findViewById(R.id.title)).setText(
              certInfo.certificateName);
          String msg = "<font color='#12c287'>" + certInfo.certificateNums
              + "</font>" + "张凭证";
          ((TextView) holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml(msg));
          ((TextView) holder.itemView.findViewById(R.id.status)).setText(
              certInfo.certificateStatusName);
        }
        // Clicking the card hides its red dot and opens the certificate page, passing tabType in
        // the bundle.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            View point = holder.itemView.findViewById(R.id.red_point_notification);
            if (point != null) {
              point.setVisibility(View.GONE);
            }
            openCertPage();
          }
        });
      } else {
        TextView statusTxt = holder.itemView.findViewById(R.id.status);
        TextView teamMark = holder.itemView.findViewById(R.id.team_mark);
        // Insurance rows lie below mData.size(), so position indexes mData directly.
        PolicySumInfo item = mData.get(position);
        statusTxt.setText(item.policyStatusName);
        // Only a policyType of "2" shows the team mark; any other value, including null, hides it.
        if ("2".equals(item.policyType)) {
          teamMark.setVisibility(View.VISIBLE);
        } else {
          teamMark.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.activityMark)) {
          ((InsuranceViewHolder) holder).offerMark.setVisibility(View.VISIBLE);
          ((InsuranceViewHolder) holder).offerMark.setText(item.activityMark);
        } else {
          ((InsuranceViewHolder) holder).offerMark.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The position is read at click time because rows may have moved since binding; -1
            // means the holder is no longer bound to an item.
            int position = holder.getAdapterPosition();
            if (position > -1) {
              PolicyListApi.openPolicyDetail(context, mData.get(position));
              View point = holder.itemView.findViewById(R.id.red_point_notification);
              if (point != null) {
                point.setVisibility(View.GONE);
              }
            }
          }
        });
      }
    } else if (holder instanceof OrderViewHolder) {
      ((TextView) holder.itemView.findViewById(R.id.status)).setText(
          mData.get(position).orderStatusName);
      ((TextView) holder.itemView.findViewById(R.id.create_time)).setText(
          mData.get(position).createTime);
      if (TextUtils.isEmpty(mData.get(position).activityMark)) {
        ((OrderViewHolder) holder).offerMark.setVisibility(View.GONE);
      } else {
        ((OrderViewHolder) holder).offerMark.setVisibility(View.VISIBLE);
        ((OrderViewHolder) holder).offerMark.setText(mData.get(position).activityMark);
      }

      // Unlike the insurance click, the dot is hidden even when the holder has no position; tab 5
      // opens the renewal URL and the other order tabs open the order detail.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          View point = holder.itemView.findViewById(R.id.red_point_notification);
          if (point != null) {
            point.setVisibility(View.GONE);
          }
          int adapterPosition = holder.getAdapterPosition();
          if (adapterPosition >= 0) {
            if (tabType != 5) {
              openOrderDetail(mData.get(adapterPosition));
            } else {
              openRenewPage(mData.get(adapterPosition));
            }
          }
        }
      });
    }

    // This second pass is shared by order and insurance rows: the title gets the product name,
    // then each kind fills its time and create-time lines.
    if (holder instanceof OrderViewHolder || holder instanceof InsuranceViewHolder) {
      PolicySumInfo item = mData.get(position);
      TextView titleTxt = (TextView) holder.itemView.findViewById(R.id.title);
      if(titleTxt != null) {
        titleTxt.requestLayout();
      }
      ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.productName);

      if (holder instanceof InsuranceViewHolder) {
        TextView time = holder.itemView.findViewById(R.id.time);
        TextView createTime = holder.itemView.findViewById(R.id.create_time);
        View pointView = holder.itemView.findViewById(R.id.red_point_notification);
        // Only a clickStatus of "0" shows the red dot; both states are set because holders are
        // reused.
        if ("0".equals(item.clickStatus)) {
          pointView.setVisibility(View.VISIBLE);
        } else {
          pointView.setVisibility(View.GONE);
        }

        // Without insured names, the time line shows the coverage period and create_time is
        // hidden. With names, the names take the time line and the period moves to create_time.
        if (TextUtils.isEmpty(item.insurantNames)) {
          time.setText(context.getResources().getText(R.string.result_insure_distance)
              + item.effectiveDate
              + "至"
              + item.expiryDate);
          createTime.setVisibility(View.GONE);
        } else {
          time.setText(context.getResources().getText(R.string.result_insure_name)
              + item.insurantNames);
          createTime.setVisibility(View.VISIBLE);
          createTime.setText(context.getResources().getText(R.string.result_insure_distance)
              + item.effectiveDate
              + "至"
              + item.expiryDate);
        }
      } else {
        TextView time = (TextView) holder.itemView.findViewById(R.id.time);
        TextView status = holder.itemView.findViewById(R.id.status);
        TextView createTime = holder.itemView.findViewById(R.id.create_time);
        // Visibility is restored on every bind because a reused holder may have hidden create_time
        // after a failed parse.
        createTime.setVisibility(View.VISIBLE);

        if (tabType != 5) {
          // createTime must parse as a long. On any failure the create-time line is hidden and the
          // order-number line set above stays. The status keeps the orderStatusName bound earlier,
          // because its fixed text is set only after the parse.
          try {
            time.setText(
                context.getResources().getText(R.string.order_number) + "：" + item.orderNo);
            String strCreateTime = DateTimeUtil.formatDateTime(Long.parseLong(item.createTime));
            status.setText("去支付");
            createTime.setText(
                context.getResources().getText(R.string.create_time) + "：" + strCreateTime);
          } catch (Exception e) {
            createTime.setVisibility(View.GONE);
          }
        } else {
          // Renewal rows show the remaining renewal days, a fixed status text and the coverage
          // period in create_time.
          time.setText("剩余续保天数：" + item.remainRenewDays);
          status.setText("立即续保");
          createTime.setText(context.getResources().getText(R.string.result_insure_distance)
              + item.effectiveDate
              + "至"
              + item.expiryDate);
        }
      }
    }
    // Notify the activity when this item is its selected order.
    if (position < mData.size()) {
      PolicySumInfo item = mData.get(position);
      if (item.orderId != null) {
        // context must be a PolicyListActivity or this cast throws. Example: on tab type 4, a
        // matching orderId shows the badge at index 2.
        String selectedTag = ((PolicyListActivity) context).getSelectedTag();
        if (item.orderId.equals(selectedTag)) {
          ((PolicyListActivity) context).showTabBadge(tabType - 2);
        }
      }
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder;
    if (viewType == TYPE_FOOTER) {
      holder = new FooterViewHolder(inflater.inflate(R.layout.policy_list_view_footer,
          parent, false));
    } else if (viewType == TYPE_CERT) {
      holder = new CertViewHolder(inflater.inflate(R.layout.policy_list_item_cert, parent, false));
    } else if (viewType == TYPE_INSURANCE) {
      holder = new InsuranceViewHolder(
          inflater.inflate(R.layout.policy_list_item_insurance, parent, false));
    } else if (viewType == TYPE_ORDER) {
      holder = new OrderViewHolder(
          inflater.inflate(R.layout.policy_list_item_order, parent, false));
    } else {
      // Any code other than the four type constants is rejected here.
      throw new IllegalArgumentException("unknown tab type");
    }
    return holder;
  }

  /**
   * The footer layout's root must be a FrameLayout because the constructor casts it.
   */
  class FooterViewHolder extends RecyclerView.ViewHolder {
    FrameLayout root;

    public FooterViewHolder(View itemView) {
      super(itemView);
      root = (FrameLayout) itemView;
    }
  }

  /**
   * The certificate card layout's root must be a RelativeLayout because the constructor casts it.
   */
  class CertViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout root;

    public CertViewHolder(View itemView) {
      super(itemView);
      root = (RelativeLayout) itemView;
    }
  }

  /**
   * offerMark is looked up once here, so each bind only toggles and fills the activity mark.
   */
  class OrderViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout root;
    TextView offerMark;

    public OrderViewHolder(View itemView) {
      super(itemView);
      root = (RelativeLayout) itemView;
      offerMark = (TextView) itemView.findViewById(R.id.policy_offer_mark);
    }
  }

  /**
   * Built like OrderViewHolder but over the insurance layout; offerMark holds the activity mark
   * that onBindViewHolder shows or hides.
   */
  class InsuranceViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout root;
    TextView offerMark;

    public InsuranceViewHolder(View itemView) {
      super(itemView);
      root = (RelativeLayout) itemView;
      offerMark = (TextView) itemView.findViewById(R.id.policy_offer_mark);
    }
  }
}
