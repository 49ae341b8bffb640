/*
 * Callback pair that receives the target file once a download succeeds or fails.
 */
package com.minofen.base.download;

import java.io.File;

public interface DownloadListener {
    void onSucess(File file);

    void onFail(File file);
}
