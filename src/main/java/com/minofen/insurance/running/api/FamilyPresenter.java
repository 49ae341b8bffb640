/*
 * Requests the user's family contacts and saves one contact through RunApi, then turns the
 * asynchronous replies into view callbacks. Request code 65 tags the family query and 66 tags the
 * contact save. Both replies come back to this object as the DataCallback, so onDataBack and
 * onNoData dispatch on the same codes. Subclasses reuse these methods and chain to them with their
 * own codes.
 */
package com.minofen.insurance.running.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

/**
 * Family Presenter
 */

public class FamilyPresenter implements DataCallback {
    /**
     * Each presenter creates its own RunApi. The view may be null, and every view callback in this
     * class checks for that.
     */
    RunApi requester;
    FamilyView view;

    public FamilyPresenter(FamilyView view) {
        this.view = view;
        this.requester = new RunApi();
    }

    public void queryFamily() {
        requester.requestFamilyInfo(65, this);
    }

    public void submit(long memberId, String name, String sex, String passport, String
            birthday, String contactNumber, String email, String picUrl) {
        requester.saveContact(66, memberId, name, sex, passport,
                birthday, contactNumber, email, picUrl, this);
    }

    @Override
    public void onDataBack(int requestCode, Object obj) {
        switch (requestCode) {
            case 65:
                if (obj != null && obj instanceof MyFamilyResponse) {
                    MyFamilyResponse result = (MyFamilyResponse) obj;
                    if (result.obj != null && result.obj.userContactsList != null && !result
                            .obj.userContactsList.isEmpty()) {
                        // Only the first contact in the list is reported. An absent, empty or
                        // wrongly typed reply reports failure with a null member instead.
                        SingleFamilyMemberInfo member = result.obj.userContactsList.get(0);
                        if (view != null) {
                            view.onMemberResult(true, member);
                        }
                    } else {
                        if (view != null) {
                            view.onMemberResult(false, null);
                        }
                    }
                } else {
                    if (view != null) {
                        view.onMemberResult(false, null);
                    }
                }
                break;
            case 66:
                if (obj == null) {
                    LogUtils.debug("xxooxx体征提交失败");
                } else {
                    ResponseBase result = (ResponseBase) obj;
                    // A save counts as successful when returnCode is 1 or 0. The outcome is only
                    // logged and never reaches the view.
                    if (result != null && (result.returnCode == 1 || result.returnCode == 0)) {
                        LogUtils.debug("xxooxx体征提交成功");
                    } else {
                        LogUtils.debug("xxooxx体征提交失败");
                    }
                }
                break;
        }
    }

    /**
     * On the failure path, the query reports no member and the save logs failure. For any code, a
     * non-null result's returnMsg is then shown as a toast.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase result) {
        switch (requestCode) {
            case 65:
                if (view != null) {
                    view.onMemberResult(false, null);
                }
                break;
            case 66:
                LogUtils.debug("xxooxx体征提交失败");
                break;
        }

        if (result != null) {
            ToastUtils.showToastWithFallback(result.returnMsg);
        }
    }

    public interface FamilyView {
        public void onMemberResult(boolean success, SingleFamilyMemberInfo member);
    }

}
