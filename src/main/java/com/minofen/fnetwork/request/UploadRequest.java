/*
 * Uploads one file as a multipart form POST and reports send progress and the server's reply to an
 * UploadListener. appendRequest builds the body, whose single part named file is wrapped so each
 * progress report is posted to onProgress. handleResult reads the reply as a string, optionally
 * unpacks it with a JsonUnPacker, and posts either the string, a Gson-parsed respCls object, or an
 * error with the unpacker's code and message.
 */
package com.minofen.fnetwork.request;

import com.google.gson.Gson;
import com.minofen.fnetwork.HttpService;
import com.minofen.fnetwork.JsonUnPacker;
import com.minofen.fnetwork.ProgressRequestBody;
import com.minofen.fnetwork.listener.UploadListener;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadRequest extends BaseRequest<UploadListener> {
    private File uploadFile;
    //resp
    private Class<?> respCls;
    /**
     * Null unless updateUnPacker is called; while null the raw body is the result and the reply is
     * treated as successful.
     */
    private JsonUnPacker unPacker;

    public UploadRequest(String url, File file, Class<?> resp, Object id) {
        super(url);
        uploadFile = file;
        respCls = resp;
        requestId(id);
    }

    public void updateUnPacker(JsonUnPacker unPacker) {
        this.unPacker = unPacker;
    }

    @Override
    protected void handleResult(Response response) throws Exception {
        String json = response.body().string();
        JsonUnPacker.JsonWrapper jsonWrapper = null;
        if (unPacker != null) {
            jsonWrapper = unPacker.unPackerJson(json);
            json = jsonWrapper.unpackData();
        }

        // The string path applies when respCls is null, String or Object and the reply counts as
        // successful; with no unpacker it is the raw body, otherwise the unpacked data.
        if ((respCls == null || respCls == String.class || respCls == Object.class)
                && (jsonWrapper == null || jsonWrapper.isSuccess())) {
            final String result = json;
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(UploadRequest.this, result);
                    listener.onAfter(UploadRequest.this, result);
                }
            });
        } else if (jsonWrapper.isSuccess()) {
            // A Gson failure here propagates to parseResponse and becomes onFailed with code -2.
            final Object entry = new Gson().fromJson(jsonWrapper.unpackData(), respCls);
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(UploadRequest.this, entry);
                    listener.onAfter(UploadRequest.this, entry);
                }
            });
        } else {
            postError(jsonWrapper.code(), jsonWrapper.message());
        }
    }

    @Override
    protected void appendRequest(Request.Builder builder) {
        RequestBody body = geneMultiRequestBody();
        try {
            // The multipart length is computed up front for the header; on failure the header is
            // left out and the body still posted.
            builder.header("Content-Length", String.valueOf(body.contentLength()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.post(body);
    }

    private RequestBody geneMultiRequestBody() {
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody fileBody = RequestBody.create(guessMimeType(uploadFile.getName()), uploadFile);
        multiBuilder.addFormDataPart("file", uploadFile.getName(), wrapRequestBody(fileBody));

        return multiBuilder.build();
    }

    /**
     * Protected so a subclass can wrap the file body differently; each report from
     * ProgressRequestBody is posted to the listener.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);
        progressRequestBody.setListener(new ProgressRequestBody.Listener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength, final long speed) {
                HttpService.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(bytesWritten, contentLength, speed);
                    }
                });
            }
        });
        return progressRequestBody;
    }

    private MediaType guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // A name with no mapped extension falls back to application/octet-stream.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return MediaType.parse(contentTypeFor);
    }
}
