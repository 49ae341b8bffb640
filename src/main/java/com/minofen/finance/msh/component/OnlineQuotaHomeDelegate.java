/*
 * Fills the shared quota home screen from a MshXianShangQuatoHomeInfo response. bindData writes
 * credit and available amounts to sumEdu, casnCashLoan and both arc views, writes the current and
 * next payments to their text views, then shows the repayment plans, plus a synthesized bill for a
 * positive nextToPay, or else the no-bill view. init shows billInfoLayout and a horizontal bill
 * row. Arc drags reach onChanged, which shows the dragged value capped at the last parsed
 * available amount.
 */
package com.minofen.finance.msh.component;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.QuatoHomeBillAdapter;
import com.minofen.finance.msh.data.MshQuatoBillListInfo;
import com.minofen.finance.msh.data.MshXianShangQuatoHomeInfo;
import com.minofen.finance.msh.data.MshXianShangRepmentInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OnlineQuotaHomeDelegate extends QuatoHomeDlegate {
  public ArrayList<MshQuatoBillListInfo> billList;
  /**
   * These start values reach the arc views when parsing fails before any successful bind; they are
   * assigned after init runs, since init is called from the base constructor.
   */
  float creditAmount = 900.00f;
  float availableAmount = 355.00f;

  public OnlineQuotaHomeDelegate(BaseActivity activity, View view) {
      super(activity, view);
  }

  /**
   * No initializer, so the adapter created in init, which runs during the base constructor, is
   * kept.
   */
  QuatoHomeBillAdapter billAdapter;

  private void bindHomeInfo(MshXianShangQuatoHomeInfo info) {
      if (info.userAmountRepaymentInfo == null) {
          haveNoBill.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
      } else {
          if (info.userAmountRepaymentInfo.repaymentPlans != null) {
              // The response's own list is used without a copy, so the bill appended below also
              // lands in it.
              billList = info.userAmountRepaymentInfo.repaymentPlans;
          } else {
              billList = null;
          }
          if (info.userAmountRepaymentInfo.nextToPay != null) {
              try {
                  // Only a parseable value above zero adds the extra bill; a parse failure is
                  // swallowed and adds nothing: "0" and "abc" add none, "150.00" adds one.
                  if (Float.valueOf(info.userAmountRepaymentInfo.nextToPay) > 0) {
                      addBillFromRepayment(info.userAmountRepaymentInfo);
                  }
              } catch (Exception e) {
              }
          }
          if (billList != null && billList.size() > 0) {
              billAdapter.setItems(billList);
              haveNoBill.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
          } else {
              haveNoBill.setVisibility(View.VISIBLE);
              recyclerView.setVisibility(View.GONE);
          }
      }
  }

  private void bindRepaymentInfo(MshXianShangRepmentInfo repaymentInfo) {
      if (!TextUtils.isEmpty(repaymentInfo.creditAmount)) {
          sumEdu.setText(repaymentInfo.creditAmount);
      }
      if (!TextUtils.isEmpty(repaymentInfo.availableAmount)) {
          casnCashLoan.setText(repaymentInfo.availableAmount);
      }

      try {
          // If a parse fails, that amount and the one after it keep their earlier values; the arcs
          // are updated either way.
          creditAmount = Float.valueOf(repaymentInfo.creditAmount);
          availableAmount = Float.valueOf(repaymentInfo.availableAmount);
      } catch (Exception e) {
          e.printStackTrace();
      }
      loopLightArcView.setProgress(creditAmount, availableAmount);
      doubleLayerArcView.setData(creditAmount, availableAmount);
  }

  private void bindPaymentInfo(MshXianShangRepmentInfo repaymentInfo) {
      if (!TextUtils.isEmpty(repaymentInfo.currToPay)) {
          dangqianRpay.setText(repaymentInfo.currToPay);
      }
      if (!TextUtils.isEmpty(repaymentInfo.nextToPay)) {
          xiayueRepay.setText(repaymentInfo.nextToPay);
      }
  }

  /**
   * Appends one bill built from the repayment summary, creating the list if bindHomeInfo left it
   * null.
   */
  private void addBillFromRepayment(MshXianShangRepmentInfo repaymentInfo) {
      if (repaymentInfo != null) {
          if (billList == null) {
              billList = new ArrayList<>();
          }
          MshQuatoBillListInfo bill = new MshQuatoBillListInfo();
          bill.totalPayment = repaymentInfo.nextToPay;
          bill.latestRepayDate = repaymentInfo.statementDate;
          bill.repaymentOverdueDay = repaymentInfo.distanceBillDay;
          bill.billStatus = "1";
          billList.add(bill);
      }
  }

  @Override public void init() {
      super.init();
      loopLightArcView.setBgColor(Color.parseColor("#19AF6A"));
      eduLayout.setBackground(presenter.getResources().getDrawable(R.drawable.bg_repay_list));
      billInfoLayout.setVisibility(View.VISIBLE);
      billAdapter = new QuatoHomeBillAdapter(presenter);
      recyclerView.setLayoutManager(
              new LinearLayoutManager(presenter, LinearLayoutManager.HORIZONTAL, false));
      recyclerView.setAdapter(billAdapter);
  }

  @Override public void onChanged(float value) {
      super.onChanged(value);
      super.onChanged(value);
      try {
          // Same cap as the offline screen: with 355 available, 400 shows "355.00" and 12.3 shows
          // "12.30".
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
      MshXianShangQuatoHomeInfo info = (MshXianShangQuatoHomeInfo) responseBase;
      // Nothing is bound when the response or its repayment info is missing.
      if (info == null || info.userAmountRepaymentInfo == null) {
          return;
      }
      bindRepaymentInfo(info.userAmountRepaymentInfo);
      bindPaymentInfo(info.userAmountRepaymentInfo);
      bindHomeInfo(info);

      // The listener is always attached and checks the link at click time.
      commonQustion.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
              if (info != null && info.questionLink != null) {
                  new Router().navigate(presenter, info.questionLink);
              }
          }
      });
  }
}
