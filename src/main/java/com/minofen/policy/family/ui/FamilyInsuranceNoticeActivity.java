/*
 * Shows the purchase notice from the intent extra "notice" as HTML under a fixed title. There is
 * no presenter, and the DataCallback methods do nothing.
 */
package com.minofen.policy.family.ui;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.R;

public class FamilyInsuranceNoticeActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://family.insurance.notice";

    private TextView noticeText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_notice;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        showTitle("投保须知");
        String noticeString = getIntent().getStringExtra("notice");
        noticeText = (TextView) findViewById(R.id.notice_text);
        // A missing or empty notice leaves the text view with the layout's own content.
        if (!TextUtils.isEmpty(noticeString)) {
            noticeText.setText(Html.fromHtml(noticeString));
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataBack(int requestCode, Object object) {

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {

    }
}
