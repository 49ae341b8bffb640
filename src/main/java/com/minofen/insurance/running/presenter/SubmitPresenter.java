/*
 * Verifies a customer's name and identity number through RunApi under request type 17 and reports
 * the outcome to a SubmitView, while HealthInfoPresenter still handles the family and health
 * types. A ResponseBase with returnCode 200 shows success with the server message; anything else
 * goes through onNoData, which shows a fixed retry message.
 */
package com.minofen.insurance.running.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;

public class SubmitPresenter extends HealthInfoPresenter implements DataCallback {

    private SubmitView submitView;

    public RunApi runApi;

    public SubmitPresenter(SubmitView view) {
        super(view);
        runApi = new RunApi();
        submitView = view;
    }

    public interface SubmitView extends FamilyMemberView {
        void showResult(boolean ok, String message);
    }

    public void submit(String name, String id) {
        // 1_7 is the literal 17, matching the case in both callbacks.
        runApi.verifyCustomerIdentity(1_7, name, id, this);
    }

    @Override
    public void onDataBack(int type, Object response) {
        super.onDataBack(type, response);
        switch (type) {
            case 1_7:
                if (response != null && response instanceof ResponseBase) {
                    if (((ResponseBase) response).returnCode == 200) {
                        submitView.showResult(true, ((ResponseBase) response).returnMsg);
                    } else {
                        onNoData(type, null);
                    }
                } else {
                    onNoData(type, null);
                }
                break;
        }
    }

    @Override
    public void onNoData(int type, ResponseBase response) {
        super.onNoData(type, response);
        switch (type) {
            case 1_7:
                submitView.showResult(false, "请求异常, 请稍候再试");
                break;
        }
    }
}
