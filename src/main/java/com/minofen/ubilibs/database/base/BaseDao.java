/*
 * Hands out one cached SQLiteDatabase handle per DAO instance, opened through the process-wide
 * DBHelper. It counts outstanding get calls, so a handle is re-fetched only when the count starts
 * from zero or no handle is cached. getWritableDatabase and getReadableDatabase share both the db
 * field and the counter, so either can return a handle the other opened. Callers pair every get
 * call with one closeDataBase call, as the subclasses do in their finally blocks.
 */
package com.minofen.ubilibs.database.base;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.ubilibs.ZaUBIApplications;
import com.minofen.ubilibs.utils.ZALog;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseDao {

    /**
     * Passed to PatchProxy.proxy at the start of each method; when the proxy reports isSupported,
     * the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String TAG = this.getClass().getSimpleName();

    /**
     * Raised by every get call, including one whose open fails, and lowered by closeDataBase; an
     * unmatched get leaves it above zero, and later gets then return the cached handle without
     * re-fetching.
     */
    AtomicInteger mOpenCounter = new AtomicInteger();
    public DBHelper dbHelper;
    private SQLiteDatabase db;

    public BaseDao() {
        ZALog.e("BaseDao", "BaseDao初始化" + ZaUBIApplications.context() + "ZaApplication===" + ZaUBIApplications.context());
        // dbHelper is an instance field and still null here, so every construction takes the
        // single helper from DBHelper.getDBHelper().
        if (dbHelper == null) {
            synchronized (BaseDao.class) {
                if (dbHelper == null) {
                    dbHelper = DBHelper.getDBHelper();
                }
            }
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15760, new Class[0], SQLiteDatabase.class);
        if (proxyResult.isSupported) {
            return (SQLiteDatabase) proxyResult.result;
        }
        // Re-fetches only when this call takes the count from 0 to 1 or no handle is cached; e.g.
        // two overlapping callers see 1 then 2, and the second just gets the cached db.
        if (mOpenCounter.incrementAndGet() == 1 || db == null) {
            if (db == null) { // Opening new database


                try {
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    // A failed open is only logged: db stays null, null is returned, and the
                    // counter stays raised until closeDataBase.
                    ZALog.e("SQLiteException", e.getMessage());
                }


            } else {
                //等待其他线程释放数据库锁
                while (db.isDbLockedByOtherThreads()) {
                    // An interrupt is printed and the loop keeps polling, so this wait ends only
                    // once no other thread holds the lock.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only after no other thread holds the database lock, which is
                // checked every 100 ms.
                try {
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    ZALog.e("SQLiteException", e.getMessage());
                }
            }

        }

        return db;
    }

    public SQLiteDatabase getReadableDatabase() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15761, new Class[0], SQLiteDatabase.class);
        if (proxyResult.isSupported) {
            return (SQLiteDatabase) proxyResult.result;
        }
        // Same counting and refresh rule as getWritableDatabase, but the helper's readable handle
        // is stored in the shared db field.
        if (mOpenCounter.incrementAndGet() == 1 || db == null) {
            if (db == null) { // Opening new database

                try {
                    db = dbHelper.getReadableDatabase();
                } catch (SQLiteException e) {
                    ZALog.e("SQLiteException", e.getMessage());
                }


            } else {
                //等待其他线程释放数据库锁
                while (db.isDbLockedByOtherThreads()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    db = dbHelper.getReadableDatabase();
                } catch (SQLiteException e) {
                    ZALog.e("SQLiteException", e.getMessage());
                }
            }

        }

        return db;
    }


    public void closeDataBase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only brings the counter back down; the handle stays in db and is what the next get call
        // with a count above 1 returns.
        if (mOpenCounter.decrementAndGet() == 0 && db != null) {
            db.isOpen();
        }
    }


}
