/*
 * Binds a list of policies for starting a claim and decides where tapping one leads. Each row
 * shows the product name, the insured person, the effective-to-expiry range and a wrapping row of
 * coloured tags. A tap opens the row's own goto URL when it has one. Otherwise it shows the host
 * activity's loading indicator, asks ClaimApplyPresenter for claim info by policy number, hides
 * the indicator when the reply arrives and routes by the returned claimable code. The inherited
 * context is shared by routing, loading and dp conversion, and the RecyclerView callbacks only
 * forward to createHolder and bindHolder.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.claim.api.ClaimApplyPresenter;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.user.manager.LoginManager;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * <p>
 * Title:申请索赔列表Adapter
 */

public class ClaimApplyListAdapter extends BaseRecyclerViewAdapter {

  public ClaimApplyListAdapter(Context context) {
    super(context);
  }

  /**
   * Chooses the reaction from the claimable code. "0" toasts the refuse reason if present, "1"
   * opens the structural claim page with the info as a parcelable, "2" does nothing, "3" opens the
   * health claim URL through LoginManager, and "4" and "5" open fixed routes. Because the literal
   * is on the left of each comparison, a null or unknown code falls through every branch with no
   * action.
   */
  private void navigateByClaimable(CommonClaimApplyInfo info) {
      //不可理赔
    if ("0".equals(info.claimable)) {
      if (info.refuseReason != null) {
        ToastUtils.showToastWithFallback(info.refuseReason);
      }
    } else if ("1".equals(info.claimable)) {

      Bundle bundle = new Bundle();
      bundle.putParcelable("KEY_STRUCTURAL_CLAIM", info);
      new Router().navigate(context, "zaapp://zai.structural.apply.claim", bundle);

    } else if ("2".equals(info.claimable)) {

        // no action for this state

    } else if ("3".equals(info.claimable)) {

        //跳转到健康险理赔H5
      LoginManager.launchRoute(context, info.healthClaimUrl, null, null);

    } else if ("4".equals(info.claimable)) {

      new Router().navigate(context, "zaapp://zai.tiger.claim.query");

      } else if ("5".equals(info.claimable)) {

          new Router().navigate(context, "zaapp://zai.tuiyun.claim");

      }
  }

