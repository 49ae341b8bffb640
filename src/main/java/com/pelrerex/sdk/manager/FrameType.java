/*
 * Byte codes for the four protocol frame kinds, 0x00 to 0x03.
 */
package com.pelrerex.sdk.manager;

/**
 * 协议帧类型
 *
 */
public final class FrameType {
	public static final byte ACK = 0x00;
	public static final byte POST = 0x01;
	public static final byte REQUEST = 0x02;
	public static final byte RESPONSE = 0x03;
}
