package com.minofen.appbasemodule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 序列化数据的磁盘缓存：每份数据用 Java 序列化写入 cacheDir 下名为 hash 的文件。
 */
public class CacheDataUtils {

    private static File cacheFile(String cacheDir, String hash) {
        return new File(cacheDir, hash);
    }

    /** 写入（覆盖）缓存，数据须可序列化；失败时为 false */
    public static synchronized boolean writeCacheData(String cacheDir, String hash, Object data) {
        File file = cacheFile(cacheDir, hash);
        ObjectOutputStream oos = null;
        try {
            file.getParentFile().mkdirs();
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(data);
            oos.flush();
            return true;
        } catch (Exception e) {
            ZALog.e("write cache data failed: " + e);
            file.delete();
            return false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /** 读出缓存，没有或读不出时为 null */
    public static synchronized Object readCacheData(String cacheDir, String hash) {
        File file = cacheFile(cacheDir, hash);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            return ois.readObject();
        } catch (Exception e) {
            ZALog.e("read cache data failed: " + e);
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /** 删除缓存；本来就没有时也为 true */
    public static synchronized boolean clearCacheData(String cacheDir, String hash) {
        File file = cacheFile(cacheDir, hash);
        return !file.exists() || file.delete();
    }

    public static boolean isCacheDataExist(String cacheDir, String hash) {
        return cacheFile(cacheDir, hash).exists();
    }
}
