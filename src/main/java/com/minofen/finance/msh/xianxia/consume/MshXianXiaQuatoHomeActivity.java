/*
 * Shows the offline quota home screen. initView wraps the root layout in an
 * OfflineQuotaHomeDelegate and builds the "更多" popup. initData asks the QuotaHomeRequest presenter
 * for the quota data, with the activity itself as the DataCallback. A successful answer is handed
 * to the delegate for display. The popup links to the bill history list and to the scan screen.
 */
package com.minofen.finance.msh.xianxia.consume;

import android.view.View;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msh.component.OfflineQuotaHomeDelegate;
import com.minofen.finance.msh.credit.QuotaHomeRequest;
import com.minofen.finance.msh.data.MshXianXiaQuatoHomeInfo;
import com.minofen.user.ui.custom.BasePopupWindow;

import java.util.ArrayList;

public class MshXianXiaQuatoHomeActivity extends BaseActivity implements DataCallback {
    public final static String ACTION_URI = "zaapp://msh.xianxia.quato.home";
    OfflineQuotaHomeDelegate homeComponent;

    BasePopupWindow popupMenu;

    @BindView(R.id.mshxianshang__layout)
    View root;

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_quatohome;
    }

    @Override
    protected void initView() {
        homeComponent = new OfflineQuotaHomeDelegate(this, root);

        showTitle("马上花");

        // The menu is built before the "更多" button is added. showMoreMenu does nothing while
        // popupMenu is null.
        buildMoreMenu();

        addTitleText("更多", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
    }

    @Override
    protected void initData() {
        // 10002 is the request tag passed back to the callback
        ((QuotaHomeRequest) presenter).fetchXianXiaQuotaHome(10002, this);
    }

    @Override
    public void onDataBack(int code, Object data) {
        // Nothing is bound while homeComponent or data is null. A failure goes to onNoData, which
        // only shows the server message.
        if (homeComponent != null && data != null)
            homeComponent.bindData((MshXianXiaQuatoHomeInfo) data);
    }

    @Override
    public void onNoData(int code, ResponseBase data) {
        ToastUtil.showToastIfNotEmpty(data.returnMsg);
    }

    private void showMoreMenu() {

        if (popupMenu != null) {
            // The popup is anchored to the same layout view that is bound to root.
            popupMenu.show(false, findViewById(R.id.mshxianshang__layout));
        }
    }

    protected QuotaHomeRequest initActivity() {
        return new QuotaHomeRequest();
    }

    private void buildMoreMenu() {

        // The order in which items are added fixes the positions checked in the click listener: 0
        // is 历史账单 and 1 is 扫一扫.
        popupMenu = new BasePopupWindow(this);
        ArrayList<String> items = new ArrayList<>();
        items.add("历史账单");
        items.add("扫一扫");

        popupMenu.setItems(items);

        popupMenu.setItemClickListener(new BasePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String text, int position) {

                // Position 1 routes to the URI that MshScanCodeActivity declares as ACTION_URI.
                // Every click, including one at any other position, dismisses the popup.
                if (position == 0) {
                    Router router = new Router();
                    router.navigate(MshXianXiaQuatoHomeActivity.this, "zaapp://zai.msh.xianxia.billlist");
                }
                else if (position == 1) {
                    Router router = new Router();
                    router.navigate(MshXianXiaQuatoHomeActivity.this, "zaapp://zai.msh.scancode");
                }

                popupMenu.dismiss();
            }
        });

    }


}
