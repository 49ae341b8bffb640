package com.minofen.fnetwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

public class ProgressRequestBodyTest {

    @Test
    public void writesTheWholeBodyAndReportsTheLastProgressAtItsLength() throws Exception {
        byte[] content = new byte[5000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        MediaType type = MediaType.parse("application/octet-stream");
        final List<long[]> progress = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(type, content),
                (current, total, bytesPerSecond) -> progress.add(new long[]{current, total}));

        Buffer sink = new Buffer();
        body.writeTo(sink);

        assertSame(type, body.contentType());
        assertEquals(5000, body.contentLength());
        assertArrayEquals(content, sink.readByteArray());
        long[] last = progress.get(progress.size() - 1);
        assertEquals(5000, last[0]);
        assertEquals(5000, last[1]);
    }
}
