package com.pelrerex.sdk.manager.ble;

import java.nio.ByteBuffer;

/**
 * One frame exchanged with a device: a head, a body holding one message, and a checksum. The
 * device's own packet class lays them out in the buffer (fill) and reads them back (parse).
 */
public abstract class DataPacket {

    /**
     * The frame's bytes, from 0 to its limit once filled.
     */
    public ByteBuffer buffer;
    public BasePacketHead head;
    public BasePacketBody msg;
    public int crc32;

    /**
     * Whether the checksum that the frame carries matches its bytes.
     */
    public abstract boolean check(ByteBuffer buff);

    /**
     * Lays out head, msg and checksum in buffer, for a frame of the given head type and sequence.
     */
    public abstract boolean fill(byte type, byte seq);

    public abstract boolean parse(ByteBuffer buffer);

    public abstract ByteBuffer parseBuffer(ByteBuffer buff);

    /**
     * A message's fields. The plain packet has none: requests without arguments send it.
     */
    public static class BasePacket {

        public ByteBuffer fillBuffer(ByteBuffer buff) {
            return buff;
        }

        public ByteBuffer parseBuffer(ByteBuffer buff) {
            return buff;
        }
    }

    /**
     * A reply: its first byte is the response code, 0 for success.
     */
    public static class BaseRspPack extends BasePacket {
        public byte rspCode;

        @Override
        public ByteBuffer parseBuffer(ByteBuffer buff) {
            rspCode = buff.get();
            return buff;
        }
    }

    /**
     * A reply carrying the room's temperature and humidity.
     */
    public static class BaseEnvironmentPacket extends BaseRspPack {
        public int eTemperature;
        public int eHumidity;
    }

    /**
     * Announces a firmware update: its size and the checksums of its description and image.
     */
    public static class BaseUpdateSummary extends BasePacket {
        public int length;
        public int desCrc32;
        public int binCrc32;

        public BaseUpdateSummary() {
        }

        public BaseUpdateSummary(int length, int desCrc32, int binCrc32) {
            this.length = length;
            this.desCrc32 = desCrc32;
            this.binCrc32 = binCrc32;
        }
    }

    /**
     * One piece of a firmware update's image.
     */
    public static class UpdateDetail extends BasePacket {
    }

    public abstract static class BasePacketHead {
        public byte version;
        public byte type;
        public byte btCount;
        public byte btIndex;
        public byte senquence;
        public short deviceType;

        public abstract ByteBuffer fillBuffer(ByteBuffer buff);

        public abstract ByteBuffer parseBuffer(ByteBuffer buff);
    }

    public abstract static class BasePacketBody {
        public byte type;
        public BasePacket content;

        public BasePacketBody() {
        }

        public BasePacketBody(byte type, BasePacket content) {
            this.type = type;
            this.content = content;
        }

        public BasePacket getPacketBody() {
            return content;
        }

        public abstract ByteBuffer fillBuffer(BasePacketHead head, ByteBuffer buff);

        public abstract ByteBuffer parseBuffer(BasePacketHead head, ByteBuffer buff);
    }
}
