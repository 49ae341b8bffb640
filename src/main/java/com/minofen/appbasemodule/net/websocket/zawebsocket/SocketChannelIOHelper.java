/*
 * Static helpers that move bytes between a ByteChannel and a WebSocketImpl. read and readMore fill
 * a buffer and leave it flipped for decoding, and batch drains the connection's outQueue. Each
 * return value tells the caller whether to keep going: more data to read, or all output written.
 * An end of stream on either read path marks the connection with eot.
 */
package com.minofen.appbasemodule.net.websocket.zawebsocket;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.WrappedByteChannel;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public class SocketChannelIOHelper {

    /**
     * Reads as much as possible from the SocketChannel.
     */
    public static boolean read(final ByteBuffer buf, WebSocketImpl ws, ByteChannel channel) throws IOException {
        ((Buffer) buf).clear();
        // clear before and flip after leave buf holding exactly the bytes just read, from position
        // 0; the Buffer casts keep these calls usable on Java 8 runtimes.
        int read = channel.read(buf);
        ((Buffer) buf).flip();
        // -1 is end of stream: eot ends the connection and false stops reading.
        if(read == -1) {
            ws.eot();
            return false;
        }
        //If count is zero that is fine
        return read != 0;
    }

    /**
     * Tries to read remaining bytes of the SocketChannel if necessary.
     */
    public static boolean readMore(final ByteBuffer buf, WebSocketImpl ws, WrappedByteChannel c) throws IOException {
        ((Buffer) buf).clear();
        // Takes bytes the wrapper still holds rather than reading the socket again.
        int read = c.readMore(buf);
        ((Buffer) buf).flip();
        if(read == -1) {
            ws.eot();
            return false;
        }
        // True tells the caller the wrapper still has data, so readMore should run again.
        return c.isNeedRead();
    }

    /**
     * Writes as much as possible to the SocketChannel
     */
    public static boolean batch(WebSocketImpl ws, ByteChannel sockchannel) throws IOException {
        // Only peeked: a buffer leaves the queue once fully written, so a partial write resumes
        // from its position on the next call.
        ByteBuffer buffer = ws.outQueue.peek();
        WrappedByteChannel c = null;

        if(buffer == null) {
            // With nothing queued, a wrapping channel may still hold output of its own, which
            // writeMore pushes out.
            if(sockchannel instanceof WrappedByteChannel) {
                c = (WrappedByteChannel) sockchannel;
                if(c.isNeedWrite()) {
                    c.writeMore();
                }
            }
        } else {
            do {
                sockchannel.write(buffer);
                if(buffer.remaining() > 0) {
                    // The socket took only part of the buffer; false tells the caller to call
                    // batch again later.
                    return false;
                } else {
                    ws.outQueue.poll(); // Buffer finished. Remove it.
                    buffer = ws.outQueue.peek();
                }
            } while(buffer != null);
        }

        // A server-side connection that asked to flush and close is closed once everything has
        // been sent, while holding ws's monitor.
        if(ws != null && ws.outQueue.isEmpty() && ws.isFlushAndClose() && ws.getDraft() != null && ws.getDraft().getRole() != null && ws.getDraft().getRole() == WebSocket.Role.SERVER) {
            synchronized (ws) {
                ws.closeConnection();
            }
        }
        // c is set only when the queue was empty, so after draining queued buffers this returns
        // true; otherwise it is true unless the wrapper still needs to write.
        return c == null || ! ((WrappedByteChannel) sockchannel).isNeedWrite();
    }
}
