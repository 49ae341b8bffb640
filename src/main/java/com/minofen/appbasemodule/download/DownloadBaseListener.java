/*
 * Download callback that receives the file on success or failure.
 */
package com.minofen.appbasemodule.download;

import java.io.File;

public interface DownloadBaseListener extends com.minofen.base.a.DownloadListener {
    void onSucess(File file);

    void onFail(File file);
}
