/*
 * Appends timestamped lines to files under external storage and keeps the latest 1000 lines of
 * each log in memory. There are three write paths: running, statistics and performance. Each write
 * method runs the same gates in order: the enabled flag, the storage permission, a non-blank
 * message, and then a lazy open of its writer if storage is mounted. Writers stay open and are
 * flushed after every line. closeWriters is reached through destroy or through any failed append,
 * and it drops all writers so the next write opens a file named for the current hour.
 */
package com.za.log;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.za.analytics.AnalyticsManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class FileLogger {
	/**
	 * Off by default; while false, every write method returns before touching files or the
	 * in-memory lists. It is separate from Logger.enabled, so Logger.info reaches the file only
	 * when both flags are true.
	 */
	public static boolean enabled = false;
	private static final String tag = "i";
	/**
	 * Opened lazily by the matching write method and shared across calls; null means the next
	 * write must open a file first.
	 */
	private static BufferedWriter runningWriter = null;	
	private static BufferedWriter statisticsWriter = null;		
	private static BufferedWriter performanceWriter = null;		
	private static BufferedWriter deviceWriter = null;


	/**
	 * Created when the class loads, relative to the external storage root; the write methods call
	 * ensureDir on these paths again before each open, so a deleted folder is recreated.
	 */
	public static File runningDir = createDir("./za/sdk/log/running");
	public static File statisticsDir = createDir("./za/sdk/log/statistics");
	public static File performanceDir = createDir("./za/sdk/log/performance");
	public static File deviceInfoDir = createDir("./za/sdk/log/deviceinfo");

	/**
	 * Hold each formatted line, newline included, even when no file could be opened for it.
	 */
	public static LinkedList<String> runningLines = new LinkedList<String>();
	public static LinkedList<String> statisticsLines = new LinkedList<String>();
	public static LinkedList<String> performanceLines = new LinkedList<String>();
	public static LinkedList<String> deviceLines = new LinkedList<String>();

	/**
	 * BufferedWriter.close flushes first and closes the file even when the flush throws; each writer
	 * is set to null either way, so the next write opens a new file.
	 */
	public static void closeWriters() {
		if (null != runningWriter) {
			try {
				runningWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			runningWriter = null;
		}
		if (null != statisticsWriter) {
			try {
				statisticsWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			statisticsWriter = null;
		}
		if (null != performanceWriter) {
			try {
				performanceWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			performanceWriter = null;
		}
		if (null != deviceWriter) {
			try {
				deviceWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			deviceWriter = null;
		}
	}

	/**
	 * Formats a line as time, bracketed tag and text: tag "net" and info "sent" at 14:03:07.215
	 * give "14:03:07:215: [net] sent" plus a newline.
	 */
	public static void writeRunningLog(String tag, String info) {
		if (!enabled)
			return;
		if (!hasStoragePermission()) {
			return;
		}
		if (StringUtils.isEmpty(info)) {
			return;
		}
		// If storage is not mounted the writer stays null; the line is still added to runningLines
		// below but is not written to disk.
		if ((null == runningWriter) && isStorageMounted()) {
			try {
				File mFile = ensureDir(runningDir.getAbsolutePath());
				// The hour in the name is fixed when the writer opens, so lines keep going to that
				// file until closeWriters runs.
				final File dataFile = new File(mFile.getPath() + File.separator + "log" + "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date()) + ".log");
				Log.i(FileLogger.tag, "mFile:" + dataFile.exists());
				// Append mode lets a reopened writer add to an existing file for the same hour
				// instead of truncating it.
				runningWriter = new BufferedWriter(new FileWriter(dataFile, true));
				Log.i(FileLogger.tag, "writeLogFile:" + dataFile.toString());
				Log.e(FileLogger.tag, "null == mBufferedWriter:" + (null == runningWriter));
			} catch (IOException e1) {
				e1.printStackTrace();
				FileLogger.runningWriter = null;
				return;
			}
		}
		final StringBuilder message = new StringBuilder();
		String newLine = "\n";
		message.append(new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
		message.append(": [");
		message.append(tag);
		message.append("] ");
		message.append(info);
		message.append(newLine);
		String s = message.toString();	
		runningLines.addLast(s);
		// Checked after each add, so the list never holds more than 1000 entries; the oldest entry
		// is dropped first.
		if(runningLines.size()>1000) {
			runningLines.removeFirst();
		}
		try {
			if (null != runningWriter) {
				runningWriter.append(s);
				// Flushing after each line puts it on disk at once rather than leaving it in the
				// buffer.
				runningWriter.flush();
				Log.i(FileLogger.tag, tag + "===" + info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure on this stream closes all writers, not only this one, so each log reopens
			// its file on its next write.
			closeWriters();
		}
	}
	
	public static void writeStatisticsLog(String tag, String info) {
		if (!enabled)
			return;
		if (!hasStoragePermission()) {
			return;
		}
		if (StringUtils.isEmpty(info)) {
			return;
		}
		if ((null == statisticsWriter) && isStorageMounted()) {
			try {
				File mFile = ensureDir(statisticsDir.getAbsolutePath());
				File logFile = new File(mFile.getPath() + File.separator + "log" + "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date()) + ".log");
				statisticsWriter = new BufferedWriter(new FileWriter(logFile, true));
				Log.i(FileLogger.tag, "writeStatisticsLogFile:" + logFile.toString());
				Log.e(FileLogger.tag, "null == bwStatisticsLog:" + (null == statisticsWriter));
			} catch (IOException e1) {
				e1.printStackTrace();
				FileLogger.statisticsWriter = null;
				return;
			}
		}
		final StringBuilder message = new StringBuilder();
		String eol = "\n";
		message.append(new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
		message.append(": [");
		// The bracketed label here is the fixed text "upload" followed by " : ", so a line reads
		// like "14:03:07:215: [upload] : text".
		message.append("upload");
		message.append("] : ");
		message.append(info);
		message.append(eol);
		String s = message.toString();
		statisticsLines.addLast(s);
		if(statisticsLines.size()>1000) {
			statisticsLines.removeFirst();
		}
		try {
			if (null != statisticsWriter) {
				statisticsWriter.append(s);
				statisticsWriter.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			closeWriters();
		}
	}
	
	/**
	 * Follows the same flow as writeStatisticsLog, but uses the performance folder, writer and
	 * list, with the same fixed "upload" label.
	 */
	public static void writePerformanceLog(String tag, String info) {
		if (!enabled)
			return;
		if (!hasStoragePermission()) {
			return;
		}
		if (StringUtils.isEmpty(info)) {
			return;
		}
		if ((null == performanceWriter) && isStorageMounted()) {
			try {
				File mFile = ensureDir(performanceDir.getAbsolutePath());
				File logFile = new File(mFile.getPath() + File.separator + "log" + "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date()) + ".log");
				performanceWriter = new BufferedWriter(new FileWriter(logFile, true));
				Log.i(FileLogger.tag, "bwPerforenceLog:" + logFile.toString());
				Log.e(FileLogger.tag, "null == bwPerforenceLog:" + (null == performanceWriter));
			} catch (IOException e1) {
				e1.printStackTrace();
				FileLogger.performanceWriter = null;
				return;
			}
		}
		String eol = "\n";
		final StringBuilder message = new StringBuilder();
		message.append(new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
		message.append(": [");
		message.append("upload");
		message.append("] : ");
		message.append(info);
		message.append(eol);
		String s = message.toString();
		performanceLines.addLast(s);
		if(performanceLines.size()>1000) {
			performanceLines.removeFirst();
		}
		try {
			if (null != performanceWriter) {
				performanceWriter.append(s);
				performanceWriter.flush();

			}
		} catch (Exception e) {
			e.printStackTrace();
			closeWriters();
		}
	}

	/**
	 * Only closes the writers; the flags and in-memory lists keep their state, so a later write
	 * reopens files.
	 */
	public static void destroy() {
		Log.i(FileLogger.tag, "destroy~");
		closeWriters();
	}
	
	/**
	 * Returns null when external storage is not mounted or when creating the File throws;
	 * otherwise returns the File for the path.
	 */
	public static File ensureDir(String path) {
		if (!isStorageMounted()) {
			return null;
		}
		File dir = null;
		try {
			dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
			dir = null;
		}
		return dir;
	}
	
	/**
	 * True only for the MEDIA_MOUNTED state; a read-only mount reports a different state and
	 * counts as not mounted.
	 */
	public static boolean isStorageMounted() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Unlike ensureDir, this does not check the mount state first; it runs from the static field
	 * initializers at class load.
	 */
	public static File createDir (String path) {

		File file = new File(Environment.getExternalStorageDirectory(), path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}


	private static boolean hasStoragePermission() {
		// Before Android 6.0 (API 23), storage permission is granted at install, so no runtime
		// check is needed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		// Requires AnalyticsManager's singleton to already hold a context; this check runs on
		// every write call.
		int permission = AnalyticsManager.getInstance().getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission == PackageManager.PERMISSION_GRANTED) {
			return true;
		}

		Log.i(tag, "hasPermission is false");
		return false;
	}

}
