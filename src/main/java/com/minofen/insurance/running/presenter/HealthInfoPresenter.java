/*
 * Loads the user's family list and submits health details through RunApi, passing itself as the
 * DataCallback so results come back tagged by request type. Type 65 (written 6_5) is the family
 * query, whose first member goes to the view; type 66 is the health submission, whose outcome is
 * only logged. Subclasses reuse this routing by calling super before their own types.
 */
package com.minofen.insurance.running.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

public class HealthInfoPresenter implements DataCallback{

    RunApi api;

    FamilyMemberView view;

    public HealthInfoPresenter(FamilyMemberView view) {
        this.view = view;
        api = new RunApi();
    }

    public interface FamilyMemberView {
        void onFamilyMemberLoaded(boolean ok, SingleFamilyMemberInfo info);
    }

    public void loadFamily() {
        api.queryMyFamily(6_5, this);
    }

    /**
     * 提交用户体征信息
     */
    public void submitHealthInfo(long contactId, String name, String phone,
                                 String certificateNo, String relationTo,
                                 String gender, String birthDate, String height) {
        api.saveContact(6_6, contactId,
                name, phone,
                certificateNo, relationTo,
                gender, birthDate,
                height, this);
    }

    @Override
    public void onDataBack(int type, Object response) {
        switch (type) {
            case 65:
                // A null or foreign response, a missing layer or an empty member list all report
                // failure, so a true result always carries the list's first entry.
                if (response == null || !(response instanceof MyFamilyResponse) ||
                        ((MyFamilyResponse) response).obj == null ||
                        ((MyFamilyResponse) response).obj.userContactsList == null ||
                        ((MyFamilyResponse) response).obj.userContactsList.isEmpty()) {

                    if (view != null) {
                        view.onFamilyMemberLoaded(false, null);
                    }

                } else {
                    // 此处默认取家庭成员列表的第一个
                    SingleFamilyMemberInfo firstMember = ((MyFamilyResponse) response).obj.userContactsList.get(0);
                    if (view != null) {
                        view.onFamilyMemberLoaded(true, firstMember);
                    }
                }
                break;
            case 66:
                if (response == null) {
                    LogUtils.debug("xxooxx体征提交失败");
                    return;
                }
                ResponseBase base = (ResponseBase) response;
                // returnCode 0 and 1 both count as success; any other code is logged as a failed
                // submission.
                if (base == null || (base.returnCode != 1 && base.returnCode !=0)) {
                    LogUtils.debug("xxooxx体征提交失败");
                } else {
                    LogUtils.debug("xxooxx体征提交成功");
                }
                break;
        }
    }

    @Override
    public void onNoData(int type, ResponseBase response) {
        switch (type) {
            case 65:
                if (view != null) {
                    view.onFamilyMemberLoaded(false, null);
                }
                break;
            case 66:
                LogUtils.debug("xxooxx体征提交失败");
                break;
            default:
        }
        // After the per-type handling, any server message on the response is shown as a toast.
        if (response != null) {
            ToastUtil.showToastIfNotEmpty(response.returnMsg);
        }
    }
}
