// Stand-in for the Easemob IM SDK, which no registry serves. There is no IM server: messages are kept in
// local conversations, and sending one fails with a not-connected error, on a worker thread.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
