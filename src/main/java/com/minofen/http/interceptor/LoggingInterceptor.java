/*
 * Logs each request and response through NetworkLog as they pass through the OkHttp chain. Bodies
 * are printed only for text-like media types. For a text response, the body is read fully into a
 * string and the response is rebuilt around a new body made from it. Any failure while logging is
 * printed, and the request or response continues unchanged.
 */
package com.minofen.http.interceptor;

import com.minofen.http.NetworkLog;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    /**
     * Controls only response bodies; text request bodies are always logged.
     */
    private boolean logBody = true;

    public LoggingInterceptor() {
        this(true);
    }

    public LoggingInterceptor(boolean logbody) {
        this.logBody = logbody;
    }


    private void logRequest(Request request) {
        try {
            String url = request.url().toString();
            Headers headers = request.headers();
            StringBuilder sb = new StringBuilder();
            sb.append("********* http request **************** \n");
            sb.append("url: ").append(url).append("\n");
            sb.append("method: ").append(request.method()).append("\n");
            sb.append("headers:").append(headers == null ? "" : " [ \n" + headers.toString() +"]");
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    sb.append("contentType : ").append(mediaType.toString()).append("\n");
                    // Non-text bodies such as images or multipart uploads are not read, so they
                    // are never buffered for logging.
                    if (isTextType(mediaType)) {
                        sb.append("content : ").append(readRequestBody(request)).append("\n");
                    } else {
                        sb.append("content : [maybe is file, ignored]");
                    }
                }
            } else {
                sb.append("content: null");
            }
            NetworkLog.logVerbose(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Response logResponse(Response response) {
        Response mockResponse = null;
        try {
            // The rebuilt response shares the original body, which is only peeked below.
            mockResponse = response.newBuilder().build();
            StringBuilder sb = new StringBuilder();

            sb.append("************* http response ***************** \n");
            sb.append("url: ").append(mockResponse.request().url()).append("\n");
            sb.append("code: ").append(mockResponse.code()).append("\n");
            sb.append("protocol: ").append(mockResponse.protocol()).append("\n");
            sb.append("message: ").append(mockResponse.message()).append("\n");
            // When logBody is false, or the body or its content type is missing, the summary built
            // so far is not written.
            if (logBody) {
                ResponseBody body = mockResponse.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        sb.append("contentType : ").append(mediaType.toString());
                        if (isTextType(mediaType)) {
                            // peekBody copies the whole body, with no size limit, without
                            // consuming the original stream.
                            String resp = mockResponse.peekBody(Long.MAX_VALUE).string();
                            sb.append("content : ").append(resp);
                            NetworkLog.logVerbose(sb.toString());
                            body = ResponseBody.create(mediaType, resp);
                            // The returned response carries a body rebuilt from the logged string,
                            // so downstream code reads that copy.
                            return response.newBuilder().body(body).build();
                        } else {
                            NetworkLog.logVerbose(sb.append("content : [maybe is file, ignored] ").toString());
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    private boolean isTextType(MediaType mediaType) {
        return (mediaType.type() != null && mediaType.type().equals("text"))
                || (mediaType.subtype() != null
                && (mediaType.subtype().equals("json")
                || mediaType.subtype().equals("xml")
                || mediaType.subtype().equals("html")
                || mediaType.subtype().equals("webviewhtml")
                || mediaType.subtype().equals("x-www-form-urlencoded")));
    }

    /**
     * Writes the body into an in-memory Okio buffer and decodes it as UTF-8; an IOException leaves
     * the placeholder text as the result.
     */
    private String readRequestBody(Request request) {
        final Request copy = request.newBuilder().build();
        String body = "something error when show requestBody.";
        try {
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            body =buffer.readUtf8();
        } catch (final IOException e) {
        }
        return body;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is logged before proceed, so it appears even if the call then fails.
        logRequest(request);
        Response response = chain.proceed(request);
        return logResponse(response);
    }

}
