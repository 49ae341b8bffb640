package com.minofen.base.a;

/**
 * 下载器配置<br>
 *
 * @ClassName: com.minofen.base.a.DownloadConfig
 * @Description: 下载器配置<br>
 */
public class DownloadConfig {

    /**
     * Two threads per core, e.g. 8 threads on a 4-core device. The value is fixed when the class
     * loads.
     */
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2;
}
