/*
 * Fills the shared quota home screen from a MshXianXiaQuatoHomeInfo response. bindData feeds the
 * plan's amounts to the two arc views and casnCashLoan, then builds the bill list from the plan's
 * repayment entries plus an optional not-yet-arrived total, and switches between the bill row and
 * the no-bill view. Arc drags arrive through onChanged, which shows the dragged value capped at
 * the last parsed available amount.
 */
package com.minofen.finance.msh.component;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.msh.adapter.QuatoHomeBillAdapter2;
import com.minofen.finance.msh.data.MshXianXiaQuatoHomeBillDto;
import com.minofen.finance.msh.data.MshXianXiaQuatoHomeDto;
import com.minofen.finance.msh.data.MshXianXiaQuatoHomeInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OfflineQuotaHomeDelegate extends QuatoHomeDlegate {
  private ArrayList<MshXianXiaQuatoHomeBillDto> billList;
  QuatoHomeBillAdapter2 billAdapter;
  /**
   * Field initializers run after init, which the base constructor calls; init leaves these alone,
   * and billAdapter has no initializer, so the adapter created there survives.
   */
  float sceneAmount = 0.00f;
  float availableAmount = 0.00f;

  public OfflineQuotaHomeDelegate(BaseActivity activity, View view) {
      super(activity, view);
  }

  private void addBill(MshXianXiaQuatoHomeBillDto repaymentInfo) {
      // The extra bill is added only when currentTotal is non-empty and either above zero or
      // unparseable, as a parse failure is swallowed: "0.00" is skipped, while "12.5" and "abc"
      // are added.
      if (repaymentInfo != null && !TextUtils.isEmpty(repaymentInfo.currentTotal)) {
          try {
              if (Double.valueOf(repaymentInfo.currentTotal) <= 0) {
                  return;
              }
          } catch (Exception e) {
          }
          if (billList == null) {
              billList = new ArrayList<>();
          }
          if (repaymentInfo != null) {
              billList.add(repaymentInfo);
          }
      }
  }

  private void bindQuota(MshXianXiaQuatoHomeDto dto) {
      if (!TextUtils.isEmpty(dto.availableAmount)) {
          casnCashLoan.setText(dto.availableAmount);
      }
      try {
          // If a parse fails, that amount and any after it keep their earlier values (zero before
          // the first good bind); the arcs are updated either way.
          sceneAmount = Float.valueOf(dto.sceneAmount);
          availableAmount = Float.valueOf(dto.availableAmount);
      } catch (Exception e) {
          e.printStackTrace();
      }
      loopLightArcView.setProgress(sceneAmount, availableAmount);
      doubleLayerArcView.setData(sceneAmount, availableAmount);
  }

  private void bindInfo(MshXianXiaQuatoHomeInfo info) {
      if (info != null && info.scanCodeCreditMoneyRepaymentPlan != null) {
          if (info.scanCodeCreditMoneyRepaymentPlan.scanCodeRepaymentPlans != null) {
              // Copied into a new list so appending the extra bill does not change the response's
              // own list.
              billList = new ArrayList<>(info.scanCodeCreditMoneyRepaymentPlan.scanCodeRepaymentPlans);
          } else {
              billList = null;
          }
          if (info.scanCodeCreditMoneyRepaymentPlan.notArrivedBillTotal != null) {
              addBill(info.scanCodeCreditMoneyRepaymentPlan.notArrivedBillTotal);
          }
          // An empty or null list shows the no-bill view and hides the horizontal bill row.
          if (billList != null && billList.size() > 0) {
              billAdapter.setBills(billList);
              haveNoBill.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
          } else {
              haveNoBill.setVisibility(View.VISIBLE);
              recyclerView.setVisibility(View.GONE);
          }
      }
  }

  @Override public void init() {
      super.init();
      loopLightArcView.setBgColor(Color.parseColor("#2E8FCE"));
      loopLightArcView.setFgColor(Color.parseColor("#89D1FF"));
      doubleLayerArcView.setBgColor(Color.parseColor("#89D1FF"));
      billAdapter = new QuatoHomeBillAdapter2(presenter);
      recyclerView.setLayoutManager(
              new LinearLayoutManager(presenter, LinearLayoutManager.HORIZONTAL, false));
      recyclerView.setAdapter(billAdapter);
  }

  @Override public void onChanged(float value) {
      super.onChanged(value);
      super.onChanged(value);
      try {
          // Caps the shown amount at availableAmount and formats two decimals: with 300 available,
          // 120.4 shows "120.40" and 312.456 shows "300.00".
          if (value < availableAmount) {
              DecimalFormat df = new DecimalFormat("0.00");
              String formate = df.format(value);
              casnCashLoan.setText("" + formate);
          } else {
              DecimalFormat df = new DecimalFormat("0.00");
              String formate = df.format(availableAmount);
              casnCashLoan.setText("" + formate);
          }
      } catch (Exception e) {
      }
  }

  @Override public void bindData(ResponseBase responseBase) {
      MshXianXiaQuatoHomeInfo info = (MshXianXiaQuatoHomeInfo) responseBase;
      // A null response or missing plan leaves every view unchanged.
      if (info == null || info.scanCodeCreditMoneyRepaymentPlan == null) {
          return;
      }
      bindQuota(info.scanCodeCreditMoneyRepaymentPlan);
      bindInfo(info);

      // The click listener is attached only when a link is present; otherwise any earlier listener
      // stays.
      if (info.questionLink != null) {
          commonQustion.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                  new Router().navigate(presenter, info.questionLink);
              }
          });
      }
  }
}
