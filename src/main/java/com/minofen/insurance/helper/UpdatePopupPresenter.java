/*
 * Requests the "app_update_prompt" CMS program and turns the reply into an UPDATE entry posted to
 * PopCashManager. initHolder sends request 17. onDataBack hands CMS data to showUpdatePopup, which
 * posts an entry whose listener, when PopCashManager calls show, downloads the first material's
 * image and opens MainActivity's update page with the popup's close callback. showUpdatePopup also
 * stores the program as JSON under APP_UPDATE and updates the red dot. onNoData posts an UPDATE
 * entry with null data and no listener.
 */
package com.minofen.insurance.helper;

import com.za.tracker.EventTracker;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.webtool.FileDownloader;
import com.minofen.insurance.helper.homepopup.HomePopupEntity;
import com.minofen.insurance.helper.homepopup.HomePopupInfo;
import com.minofen.insurance.helper.homepopup.PopCashManager;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;

import java.util.HashMap;

public class UpdatePopupPresenter extends BasePresenter implements DataCallback {
    /**
     * Used to create the image downloader, open the update page and update the red dot.
     */
    private MainActivity mainActivity;

    public UpdatePopupPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    private void showUpdatePopup(Object data) {
        // Data that is not a CMS object is ignored, and no popup entry is posted.
        if (data instanceof CMS) {
            final CMSProgram program = ((CMS) data).cmsProgram;

            HomePopupInfo info = new HomePopupInfo.Builder().withType(HomePopupEntity.ENIUM_POPUPSTYPE.UPDATE).withData(
                    (CMS) data).withListener(new PopCashManager.PopupShower() {
                @Override
                public void show(int pageType, final PopCashManager.Callback2 popupCloseListener) {
                    if (program != null && program.getMaterialVOList() != null && program.getMaterialVOList().size()
                            > 0) {
                        final CMSItem item = program.getMaterialVOList().get(0);

                        // Both the image url and the target url must be non-empty; otherwise show
                        // returns without opening anything.
                        if (!StringUtil.isEmpty(item.getImgUrl()) && !StringUtil.isEmpty(item.getGoToUrl())) {
                            // The event id is "eventid:A_" followed by the material id; a material
                            // id of 12 gives "eventid:A_12".
                            EventTracker.getInstance().trackEvent("eventid:A_" + item.getMaterialId());

                            FileDownloader fileDownloader = new FileDownloader(mainActivity);
                            fileDownloader.download(item.getImgUrl(), "image/jpeg", false,
                                    new FileDownloader.DownloadCallback() {

                                        @Override
                                        public void onFail() {

                                        }

                                        @Override
                                        public void onProgressUpdated(int progress, int totalSize) {

                                        }

                                        @Override
                                        public void onSuccess(String path) {
                                            // The remote image url is replaced with the downloaded
                                            // local path before the page opens. A failed download
                                            // does nothing.
                                            item.imgUrl = path;

                                            mainActivity.openUpdatePage(item, popupCloseListener);
                                        }
                                    });
                        }
                    }
                }
            }).build();

            // Posted whether or not the program has any materials.
            PopCashManager.getInstance().postPopup(info);

            // With at least one material, the program is saved as JSON and passed to the red dot;
            // otherwise the saved value and the red dot are both cleared.
            if (program != null && program.getMaterialVOList() != null && program.getMaterialVOList().size() >= 1) {
                AppPrefs.INSTANCE.putString("APP_UPDATE", GsonUtils.toJson(program));
                mainActivity.updateMineRedDot(program);
            } else {
                AppPrefs.INSTANCE.putString("APP_UPDATE", null);
                mainActivity.updateMineRedDot(null);
            }
        }
    }

    @Override
    public void onDataBack(int requestID, Object data) {
        switch (requestID) {
            // 17 is the request id sent by initHolder; other ids are ignored.
            case 17:
                showUpdatePopup(data);
                break;
        }
    }

    @Override
    public void onNoData(int requestID, ResponseBase response) {
        switch (requestID) {
            case 17:
                // Even with no data, an UPDATE entry is posted, with null data and no listener.
                HomePopupInfo info = new HomePopupInfo.Builder().withData((CMS) null).withType(
                        HomePopupEntity.ENIUM_POPUPSTYPE.UPDATE).build();
                PopCashManager.getInstance().postPopup(info);
                break;
        }
    }

    public void initHolder() {
        // Asks for a single item: page 1 with a page size of 1.
        HashMap<String, Object> cmsParams = resetParams()
                .putParam("programCode", "app_update_prompt")
                .putParam("isNeedPage", "0").putParam("pageSize", "1")
                .putParam("currPage", "1").getParams();
        request(17, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(),
                cmsParams, false, this);
    }
}
