package com.minofen.appbasemodule.xml.plist.domain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class Stringer {

    private StringBuilder builder;

    public Stringer() {
        builder = new StringBuilder();
    }

    public Stringer(java.lang.String val) {
        // A null argument throws NullPointerException.
        builder = new StringBuilder(val);
    }

    /**
     * Every caller holding the returned builder shares it, so each call wipes text they saw
     * before.
     */
    public StringBuilder newBuilder() {
        // Clear the content and reuse the builder
        builder.setLength(0);
        return builder;
    }

    public StringBuilder getBuilder() {
        return builder;
    }

    /**
     * Decodes the whole stream as UTF-8. A null stream yields an empty Stringer; otherwise the
     * stream is closed even when reading fails.
     */
    public static Stringer convert(InputStream inputStream) throws IOException {
        // Our return
        Stringer result = new Stringer();

        // If our passed-in stream was not null (well...it should never be, but we'll be defensive) ...
        if (inputStream != null) {
            // Temp buffer for chunks we read into a buffer from our file stream
            char[] buffer = new char[1024];
            int numCharsRead = 0;
            // File streams should always be UTF8
            Reader r;
            try {
                // Read the file contents into a buffer
                r = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Only the first numCharsRead chars are new; the rest of the buffer still holds
                // earlier reads.
                while ((numCharsRead = r.read(buffer)) != -1) {
                    // As we read chunks out of the stream, add them to our return object
                    result.getBuilder().append(buffer, 0, numCharsRead);
                }
            } finally {
                // We're done with the file stream (whether we successfully read the file or not).
                // Do our best to close the stream to free a file descriptor.
                inputStream.close();
            }
        }

        // Return the contents of the stream
        return result;
    }

}
