/*
 * Builds and reads the binary frames exchanged with the sleep device over BLE, and checks them. On
 * the send path, fill writes a 7-byte head and then the body: a one-byte message type followed by
 * the request content. It then appends a CRC32 of everything written so far and a 4-byte end
 * marker. On the receive path, parseBuffer rebuilds the head and lets PacketBody pick a response
 * class from the head type and the body type byte; check verifies the CRC separately. The head,
 * msg and crc32 fields shared with DataPacket tie these steps together, so msg must be set before
 * fill is called.
 */
package com.pelrerex.sdk.core.sleepdot;

import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.manager.ble.DataPacket;
import com.pelrerex.sdk.util.SdkLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

public class SleepDotPacket extends DataPacket {

	/**
	 * Frames are built in place, so a request whose head, body, CRC and trailer exceed 1024 bytes
	 * overflows the buffer with a BufferOverflowException.
	 */
	public SleepDotPacket() {
		buffer = ByteBuffer.allocate(1024);
		buffer.order(ByteOrder.BIG_ENDIAN);
	}

	public SleepDotPacket(int size) {
		buffer = ByteBuffer.allocate(size);
		buffer.order(ByteOrder.BIG_ENDIAN);
	}
    
	/**
	 * Checks the frame held in this packet's own buffer, which fill has already limited to the
	 * frame length.
	 */
	public boolean check() {
		return check(buffer);
	}
	
