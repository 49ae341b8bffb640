/*
 * Static helpers that convert strings to and from UTF-8 or US-ASCII bytes. The UTF-8 decoder reads
 * a ByteBuffer and turns any coding error into the WebSocket library's InvalidDataException.
 */
package com.mellavan.zanetwork.websocket.zawebsocket.util;

import org.java_websocket.exceptions.InvalidDataException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

public class TextCodec {
    /**
     * Shared by every later decodeUtf8 call. With REPORT, malformed or unmappable input throws
     * instead of being replaced.
     */
    public static CodingErrorAction errorAction = CodingErrorAction.REPORT;

    public static byte[] toUtf8Bytes(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] toAsciiBytes(String str) {
        return str.getBytes(StandardCharsets.US_ASCII);
    }

    public static String fromAsciiBytes(byte[] payload, int offset, int length) {
        return new String(payload, offset, length, StandardCharsets.US_ASCII);
    }

    // decodes without moving the buffer's position (mark/reset)
    public static String decodeUtf8(ByteBuffer buf) throws InvalidDataException {
        CharsetDecoder decoder = Charset.forName("UTF8").newDecoder();
        decoder.onMalformedInput(errorAction);
        decoder.onUnmappableCharacter(errorAction);
        try {
            buf.mark();
            // Decoding consumes the buffer from position to limit, and the reset below restores
            // the marked position. A coding error skips that reset and is rethrown with code 1007
            // and the original cause.
            String s = decoder.decode(buf).toString();
            buf.reset();
            return s;
        } catch (CharacterCodingException e) {
            throw new InvalidDataException(1007, e);
        }
    }
}
