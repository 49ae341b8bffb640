/*
 * String cache stored as files, with one LruDiskStore per cache directory and process. Each key
 * maps to a file named by its hashCode. putAsString writes the value, and admitFile then evicts
 * the least recently touched files until the count and byte limits hold. getAsString touches the
 * file, reads it whole and drops it if its ExpiryCodec header has lapsed. Totals are kept in
 * atomics and are rebuilt from the directory by a background scan.
 */
package com.minofen.finance.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    /**
     * Keyed by absolute directory path plus process id, so each process builds its own instance
     * for a given directory.
     */
    private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();
    private LruDiskStore store;

    private DiskCache(File cacheDir, long maxSize, int maxCount) {
        // A missing directory that cannot be created makes getInstance throw RuntimeException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        store = new LruDiskStore(cacheDir, maxSize, maxCount);
    }

    public static DiskCache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static DiskCache getInstance(Context ctx, String cacheName) {
        File cacheDir = new File(ctx.getCacheDir(), cacheName);
        // Defaults are 50,000,000 bytes and a count limit of Integer.MAX_VALUE.
        return getInstance(cacheDir, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static DiskCache getInstance(File cacheDir, long max_zise, int max_count) {
        DiskCache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessKey());
        if (manager == null) {
            manager = new DiskCache(cacheDir, max_zise, max_count);
            instances.put(cacheDir.getAbsolutePath() + getProcessKey(), manager);
        }
        return manager;
    }

    private static String getProcessKey() {
        return "_" + android.os.Process.myPid();
    }

    public String getAsString(String key) {
        // Touching first makes this key the most recent, so reading it protects it from the next
        // eviction.
        File file = store.touchFile(key);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String readString = "";
                char[] buffer = new char[1024];
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    readString += new String(buffer, 0, read);
                }
                // Content without a valid header never counts as expired, and stripHeader returns
                // it unchanged.
                if (!ExpiryCodec.isStringExpired(readString)) {
                    return ExpiryCodec.stripHeader(readString);
                } else {
                    // An expired entry is deleted on read and the store totals are updated; the
                    // caller gets the same null as for a missing key or a read error.
                    remove(key);
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public void putAsString(String key, String value) {
        // Keys with equal hashCode share one file, so a later put overwrites the earlier key's
        // value.
        File file = store.fileFor(key);
        // Removing first subtracts the old file's size and count before the new content is
        // admitted, so replacing a key is not counted twice.
        store.remove(key);
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            // The value is written exactly as given; no expiry header is added here.
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs in finally, after close, so fileSize sees the flushed length.
            store.admitFile(file);
        }
    }

    public boolean remove(String key) {
        return store.remove(key);
    }

    /**
     * LRU缓存，总容量和文件数不超过指定值，达到上限时自动删除最早使用的文件
     */
    public class LruDiskStore {
        /**
         * Holds the last-use time of each tracked file, and eviction picks the smallest; iterating
         * requires holding the map's own lock, as evictOldest does.
         */
        private final Map<File, Long> fileTimestamps = Collections
                .synchronizedMap(new HashMap<File, Long>());
        protected File directory;
        private final long maxSize;
        private final int maxCount;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private LruDiskStore(File dir, long maxSize, int maxCount) {
            this.directory = dir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            scanExisting();
        }


        /**
         * Stamps both the file's modification time and the map entry, so scanExisting can restore
         * the order after a restart.
         */
        private File touchFile(String key) {
            File f = fileFor(key);
            Long timestamp = System.currentTimeMillis();
            f.setLastModified(timestamp);
            fileTimestamps.put(f, timestamp);
            return f;
        }

        private void scanExisting() {
            // Runs asynchronously, so the totals read as zero and eviction sees fewer files until
            // the scan finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] files = directory.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            size += fileSize(f);
                            count += 1;
                            fileTimestamps.put(f, f.lastModified());
                        }
                        totalSize.addAndGet(size);
                        fileCount.addAndGet(count);
                    }
                }
            }).start();
        }

        private void admitFile(File f) {
            // First keeps the file count, including the incoming file, within maxCount by evicting
            // the oldest entries one at a time.
            while (fileCount.get() + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);


            long entrySize = fileSize(f);
            long currentSize = totalSize.get();

            // Then evicts until the new entry fits in maxSize, or until nothing tracked remains,
            // in which case an oversized entry is still admitted. Example: with maxSize 100, total
            // 90, an entry of 30 and an oldest file of 25, one eviction leaves 65, and since
            // 65+30=95 fits, the total becomes 95.
            while (currentSize + entrySize > maxSize) {
                if (fileTimestamps.isEmpty()) {
                    break;
                }
                long size = evictOldest();
                currentSize = totalSize.addAndGet(-size);
            }

            totalSize.addAndGet(entrySize);

            Long timestamp = System.currentTimeMillis();
            f.setLastModified(timestamp);
            fileTimestamps.put(f, timestamp);
        }

        private long evictOldest() {
            if (fileTimestamps.isEmpty()) {
                return 0;
            }

            File oldestFile = null;
            Long oldestTimestamp = null;
            Set<Map.Entry<File, Long>> entries = fileTimestamps.entrySet();
            // Linear scan for the smallest timestamp; among equal stamps, the first one iterated
            // wins.
            synchronized (fileTimestamps) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTimestamp = entry.getValue();
                    } else {
                        Long t = entry.getValue();
                        if (t < oldestTimestamp) {
                            oldestFile = entry.getKey();
                            oldestTimestamp = t;
                        }
                    }
                }
            }
            // Size is read before deletion, because a deleted file reports length 0.
            long fileSize = fileSize(oldestFile);
            // The map entry is dropped only once the file no longer exists.
            if (oldestFile != null && (oldestFile.delete() || !oldestFile.exists())) {
                fileTimestamps.remove(oldestFile);
            }

            return fileSize;
        }

        private long fileSize(File f) {
            return f.length();
        }

        private File fileFor(String key) {
            // The file name is the decimal hashCode and may be negative; for example, key "a" maps
            // to file 97.
            return new File(directory, "" + key.hashCode());
        }


        private boolean remove(String key) {
            File f = fileFor(key);
            long size = fileSize(f);
            // A missing file fails to delete, so removing an absent key returns false and leaves
            // the totals alone; the totals change only for tracked files.
            if (!f.delete()) {
                return false;
            }
            if (fileTimestamps.remove(f) != null) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            return true;
        }
    }

    /**
     * 缓存内容的时间头：13位保存时间-有效秒数，后接空格和内容
     */
    private static class ExpiryCodec {

        /**
         * Returns the first position whose byte equals the char, or -1; only single-byte chars can
         * match.
         */
        private static int indexOf(byte[] buffer, char i) {
            int idx = -1;
            for (int j = 0; j < buffer.length; j++) {
                if (buffer[j] == i) {
                    return j;
                }
            }
            return idx;
        }

        private static boolean isExpired(byte[] buffer) {
            String[] keys = splitEnvelope(buffer);
            //即时没有时间，也是可行的
            if (keys != null && keys.length == 2) {
                String timeStr = keys[0];
                // Leading zeros are stripped; an all-zero time becomes an empty string, fails to
                // parse and is treated as not expired, as is any unparseable header.
                while (timeStr.startsWith("0")) {
                    timeStr = timeStr.substring(1, timeStr.length());
                }
                long timePoint;
                long delta;
                try {
                    timePoint = Long.valueOf(timeStr);
                    delta = Long.valueOf(keys[1]);
                } catch (NumberFormatException e) {
                    return false;
                }
                // delta is in seconds. Example: header 0000000001000-60 gives time 1000 ms and
                // expires once the clock passes 61000 ms.
                if (System.currentTimeMillis() > timePoint + delta * 1000) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Behaves like Arrays.copyOfRange: it throws when to < from and zero-pads past the end of
         * original.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        private static boolean isValidEnvelope(byte[] buffer) {
            // Requires more than 15 bytes, '-' at index 13, and the first space after index 14, so
            // at least one digit sits between the dash and the space.
            return !(buffer == null || buffer.length <= 15 || buffer[13] != '-' ||
                    indexOf(buffer, ' ') <= 14);
        }

        private static boolean isStringExpired(String cache) {
            return isExpired(cache.getBytes());
        }

        /**
         * Returns the bytes before the dash and those between the dash and the first space as
         * strings, or null when the header check fails.
         */
        private static String[] splitEnvelope(byte[] buffer) {
            if (!isValidEnvelope(buffer)) return null;
            String timeStr = new String(copyRange(buffer, 0, 13));
            String delta = new String(copyRange(buffer, 14, indexOf(buffer, ' ')));
            return new String[]{timeStr, delta};
        }

        private static String stripHeader(String cache) {
            // Keeps everything after the first space; for 0000000001000-60 abc the result is abc.
            return cache == null || !isValidEnvelope(cache.getBytes()) ? cache : cache.substring
                    (cache.indexOf(' ') + 1, cache.length());
        }
    }
}
