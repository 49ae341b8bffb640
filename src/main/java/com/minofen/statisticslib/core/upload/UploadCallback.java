/*
 * Two callbacks that receive an upload's server response and a path string.
 */
package com.minofen.statisticslib.core.upload;

import com.minofen.statisticslib.model.ServerResponse;

public interface UploadCallback {
	void onUploadSuccess(ServerResponse result, String filePath);

	void onUploadError(ServerResponse result, String filePath);
}
