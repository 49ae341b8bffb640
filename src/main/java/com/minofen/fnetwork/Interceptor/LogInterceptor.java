/*
 * Logs each HTTP call through ZAHttpLog. Before the request is sent, its URL, method, headers and
 * textual body are logged; afterwards, the response's status lines and, when enabled, its textual
 * body. The response body is peeked and the response is rebuilt with a fresh body holding the same
 * text, so callers further up can still read it. Logging failures are caught and printed, and the
 * original response is then returned unchanged.
 */
package com.minofen.fnetwork.Interceptor;

import com.alibaba.apmplus.agent.android.instrumentation.net.okhttp3.OkHttp3Instrumentation;
import com.minofen.fnetwork.ZAHttpLog;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    /**
     * Set only at construction; the no-argument constructor makes it true.
     */
    private boolean showResponse;

    public LogInterceptor() {
        this(true);
    }

    public LogInterceptor(boolean showResponse) {
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is logged before proceeding, so it appears even when the call then throws.
        logForRequest(request);
        Response response = chain.proceed(request);
        return logForResponse(response);
    }

    private void logForRequest(Request request) {
        try {
            String url = request.url().toString();
            Headers headers = request.headers();

            StringBuilder builder = new StringBuilder();
            builder.append("********* http request **************** \n");
            builder.append("url: ").append(url).append("\n");
            builder.append("method: ").append(request.method()).append("\n");
            builder.append("headers:").append(headers == null ? "" : (" [ \n" + headers.toString() + "]")); //对Header进行格式化打印

            RequestBody requestBody = request.body();
            // A body with no media type adds nothing to the log, neither its type nor its content.
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    builder.append("contentType : ").append(mediaType.toString()).append("\n");
                    // Only text-like types are read, so binary uploads such as files are not
                    // copied into memory for the log.
                    if (isText(mediaType)) {
                        String content = bodyToString(request);
                        builder.append("content : ").append(content).append("\n");
                    } else {
                        builder.append("content : [maybe is file, ignored]");
                    }
                }
            } else {
                builder.append("content: null");
            }
            ZAHttpLog.v(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Response logForResponse(Response response) {
        try {
            // The copy shares the original body object, which is only peeked below, so the
            // original response stays readable.
            Response newResponse = response.newBuilder().build();

            StringBuilder builder = new StringBuilder();
            builder.append("************* http response ***************** \n");
            builder.append("url: ").append(newResponse.request().url()).append("\n");
            builder.append("code: ").append(newResponse.code()).append("\n");
            builder.append("protocol: ").append(newResponse.protocol()).append("\n");
            builder.append("message: ").append(newResponse.message()).append("\n");

            // Every path below that does not reach a log call drops the builder. So when
            // showResponse is false, or the body or its media type is missing, nothing about the
            // response is logged, not even the status lines.
            if (showResponse) {
                ResponseBody body = newResponse.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        builder.append("contentType : ").append(mediaType.toString());
                        if (isText(mediaType)) {
                            // The body is peeked, so a failed read leaves the original readable;
                            // on success the response is rebuilt from the string just read.
                            String resp = response.peekBody(Long.MAX_VALUE).string();
                            builder.append("content : ").append(resp);

                            ZAHttpLog.v(builder.toString());
                            body = ResponseBody.create(mediaType, resp);
                            // Returns early with the rebuilt response; the body's text was only
                            // peeked from the original.
                            return OkHttp3Instrumentation.body(response.newBuilder(), body).build();
                        } else {
                            builder.append("content : [maybe is file, ignored] ");
                            ZAHttpLog.v(builder.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when logging is off, the body is not text-like, or an exception occurred; the
        // original response goes back untouched.
        return response;
    }

    /**
     * True for any "text" type, for example text/plain, or for an exact subtype match.
     * application/json and application/xml pass, while application/problem+json fails because its
     * subtype is problem+json.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml") ||
                    mediaType.subtype().equals("x-www-form-urlencoded")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the body of a rebuilt request into an in-memory buffer and decodes it as UTF-8,
     * whatever charset the media type names. An IOException yields a fixed notice instead of the
     * content.
     */
    private String bodyToString(Request request) {
        try {
            Request copy = OkHttp3Instrumentation.build(request.newBuilder());
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

}
