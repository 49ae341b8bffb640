/*
 * Verifies a customer's name and id with RunApi under request code 17 and reports the outcome
 * through SubmitView. The inherited family methods stay available on the same presenter.
 */
package com.minofen.insurance.running.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;

/**
 * Presenter of Submit
 */

public class SubmitPresenter extends FamilyPresenter implements DataCallback {
    public RunApi requester2;
    private SubmitView submitView;

    public SubmitPresenter(SubmitView view) {
        super(view);

        submitView = view;
        requester2 = new RunApi();
    }

    public void submit(String name, String id) {
        requester2.verifyCustomer(17, name, id, this);
    }

    public interface SubmitView extends FamilyPresenter.FamilyView {
        public void showResult(boolean success, String msg);
    }

    @Override
    public void onDataBack(int requestCode, Object obj) {
        super.onDataBack(requestCode, obj);
        switch (requestCode) {
            case 17:
                if (obj != null && obj instanceof ResponseBase) {
                    ResponseBase result = (ResponseBase) obj;

                    // Only returnCode 200 counts as verified. Any other code, or a reply that is
                    // not a ResponseBase, goes to onNoData with a null result, so the view gets
                    // showResult(false, null) and the parent shows no toast.
                    if (result.returnCode == 200) {
                        submitView.showResult(true, result.returnMsg);
                    } else {
                        this.onNoData(requestCode, null);
                    }
                } else {
                    this.onNoData(requestCode, null);
                }
                break;
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase result) {
        // The parent first handles its own codes and toasts a non-null result's message. Code 17
        // then reports failure, passing the response message when there is one.
        super.onNoData(requestCode, result);
        switch (requestCode) {
            case 17:
                submitView.showResult(false, result != null ? result.returnMsg : null);
                break;
        }
    }
}
