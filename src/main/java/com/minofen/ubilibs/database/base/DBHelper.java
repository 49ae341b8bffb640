/*
 * Owns the single SQLiteOpenHelper for the sonsor_database.db file, which SQLiteOpenHelper opens
 * lazily on the first get...Database call from a DAO. A fresh file gets the sensor, route and log
 * tables from the create statements of their table classes. Any upward version change drops those
 * three tables and recreates them, so stored rows are discarded. Statements go through the
 * instrumentation wrapper's execSQL, since the framework passes a non-null SQLiteDatabase.
 */
package com.minofen.ubilibs.database.base;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.minofen.ubilibs.ZaUBIApplications;
import com.minofen.ubilibs.database.tables.LogInfoTable;
import com.minofen.ubilibs.database.tables.RouteListTable;
import com.minofen.ubilibs.database.tables.SersorInfoTable;
import com.minofen.ubilibs.utils.ZALog;

@NBSInstrumented
public class DBHelper extends SQLiteOpenHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static DBHelper dbHelper;
    private static final String DB_NAME = "sonsor_database.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file at its next open,
     * which here wipes the three tables.
     */
    private static final int DB_VERSION = 8;
    private static final String TAG="DBHelper";

    private DBHelper() {
        // The null argument selects the default cursor factory; the file itself is not opened
        // here.
        super(ZaUBIApplications.context(), DB_NAME, null, DB_VERSION);
        ZALog.e(TAG, "数据库初始化"+ZaUBIApplications.context());
    }

    /**
     * Static synchronized, so concurrent first calls cannot both see null; the helper is created
     * once and then returned to each BaseDao constructor.
     */
    public synchronized static DBHelper getDBHelper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15763, new Class[0], DBHelper.class);
        if(proxyResult.isSupported){
            return (DBHelper)proxyResult.result;
        }
        if (dbHelper == null) {
            synchronized (DBHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new DBHelper();
                }
            }

        }

        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 15764, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        String sersorCreateSQL = SersorInfoTable.getCreateSQL();
        // The instanceof test is false only for a null db, so a real database always takes the
        // instrumented branch; the same pattern repeats for each statement below.
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(sersorCreateSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,sersorCreateSQL);

        }

        String routeCreateSQL = RouteListTable.getCreateSQL();
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(routeCreateSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,routeCreateSQL);

        }
        String logInfoCreateSQL = LogInfoTable.getCreateSQL();
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(logInfoCreateSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,logInfoCreateSQL);

        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 15765, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 'if exists' keeps the drop from failing when the table is absent.
        String sersorDeleteSQL = "drop table if exists sersor_into";
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(sersorDeleteSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,sersorDeleteSQL);

        }
        String sersorCreateSQL = SersorInfoTable.getCreateSQL();
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(sersorCreateSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,sersorCreateSQL);
        }

        String dropRouteSQL="drop table if exists route_into";
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(dropRouteSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, dropRouteSQL);

        }
        String routeCreateSQL = RouteListTable.getCreateSQL();
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(routeCreateSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,routeCreateSQL);
        }

        String dropLogInfoSQL="drop table if exists loginfo_into";
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(dropLogInfoSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, dropLogInfoSQL);

        }
        String logInfoCreateSQL = LogInfoTable.getCreateSQL();
        if(!(db instanceof SQLiteDatabase)){

            db.execSQL(logInfoCreateSQL);

        }else{

            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,logInfoCreateSQL);
        }
    }

}
