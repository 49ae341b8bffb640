/*
 * Keeps a persistent record of file paths with their sizes at the time each was first added. init
 * must run before addFile: it builds the cache file path under the app's internal cache dir and
 * loads the saved map by Java deserialization. Each new addFile then rewrites the whole map to
 * that file, so the record survives restarts. The single shared instance is the way in.
 */
package com.minofen.base.manager;

import android.content.Context;

import com.mellavan.zanetwork.AppContext;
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

public class TracingCache {

    public static final TracingCache instance = new TracingCache();

    private String cachePath;

    private Context context;

    /**
     * Keyed by File.getPath, so two different path strings for one file count as two entries; the
     * value is the length read when the path first arrived.
     */
    private Map<String, Long> fileSizes = new HashMap<>();


    private void load() {
        // If the cache file is missing or cannot be read, the map stays empty; otherwise it is
        // replaced by the loaded HashMap.
        fileSizes.clear();
        File file = new File(cachePath);

        HashMap<String, Long> fileLists = (HashMap<String, Long>) readFromFile(file);
        if (fileLists != null) {
            fileSizes = fileLists;
        }
    }

    private static boolean writeToFile(File file, Object obj) {
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // The object is serialized into memory first, so a serialization failure returns false
        // before the FileOutputStream, which truncates on open, touches the existing file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        byte[] bytes = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            oos.flush();
            bytes = baos.toByteArray();
            oos.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            return false;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(bytes);
            } finally {
                fileOutputStream.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    private static Object readFromFile(File file) {
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis;
        byte[] bytes = null;
        Object obj = null;
        try {
            fis = new FileInputStream(file);
            try {
                // Sizes the buffer from available() and fills it with one read call before
                // deserializing; any IO or class error is printed and yields null, just as a
                // missing file does.
                bytes = new byte[fis.available()];
                fis.read(bytes);
            } finally {
                fis.close();
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
            ois.close();
            bais.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        cachePath = AppContext.instance.getInternalCacheDir() + File.separator + "cache_tracing_data";
        load();
    }

    /**
     * 添加文件，文件会立即被缓存起来，如果已经添加过则不会再添加
     */
    synchronized public void addFile(File file) {
        // A null or nonexistent file, or a path already recorded, returns without writing, so a
        // recorded size is never updated.
        if (file == null || !file.exists()) {
            return;
        }
        if (fileSizes.containsKey(file.getPath())) {
            return;
        }
        LogUtils.debug("append new file, size = " + file.length());
        fileSizes.put(file.getPath(), file.length());
        writeToFile(new File(cachePath), fileSizes);
    }

}