	/**
	 * Assumes the last 8 bytes before the limit are a 4-byte CRC and the 4-byte end marker. The
	 * CRC is recomputed over the backing array from index 0 up to limit-8, whatever the current
	 * position is. A buffer shorter than 8 bytes makes the length negative and the update throws
	 * instead of returning false.
	 */
	@Override
    public boolean check(ByteBuffer buff) {
		if (buff != null) {
			CRC32 crc = new CRC32();
			crc.update(buff.array(), 0, buff.limit() - 8);
			// The cast to int keeps the low 32 bits of the CRC, so the result compares directly
			// with the signed int read by getInt.
			int calRsp = (int) (crc.getValue() & 0xffffffff);
			int recRsp = buff.getInt(buff.limit() - 8);
			if (calRsp == recRsp) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * The resulting frame size is 7 head bytes, 1 body type byte, the content bytes and 8 trailer
	 * bytes. For example, a HistoryQueryReq with 8 content bytes gives 7 + 1 + 8 + 8 = 24 bytes,
	 * and limit ends at 24.
	 */
	@Override
	public boolean fill(byte type, byte seq) {
		head = new PacketHead(type, seq);
		buffer.position(0);
		fillBuffer(buffer);
		CRC32 crc = new CRC32();
		// The CRC covers the head and body only, because position stops right after the content at
		// this point; check later recomputes over the same range.
		crc.update(buffer.array(), 0, buffer.position());
		crc32 = (int) (crc.getValue() & 0xffffffff);
		buffer.putInt(crc32);
		byte[] end = new byte[]{'$', '_','@', '-'};
		buffer.put(end);
		// Setting the limit to the end of the trailer is what lets check and senders find the CRC
		// at limit-8.
		buffer.limit(buffer.position());
		return true;
	}
	
	/**
	 * The head must be written first because PacketHead.fillBuffer rewinds to position 0; the body
	 * then continues from position 7.
	 */
	public ByteBuffer fillBuffer(ByteBuffer buff) {
		buff.position(0);
		head.fillBuffer(buff);
		msg.fillBuffer(head, buff);
		return buff;
	}

	/**
	 * Only decodes the frame and never verifies the CRC, so callers that need integrity must call
	 * check as well.
	 */
	@Override
	public boolean parse(ByteBuffer buffer) {
		if (buffer != null) {
			return parseBuffer(buffer) != null;
		}
		return false;
	}

	/**
	 * Always starts from fresh head and body objects, so no state from an earlier parse carries
	 * over. The stored crc32 is taken from limit-8, which only lines up when the buffer's limit
	 * sits at the end of the trailer.
	 */
	@Override
	public ByteBuffer parseBuffer(ByteBuffer buff) {
		head = new PacketHead();
		msg = new PacketBody();
		head.parseBuffer(buff);

		if (msg.parseBuffer(head, buff) == null) {			
			return null;
		}

		crc32 = buff.getInt(buff.limit()-8);

		return buff;
	}	
	public static class PacketMsgType {
        public final static byte MSG_TYPE_HEARTBEAT = 0x0;
		public final static byte MSG_TYPE_TIME_SYNC = 0x10;
        public final static byte MSG_TYPE_DEVICE_INFO = 0x11;
        public final static byte MSG_TYPE_DEVICE_VER = 0x12;        
        public final static byte MSG_TYPE_LOGIN = 0x20;
        public final static byte MSG_TYPE_SLEEP_CFG = 0x21;
        public final static byte MSG_TYPE_SET_ALARM_CFG = 0x23;        
        public final static byte MSG_TYPE_COLLECT_STATUS_CHANGE = 0x30;        
        public final static byte MSG_TYPE_BATTARY_QUERY = 0x40;
        public final static byte MSG_TYPE_SLEEPSTATE_QUERY = 0x41;
        public final static byte MSG_TYPE_COLLECTSTATE_QUERY = 0x42;
        public final static byte MSG_TYPE_ENVIRONMENT_QUERY = 0x43;
        public final static byte MSG_TYPE_HISTORY_SUMM_DATA = 0x50;
        public final static byte MSG_TYPE_HISTORY_DETAIL_DATA = 0x51;
        public final static byte MSG_TYPE_UPDATE_SUMM_DATA = 0x52;
        public final static byte MSG_TYPE_UPDATE_DETAIL_DATA = 0x53;        
    }
	
	/**
	 * The wire layout is version, type, btCount, btIndex, sequence and a 2-byte deviceType, for 7
	 * bytes in all.
	 */
	public static class PacketHead extends BasePacketHead{

		public PacketHead() {

		}
	
		public PacketHead(byte type, byte seq){
			init(type, seq);
		}

		/**
		 * Outgoing frames always declare a single part (count 1, index 0) and device type 0x0A.
		 */
		public void init(byte type, byte seq){
            this.version = 0;
			this.type = type;
			this.btCount = 1;
			this.btIndex = 0;
			this.senquence = seq;
			this.deviceType = 0x0A;
		}
		
		public ByteBuffer fillBuffer(ByteBuffer buff) {
			buff.position(0);
			// The version byte is always written as 0, whatever the version field holds.
			buff.put((byte) 0);
			buff.put(type);
			buff.put(btCount);
			buff.put(btIndex);
			buff.put(senquence);
			buff.putShort((short) deviceType);

			return buff;
		}

		public ByteBuffer parseBuffer(ByteBuffer buff) {
			// Parsing always reads from absolute position 0, so the buffer must start at the
			// frame's first byte.
			buff.position(0);
            this.version = buff.get();
			this.type = buff.get();
			this.btCount = buff.get();
			this.btIndex = buff.get();
			this.senquence = buff.get();
			this.deviceType = buff.getShort();

			return buff;
		}

	}

	public static class PacketBody extends BasePacketBody {

		public PacketBody() {

		}

		public PacketBody(byte type, BasePacket content) {
			super(type, content);
			
		}
		
		@Override
		public ByteBuffer fillBuffer(BasePacketHead head, ByteBuffer buff) {
			buff.put(type);
			content.fillBuffer(buff);
			return buff;
		}

		/**
		 * Head type 0 is treated as a heartbeat, and no body type byte is read for it. Head types
		 * 1 and 3 carry a body type byte that selects the response class, and any other head type
		 * returns null. Body types with no specific class still get a BaseRspPack. Any exception
		 * from the content parser, such as a buffer underflow on a short frame, is turned into a
		 * null return.
		 */
		@Override
		public ByteBuffer parseBuffer(BasePacketHead head, ByteBuffer buff) {
			if(head.type == PacketMsgType.MSG_TYPE_HEARTBEAT){
				content = new BaseRspPack();
			}else if(head.type == 1 || head.type == 3){
				type = buff.get();
				switch(type){
				case PacketMsgType.MSG_TYPE_DEVICE_INFO:
					content = new DeviceInfoRsp();
					break;				
				case PacketMsgType.MSG_TYPE_DEVICE_VER:
					content = new DevVerInfoRsp();
					break;
				case PacketMsgType.MSG_TYPE_LOGIN:
					content = new UserCfgRsp();
					break;
				case PacketMsgType.MSG_TYPE_SLEEP_CFG:
					content = new SleepCfgRsp();
					break;
				case PacketMsgType.MSG_TYPE_BATTARY_QUERY:
					content = new DevicePowerRsp();
					break;
				case PacketMsgType.MSG_TYPE_SLEEPSTATE_QUERY:
					// The head type is passed along because SleepStatusRsp reads its fields
					// differently for head type 1.
					content = new SleepStatusRsp(head.type);
					break;
				case PacketMsgType.MSG_TYPE_COLLECTSTATE_QUERY:
					content = new CollectStatusRsp();
					break;
				case PacketMsgType.MSG_TYPE_ENVIRONMENT_QUERY:
					content = new EnvironmentDataRsp();
					break;
				case PacketMsgType.MSG_TYPE_HISTORY_SUMM_DATA:
					content = new HistoryQueryRsp();
					break;
				case PacketMsgType.MSG_TYPE_HISTORY_DETAIL_DATA:
					// The head's device type decides which record layout the detail response
					// expects.
					content = new HistoryDetailQueryRsp(head.deviceType);
					break;
				default:
					content = new BaseRspPack();
					break;
				}
			}else{
				return null;
			}		
			try {
				content.parseBuffer(buff);
			} catch (Exception e) {
				return null;
			}
			return buff;
		}		
	}

	/**
	 * The layout is a 14-byte name, a 14-byte id, then three shorts, an int and two shorts, for 42
	 * bytes.
	 */
	public static class DeviceInfo extends BasePacket{
		private byte[] xDeviceName = new byte[14];
		private byte[] xDeviceId = new byte[14];
		public String deviceName;
		public String deviceId;
		public short usModel;
		public short usVerCode;
		public short usFactoryVerCode;
		public int ulFactoryTime;
		public short usFactoryID;
		public short usCoopId;

		public DeviceInfo(){
			
		}
		
		/**
		 * The arrays are stored as given and written at their full length, so they must be 14
		 * bytes each to stay readable by parseBuffer.
		 */
		public DeviceInfo(byte[] xDeviceName, byte[] xDeviceId, short usModel, short usVerCode,
				short usFactoryVerCode, int ulFactoryTime, short usFactoryID, short usCoopId) {
			this.xDeviceName = xDeviceName;
			this.xDeviceId = xDeviceId;
			this.usModel = usModel;
			this.usVerCode = usVerCode;
			this.usFactoryVerCode = usFactoryVerCode;
			this.ulFactoryTime = ulFactoryTime;
			this.usFactoryID = usFactoryID;
			this.usCoopId = usCoopId;
		}
		
		
		@Override
		public ByteBuffer fillBuffer(ByteBuffer buff) {
			buff.put(xDeviceName);
			buff.put(xDeviceId);
			buff.putShort(usModel);
			buff.putShort(usVerCode);
			buff.putShort(usFactoryVerCode);
			buff.putInt(ulFactoryTime);
			buff.putShort(usFactoryID);
			buff.putShort(usCoopId);

			return buff;
		}
		
		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			buff.get(xDeviceName);
			buff.get(xDeviceId);
			// The bytes are decoded with the platform default charset, and trim drops the NUL or
			// space padding that fills unused positions.
			deviceName = new String(xDeviceName).trim();
			deviceId = new String(xDeviceId).trim();
			usModel = buff.getShort();
			usVerCode = buff.getShort();
			usFactoryVerCode = buff.getShort();
			ulFactoryTime = buff.getInt();
			usFactoryID = buff.getShort();
			usCoopId = buff.getShort();

			return buff;
		}

     }
	
	
	/**
	 * Serialises to 13 bytes: timestamp, timezone, a flag byte and an offset int.
	 */
	public static class SetTimeSyncReq extends BasePacket {
		public int ulTimestamp;
		public int nTimezone;
		public byte btSpecial;
		public int nSpecialOfs		;
		
		public SetTimeSyncReq(){
			
		}
		
		public SetTimeSyncReq(int ulTimestamp,int nTimezone, byte btSpecial, int nSpecialOfs){
			this.ulTimestamp = ulTimestamp;
			this.nTimezone = nTimezone;
			this.btSpecial = btSpecial;
			this.nSpecialOfs = nSpecialOfs;
		}
		
		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.putInt(ulTimestamp);
			buffer.putInt(nTimezone);
			buffer.put(btSpecial);
			buffer.putInt(nSpecialOfs);
			
			return buffer;
		}
		
	}
	
	
	public static class DeviceInfoRsp extends BaseRspPack {
		public DeviceInfo xDeviceInfo;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			// The device info follows only when the response code is 0; otherwise xDeviceInfo
			// stays null.
			if (rspCode == 0) {
				xDeviceInfo = new DeviceInfo();
                xDeviceInfo.parseBuffer(buff);
			}
			
