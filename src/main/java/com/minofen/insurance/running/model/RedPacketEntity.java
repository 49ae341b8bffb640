/*
 * Serializable red packet data: title, logo and link URLs, description, invite code, requestNum
 * and two speech texts.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;

public class RedPacketEntity implements Serializable {
    public String title;
	public String logoUrl;
	public String desc;
	public String url;
	public String inviteCode;
	public String requestNum;
	public String redPacketSpeech1;
	public String redPacketSpeech2;
}
