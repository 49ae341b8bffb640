/*
 * Shows the online quota home. initView hands the root view to an OnlineQuotaHomeDelegate and adds
 * a title action that opens the history bill route. initData asks the QuotaHomeRequest presenter
 * for quota data and uses the presenter's xianShangCode as the request code. onDataBack passes a
 * matching non-null result to the delegate to render, and failures only show the returned message.
 */
package com.minofen.finance.msh.xianshang.consume;

import android.view.View;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msh.component.OnlineQuotaHomeDelegate;
import com.minofen.finance.msh.credit.QuotaHomeRequest;
import com.minofen.finance.msh.data.MshXianShangQuatoHomeInfo;

public class MshXianShangQuatoHomeActivity extends BaseActivity implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.msh.xianshang.quato";

    @BindView(R.id.mshxianshang__layout)
    View root;

    OnlineQuotaHomeDelegate quatoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_quatohome;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        // The delegate is created here, before initData's request is sent, because onDataBack
        // calls it directly.
        quatoView = new OnlineQuotaHomeDelegate(this, root);
        showTitle("马上花");
        addTitleText("历史账单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(MshXianShangQuatoHomeActivity.this, "zaapp://zai.justpay.historyBillOnline");
            }
        });
    }

    @Override
    protected void initData() {
        ((QuotaHomeRequest) presenter).fetchXianShangQuotaHome(((QuotaHomeRequest) presenter).xianShangCode, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (data != null) {
            // Only responses tagged with the presenter's xianShangCode are rendered; any other
            // request code is ignored.
            if (requestCode == ((QuotaHomeRequest) presenter).xianShangCode) {
                quatoView.bindData((MshXianShangQuatoHomeInfo) data);
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
    }

    protected QuotaHomeRequest initActivity() {
        return new QuotaHomeRequest();
    }
}