  @Override
  public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
    // Every row uses the same insurance item layout, and viewType is not consulted.
    return new ClaimApplyViewHolder(context, inflater.inflate(R.layout.my_claim_list_item_insurance, parent, false));
  }

  @Override
  public void bindHolder(BaseRecyclerViewHolder holder, int position) {
    holder.bind(position, getItem(position));
  }

  /**
   * Views are looked up once in the constructor and reused each time a recycled row is rebound.
   */
  public class ClaimApplyViewHolder extends BaseRecyclerViewHolder<PolicyListItemPlugin, View> {

    private TextView titleView;
    private TextView teamMarkView;
    private TextView roleLabelView;
    private TextView roleValueView;
    private TextView timeLabelView;
    private TextView timeValueView;
    private FlowLayout labelLayout;

    public ClaimApplyViewHolder(Context context, View view) {
      super(context, view);

      titleView = (TextView) findViewCached(R.id.title);
      teamMarkView = (TextView) findViewCached(R.id.team_mark);
      roleLabelView = (TextView) findViewCached(R.id.role_label);
      roleValueView = (TextView) findViewCached(R.id.role_value);
      timeLabelView = (TextView) findViewCached(R.id.time_label);
      timeValueView = (TextView) findViewCached(R.id.time_value);
      labelLayout = (FlowLayout) findViewCached(R.id.label_layout);
    }

    @Override public void bind(int position, PolicyListItemPlugin item) {
      super.bind(position, item);
      if (item != null) {
        roleValueView.setText(item.getInsurantName());
        // Joins the two dates with 至, so dates A and B read "A至B".
        timeValueView.setText(item.getEffectiveDate() + "至" + item.getExpiryDate());
        titleView.setText(item.getProductName());

        bindLabels(item.getTags());
        RecyclerView.LayoutParams layoutParams;
        // Params are rebuilt on every bind because a recycled holder can move between the last
        // position and the others. Every row but the last gets a negative 10dp bottom margin so
        // the following row overlaps it, while the last row keeps no margin.
        if (position == getItemCount() - 1) {
          layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
          layoutParams =
                  new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
          layoutParams.setMargins(0, 0, 0, -DensityUtils2.dip2px(ClaimApplyListAdapter.this.context, 10));
        }
        getView().setLayoutParams(layoutParams);

        // The listener is replaced on each bind so a click uses the item bound to this position,
        // not one from an earlier use of the recycled view.
        getView().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
              //有URL跳转到对应页面
            if (!TextUtils.isEmpty(item.getGotoUrl())) {
              new Router().navigate(ClaimApplyListAdapter.this.context, item.getGotoUrl());
            } else {//否则请求索赔信息,在结果内分发处理
                ((ClaimApplyListAdapter.this)).showLoading();
              ClaimApplyPresenter claimApplyPresenter = new ClaimApplyPresenter();
              claimApplyPresenter.loadApplyInfoByPolicy(item.getPolicyNo(), new DataCallback() {
                @Override public void onDataBack(int requsetId, Object data) {
                    ((ClaimApplyListAdapter.this)).hideLoading();
                  CommonClaimApplyInfo applyInfo = (CommonClaimApplyInfo) data;
                  // The reply is treated as a CommonClaimApplyInfo, and routing then depends only
                  // on its claimable code.
                  navigateByClaimable(applyInfo);
                }

                @Override public void onNoData(int requsetId, ResponseBase responseBase) {
                    ((ClaimApplyListAdapter.this)).hideLoading();
                  // A no-data reply without a response body shows no message.
                  if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                  }
                }
              });
            }
          }
        });
      }
    }

    void bindLabels(List<PolicyListItemPlugin.PolicyLabel> labels) {
      // Clearing first is needed because holders are recycled; without it, tags from earlier items
      // would pile up.
      labelLayout.removeAllViews();
      if (labels == null || labels.size() == 0) {
        labelLayout.setVisibility(View.GONE);
      } else {
        labelLayout.setVisibility(View.VISIBLE);
        for (PolicyListItemPlugin.PolicyLabel label : labels) {
          TextView labelView = new TextView(ClaimApplyListAdapter.this.context);
          labelView.setText(label.getLabel());
          labelView.setTextSize(10);
          labelView.setTextColor(Color.WHITE);
          DensityUtils2.dip2px(ClaimApplyListAdapter.this.context, 2);
          // The 4dp value serves as the right margin, the horizontal padding and the corner
          // radius, giving rounded tags spaced 4dp apart.
          int margin = DensityUtils2.dip2px(ClaimApplyListAdapter.this.context, 4);
          FlowLayout.LayoutParams lb =
              new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
          lb.setMargins(0, 0, margin, 0);
          labelView.setLayoutParams(lb);
          labelView.setPadding(margin, 0, margin, 0);
          GradientDrawable gd = new GradientDrawable();
          // A colour string that Color.parseColor rejects is ignored, so the tag keeps a drawable
          // with no fill colour set while its text stays white.
          try {
            gd.setColor(Color.parseColor(label.getColor()));
          } catch (Throwable throwable) {
          }
          gd.setCornerRadius(margin);
          labelView.setBackground(gd);
          labelLayout.addView(labelView);
        }
      }
    }
  }

  /**
   * Does nothing when the context is not an ActivityBase; hideLoading below follows the same rule.
   */
  void showLoading() {
    if (context instanceof ActivityBase) ((ActivityBase) context).showLoading();
  }

  void hideLoading() {
    if (context instanceof ActivityBase) ((ActivityBase) context).hideLoading();
  }

  /**
   * The cast holds because onCreateViewHolder returns only ClaimApplyViewHolder instances through
   * createHolder.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((BaseRecyclerViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }
}
