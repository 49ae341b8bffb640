package com.minofen.fnetwork;

import java.io.IOException;

import js.ac_2;
import js.w_2;

import jy.c_2;
import jy.d_2;
import jy.h_2;
import jy.p_2;

/**
 * 上传进度  OKio实现并且带有上传速度
 */
public class ProgressRequestBody extends ac_2 {

	public interface Listener {
		void onRequestProgress(long current, long total, long byteCount);
	}

	protected ac_2 delegate;
	protected Listener listener;
	protected CountingSink countingSink;

	public ProgressRequestBody(ac_2 delegate) {
		this.delegate = delegate;
	}

	public ProgressRequestBody(ac_2 delegate, Listener listener) {
		this.delegate = delegate;
		this.listener = listener;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public w_2 a() {
		return delegate.a();
	}

	@Override
	public long b() {
		// Returns -1 when the delegate cannot report a length.
		long contentLength = -1L;
		try {
			contentLength = delegate.b();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentLength;
	}

	@Override
	public void a(d_2 sink) throws IOException {
		// Counting happens below the buffer. The flush pushes buffered bytes through the counting
		// sink before the method returns.
		countingSink = new CountingSink(sink);
		d_2 bufferedSink = p_2.a(countingSink);
		delegate.a(bufferedSink);
		bufferedSink.flush();
	}

	protected final class CountingSink extends h_2 {

		private long bytesWritten = 0;
		private long totalBytes = 0;
		private long lastTimeMillis;
		private long lastBytesWritten;

		public CountingSink(jy.w_2 delegate) {
			super(delegate);
		}

		@Override
		public void a(c_2 source, long byteCount) throws IOException {
			super.a(source, byteCount);
			// The total is fetched lazily on the first write. If it stays at -1, bytesWritten ==
			// totalBytes is never true.
			if (totalBytes <= 0) {
				totalBytes = ProgressRequestBody.this.b();
			}
			bytesWritten += byteCount;

			long currentTimeMillis = System.currentTimeMillis();
			long realDiffTime = currentTimeMillis - lastTimeMillis;
			// per 200ms update the percentage
			if ((currentTimeMillis - lastTimeMillis) >= 200L || bytesWritten == totalBytes) {

				long diffBytes = bytesWritten - lastBytesWritten;
				// Whole seconds only. For example, 300 ms becomes 0 and then 1, so the rate is the
				// bytes sent in that window.
				realDiffTime /= 1000;
				// avoid divide by zero
				if (realDiffTime == 0) {
					realDiffTime += 1;
				}

				long bytesPerSecond = diffBytes / realDiffTime;

				if (listener != null) {
					listener.onRequestProgress(bytesWritten, totalBytes, bytesPerSecond);
				}
				lastTimeMillis = System.currentTimeMillis();
				lastBytesWritten = bytesWritten;
			}
		}
	}
}
