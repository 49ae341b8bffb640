/*
 * Manages face login: it shows whether a base face photo has been uploaded, runs the liveness
 * check, saves and uploads the best image from it, and keeps the face-login switch in step with
 * the server and local settings. Turning the switch on with no uploaded photo sets
 * awaitingLiveness and starts detection. The detection result arrives in onActivityResult, which
 * writes the image and calls uploadBasePhoto. The upload outcome comes back through eventCallback,
 * which only then turns face login on, or turns the switch back off if any step failed. The
 * faceUploaded and awaitingLiveness flags are the state that links these callbacks.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppCacheMgr;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.FaceProxyActivity;
import com.minofen.insurance.ui.custom.ZASwitchButton;
import com.minofen.liveness.ZALivenessSDK;
import com.minofen.liveness.model.LivenessBean;

import com.minofen.liveness.util.ConUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@LogPageName(name = "ScanFaceFragment")
public class ScanFaceFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Set by the upload and upload-status events in eventCallback; decides whether switching on
     * must run liveness first.
     */
    private boolean           faceUploaded    = false;  // 是否上传过人脸图片
    private TextView          haveUploadFaceText;
    private Resources         resources;
    /**
     * True only while a switch-on waits for liveness and upload to finish; each failure path
     * clears it and turns the switch back off, and a successful upload clears it and turns face
     * login on.
     */
    private boolean           awaitingLiveness = false; // 过程中返回标识
    private ZASwitchButton    scanFaceSwitch;
    /**
     * Both the start button and the switch pass this code to startDetect, so both results land in
     * the same onActivityResult branch.
     */
    public static final int   REQUEST_CODE = 10001;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(
                R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                            // The back icon finishes the whole host activity.
                            getActivity().finish();
                    }
                });
        setActionBarTitle(getResources().getString(R.string.scan_face));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.face_proxy).setOnClickListener(this);
        view.findViewById(R.id.start_liveness).setOnClickListener(this);
        haveUploadFaceText = (TextView) view
                .findViewById(R.id.have_upload_face);
        resources = getResources();
        scanFaceSwitch = (ZASwitchButton) view.findViewById(R.id.login_by_scan_face);
        scanFaceSwitch.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                AppLog.log("setOnCheckedChangeListener" + faceUploaded);
                // 在打开人脸登录的情况下, 判断是否上传过人脸图片
                // 如果没上传过 强制跳转活体验证
                // 如果上传过 修改服务端人脸开关状态
                if(isSwitchOn) {
                    // Example: faceUploaded is false and the user switches on, so awaitingLiveness
                    // becomes true and detection starts; the server flag is not changed here but
                    // in eventCallback once the upload succeeds.
                    if(!faceUploaded) {
                        awaitingLiveness = true;
                        ZALivenessSDK.getInstance().startDetect(getActivity(), null, REQUEST_CODE);
                    } else {
                        // A photo is already on file, so the server flag is set to "1" and the
                        // local setting saved at once.
                        getModuleDataServiceMgrNative().setFaceLoginStatus("1");
                        AppSettings.instance.put("scan_face_login", true);
                    }
                } else {
                    // 关闭状态情况下, 只用把服务改变
                    getModuleDataServiceMgrNative().setFaceLoginStatus("0");
                    AppSettings.instance.put("scan_face_login", false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Upload status is queried again each time the page is shown; the spinner stays until
        // eventCallback hides it on event 120 or 2017.
        getModuleDataServiceMgrNative().haveUploadBP();
        showProgress(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.face_proxy) {
            startActivity(new Intent(getActivity(), FaceProxyActivity.class));
        } else if(id == R.id.start_liveness) {
            // A manual run leaves awaitingLiveness unchanged, so a successful upload only updates
            // the text and flag and does not touch the switch.
            ZALivenessSDK.getInstance().startDetect(getActivity(), null, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(REQUEST_CODE == requestCode) {
            if(Activity.RESULT_OK == resultCode) {
                // Result 0 means the bean holds a usable best image, given as Base64 and decoded
                // before it is saved.
                LivenessBean bean = data.getParcelableExtra("key_bean");
                if(bean.result == 0) {
                    byte[] live = ConUtil.base64Tobyte(bean.bestImage);
                    saveLivenessImage(live);
                } else if(awaitingLiveness) {
                    awaitingLiveness = false;
                    scanFaceSwitch.setSwitchState(false);
                }
            } else {
                if(awaitingLiveness) {
                    getModuleDataServiceMgrNative().setFaceLoginStatus("0");
                    AppSettings.instance.put("scan_face_login", false);
                    scanFaceSwitch.setSwitchState(false);
                    awaitingLiveness = false;
                }
                Toast.makeText(getActivity(), resources.getString(R.string.liveness_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void saveLivenessImage(byte[] imageFile) {
        AppLog.log("ScanFaceFragmentreadImageFile");
        // Nothing is written or uploaded for an array of 0 or 1 bytes.
        if(imageFile.length > 1) {
            // The image goes into a liveness folder under the app storage path; mkdir creates only
            // that last folder level.
            String filePath = AppBootstrap.instance.getStoragePath() + File.separator + "liveness";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
            // The file name is fixed, so each run overwrites the previous image.
            File out = new File(file, "liveness_image.jpg");
            try {
                FileOutputStream outStream = new FileOutputStream(out);
                // The inner finally closes the stream even when write throws; that IOException
                // then reaches the outer catch.
                try {
                    outStream.write(imageFile);
                } finally {
                    outStream.close();
                }
                // Recording and uploading happen only after the file has been fully written and
                // closed.
                AppCacheMgr.instance.recordFile(out);
                AppLog.log("filePath" + out.getAbsolutePath());
                getModuleDataServiceMgrNative().uploadBasePhoto(out.getAbsolutePath());
            } catch (IOException e) {
                AppLog.log("saveLivenessImage failed: " + e.getMessage());
                Toast.makeText(getActivity(), R.string.upload_bp_fail, Toast.LENGTH_SHORT).show();
                if(awaitingLiveness) {
                    awaitingLiveness = false;
                    scanFaceSwitch.setSwitchState(false);
                }
            }
        }
    }

    private String encodeToBase64(byte[] imageFile) {
        return Base64.encodeToString(imageFile, Base64.NO_WRAP);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Event 2014 with resultCode 0 and data "1" is the success case; other data or a non-zero
        // code rolls back a pending switch-on and shows the failure toast.
        if(eventID == 2014) {
            if(resultCode == 0) {
                // Null data with resultCode 0 falls through with no toast and no rollback, leaving
                // awaitingLiveness set.
                if(data != null) {
                    String state = (String)data;
                    // 上传成功后,需要修改服务端人脸登录开关的开关状态
                    if(state.equals("1")) {
                        // 返回标识
                        if(awaitingLiveness) {
                            awaitingLiveness = false;
                            getModuleDataServiceMgrNative().setFaceLoginStatus("1");
                            AppSettings.instance.put("scan_face_login", true);
                            scanFaceSwitch.setSwitchState(true);
                        }

                        // Text and flag are updated whether or not a switch-on was pending.
                        haveUploadFaceText.setText(resources.getString(R.string.have_upload_pic));
                        Toast.makeText(getActivity(), R.string.upload_bp_success, Toast.LENGTH_SHORT).show();
                        faceUploaded = true;
                    } else {
                        // A pending switch-on is dropped and the switch is turned back off.
                        if(awaitingLiveness) {
                            awaitingLiveness = false;
                            scanFaceSwitch.setSwitchState(false);
                        }
                        Toast.makeText(getActivity(), R.string.upload_bp_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if(awaitingLiveness) {
                    awaitingLiveness = false;
                    scanFaceSwitch.setSwitchState(false);
                }
                Toast.makeText(getActivity(), R.string.upload_bp_fail, Toast.LENGTH_SHORT).show();
            }
        } else if(eventID == 2015) {
            // Event 2015: data "1" marks the photo as uploaded and anything else as not uploaded;
            // on error it assumes not uploaded, so a later switch-on forces liveness.
            if(resultCode == 0) {
                String str = (String)data;
                if(str.equals("1")) {
                    haveUploadFaceText.setText(resources.getString(R.string.have_upload_pic));
                    faceUploaded = true;
                } else {
                    haveUploadFaceText.setText(resources.getString(R.string.have_not_upload_pic));
                    faceUploaded = false;
                }
            } else {
                Toast.makeText(getActivity(), R.string.networkError, Toast.LENGTH_SHORT).show();
                faceUploaded = false;
                haveUploadFaceText.setText(resources.getString(R.string.have_not_upload_pic));
            }
        } else if(eventID == 120) {
            // 判断是否是打开人脸登录的
            showProgress(false);
            // Event 120 mirrors the returned state into AppSettings, the service data manager and
            // the switch; on error nothing changes but the spinner is hidden.
            if (resultCode == 0) {
                // 修改已经打开和没打开的界面
                if (((String) data).equals("1")) {
                    AppSettings.instance.put("scan_face_login", true);
                    getServiceDataMgr().setFaceLoginStatus(true);
                    scanFaceSwitch.setSwitchState(true);
                } else {
                    AppSettings.instance.put("scan_face_login", false);
                    getServiceDataMgr().setFaceLoginStatus(false);
                    scanFaceSwitch.setSwitchState(false);
                }
            }
        } else if(eventID == 2017) {
            showProgress(false);
            if (resultCode == 0) {
                // Event 2017 reads the state from eventTag instead of data; "1" turns face login
                // on locally and any other string turns it off.
                if(eventTag != null && (eventTag instanceof String)) {
                    if(((String) eventTag).equals("1")) {
                        getServiceDataMgr().setFaceLoginStatus(true);
                        AppSettings.instance.put("scan_face_login", true);
                    } else {
                        getServiceDataMgr().setFaceLoginStatus(false);
                        AppSettings.instance.put("scan_face_login", false);
                    }
                }
            } else {
                Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
            }
        }
        // Every event is also passed to the base class, whose result is returned.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
}
