package com.pelrerex.sdk.manager.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.pelrerex.sdk.core.sleepdot.SleepDotPacket;
import com.pelrerex.sdk.sleepdot.SleepDotHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * A reply that arrives from the sleep dot in Bluetooth-sized pieces is put together and kept for the
 * request with its sequence number.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepDotReplyTest {

    private static byte[] batteryReply(byte sequence, int percent, boolean corrupt) {
        ByteBuffer buff = ByteBuffer.allocate(7 + 1 + 2 + 8);
        buff.put((byte) 0).put((byte) 3).put((byte) 1).put((byte) 0).put(sequence).putShort((short) 0x0A);
        buff.put(SleepDotPacket.PacketMsgType.MSG_TYPE_BATTARY_QUERY).put((byte) 0).put((byte) percent);
        CRC32 crc = new CRC32();
        crc.update(buff.array(), 0, buff.position());
        buff.putInt((int) crc.getValue() + (corrupt ? 1 : 0));
        buff.put(new byte[]{'$', '_', '@', '-'});
        return buff.array();
    }

    private static void receive(SleepDotHelper helper, byte[] frame) {
        // Bluetooth hands the frame on in pieces of at most 20 bytes.
        for (int i = 0; i < frame.length; i += 12) {
            helper.handleData(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 12)));
        }
    }

    @Test
    public void replyInPiecesIsMatchedToItsRequest() {
        SleepDotHelper helper = SleepDotHelper.getInstance(ApplicationProvider.getApplicationContext());
        helper.mReceiveDataPack.addSendPack((short) 9);

        receive(helper, batteryReply((byte) 9, 77, false));

        DataPacket reply = helper.mReceiveDataPack.peek((short) 9);
        assertEquals(77, ((SleepDotPacket.DevicePowerRsp) reply.msg.getPacketBody()).batteryPer);
        assertNull(helper.mReceiveDataPack.peek((short) 9));
    }

    @Test
    public void corruptReplyIsDropped() {
        SleepDotHelper helper = SleepDotHelper.getInstance(ApplicationProvider.getApplicationContext());
        helper.mReceiveDataPack.addSendPack((short) 10);

        receive(helper, batteryReply((byte) 10, 77, true));

        assertNull(helper.mReceiveDataPack.peek((short) 10));
    }

    @Test
    public void replyNobodyAwaitsIsNotKept() {
        SleepDotHelper helper = SleepDotHelper.getInstance(ApplicationProvider.getApplicationContext());

        receive(helper, batteryReply((byte) 11, 50, false));

        assertNull(helper.mReceiveDataPack.peek((short) 11));
    }
}
