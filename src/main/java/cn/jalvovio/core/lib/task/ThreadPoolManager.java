package cn.jalvovio.core.lib.task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's thread pools by name, such as "NET_THREAD_POOL" for network requests. A pool is made on
 * first use and kept.
 */
public class ThreadPoolManager {

    private static final int POOL_SIZE = 3;
    private static ThreadPoolManager instance;

    private final Map<String, ExecutorService> pools = new HashMap<String, ExecutorService>();

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public synchronized ExecutorService getExecutor(String name) {
        ExecutorService pool = pools.get(name);
        if (pool == null) {
            pool = Executors.newFixedThreadPool(POOL_SIZE);
            pools.put(name, pool);
        }
        return pool;
    }
}
