/*
 * Tracks the byte sizes of files handed to recordFile in a map keyed by file path and saves the
 * whole map, via Java serialization, to a tracing file under the bootstrap cache path. init must
 * run before recordFile or clearCache, because it sets that path and loads the saved map.
 * totalSize sums the map. clearCache deletes the cache files, the tracing file and the in-memory
 * entries on a background thread, then reports the outcome through a listener on that thread.
 * Methods that touch the map share the instance lock.
 */
package com.minofen.appbasemodule;

import android.content.Context;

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

/**
 * 缓存管理类，清理缓存，读取当前已经使用的缓存等
 */
public class AppCacheMgr {

    /**
     * Single shared instance; call init on it before recording or clearing.
     */
    public static final AppCacheMgr instance = new AppCacheMgr();
    /**
     * Path to length in bytes at the moment of recording; this whole map is what gets serialized
     * to the tracing file.
     */
    private Map<String, Long> cachedFileSizes;
    private onCacheCleanListener cleanListener;
    private String tracingDataPath;
    private Context context;

    {
        // Set here so the map is non-null even before init; reloadCache may replace it with the
        // deserialized map.
        cachedFileSizes = new HashMap<>();
    }

    /**
     * Keeps the application context rather than the one passed in, builds the tracing file path,
     * then loads any saved entries.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        tracingDataPath = AppBootstrap.instance.getCachePath() + File.separator + "cache_tracing_data";
        reloadCache();
    }

    /**
     * Entries are cleared first, so a missing or unreadable file (readObjectFromFile returns null)
     * leaves the map empty instead of stale.
     */
    private void reloadCache() {
        cachedFileSizes.clear();
        HashMap map = (HashMap) readObjectFromFile(new File(tracingDataPath));
        if (map != null) {
            cachedFileSizes = map;
        }
    }


    /**
     * Records each path once: a file already in the map keeps its first size even if it grows
     * later. Null or nonexistent files are ignored. Every new entry rewrites the whole tracing
     * file.
     */
    public synchronized void recordFile(File file) {
        if (file != null && file.exists() && !cachedFileSizes.containsKey(file.getPath())) {
            AppLog.log("append new file, size = " + file.length());
            cachedFileSizes.put(file.getPath(), file.length());
            writeObjectToFile(new File(tracingDataPath), cachedFileSizes);
        }
    }

    /**
     * For example, entries of 100 and 250 bytes give 350; an empty map gives 0.
     */
    public synchronized Long totalSize() {
        Long size = 0L;
        for (Map.Entry<String, Long> entry : cachedFileSizes.entrySet()) {
            size += entry.getValue();
        }
        return size;
    }


    /**
     * Returns at once; the listener is called on the new thread, not on the caller's.
     */
    public void clearCache(onCacheCleanListener listener) {
        this.cleanListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;

                try {
                    AppBootstrap.instance.clearCacheFiles();
                    // Holding the instance lock keeps recordFile and totalSize from seeing the map
                    // mid-reset; since the file is already gone, reloadCache leaves the map empty.
                    synchronized (AppCacheMgr.this) {
                        new File(tracingDataPath).delete();
                        reloadCache();
                    }
                    result = true;
                } catch (Exception e) {
                    result = false;
                }

                if (cleanListener != null) {
                    cleanListener.onCleanResult(result);
                }
            }
        }).start();
    }

    /**
     * Serializes into memory first, then overwrites the file with those bytes. Returns true only
     * when the file write completes; returns false if the file cannot be created or serialization
     * produced no bytes.
     */
    private static boolean writeObjectToFile(File file, Object object) {
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bytes = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
            objectOutputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        if (bytes != null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(bytes);
                fileOutputStream.close();
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return false;
    }

    /**
     * Reads the whole file into a byte array and deserializes a single object from it. Returns
     * null when the file does not exist or on any I/O or class lookup error.
     */
    private static Object readObjectFromFile(File file) {
        Object object = null;
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] bytes = new byte[fileInputStream.available()];
                fileInputStream.read(bytes);
                fileInputStream.close();
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                object = objectInputStream.readObject();
                objectInputStream.close();
                byteArrayInputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                object = null;
            } catch (IOException e) {
                e.printStackTrace();
                object = null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                object = null;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return object;
    }

    /**
     * Receives true when clearing finished without an exception.
     */
    public interface onCacheCleanListener {
        void onCleanResult(boolean result);
    }
}