			return buff;
		}
	}
	
	public static class DevVerInfoRsp extends BaseRspPack {
		public short usVerCode;
		public String version;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			if (rspCode == 0) {
				usVerCode = buff.getShort();
				// The code is split as hundreds and a two-digit remainder, so 123 becomes "1.23"
				// and 205 becomes "2.05".
				version = String.format("%d.%02d", usVerCode/100, usVerCode%100);			
			}
			
			return buff;
		}	
		
		
		public String toString(){
			StringBuilder sb=new StringBuilder(super.toString());			
			sb.append(",ver:").append(version);
			return sb.toString();
			
		}
	}
	
	/**
	 * btCfgMode defaults to 1, and the content is that byte plus the 4-byte user id.
	 */
	public static class SetUserCfgReq extends BasePacket {
		public byte btCfgMode = 1;
		public int ulUserId;
 
		public SetUserCfgReq(){
			
		}
		
		public SetUserCfgReq(int ulUserId){
			this.ulUserId = ulUserId;
		}
		
		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.put(btCfgMode);
			buffer.putInt(ulUserId);
			
			return buffer;
		}
		
	}
	
	public static class UserCfgRsp extends BaseRspPack {
		public byte btCfgMode;
		public int ulUserId;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			if (rspCode == 0) {
				btCfgMode = buff.get();
				// The user id is present only when the returned mode byte is 0; for other modes
				// ulUserId stays 0.
				if(btCfgMode==0) {
					ulUserId = buff.getInt();
				}
			}
			
			return buff;
		}
		
	}
	
	
	/**
	 * Each day maps to one bit, Monday at bit 0 up to Sunday at bit 6, and bit 7 is unused.
	 */
	public static class WeekBase {
        public boolean bMON;
        public boolean bTUE;
        public boolean bWED;
        public boolean bTHU;
        public boolean bFRI;
        public boolean bSTA;
        public boolean bSUN;
        
        public WeekBase(){
        	
        }
        
        /**
         * For example, Monday and Friday set give 0x01 | 0x10 = 0x11, and toString prints
         * "1,0,0,0,1,0,0".
         */
        public byte getByte() {
        	byte btBits = 0;
        	btBits |= bMON ? 1<<0 : 0;
        	btBits |= bTUE ? 1<<1 : 0;
        	btBits |= bWED ? 1<<2 : 0;
        	btBits |= bTHU ? 1<<3 : 0;
        	btBits |= bFRI ? 1<<4 : 0;
        	btBits |= bSTA ? 1<<5 : 0;
        	btBits |= bSUN ? 1<<6 : 0;
        	
        	return btBits;
        }
        
        /**
         * Every flag is overwritten, so this fully replaces the previous state, and bit 7 of the
         * input is ignored.
         */
        public WeekBase parse(byte btBits){
        	bMON = ((btBits & 0x01) != 0);
        	bTUE = ((btBits & 0x02) != 0);
        	bWED = ((btBits & 0x04) != 0);
    		bTHU = ((btBits & 0x08) != 0);
    		bFRI = ((btBits & 0x10) != 0);
    		bSTA = ((btBits & 0x20) != 0);
    		bSUN = ((btBits & 0x40) != 0);
    		
    		return this;
        }

		@Override
		public String toString() {
			StringBuilder sb=new StringBuilder(bMON?"1":"0")
			.append(",").append(bTUE?"1":"0")
			.append(",").append(bWED?"1":"0")
			.append(",").append(bTHU?"1":"0")
			.append(",").append(bFRI?"1":"0")
			.append(",").append(bSTA?"1":"0")
			.append(",").append(bSUN?"1":"0");
			return sb.toString();
		}      
        
	}

	
	public static class SetSleepCfgReq extends BasePacket {
		public byte btCfgMode = 1;
		public SleepCfg xCfg;
		
		public SetSleepCfgReq(){
			
		}
		
		public SetSleepCfgReq(SleepCfg xCfg){
			this.xCfg = xCfg;
		}
		
		/**
		 * xCfg must be set before filling, or the call throws a NullPointerException.
		 */
		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.put(btCfgMode);
			xCfg.fillBuffer(buffer);
			
			return buffer;
		}
	}
	
	
	/**
	 * The layout is hour, minute, a 2-byte count and the week bit byte, for 5 bytes; xWeek must be
	 * non-null when filling.
	 */
	public static class SleepCfg extends BasePacket{
		public byte btHour;
		public byte btMin;
		public short usCount;
		public WeekBase xWeek;
		
		public SleepCfg(){			
		}
		
		public SleepCfg(byte btHour,byte btMin,short usCount, WeekBase xWeek){
			this.btHour = btHour;
			this.btMin = btMin;
			this.usCount = usCount;
			this.xWeek = xWeek;
		}
		
		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {	
			buffer.put(btHour);
			buffer.put(btMin);
			buffer.putShort(usCount);
			buffer.put(xWeek.getByte());
			
			return buffer;
		}
		
		
		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {				
			btHour = buff.get();
			btMin = buff.get();
			usCount = buff.getShort();
			xWeek = new WeekBase();
			xWeek.parse(buff.get());
			
			return buff;
		}

	}
	
	public static class SleepCfgRsp extends BaseRspPack {
		public byte btCfgMode;
		public SleepCfg xCfg;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			if (rspCode == 0) {
				btCfgMode = buff.get();
				// As with UserCfgRsp, the configuration body follows only when the mode byte is 0.
				if(btCfgMode==0) {
					xCfg = new SleepCfg();
					xCfg.parseBuffer(buff);
				}
			}
			
			return buff;
		}
		
	}
	
	
	public static class DevicePowerRsp extends BaseRspPack {
		public byte batteryPer;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			if (rspCode == 0) {
				// When rspCode is non-zero, batteryPer keeps its default of 0, and the log line
				// shows that value.
				batteryPer = buff.get();
			}
			
			SdkLog.log("DevicePowerRsp rspCode:" + rspCode + ",batteryPer:" + batteryPer);
			return buff;
		}
		
	}
	
	public static class SleepStatusRsp extends BaseRspPack {
		public byte sleepStatus;
		public byte wakeupStatus;
		private byte packType;

		public SleepStatusRsp(byte packType) {
			this.packType = packType;
		}
		
		/**
		 * For head type 1 no code byte is consumed, so the two status bytes are read right after
		 * the body type byte, provided rspCode already holds 0.
		 */
		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			// packets of head type 1 carry no response code
			if(packType!=1) {
				rspCode = buff.get();
			}
			if (rspCode == 0) {
				sleepStatus = buff.get();
				wakeupStatus = buff.get();
			}
			
			return buff;
		}
		
		@Override
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("SleepStatusRsp").append("{")
			.append("sleepStatus=").append(sleepStatus);
			sb.append(", ").append("wakeupStatus=").append(wakeupStatus);
			sb.append("}");
			
			return sb.toString();
		}
		
	}
	public static class CollectStatusReq extends BasePacket{
		byte status;
		/**
		 * SIZE matches the single status byte that fillBuffer writes.
		 */
		public static final int SIZE = 1;
		
		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {			
			buffer.put(status);
			return buffer;
		}		
		
		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			status = buff.get();			
			return buff;
		}
		
	}
	
	public static class CollectStatusRsp extends BaseRspPack {
		public byte status;
		public int startTime;
		public int countTime;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			if (rspCode == 0) {
				status = buff.get();
				startTime = buff.getInt();
				// Masking reads the count as unsigned, so 0xFFFF gives 65535 instead of -1.
				countTime = 0xffff&buff.getShort();
			}
			
			return buff;
		}
		
	}
	
	public static class EnvironmentDataRsp extends BaseEnvironmentPacket {

		/**
		 * Both values are read whatever the response code is, so a failed response still consumes
		 * 5 bytes.
		 */
		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			eTemperature = buff.getShort();
			// This is integer division, so a raw 5678 becomes 56 and the fraction is dropped.
			eHumidity = buff.getShort()/100;
			
			return buff;
		}
		
	}
	
	/**
	 * Each record is 5 bytes, or 7 bytes for the 502T type, which adds temperature and humidity.
	 * The count is an unsigned byte, so up to 255 records are read per frame.
	 */
	public static class HistoryDetailQueryRsp extends BaseRspPack {
		public int count;
		public BasePacket[] responseMsg;
		public ByteBuffer buffer;
		private DeviceType deviceType;

		public HistoryDetailQueryRsp(short deviceType) {
			this.deviceType = DeviceType.getDeviceType(deviceType);
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			// Keeps a reference to the whole frame buffer, which is not a copy, so later changes
			// to it are visible here.
			buffer = buff;
			rspCode = buff.get();
			if (rspCode == 0) {
				count = buff.get() & 0xff;
				if (count > 0) {
					// An instance that already holds records reparses into its existing entries
					// and reads as many records as that array holds, not as many as count says.
					if (responseMsg == null) {
						if (deviceType == DeviceType.DEVICE_TYPE_SLEEPDOT_502T) {
							responseMsg = new Dot502THistoryDetail[count & 0xffff];
						} else {
							responseMsg = new HistoryDetail[count & 0xffff];
						}
						
						for (int i = 0; i < responseMsg.length; i++) {
							if (deviceType == DeviceType.DEVICE_TYPE_SLEEPDOT_502T) {
								responseMsg[i] = new Dot502THistoryDetail();
							} else {
								responseMsg[i] = new HistoryDetail();
							}
							responseMsg[i].parseBuffer(buff);
						}
					} else {
						for (int i = 0; i < responseMsg.length; i++) {
							if (responseMsg[i] != null) {
								responseMsg[i].parseBuffer(buff);
							}
						}
					}
				} else {
					responseMsg = null;
				}
			}

			return buff;
		}
		
		@Override
		public String toString(){
			StringBuilder sb=new StringBuilder();
			sb.append("SleepDotHistoryDetailQueryRsp").append("{")
			.append("count=").append(count);
			sb.append(", ").append("deviceType=").append(deviceType);
			sb.append("}");
			return sb.toString();
		}

	}
	
	public static class HistoryDetail extends BasePacket {
		public char feature1;
		public char feature2;
		public byte statusFlag;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			// getChar reads each feature as an unsigned 16-bit big-endian value from 0 to 65535.
			feature1 = buff.getChar();
			feature2 = buff.getChar();
			statusFlag = buff.get();
			
			return buff;
		}
		
	}
	
	public static class Dot502THistoryDetail extends HistoryDetail {
		public byte eTem;
        public byte eHumidity;
        
		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			// The base 5 bytes are read first, so the two extra bytes must follow them on the
			// wire.
			super.parseBuffer(buff);
			eTem = buff.get();
			eHumidity = buff.get();
			
			return buff;
		}	
	}
	
	public static class HistoryQueryReq extends BasePacket {
		public int startTime;
		public int endTime;
		/**
		 * SIZE is the 8 bytes of the two timestamps written by fillBuffer.
		 */
		public static final int SIZE = 8;
		
		public HistoryQueryReq() {
		}

		public HistoryQueryReq(int startTime, int endTime) {
			this.startTime = startTime;
			this.endTime = endTime;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.putInt(startTime);
			buffer.putInt(endTime);
			return buffer;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			startTime = buff.getInt();
			endTime = buff.getInt();
			return buff;
		}
		
	}

	
	public static class HistoryDetailQueryReq extends BasePacket {
		public int startTime;
		public short offset;
		public byte count;
		/**
		 * SIZE is 4 + 2 + 1 = 7 bytes: the start time, the offset and the count.
		 */
		public static final int SIZE = 7;
		
		public HistoryDetailQueryReq() {
		}

		public HistoryDetailQueryReq(int startTime, short offset, byte count) {
			this.startTime = startTime;
			this.offset = offset;
			this.count = count;
		}

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.putInt(startTime);
			buffer.putShort(offset);
			buffer.put(count);
			return buffer;
		}

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			startTime = buff.getInt();
			offset = buff.getShort();
			count = buff.get();
			return buff;
		}
		
	}
	
	public static class HistoryQueryRsp extends BaseRspPack {
		public short count;
		public BasePacket[] responseMsg;

		@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			rspCode = buff.get();
			if (rspCode == 0) {
				// The count byte is read as unsigned, so 0xFF gives 255 summaries rather than a
				// negative length.
				count = (short) (buff.get()&0xff);
				if (count > 0) {
					responseMsg = new HistorySummary[count & 0xffff];
					for (int i = 0; i < responseMsg.length; i++) {
						responseMsg[i] = new HistorySummary();
						responseMsg[i].parseBuffer(buff);

					}
				} else {
					responseMsg = null;
				}
			}

			return buff;
		}
		
		public String toString(){
			return "SleepDotHistoryQueryRsp [rspCode=" + rspCode + ", count="+count
					+ ", responseMsg=" + Arrays.toString(responseMsg) + "]";
		}

	}
	
	
	/**
	 * Each summary is 8 bytes: a 4-byte start time, a step byte, a 2-byte record count and a stop
	 * byte.
	 */
	public static class HistorySummary extends BasePacket {
		public int startTime;
		public byte timeStep;
		public short recordCount;
		public byte stopMode;

		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.putInt(startTime);
			buffer.put(timeStep);
			buffer.putShort(recordCount);
			buffer.put(stopMode);
			return buffer;
		}
		
    	@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {
			startTime = buff.getInt();
			timeStep = buff.get();
			recordCount = buff.getShort();
			stopMode = buff.get();
			return buff;
		}
		
		@Override
		public String toString() {
			return "SleepDotHistorySummary [startTime=" + startTime + ", timeStep="
					+ timeStep + ", recordCount=" + recordCount
					+ ", stopMode=" + stopMode + "]";
		}		

	}
	
	public static class UpdateSummary extends BaseUpdateSummary {
		public short usVerCode;
		
        public UpdateSummary(){
        	
        }
		
		public UpdateSummary(short usVerCode, int ulVerSize , int crc32, int crcA) {
			super(ulVerSize, crc32, crcA);
			this.usVerCode = usVerCode;
		}

		/**
		 * Writes 14 bytes, the version short followed by three ints, and parseBuffer reads them
		 * back in the same order.
		 */
		@Override
		public ByteBuffer fillBuffer(ByteBuffer buffer) {
			buffer.putShort(usVerCode);
			buffer.putInt(length);
        	buffer.putInt(desCrc32);
        	buffer.putInt(binCrc32);
			return buffer;
		}
		
    	@Override
		public ByteBuffer parseBuffer(ByteBuffer buff) {			
    		usVerCode = buff.getShort();
    		length = buff.getInt();
    		desCrc32 = buff.getInt();
    		binCrc32 = buff.getInt();
			return buff;
		}	
		
	}

	public static class ModelType {
	    public static final short MODEL_BLE_RESTON = 0x01;
	    public static final short MODEL_NOX = 0x02;
	    public static final short MODEL_BLE_SP = 0x03;
	    
	    public static final short MODEL_BLE_MAT_ONE = 0x05;
	    public static final short MODEL_WIFI_MAT_ONE = 0x06;
	    public static final short MODEL_BLE_MAT_TWO = 0x07;
	    public static final short MODEL_WIFI_MAT_TWO = 0x08;
	    public static final short MODEL_BLE_RESTON2  = 0x09;
	    public static final short MODEL_BLE_B100     = 0x0a;
	}
	
	/**
	 * ERR_CODE_OK is the 0 value that the response parsers test before reading any payload.
	 */
	public static class ErrType {
	    public static final byte ERR_CODE_OK = 0;
	    public static final byte ERR_UNKNOWN = -1;
		public static final byte ERR_TYPE = 1;
		public static final byte ERR_PARAM = 2;
		public static final byte ERR_NOTLOGIN = 3;
		public static final byte ERR_NODATA = 4;
		public static final byte ERR_MODEL = 5;
		public static final byte ERR_UPDATE_CHECK = 6;
		public static final byte ERR_DEV_INFO = 7;
	}

	public static class ParamType {
		public static final byte PARAM_COLLECT_START = 1;
		public static final byte PARAM_COLLECT_STOP = 0;
	}
}
