package com.pelrerex.sdk.core.sleepdot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/**
 * Frames of the sleep dot's protocol: a request laid out for sending; a reply of a head type that
 * carries no device message is not read (replies that are read, whole or corrupt: SleepDotReplyTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SleepDotPacketTest {

    /**
     * A reply frame: head (version, type, count, index, sequence, device type), the body's message
     * type and content, the CRC32 of all of it, then the trailer.
     */
    private static byte[] reply(byte headType, byte msgType, byte... content) {
        ByteBuffer buff = ByteBuffer.allocate(7 + 1 + content.length + 8);
        buff.put((byte) 0).put(headType).put((byte) 1).put((byte) 0).put((byte) 5).putShort((short) 0x0A);
        buff.put(msgType).put(content);
        CRC32 crc = new CRC32();
        crc.update(buff.array(), 0, buff.position());
        buff.putInt((int) crc.getValue());
        buff.put(new byte[]{'$', '_', '@', '-'});
        return buff.array();
    }

    @Test
    public void replyOfUnknownHeadTypeIsNotParsed() {
        byte[] frame = reply((byte) 2, SleepDotPacket.PacketMsgType.MSG_TYPE_BATTARY_QUERY, (byte) 0, (byte) 80);

        assertNull(new SleepDotPacket().parseBuffer(ByteBuffer.wrap(frame)));
    }

    @Test
    public void parsedReplyKeepsTheChecksumItCarries() {
        byte[] frame = reply((byte) 3, SleepDotPacket.PacketMsgType.MSG_TYPE_BATTARY_QUERY, (byte) 0, (byte) 80);
        SleepDotPacket packet = new SleepDotPacket();

        assertTrue(packet.parse(ByteBuffer.wrap(frame)));
        assertEquals(ByteBuffer.wrap(frame).getInt(frame.length - 8), packet.crc32);
    }

    @Test
    public void filledRequestCarriesItsChecksum() {
        SleepDotPacket packet = new SleepDotPacket();
        packet.msg = new SleepDotPacket.PacketBody(SleepDotPacket.PacketMsgType.MSG_TYPE_TIME_SYNC,
                new SleepDotPacket.SetTimeSyncReq(1700000000, 8, (byte) 0, 0));

        assertTrue(packet.fill((byte) 2, (byte) 7));

        // 7 head + 1 type + 13 content + 4 CRC + 4 trailer
        assertEquals(29, packet.buffer.limit());
        assertEquals(SleepDotPacket.PacketMsgType.MSG_TYPE_TIME_SYNC, packet.buffer.get(7));
        assertEquals(1700000000, packet.buffer.getInt(8));
        assertTrue(packet.check());
    }
}
