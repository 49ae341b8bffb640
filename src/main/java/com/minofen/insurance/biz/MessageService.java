/*
 * Keeps every Message in one in-memory list, loaded once from SnappyDB under KEY_MESSAGES when the
 * single instance is built. Each save or update writes the whole list back to that key. Reads
 * filter the list by type and, for display, by read state and a time window.
 */
package com.minofen.insurance.biz;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.minofen.appbasemodule.Utils;
import com.minofen.insurance.datatransaction.jsonbeans.Message;

import java.util.ArrayList;
import java.util.UUID;

public class MessageService {
	private Context ctx;
	private ArrayList<Message> messages;
	DB db;
	static String KEY_MESSAGES = "KEY_MESSAGES";
	static MessageService instance;
	
	public synchronized static MessageService getInstance(Context ctx)
	{
		if(instance==null)
		{
			instance = new MessageService(ctx);
		}
		
		return instance;
	}
	
	private MessageService(Context ctx)
	{
		this.ctx = ctx;
		try {
			db = SnappyDB.with(ctx);
			// If opening the database or reading the key throws, the error is only printed and the
			// service starts with an empty list; db stays null if the open itself failed, and
			// later writes then stay in memory only.
			messages = db.getObject(KEY_MESSAGES, ArrayList.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		if (messages == null) {
			messages = new ArrayList<Message>();
		}
	}
		
	public ArrayList<Message> getMessageByType(int type)
	{
		ArrayList<Message> messageGot = new ArrayList<>();
		
		for(Message message : messages)
		{
			if(message.type == type)
			{
				messageGot.add(message);
			}
		}
		
		return messageGot;
	}
	
	/**
	 * Returns null when no message has this type, but an empty list when some do and none qualify.
	 * The window bounds are inclusive: with now = 1000, a message with beginDate 500 and endDate
	 * 1000 is shown, while one with endDate 999 is not.
	 */
	public ArrayList<Message> getCanShowMessageByType(int type)
	{
		ArrayList<Message> messageGot = getMessageByType(type);
		
		if(messageGot==null || messageGot.isEmpty()==true)
		{
			return null;
		}
		
		ArrayList<Message> messageTypeCanShow = null;
		long now = System.currentTimeMillis();
		
		messageTypeCanShow = new ArrayList<>();
		
		for(Message message : messageGot)
		{
			if(message.isRead==false)
			{
				// The isSoonShow flag bypasses the date window entirely for unread messages.
				if (message.isSoonShow==true) {
					messageTypeCanShow.add(message);
				}else {
					if(message.beginDate<=now && message.endDate>=now)
					{
						messageTypeCanShow.add(message);
					}
				}
			}
		}
		
		return messageTypeCanShow;
	}
	
	public boolean saveMessage(Message msg)
	{
		boolean savedSuccess = false;
		
		if(msg!=null)
		{
			// A message without an id gets a random UUID before it is stored.
			if(Utils.isEmpty(msg.id))
			{
				msg.id = UUID.randomUUID().toString();
			}
			
			messages.add(msg);			
			
			if(db!=null)
			{
				try {
					db.put(KEY_MESSAGES, messages);
				} catch (Throwable e) {
					// The message stays in the in-memory list even when the database write throws,
					// so memory and storage then differ.
					return savedSuccess;
				}
			}
			savedSuccess = true;
		}
		
		return savedSuccess;
	}
	
	public boolean updateMessage(Message msg)
	{
		boolean savedSuccess = false;
		
		// A null msg ends in saveMessage, which returns false.
		if(msg==null || msg.id==null)
		{
			savedSuccess = saveMessage(msg);
		}else {
			// The match comes from Message's equals.
			int posi = messages.indexOf(msg);
			
			if(posi!=-1)
			{
				messages.set(posi, msg);
				if(db!=null)
				{
					try {
						db.put(KEY_MESSAGES, messages);
					} catch (Throwable e) {
						return savedSuccess;
					}
				}
				savedSuccess = true;
			}else {
				// A message not already in the list is appended as a new one.
				savedSuccess = saveMessage(msg);
			}
		}
		
		return savedSuccess;
	}
}
