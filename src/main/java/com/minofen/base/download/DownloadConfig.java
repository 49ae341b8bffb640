/*
 * Sizes the download pool at twice the available processors, e.g. 8 on four cores.
 */
package com.minofen.base.download;

public class DownloadConfig {
    public static final int threadPoolSize = Runtime.getRuntime().availableProcessors() * 2;
}
