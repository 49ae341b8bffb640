/*
 * Shows the screen after a successful payment. The callback link is read on attach, and the screen
 * has two buttons. "查看额度" stores a FINANCE_ENTRY preference and opens the available-quota screen.
 * "确定" opens the merchant callback link in a web view when it is present. The back key is
 * swallowed, so leaving goes through these buttons.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.appbasemodule.AppPreferences;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshAvailableQuotaActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;

public class MshPayResultFragment extends FragmentBaseAll {
    TextView resultDetailView;
    Button finishButton;
    Button transactionDetailButton;
    String merchantCallBackLink;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read in onAttach so the link is set before the finish button can be clicked.
        merchantCallBackLink = activity.getIntent().getStringExtra("merchantCallBackLink");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_msh_consume_result_layout, null);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        resultDetailView = (TextView) view.findViewById(R.id.borrow_money_result_detail);

        finishButton = (Button) view.findViewById(R.id.borrow_money_finish);
        transactionDetailButton = (Button) view.findViewById(R.id.borrow_money_transaction_detail);

        transactionDetailButton.setText("查看额度");
        finishButton.setText("确定");
        transactionDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the quota activity is launched.
                AppPreferences.defaultPreferences.putString("FINANCE_ENTRY", "from_app_home");
                startActivity(
                    new Intent(getActivity(), MshAvailableQuotaActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP));


            }

        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or missing link, the confirm button does nothing.
                if (!TextUtils.isEmpty(merchantCallBackLink)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", merchantCallBackLink);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(getActivity(), WebViewActivity.class);
                    startActivity(intent);

                }

            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击了返回按钮
            // Back is consumed and does nothing; every other key returns false so it is handled
            // elsewhere.
            return true;
        }
        return false;
    }
}
