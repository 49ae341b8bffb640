/*
 * Keeps a map from file path to file size in memory and mirrors it with Java serialization to one
 * file in the internal cache directory. init must run first: it sets the cache path and loads any
 * saved map in place of the in-memory one. appendFile adds a path only the first time it is seen
 * and then rewrites the whole map through saveObject. readObject is the matching loader.
 */
package com.minofen.base.manager;

import android.content.Context;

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

public class TracingDataCache {
    public static final TracingDataCache INSTANCE = new TracingDataCache();

    private Context context;
    private String cacheFilePath;
    // 内存缓存
    private Map<String, Long> fileSizes = new HashMap<>();

    public void init(Context context) {
        this.context = context.getApplicationContext();
        cacheFilePath = AppEnv.INSTANCE.getInternalCacheDir() + File.separator + "cache_tracing_data";

        loadCache();
    }

    // 加载本地缓存
    private void loadCache() {
        // Cleared first, so a missing or unreadable file leaves an empty map rather than stale
        // entries.
        fileSizes.clear();
        Map<String, Long> cacheMap = (HashMap<String, Long>) readObject(new File(cacheFilePath));
        if (cacheMap != null) {
            fileSizes = cacheMap;
        }
    }

    /**
     * 追加文件
     */
    public synchronized void appendFile(File mFile) {
        // Missing files and known paths are skipped, so a size is the one seen on the first append
        // even if the file grows later.
        if (mFile != null && mFile.exists() && !fileSizes.containsKey(mFile.getPath())) {
            LogUtils.debug("append new file, size = " + mFile.length());
            fileSizes.put(mFile.getPath(), mFile.length());
            // The whole map is rewritten on each new entry; synchronized keeps concurrent appends
            // from interleaving.
            saveObject(new File(cacheFilePath), fileSizes);
        }
    }

    /**
     * 把对象写入文件
     */
    private static boolean saveObject(File file, Object obj) {
        boolean save = false;
        // 文件不存在，直接创建
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return save;
            }
        }

        ObjectOutputStream oos;
        // The object is serialized fully to memory first, so a serialization error leaves data
        // null and the file is not opened for writing.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            data = bos.toByteArray();
            oos.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (data != null) {
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
                save = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return save;
    }

    /**
     * 从文件中读取对象
     */
    private static Object readObject(File file) {
        Object obj = null;
        if (file.exists()) {
            FileInputStream fis;
            byte[] buffer = null;
            try {
                fis = new FileInputStream(file);
                try {
                    // The whole file is read into one buffer sized by available() and then
                    // deserialized from memory.
                    buffer = new byte[fis.available()];
                    fis.read(buffer);
                } finally {
                    fis.close();
                }
                ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
                ObjectInputStream ois = new ObjectInputStream(bis);
                obj = ois.readObject();
                ois.close();
                bis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Null when the file is absent or any step fails; loadCache then keeps its empty map.
        return obj;
    }
}
