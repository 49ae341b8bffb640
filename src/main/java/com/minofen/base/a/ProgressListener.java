package com.minofen.base.a;

/**
 * 带进度更新的监听器<br>
 *
 * @ClassName: com.minofen.base.a.ProgressListener
 * @Description: 带进度更新的监听器<br>
 */
public interface ProgressListener extends DownloadListener {

    /**
     * 下载过程中的进度更新
     *
     * @Title: onProgress
     * @param: fileLoaded 已下载文件大小
     * @param: fileSize 总文件大小
     * @param: done 是否完成
     * @return: void
     */
    void onProgress(long fileLoaded, long fileSize, boolean done);
}
