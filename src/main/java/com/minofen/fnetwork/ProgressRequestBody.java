/*
 * Wraps another request body so its bytes pass through a counting sink as they are written. A
 * listener receives the bytes sent, the total size and a bytes-per-second rate. Content type and
 * length come from the wrapped body.
 */
package com.minofen.fnetwork;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传进度  OKio实现并且带有上传速度
 */
public class ProgressRequestBody extends RequestBody {

	public interface Listener {
		void onRequestProgress(long current, long total, long byteCount);
	}

	protected RequestBody delegate;
	protected Listener listener;
	protected CountingSink countingSink;

	public ProgressRequestBody(RequestBody delegate) {
		this.delegate = delegate;
	}

	public ProgressRequestBody(RequestBody delegate, Listener listener) {
		this.delegate = delegate;
		this.listener = listener;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public long contentLength() {
		// -1 tells OkHttp the length is unknown. It is also returned when the wrapped body throws
		// while reporting its length.
		long contentLength = -1L;
		try {
			contentLength = delegate.contentLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentLength;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// A fresh sink for each write restarts the counters, so a body written again starts from
		// zero.
		countingSink = new CountingSink(sink);
		BufferedSink bufferedSink = Okio.buffer(countingSink);
		delegate.writeTo(bufferedSink);
		bufferedSink.flush();
	}

	protected final class CountingSink extends ForwardingSink {

		private long bytesWritten = 0;
		private long totalBytes = 0;
		private long lastTimeMillis = System.currentTimeMillis();
		private long lastBytesWritten;

		public CountingSink(Sink delegate) {
			super(delegate);
		}

		@Override
		public void write(Buffer source, long byteCount) throws IOException {
			super.write(source, byteCount);
			// The total is fetched on the first write. While it stays -1 it is asked for again on
			// every write, the completion test never matches, and reports come only from the time
			// check.
			if (totalBytes <= 0) {
				totalBytes = ProgressRequestBody.this.contentLength();
			}
			bytesWritten += byteCount;

			long currentTimeMillis = System.currentTimeMillis();
			// A report is sent once 200 ms have passed since the last one, or when the written
			// count reaches the total, so the final update is not skipped.
			long realDiffTime = currentTimeMillis - lastTimeMillis;
			// per 200ms update the percentage
			if ((currentTimeMillis - lastTimeMillis) >= 200L || bytesWritten == totalBytes) {

				// Only bytes since the last report count. For example, 51200 bytes over 200 ms
				// gives 51200 * 1000 / 200 = 256000 bytes per second.
				long diffBytes = bytesWritten - lastBytesWritten;
				// Milliseconds. The rate is scaled to bytes per second below.
				// avoid divide by zero
				if (realDiffTime == 0) {
					realDiffTime += 1;
				}

				long bytesPerSecond = diffBytes * 1000L / realDiffTime;

				if (listener != null) {
					// This runs on whichever thread writes the body, so UI work must be moved to
					// the main thread.
					listener.onRequestProgress(bytesWritten, totalBytes, bytesPerSecond);
				}
				lastTimeMillis = System.currentTimeMillis();
				lastBytesWritten = bytesWritten;
			}
		}
	}
}
