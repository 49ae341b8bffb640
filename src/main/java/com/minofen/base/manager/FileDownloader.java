/*
 * Downloads a URL's file into the app's video cache directory on a background thread and reports
 * the result to a listener on the main thread. download() first checks the cache with isFileExist;
 * otherwise it registers a DownloadTask in tasks under its URL and starts a DownloadRunnable,
 * which calls startDownload. That method streams the body to disk and posts a message with what
 * 1000 (success) or 1001 (failure) to handler, which removes the task and calls onFinish.
 * getInstance must run before download, since only it sets cacheDir. Each method first asks
 * PatchProxy and, when the result is supported, returns its value instead of running the body.
 */
package com.minofen.base.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mellavan.zanetwork.AppEnv;
import com.minofen.base.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class FileDownloader {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Static and empty until getInstance runs; every getInstance call overwrites it, so paths follow
   * the current video directory.
   */
  private static String cacheDir = "";
  private static FileDownloader instance;


  /**
   * 用于下载不同的地址
   */
  class DownloadTask {
    public String url = "";
    public DownloadListener listener = null;
    /**
     * Expected size in KB, compared against file.length() / 1024.
     */
    public long size;
  }

  public interface DownloadListener {
    /**
     * Receives whole KB copied so far and is called on the download thread, not the main thread.
     */
    void onProgress(int i);

    /**
     * object is the byte count as a Long after a fresh download, 0 when startDownload found the
     * file already present, and null for a cache hit in download() or for a failure.
     */
    void onFinish(String url, boolean result, String filePath, Object object);
  }

  /**
   * 在主线程回调下载结果
   */
  private Handler handler = new Handler(Looper.getMainLooper()) {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 89,
          new Class[]{Message.class}, void.class).isSupported) {
        return;
      }
      // Both message codes carry the DownloadTask in obj.
      DownloadTask ts = (DownloadTask) msg.obj;

      switch (msg.what) {
        case 1000: {
          String fileName = msg.getData().getString("filename");
          long fileSize = msg.getData().getLong("filesize");
          // The entry is removed before onFinish, so a listener that calls download again for this
          // URL goes through the cache check instead of being told it is still downloading.
          tasks.remove(ts.url);
          ts.listener.onFinish(ts.url, true, fileName, fileSize);
        }
        break;
        case 1001: {
          tasks.remove(ts.url);
          ts.listener.onFinish(ts.url, false, "", null);
        }
        break;
      }
    }
  };

  private Map<DownloadTask, DownloadListener> listeners = new HashMap<>();
  /**
   * Holds one task per URL from download() until handler processes its 1000 or 1001 message.
   */
  private Map<String, DownloadTask> tasks = new HashMap<>();

  private FileDownloader() {
  }

  public static FileDownloader getInstance(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 84,
        new Class[]{Context.class}, FileDownloader.class);
    if (result.isSupported) {
      return (FileDownloader) result.result;
    }
    // Runs on every call, before the single instance is created or returned.
    cacheDir = AppEnv.INSTANCE.getVideoDir();
    if (instance == null) {
      instance = new FileDownloader();
    }
    return instance;
  }

  /**
   * @param url      下载地址
   * @param size     文件大小
   * @param listener 下载事件监听
   * @return 0 已下载完成  1 正在下载 2 开始下载
   */
  public int download(String url, final long size, DownloadListener listener) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Long(size), listener}, this, changeQuickRedirect, false,
        85, new Class[]{String.class, long.class, DownloadListener.class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Resetting downloading here lets isFileExist delete an undersized file. It accepts up to 10
    // KB short: with size 5000, a 4985 KB file gives 4985 < 4990, so it is deleted and fetched
    // again.
    if (!tasks.containsKey(url)) {
      downloading = false;
      LogUtils.debug("Download is not download");
      if (isFileExist(url, size)) {
        LogUtils.debug("Download have downloaded");
        // A cache hit calls onFinish on the caller's thread with a null object.
        listener.onFinish(url, true, getFilePath(url), null);
        return 0;
      } else {
        DownloadTask task = new DownloadTask();
        task.url = url;
        task.listener = listener;
        task.size = size;
        tasks.put(url, task);
        new Thread(new DownloadRunnable(task)).start();
        return 2;
      }
    } else {
      DownloadTask task = tasks.get(url);
      // Only the latest listener gets the remaining progress and finish calls; the earlier one
      // gets nothing more.
      task.listener = listener;
      LogUtils.debug("Download is downloading");
      return 1;
    }
  }

  /**
   * Shared by all URLs: set after the first chunk is written and cleared only in download() when
   * no task exists for the URL.
   */
  boolean downloading = false;

  private void startDownload(DownloadTask task) {
    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 86, new Class[]{DownloadTask.class},
        void.class).isSupported) {
      return;
    }
    // 1024 is both the buffer length and the divisor that turns bytes into KB.
    int size = 1024;
    // 创建文件
    String dirName = task.url;
    // The slash is kept, so cacheDir + fileName is a path, and a query string stays in the name. A
    // URL with no slash gives -1 and substring throws StringIndexOutOfBoundsException.
    String fileName = dirName.substring(dirName.lastIndexOf("/"));
    String pathName = cacheDir + fileName;
    File dir = new File(cacheDir);
    if (dir.exists()) {
      LogUtils.debug("Download FilePath1 dir" + pathName);
    } else {
      dir.mkdirs(); //创建文件夹
      LogUtils.debug("Download FilePath1 dir not exit");
    }
    File file = new File(pathName);
    LogUtils.debug("Download FilePath2" + pathName);
    // The expected size is in KB, as isFileExist reads it. With task.size 5000, a 4998.5 KB file
    // gives oldSize 4998, and 4998 < 4999 deletes it; up to 1 KB short is kept.
    long oldSize = file.length() / size; // KB
    long newSize = task.size;
    if (oldSize < newSize - 1) {
      file.delete();
      LogUtils.debug("Download broken file" + pathName + "old size = " + oldSize + "now size = " + task.size);
    }
    // A file kept by the size check above is reported as success without a request.
    if (!file.exists()) {

      LogUtils.debug("Download file not exit");

      try {
        // createNewFile returns false if the file already exists; that is reported as a failure
        // and the file is left in place.
        boolean fileCreated = file.createNewFile();
        if (fileCreated) {
          HttpURLConnection connection = null;
          InputStream input = null;
          FileOutputStream fos = null;
          BufferedOutputStream writer = null;
          try {
            URL url = new URL(task.url);
            LogUtils.debug("Download Url" + url.toString());
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // 连接超时时间
            connection.setConnectTimeout(30 * 1000);
            // 读取数据超时时间
            connection.setReadTimeout(30 * 1000);
            // An HTTP error status makes getInputStream throw an IOException, which takes the 1001
            // path below.
            input = connection.getInputStream();
            int totalCopySize = 0;
            fos = new FileOutputStream(file);
            writer = new BufferedOutputStream(fos);
            byte[] buffer = new byte[size];
            int count;
            while ((count = input.read(buffer)) != -1) {
              writer.write(buffer, 0, count);
              totalCopySize += count;
              // Progress is whole KB: after reads of 1024, 1024, 1024 and 500 bytes, totalCopySize
              // is 3572 and 3572 / 1024 reports 3.
              task.listener.onProgress(totalCopySize / size);
              downloading = true;
            }
            writer.flush();
            // The file is registered with FileTraceCache before success is posted.
            FileTraceCache.instance.trackFile(file);
            Message message = new Message();
            message.what = 1000;
            Bundle bundle = new Bundle();
            bundle.putString("filename", pathName);
            // Unlike the KB values elsewhere, this is a byte count.
            bundle.putLong("filesize", totalCopySize);
            message.obj = task;
            message.setData(bundle);
            handler.sendMessage(message);
          } catch (IOException ignored) {
            LogUtils.debug("Download file Fail" + ignored.toString());
            // The partial file is removed at once so it is never taken for a finished download.
            file.delete();
            Message message = new Message();
            message.what = 1001;
            message.obj = task;
            handler.sendMessage(message);
          } finally {
            if (connection != null) {
              connection.disconnect();
            }
            try {
              if (writer != null) {
                writer.close();
              }
              if (input != null) {
                input.close();
              }
            } catch (IOException e) {
              e.printStackTrace();
            }

            try {
              if (fos != null) {
                fos.close();
              }
              if (fos != null) {
                fos.close();
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }

        } else {
          LogUtils.debug("Download file create fail");
          Message message = new Message();
          message.what = 1001;
          message.obj = task;
          handler.sendMessage(message);
        }
      } catch (IOException e) {
        LogUtils.debug("Download file IOException" + e.toString());
        Message message = new Message();
        message.what = 1001;
        message.obj = task;
        handler.sendMessage(message);
      }
    } else {
      LogUtils.debug("Download file exit");
      // No filesize is put here, so handler's getLong returns 0.
      Message message = new Message();
      message.what = 1000;
      Bundle bundle = new Bundle();
      bundle.putString("filename", pathName);
      message.obj = task;
      message.setData(bundle);
      handler.sendMessage(message);
    }
  }

  public boolean isFileExist(String url, long nowSize) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Long(nowSize)}, this, changeQuickRedirect, false, 87,
        new Class[]{String.class, long.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    File file = new File(getFilePath(url));
    if (file.exists()) {
      long size = file.length() / 1024;
      LogUtils.debug("Download isFileExist now size = " + nowSize + "++++have size" + size);
      // The tolerance here is 10 KB, while startDownload's is 1 KB. With nowSize 5000, a 4995 KB
      // file passes here, so download returns 0 without fetching.
      if (size < nowSize - 10) {
        //有可能正在下载中，不要删除
        if (!downloading) {
          file.delete();
        }
        LogUtils.debug("Download isFileExist deletefile ");
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  /**
   * 获取filename的地址
   */
  private String getFilePath(String url) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 88,
        new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Must match the name derivation in startDownload, or the cache check and the download would
    // look at different files.
    String fileName = url.substring(url.lastIndexOf("/"));
    return cacheDir + fileName;
  }

  /**
   * Each task gets its own new thread, which calls startDownload once.
   */
  class DownloadRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DownloadTask task;

    public DownloadRunnable(DownloadTask task) {
      this.task = task;
    }

    @Override
    public void run() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90, new Class[0], void.class).isSupported) {
        return;
      }
      startDownload(task);
    }
  }
}
