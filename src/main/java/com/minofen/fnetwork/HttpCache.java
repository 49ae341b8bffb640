package com.minofen.fnetwork;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Disk cache of response bodies for CacheInterceptor: one file per URL (named by the URL's MD5) in
 * the given directory, holding the content type on the first line and the body after it. When the
 * files outgrow maxSize the oldest are deleted first.
 */
public class HttpCache {

    private final File directory;
    private final long maxSize;

    public HttpCache(File directory, long maxSize) {
        this.directory = new File(directory, "http");
        this.maxSize = maxSize;
    }

    /** Stores the body of a successful response; other responses are not cached. */
    public void put(Response response) throws IOException {
        if (!response.isSuccessful()) {
            return;
        }
        ResponseBody body = response.peekBody(maxSize);
        MediaType type = body.contentType();
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        OutputStream out = new FileOutputStream(fileFor(response.request()));
        try {
            out.write(((type == null ? "" : type.toString()) + "\n").getBytes("UTF-8"));
            out.write(body.bytes());
        } finally {
            out.close();
        }
        trim();
    }

    /** The cached response for the request's URL, or null when none is stored. */
    public Response get(Request request) {
        File file = fileFor(request);
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            byte[] data;
            try {
                data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            int newline = 0;
            while (newline < data.length && data[newline] != '\n') {
                newline++;
            }
            String type = new String(data, 0, newline, "UTF-8");
            byte[] body = new byte[Math.max(0, data.length - newline - 1)];
            System.arraycopy(data, Math.min(data.length, newline + 1), body, 0, body.length);
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(type.isEmpty() ? null : MediaType.parse(type), body))
                    .build();
        } catch (IOException e) {
            return null;
        }
    }

    private File fileFor(Request request) {
        return new File(directory, md5(request.url().toString()));
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
