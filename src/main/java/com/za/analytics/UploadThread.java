package com.za.analytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.za.perf.AppPerData;
import com.za.log.FileLogger;
import com.za.log.Logger;
import com.za.log.NetMonitorClient;

/**
* @ClassName: UploadThread
* @Description: 线程更新
*/
@NBSInstrumented
public class UploadThread extends HandlerThread implements Handler.Callback {

  /**
   * Runs EventRecord uploads and performance-data uploads off the caller's thread, one message at
   * a time.
   */
  public UploadThread(String name) {
    super(name);
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        try {
          EventRecord eventRecord =(EventRecord) msg.obj;
          // Errors are caught so that one failed record does not stop later messages.
          eventRecord.upload();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 11:
        Logger.info("HttpThread","APP_PER_DATA");
        AppPerData appPerData = (AppPerData) msg.obj;
        NetMonitorClient.getInstance().upload(appPerData.toJson());
        FileLogger.writePerformanceLog("HttpThread",appPerData.toJson().toString());
        break;
    }
    // Every message, including unknown codes, is reported as handled.
    return true;
  }
}
