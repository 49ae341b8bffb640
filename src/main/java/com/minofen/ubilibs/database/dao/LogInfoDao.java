/*
 * Stores, deletes and reads log rows in the loginfo_into table through one shared instance. Each
 * public method takes the single-permit semaphore, gets a handle from BaseDao and runs SQL built
 * by string concatenation with single quotes doubled. In finally it calls closeDataBase and
 * releases the permit, so operations on this instance run one at a time and the open counter stays
 * balanced. Failures are logged, not thrown, so callers see at most an empty or partial result.
 */
package com.minofen.ubilibs.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.minofen.ubilibs.database.base.BaseDao;
import com.minofen.ubilibs.database.tables.LogInfoTable;
import com.minofen.ubilibs.models.LogInfoModel;
import com.minofen.ubilibs.utils.ZALog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

@NBSInstrumented
public class LogInfoDao extends BaseDao {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance; the BaseDao constructor runs then and binds the shared
     * DBHelper.
     */
    private static LogInfoDao logInfoDao = null;
    /**
     * One permit: a second caller blocks until the first method's finally releases it, and
     * acquisition ignores interrupts.
     */
    Semaphore semaphoreTransaction = new Semaphore(1);

    /**
     * The whole method is synchronized on the class, so only one instance is created unless the
     * patch proxy supplies another.
     */
    public synchronized static LogInfoDao getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15766, new Class[0], LogInfoDao.class);
        if(proxyResult.isSupported){
            return (LogInfoDao)proxyResult.result;
        }else if (logInfoDao == null) {
            synchronized (LogInfoDao.class) {
                if (logInfoDao == null) {
                    logInfoDao = new LogInfoDao();
                }
            }
        }
        return logInfoDao;
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(Object value) {
        // String.valueOf turns null into the text null, so a null field is stored as that
        // four-letter string rather than SQL NULL; it's becomes it''s, which keeps the value
        // inside its quotes.
        return String.valueOf(value).replace("'", "''");
    }

    public void save(LogInfoModel logInfoData) {
        if (PatchProxy.proxy(new Object[]{logInfoData}, this, changeQuickRedirect, false, 15767, new Class[]{LogInfoModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null model returns before the semaphore is taken, so nothing needs releasing.
        if (logInfoData == null) return;
        try {
            semaphoreTransaction.acquireUninterruptibly();
            StringBuffer sqlBuffer = new StringBuffer();
            // The ten values follow the getter order here and must line up with the column list
            // from LogInfoTable.getColumns(); uid is not supplied.
            sqlBuffer.append("insert into loginfo_into" +
                    "(" + LogInfoTable.getColumns() + ") values('" +
                    escapeSql(logInfoData.getDataSource()) + "','" +
                    escapeSql(logInfoData.getSdkVersion()) + "','" +
                    escapeSql(logInfoData.getOsType()) + "','" +
                    escapeSql(logInfoData.getOsVersion()) + "','" +
                    escapeSql(logInfoData.getPhone()) + "','" +
                    escapeSql(logInfoData.getDeviceType()) + "','" +
                    escapeSql(logInfoData.getLogTimeStamp()) + "','" +
                    escapeSql(logInfoData.getEventType()) + "','" +
                    escapeSql(logInfoData.getLogDate()) + "','" +
                    escapeSql(logInfoData.getContent()) + "');");
            SQLiteDatabase db = getWritableDatabase();
            // If getWritableDatabase returned null, this test is false and the plain execSQL
            // throws NullPointerException, which the catch below logs.
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sqlBuffer.toString());
            } else {
                NBSSQLiteInstrumentation.execSQL(db, sqlBuffer.toString());
            }
            ZALog.e("日志添加数据成功", "=================");
        } catch (Exception e) {
            e.printStackTrace();
            ZALog.e("日志添加数据异常", e.getMessage());
        } finally {
            // Runs even after a failure, balancing the counter the get call raised, and only then
            // frees the permit.
            closeDataBase();
            semaphoreTransaction.release();
        }
    }

    /**
     * 同步日志删除一条数据
     */
    public void deleteByLogId(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 15768, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            semaphoreTransaction.acquireUninterruptibly();
            StringBuffer sqlBuff = new StringBuffer();
            // The uid is compared as a quoted literal; a null uid becomes where uid='null'.
            sqlBuff.append(" delete from loginfo_into").append(" where uid=").append("'").append(escapeSql(uid)).append("'");
            SQLiteDatabase db = getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sqlBuff.toString());
            } else {
                NBSSQLiteInstrumentation.execSQL(db, sqlBuff.toString());
            }
            ZALog.e("删除日志数据", sqlBuff.toString());
        } catch (Exception e) {
            ZALog.e("删除日志数据", e + "===" + e.getMessage());
        } finally {
            closeDataBase();
            semaphoreTransaction.release();
        }
    }


    /**
     * 删除全部日志数据
     */
    public void deleteLogInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            semaphoreTransaction.acquireUninterruptibly();
            // No where clause, so every row is removed.
            String sql = " delete from loginfo_into";
            SQLiteDatabase db = getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, sql);
            }
            ZALog.e("删除日志数据", sql);
        } catch (Exception e) {
            ZALog.e("删除日志数据", e + "===" + e.getMessage());
        } finally {
            closeDataBase();
            semaphoreTransaction.release();
        }
    }


    /**
     * 查询日志数据
     */
    public List<LogInfoModel> getLogInfoListById() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15770, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<LogInfoModel> logInfoData = new ArrayList<>();
        Cursor cursor = null;
        try {
            semaphoreTransaction.acquireUninterruptibly();
            // getReadableDatabase shares BaseDao's cached db, so this may be the handle a writer
            // opened.
            SQLiteDatabase db = getReadableDatabase();

            if (!(db instanceof SQLiteDatabase)) {
                // limit 0,100 means offset 0 and at most 100 rows, newest logTimeStamp first.
                cursor = db.rawQuery("select * from  loginfo_into  order by logTimeStamp desc limit 0,100", null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, "select * from  loginfo_into  order by logTimeStamp desc limit 0,100", null);
            }

            // Columns are read by position, 0 as the integer uid and 1 to 10 as strings in the
            // insert's order, so the table's column order must match these indexes.
            while (cursor.moveToNext()) {
                LogInfoModel logInfoDataModel = new LogInfoModel();
                logInfoDataModel.setUid(cursor.getInt(0));
                logInfoDataModel.setDataSource(cursor.getString(1));
                logInfoDataModel.setSdkVersion(cursor.getString(2));
                logInfoDataModel.setOsType(cursor.getString(3));
                logInfoDataModel.setOsVersion(cursor.getString(4));
                logInfoDataModel.setPhone(cursor.getString(5));
                logInfoDataModel.setDeviceType(cursor.getString(6));
                logInfoDataModel.setLogTimeStamp(cursor.getString(7));
                logInfoDataModel.setEventType(cursor.getString(8));
                logInfoDataModel.setLogDate(cursor.getString(9));
                logInfoDataModel.setContent(cursor.getString(10));
                logInfoData.add(logInfoDataModel);
            }
        } catch (Exception e) {
            // Rows read before the error stay in the list, so a partial result is returned instead
            // of null.
            ZALog.e("日志数据查询异常", e + "===" + e.getMessage());

        } finally {
            // The cursor is closed before the counter is lowered and the permit released.
            if (cursor != null)
                cursor.close();
            closeDataBase();
            semaphoreTransaction.release();
        }
        return logInfoData;
    }
}
