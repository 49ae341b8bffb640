package com.minofen.base.a;

import java.io.File;

/**
 *文件下载监听器<br>
 *
 * @ClassName: DownloadListener
 */
public interface DownloadListener {

    /**
     * 下载成功，返回下载后的文件对象
     *
     * @Title: onSucess
     * @return: void
     */
    void onSucess(File file);

    /**
     * 下载失败，输出保存路径
     *
     * @Title: onFail
     * @return: void
     */
    void onFail(File file);
}
