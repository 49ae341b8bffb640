/*
 * Drains saved log files to the upload clients on a background thread. sendData lists the log
 * files. It uploads each file whose name contains "device" by itself through DeviceUploader. It
 * sorts the rest into a network batch and a behavior batch, and passes each non-empty batch in a
 * single call. onScheduleTimeOut is a logged entry point that just calls sendData.
 */
package com.minofen.statisticslib.core;

import android.content.Context;
import android.util.Log;

import com.minofen.statisticslib.core.upload.BehaviorUploader;
import com.minofen.statisticslib.core.upload.DeviceUploader;
import com.minofen.statisticslib.core.upload.NetReqUploader;
import com.minofen.statisticslib.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultUploader implements Uploader {

    private Context context;

    private static String cachedValue = "";

    private static final String TAG = UploadScheduler.class.getSimpleName();



    public DefaultUploader(Context context) {
        this.context = context;
    }


    public void sendData() {


        // Each call starts a fresh thread so the file listing and the uploads stay off the
        // caller's thread. Two calls close together can therefore scan the same files at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> logFileList = FileUtil.listLogFiles();
                List<String> behaviorLogFileList = new ArrayList<>();
                List<String> netReqLogFileList = new ArrayList<>();
                // With no log files, nothing is uploaded and the thread ends.
                if(logFileList.size()>0){
                    for (String curFile : logFileList) {
                        // Order of the checks matters: a name containing both "device" and
                        // "network" goes only to the device uploader.
                        if (curFile.contains("device")) {
                            DeviceUploader.getInstance(context).upload(curFile);
                        } else if (curFile.contains("network")) {
                            netReqLogFileList.add(curFile);
                        } else {
                            behaviorLogFileList.add(curFile);
                        }
                    }
                    if(netReqLogFileList.size()>0){
                        NetReqUploader.getInstance(context).upload(netReqLogFileList);
                    }
                    if(behaviorLogFileList.size()>0){
                        BehaviorUploader.getInstance(context).upload(behaviorLogFileList);
                    }
                }
            }
        }).start();
    }


    void onScheduleTimeOut(){
        Log.d(TAG, "onScheduleTimeOut  is sendData");
        sendData();
    }


}
