/*
 * Maps each file path to the size it had when first tracked, and persists the map as one
 * Java-serialized HashMap in the internal cache directory. init sets the storage path from AppEnv
 * and loads any saved map. trackFile adds unseen existing files and rewrites the whole map each
 * time. init must run before trackFile, because the storage path is only set there.
 */
package com.minofen.base.manager;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mellavan.zanetwork.AppEnv;
import com.minofen.base.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FileTraceCache {

	public static ChangeQuickRedirect changeQuickRedirect;

	public static final FileTraceCache instance = new FileTraceCache();

	private String tracingDataPath;

	/**
	 * Keys are File.getPath() strings, so one file reached through two different path forms is
	 * tracked twice.
	 */
	private Map<String, Long> fileSizes = new HashMap<String, Long>();

	private Context appContext;

	public void init(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 54, new Class[]{Context.class},
				void.class).isSupported) {
			return;
		}
		// Only the application context is kept, so this singleton never retains a passed Activity.
		appContext = context.getApplicationContext();
		tracingDataPath = AppEnv.INSTANCE.getInternalCacheDir() + File.separator
						+ "cache_tracing_data";
		loadTracingData();
	}

	@SuppressWarnings("unchecked")
	private void loadTracingData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55, new Class[0], void.class).isSupported) {
			return;
		}
		// Clearing first means a missing or unreadable file leaves an empty map, not entries from
		// an earlier load.
		fileSizes.clear();
		File file = new File(tracingDataPath);
		Map<String, Long> cacheMap = (HashMap<String, Long>) readObject(file);
		if (cacheMap != null) {
			fileSizes = cacheMap;
		}
	}

	public synchronized void trackFile(File file) {
		if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 56, new Class[]{File.class},
				void.class).isSupported) {
			return;
		}
		if (file == null || !file.exists())
			return;
		// A stored size is never updated; later growth of the file is ignored.
		if (fileSizes.containsKey(file.getPath()))
			return; // already tracked
		LogUtils.debug("append new file, size = " + file.length());
		fileSizes.put(file.getPath(), file.length());
		// This method holds the instance lock while it rewrites the full map, so concurrent
		// trackFile calls cannot interleave writes.
		writeObject(new File(tracingDataPath), fileSizes);
	}

	/**
	 * Serializes into memory first, so a serialization failure returns false before the file is
	 * opened. Returns true only after the bytes are written and the stream is closed.
	 */
	private static boolean writeObject(File f, Object obj) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{f, obj}, null, changeQuickRedirect, true, 59,
				new Class[]{File.class, Object.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		boolean res = false;
		byte[] buffer = null;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			oos.flush();
			buffer = bos.toByteArray();
			oos.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (buffer == null) {
			return false;
		}

		try {
			FileOutputStream fos = new FileOutputStream(f);
			try {
				fos.write(buffer);
			} finally {
				fos.close();
			}
			res = true;
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return res;
	}

	private static Object readObject(File f) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 60,
				new Class[]{File.class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		// Returns null when the file is absent or on any I/O or class error; loadTracingData
		// treats null as no saved data.
		if (!f.exists()) {
			return null;
		}

		Object object = null;
		try {
			FileInputStream dis = new FileInputStream(f);
			byte[] bytes;
			try {
				bytes = new byte[dis.available()];
				dis.read(bytes);
			} finally {
				dis.close();
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bais);
			object = ois.readObject();
			ois.close();
			bais.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return object;
	}
}
