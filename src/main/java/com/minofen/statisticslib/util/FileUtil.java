/*
 * File helpers for the statistics Log directory. Each record is written to a new file named with a
 * type prefix and a timestamp. listLogFiles returns the absolute paths of the plain files there,
 * readFile returns a file's text, and deleteFile removes one file.
 */
package com.minofen.statisticslib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;

public class FileUtil {
	private static final String logDir = ApiConfig.statisticDir + "/Log";

	public static List<String> listLogFiles() {
		File directory = new File(logDir);
		List<String> result = new LinkedList<String>();
		File[] files = directory.listFiles();
		// A missing directory or a failed listing gives an empty list, never null.
		if (directory.exists() && files != null) {
			for (File d : files) {
				if (!d.isDirectory()) {
					result.add(d.getAbsolutePath());
				}
			}
		}
		return result;
	}


	public static boolean saveLog(String logInfo) {
		String filename = "network_" + System.currentTimeMillis() + ".txt";
		return writeFile(logInfo, filename);
	}

	/** A network request record: its file name holds "network", so it goes to the network uploader. */
	public static boolean saveNetworkRequest(String requestInfo) {
		String filename = "network_" + System.currentTimeMillis() + ".txt";
		return writeFile(requestInfo, filename);
	}

	/**
	 * Device info goes to a file whose name holds "device": the uploads send those through the
	 * device uploader.
	 */
	public static boolean saveDeviceInfo(String deviceInfo) {
		String filename = "device_" + System.currentTimeMillis() + ".txt";
		return writeFile(deviceInfo, filename);
	}

	/**
	 * 指定目录写文件
	 */
	private static boolean writeFile(String logInfo, String filename) {
		// Creates the Log directory if needed. Any exception, including a null logInfo, is printed
		// and reported as false.
		try {
			File dirs = new File(logDir);
			if (!dirs.exists())
				dirs.mkdirs();
			File file = new File(dirs, filename);
			// Append is false, so a name reused within the same millisecond overwrites the earlier
			// record.
			FileOutputStream outStream = new FileOutputStream(file, false);
			try {
				byte[] buf = logInfo.getBytes();
				outStream.write(buf);
				outStream.flush();
			} finally {
				outStream.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String readFile(String fileName) {
		// Returns the empty string when the file is missing or reading throws, so callers test for
		// empty rather than null.
		String res = "";
		File logFile = new File(fileName);
		if (logFile.exists()) {
			try {
				FileInputStream fin = new FileInputStream(fileName);
				int length = fin.available();
				byte[] buffer = new byte[length];
				fin.read(buffer);
				res = new String(buffer, 0, length);
				fin.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	public static void deleteFile(String fileName) {
		File file = new File(fileName);
		file.delete();
	}
}
