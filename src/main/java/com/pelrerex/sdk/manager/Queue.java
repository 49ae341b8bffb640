/*
 * Fixed-size circular byte buffer that keeps one slot free, so Queue(n) holds n-1 bytes; it is
 * used to find a four-byte end marker in a stream.
 */
package com.pelrerex.sdk.manager;

/**
 * 循环队列
 *
 */
public class Queue {
	public byte[] data;
	public int front;
	public int rear;
	private int size;
	private byte[] endValues;

	/**
	 * 默认队列最大字节数
	 * 
	 * @param size
	 *            最大字节数
	 */
	public Queue(int size) {
		this.size = size;
		data = new byte[size];
		endValues = "$_@-".getBytes();
	}

	public void clear() {
		rear = 0;
		front = 0;
		int len = this.size();
		for (int i = 0; i < len; i++) {
			data[i] = 0;
		}
	}

	public boolean empty() {
		return rear == front;
	}

	public boolean full() {
		return (rear + 1) % this.size() == front;
	}

	/**
	 * 获取index所在位置的数据
	 * 
	 * @param index
	 */
	public byte get(int index) {
		int pos = (front + index) % this.size();
		return data[pos];
	}

	public int read() {
		if (!this.empty()) {
			byte ret = data[front];
			front = (front + 1) % this.size();
			return 0xff & ret;
		}
		// 0xffff marks empty, since bytes come back as 0..255.
		return 0xffff;
	}

	public int size() {

		return data != null ? data.length : 0;
	}

	/**
	 * Tests only when full; on a mismatch the oldest byte is dropped, sliding the window by one
	 * byte.
	 */
	public boolean tryMatchEnd() {
		if (this.full()) {
			for (int i = 0; i < endValues.length; i++) {
				if (this.get(i) != endValues[i]) {
					this.read();
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public void write(byte value) {
		if (!this.full()) {
			data[rear] = value;
			rear = (rear + 1) % this.size();
		}
	}
}
