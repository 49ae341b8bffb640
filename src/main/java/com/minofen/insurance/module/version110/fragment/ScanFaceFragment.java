/*
 * Lets the user switch face-scan login on or off and upload a base face photo taken by the
 * liveness detector. onResume asks whether a base photo exists and what the login status is.
 * eventCallback takes those answers, plus the upload and set-status results, and updates
 * haveUploadBasePH, the label and the switch. Turning the switch on with no base photo sets
 * bSpecialLive and starts detection. The captured image is written to cache and uploaded, and
 * login is enabled only when the upload reports "1"; failures on this path clear bSpecialLive and
 * turn the switch back off.
 */
package com.minofen.insurance.module.version110.fragment;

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

import com.minofen.appbasemodule.AppCacheMgr;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.ZALog;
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
public class ScanFaceFragment extends FragmentBaseVersion110 implements View.OnClickListener{


    /**
     * Whether the server reports a base photo. The query and upload callbacks set it; the switch
     * listener reads it to choose between starting detection and enabling login at once.
     */
    private boolean haveUploadBasePH = false ;
    private TextView haveUploadBaseMark;
    /**
     * Shared by both startDetect calls and matched in onActivityResult, so the switch path and the
     * button path come back through the same handler.
     */
    public static final int REQUEST_CODE = 10001;
    /**
     * True only while a detection started from the switch is pending. Success then enables face
     * login, and failure or cancel turns the switch back off. Detection from the start_liveness
     * button leaves it false, so that path only uploads a photo.
     */
    private boolean bSpecialLive = false;
    private ZASwitchButton switchFaceScan;
    /**
     * Kept from onViewCreated for the string lookups in onActivityResult and eventCallback.
     */
    private Resources resources;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 初始化标题栏
        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        left_panel.addPanel(getResources().getDrawable(R.drawable.back_icon),
                null);

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // The single left panel item acts as back and closes the host activity.
                getActivity().finish();
            }
        });

        setActionBarTitle(getResources().getString(R.string.scan_face));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.face_proxy).setOnClickListener(this);
        view.findViewById(R.id.start_liveness).setOnClickListener(this);
        haveUploadBaseMark = (TextView) view.findViewById(R.id.have_upload_face);

        resources = getResources();

        switchFaceScan = (ZASwitchButton)view.findViewById(R.id.login_by_scan_face);
        switchFaceScan.setOnSwitchStateListener(new ZASwitchButton.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isChecked) {
                ZALog.d("setOnCheckedChangeListener" + haveUploadBasePH);
                // Enabling with a photo already uploaded sends "1" and writes the local flag right
                // away, without waiting for the server. Disabling always sends "0" the same way.
                if(isChecked){
                    if(!haveUploadBasePH){
                        bSpecialLive = true;
                        ZALivenessSDK.getInstance().startDetect(ScanFaceFragment.this.getActivity(), null, REQUEST_CODE);
                    }else{
                        getModuleDataServiceMgr().setFaceLoginStatus("1");
                        AppConfig.instance.putBoolean("scan_face_login", true);
                    }
                }else{
                    getModuleDataServiceMgr().setFaceLoginStatus("0");
                    AppConfig.instance.putBoolean("scan_face_login", false);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both queries are asynchronous and answer as events 2015 and 120. The progress shown here
        // is hidden only by the 120 and 2017 branches. They rerun on every resume, so the label
        // and switch refresh after returning from FaceProxyActivity or detection.
        getModuleDataServiceMgr().haveUploadBP();
        getServiceDataMgr().getFaceLoginStatus();
        showProgress(true);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id){
            case R.id.face_proxy:
                startActivity(new Intent(getActivity(), FaceProxyActivity.class));
                break;
            case R.id.start_liveness:
                ZALivenessSDK.getInstance().startDetect(ScanFaceFragment.this.getActivity(), null, REQUEST_CODE);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode) {
            // -1 is Activity.RESULT_OK, and only then is the bean read. A result of 0 decodes the
            // base64 bestImage into bytes for readImageFile; any other result goes through
            // resetSpecialLive.
            if (-1 == resultCode) {
                LivenessBean bean = data.getParcelableExtra("key_bean");
                // 活体检测成功
                if (bean.result == 0) {
                    readImageFile(ConUtil.base64Tobyte(bean.bestImage));
                } else {
                    resetSpecialLive();
                }
            } else {
                // 回退
                if(bSpecialLive){
                    bSpecialLive = false;
                    getModuleDataServiceMgr().setFaceLoginStatus("0");
                    AppConfig.instance.putBoolean("scan_face_login", false);
                    switchFaceScan.setSwitchState(false);
                }
                Toast.makeText(getActivity(), resources.getString(R.string.liveness_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void readImageFile(byte[] imageSource) {
        ZALog.d("ScanFaceFragmentreadImageFile");
        // An image of zero or one byte is skipped: nothing is written, uploaded or reset.
        if (imageSource.length > 1) {
            // mkdir makes only this last directory level, under the cache directory from AppEnv.
            String filePath = AppEnv.instance.getAvailableCacheDirectoryPath() + "/" + "liveness";

            File file = new File(filePath);

            if(!file.exists()){
                file.mkdir();
            }

            // A fixed name, so each capture overwrites the one before it.
            String fileName = filePath + "/" + "liveness_image" + ".jpg";

            file = new File(fileName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(imageSource);
                fileOutputStream.close();
                // The file is recorded only after a successful close. The upload runs
                // asynchronously and its result arrives as event 2014.
                AppCacheMgr.instance.recordFile(file);
                ZALog.d("filePath" + file.getAbsolutePath());
                getModuleDataServiceMgr().uploadBasePhoto(file.getAbsolutePath());
            } catch (IOException ioException) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeException) {
                    }
                }
                Toast.makeText(getActivity(), R.string.upload_bp_fail, Toast.LENGTH_SHORT).show();
                resetSpecialLive();
            }
        }
    }

    /**
     * Does nothing unless the current detection came from the switch. It then sends "0", stores
     * false locally and shows the switch as off.
     */
    private void resetSpecialLive() {
        if(bSpecialLive){
            bSpecialLive = false;
            getModuleDataServiceMgr().setFaceLoginStatus("0");
            AppConfig.instance.putBoolean("scan_face_login", false);
            switchFaceScan.setSwitchState(false);
        }
    }

    private String base64ToString(byte[] imageSource) {
        return Base64.encodeToString(imageSource, Base64.NO_WRAP);
    }

    @Override
    public boolean eventCallback(int eventId, Object eventTag, int resultCode, String msg, Object param) {

        // 上传基本照片
        if(eventId == 2014){
            // With resultCode 0, only a String param equal to "1" counts as success. A null param
            // changes nothing.
            if(resultCode == 0){
                if(param != null){
                    if(((String)param).equals("1")){
                        // Only a switch-started upload turns login on. An upload from the button
                        // just updates the label and the flag.
                        if(bSpecialLive){
                            bSpecialLive = false;
                            // 通知设置允许扫脸登录
                            getModuleDataServiceMgr().setFaceLoginStatus("1");
                            AppConfig.instance.putBoolean("scan_face_login", true);
                            switchFaceScan.setSwitchState(true);
                        }
                        haveUploadBaseMark.setText(resources.getString(R.string.have_upload_pic));
                        Toast.makeText(getActivity(), R.string.upload_bp_success, Toast.LENGTH_SHORT).show();
                        haveUploadBasePH = true;
                    }else{
                        // This clears bSpecialLive without sending "0" or turning the switch off,
                        // unlike resetSpecialLive.
                        if(bSpecialLive){
                            bSpecialLive = false;
                        }
                        Toast.makeText(getActivity(), R.string.upload_bp_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                // 上传失败
                resetSpecialLive();
                Toast.makeText(getActivity(),R.string.upload_bp_fail, Toast.LENGTH_SHORT).show();
            }
        // 查询是否已上传基本照片
        }else if(eventId == 2015){

            if(resultCode == 0){
                // The param is cast to String, and "1" marks a stored photo.
                if(((String)param).equals("1")){
                    // 已经上传过基本照片
                    haveUploadBaseMark.setText(resources.getString(R.string.have_upload_pic));
                    haveUploadBasePH = true;
                }else{
                    // 没有上传过基本照片
                    haveUploadBaseMark.setText(resources.getString(R.string.have_not_upload_pic));
                    haveUploadBasePH = false;
                }
            }else{
                // 查询失败
                Toast.makeText(getActivity(), R.string.networkError, Toast.LENGTH_SHORT).show();
                // A failed query counts as no photo, so the next switch-on starts detection.
                haveUploadBasePH = false;
                haveUploadBaseMark.setText(resources.getString(R.string.have_not_upload_pic));
            }
        // 查询扫脸登录状态
        }else if(eventId == 120){
            // Hides the progress shown in onResume.
            showProgress(false);
            // The server answer overrides both AppConfig and the service data, and the switch
            // follows it.
            if(resultCode == 0){
                if(((String)param).equals("1")){
                    AppConfig.instance.putBoolean("scan_face_login", true);
                    getServiceDataMgr().setFaceLoginStatus(true);
                    switchFaceScan.setSwitchState(true);
                }else{
                    AppConfig.instance.putBoolean("scan_face_login", false);
                    getServiceDataMgr().setFaceLoginStatus(false);
                    switchFaceScan.setSwitchState(false);
                }
            }else{
                // 不处理，接着使用以前的配置。
            }
        // 设置扫脸登录状态
        }else if((eventId == 2017)){
            showProgress(false);
            // The requested value comes back as eventTag, so local state follows what was asked
            // for, not param. On failure only the server msg is shown and the switch is not
            // reverted.
            if(resultCode == 0){
                if (eventTag != null && (eventTag instanceof String)) {
                    if(((String)eventTag).equals("1")){
                        getServiceDataMgr().setFaceLoginStatus(true);
                        AppConfig.instance.putBoolean("scan_face_login", true);
                    }else{
                        getServiceDataMgr().setFaceLoginStatus(false);
                        AppConfig.instance.putBoolean("scan_face_login", false);
                    }
                }
            }else{
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
        // Every event, handled here or not, is also passed to super, and its return value is used.
        return super.eventCallback(eventId, eventTag, resultCode, msg, param);
    }
}
