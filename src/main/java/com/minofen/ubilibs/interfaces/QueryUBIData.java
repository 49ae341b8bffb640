/*
 * Reads recorded sensor rows from the sersor_into table of the database that BaseDao supplies, and
 * hands them to a QueryDataListener instead of returning them. getLastRoute maps every row of one
 * routeId into a single SersorModelResult. getHistoryRouteListData first selects routeIds,
 * optionally filtered by routerEnd_flag, then runs a per-route query for each one and delivers a
 * List of SersorModelResult. Both methods read columns by position, so they depend on the table's
 * column order, and both report any exception through onGetDataFaile with -1.
 */
package com.minofen.ubilibs.interfaces;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.minofen.ubilibs.database.base.BaseDao;
import com.minofen.ubilibs.models.SersorModel;
import com.minofen.ubilibs.models.SersorModelResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器数据查询
 */
@NBSInstrumented
public class QueryUBIData extends BaseDao {
    /**
     * Static, so one redirect is shared by every PatchProxy.proxy call in this class across all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 查询某条路线的数据
     * @param routeId 路线id
     * @param queryDataListener
     */
    public void getLastRoute(String routeId,QueryDataListener queryDataListener){
        // When PatchProxy reports the call as supported, the method returns at once, and neither
        // listener callback is made from this body.
        if (PatchProxy.proxy(new Object[]{routeId, queryDataListener}, this, changeQuickRedirect, false, 15792,
                new Class[]{String.class, QueryDataListener.class}, void.class).isSupported) {
            return;
        }
        // Created before the try but handed to the listener only on the success path.
        SersorModelResult sersorModelResult=new SersorModelResult();
        // Declared outside the try so that finally can close it even if the query or the row
        // mapping throws.
        Cursor c = null;
        try {
            List<SersorModel> data = new ArrayList<>();
            String sql = "select *  from  sersor_into where  routeId=?";
            // Bound as an argument rather than concatenated; a null routeId becomes the text
            // "null" through String.valueOf(Object).
            String[] args = new String[]{String.valueOf(routeId)};

            Log.e("lastRoute查询", sql);
            SQLiteDatabase db = getReadableDatabase();
            // db is typed SQLiteDatabase, so any non-null db takes the NBSSQLiteInstrumentation
            // branch; the direct rawQuery branch is reached only when db is null.
            c = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, args)
                    : NBSSQLiteInstrumentation.rawQuery(db, sql, args);
            // Each row becomes one SersorModel, read strictly by column index; column 0 is read as
            // an int and stringified, e.g. 42 becomes "42".
            while (c.moveToNext()) {
                SersorModel sersorModel = new SersorModel();
                sersorModel.setUid(c.getInt(0) + "");
                sersorModel.setAccelerationX(c.getString(1));
                sersorModel.setAccelerationY(c.getString(2));
                sersorModel.setAccelerationZ(c.getString(3));
                sersorModel.setGravityX(c.getString(4));
                sersorModel.setGravityY(c.getString(5));
                sersorModel.setGravityZ(c.getString(6));

                sersorModel.setRotationRateX(c.getString(8));
                sersorModel.setRotationRateY(c.getString(9));
                sersorModel.setRotationRateZ(c.getString(10));

                sersorModel.setAccelerationX(c.getString(11));
                sersorModel.setAccelerationY(c.getString(12));
                sersorModel.setAccelerationZ(c.getString(13));

                sersorModel.setLat(c.getString(14));
                sersorModel.setLon(c.getString(15));
                sersorModel.setSpeed(c.getString(16));
                sersorModel.setAddress(c.getString(17));
                sersorModel.setTimeStamp(c.getString(18));
                sersorModel.setState(c.getString(19));

                sersorModel.setRouteId(c.getString(20));
                sersorModel.setBusType(c.getString(21));
                sersorModel.setDirectionCourse(c.getString(22));
                sersorModel.setRouterEnd_flag(c.getString(23));
                sersorModel.setDirectionCourseChange(c.getString(24));
                sersorModel.setAccuracy(c.getString(25));
                sersorModel.setLimitSpeed(c.getString(26));
                // Flag columns 27 to 31 become true only for the exact text "1"; null, "0", "true"
                // or " 1" all give false.
                if ("1".equals(c.getString(27))) {
                    sersorModel.setAddSpeed(true);
                } else {
                    sersorModel.setAddSpeed(false);
                }
                if ("1".equals(c.getString(28))) {
                    sersorModel.setReduceSpeed(true);
                } else {
                    sersorModel.setReduceSpeed(false);
                }
                if ("1".equals(c.getString(29))) {
                    sersorModel.setSpeeding(true);
                } else {
                    sersorModel.setSpeeding(false);
                }
                if ("1".equals(c.getString(30))) {
                    sersorModel.setUrgentTrack(true);
                } else {
                    sersorModel.setUrgentTrack(false);
                }
                if ("1".equals(c.getString(31))) {
                    sersorModel.setUrgentVariablePath(true);
                } else {
                    sersorModel.setUrgentVariablePath(false);
                }
                sersorModel.setOpType(c.getString(32));
                sersorModel.setSatelites(c.getString(33));
                sersorModel.setLocationType(c.getString(34));
                sersorModel.setStepRate(c.getString(35));
                sersorModel.setRouteTag(c.getString(36));
                // No ORDER BY is used, so rows keep whatever order SQLite returns them in.
                data.add(sersorModel);

            }
            sersorModelResult.setData(data);
            // A route with no rows still reports success, with an empty data list; the listener
            // receives the SersorModelResult wrapper, not the bare list.
            queryDataListener.onGetDataSuccess(sersorModelResult);
        } catch (Exception e) {
            // This also catches exceptions thrown by onGetDataSuccess itself, so a listener can
            // see success followed by failure; -1 fills the httpServerCode slot.
            queryDataListener.onGetDataFaile(-1, e);
        } finally {
            // c stays null if getReadableDatabase or rawQuery threw before the assignment.
            if(c!=null) {
                c.close();
            }
            // getReadableDatabase is called again here, and close is invoked on what it returns.
            if(getReadableDatabase()!=null) {
                getReadableDatabase().close();
            }
        }

    }

    /**
     * 获取历史路线数据
     * @param datetype  按 routerEnd_flag 过滤，3：routerEnd_flag 不为0的全部数据，为空时不过滤
     * @param queryDataListener
     */
    public void getHistoryRouteListData(String datetype, QueryDataListener queryDataListener){
        // Same patch guard as in getLastRoute, with this method's own argument types.
        if (PatchProxy.proxy(new Object[]{datetype, queryDataListener}, this, changeQuickRedirect, false, 15793,
                new Class[]{String.class, QueryDataListener.class}, void.class).isSupported) {
            return;
        }
        // Receives one SersorModelResult per distinct routeId.
        List<SersorModelResult> list=new ArrayList<>();
        Cursor c = null;
        // One cursor is reused for every route; each earlier cursor is closed before reassignment,
        // so finally only has to close the last one.
        Cursor sc=null;
        try {
            String rentend="";
            String[] args = null;
            // Filter trace: null or "" adds no clause and args stays null; "3" adds
            // routerEnd_flag!=0 with no args; "1" adds routerEnd_flag=? with args {"1"}.
            if(!TextUtils.isEmpty(datetype)){
                if("3".equals(datetype)) {//全部查询
                    rentend = " and routerEnd_flag!=0" ;
                }else{
                    rentend = " and routerEnd_flag=?";
                    args = new String[]{datetype};
                }
            }
            // "1=1" lets the optional " and ..." clause be appended without special-casing. The
            // query yields one row per routeId, ordered by time descending, and only column 0 is
            // read below.
            String sql = "select distinct routeId from sersor_into where 1=1 "+ rentend + "  group by routeId order by time desc";

            Log.e("Sql",sql);
            SQLiteDatabase db = getReadableDatabase();
            // As in getLastRoute, a non-null db always goes through the instrumented rawQuery.
            if (!(db instanceof SQLiteDatabase)) {
                c = db.rawQuery(sql, args);
            } else {
                c = NBSSQLiteInstrumentation.rawQuery(db, sql, args);
            }
            // Each route triggers its own query, so N routes cost N+1 queries in total.
            while (c.moveToNext()) {
                SersorModelResult sersorModelResult=new SersorModelResult();
                List<SersorModel> data = new ArrayList<>();
                // The inner query does not repeat the routerEnd_flag filter. The filter chooses
                // which routes appear, but each route's result holds all of its rows.
                String sqldata = "select *  from  sersor_into where routeId=?";
                String[] dataArgs = new String[]{String.valueOf(c.getString(0))};
                Log.e("查询历史列表",sqldata);
                SQLiteDatabase dataDb = getReadableDatabase();
                // Closes the previous route's cursor before opening the next, so only one inner
                // cursor is open at a time.
                if(sc!=null) {
                    sc.close();
                }
                sc = !(dataDb instanceof SQLiteDatabase) ? dataDb.rawQuery(sqldata, dataArgs)
                        : NBSSQLiteInstrumentation.rawQuery(dataDb, sqldata, dataArgs);
                // The mapping duplicates getLastRoute column for column, so any change to column
                // indexes must be made in both places.
                while (sc.moveToNext()) {
                    SersorModel sersorModel = new SersorModel();
                    sersorModel.setUid(sc.getInt(0)+"");
                    sersorModel.setAccelerationX(sc.getString(1));
                    sersorModel.setAccelerationY(sc.getString(2));
                    sersorModel.setAccelerationZ(sc.getString(3));
                    sersorModel.setGravityX(sc.getString(4));
                    sersorModel.setGravityY(sc.getString(5));
                    sersorModel.setGravityZ(sc.getString(6));

                    sersorModel.setRotationRateX(sc.getString(8));
                    sersorModel.setRotationRateY(sc.getString(9));
                    sersorModel.setRotationRateZ(sc.getString(10));

                    sersorModel.setAccelerationX(sc.getString(11));
                    sersorModel.setAccelerationY(sc.getString(12));
                    sersorModel.setAccelerationZ(sc.getString(13));

                    sersorModel.setLat(sc.getString(14));
                    sersorModel.setLon(sc.getString(15));
                    sersorModel.setSpeed(sc.getString(16));
                    sersorModel.setAddress(sc.getString(17));
                    sersorModel.setTimeStamp(sc.getString(18));
                    sersorModel.setState(sc.getString(19));

                    sersorModel.setRouteId(sc.getString(20));
                    sersorModel.setBusType(sc.getString(21));
                    sersorModel.setDirectionCourse(sc.getString(22));
                    sersorModel.setRouterEnd_flag(sc.getString(23));
                    sersorModel.setDirectionCourseChange(sc.getString(24));
                    sersorModel.setAccuracy(sc.getString(25));
                    sersorModel.setLimitSpeed(sc.getString(26));
                    // Same "1"-only rule as in getLastRoute for the five flag columns.
                    if("1".equals(sc.getString(27))){
                        sersorModel.setAddSpeed(true);
                    }else{
                        sersorModel.setAddSpeed(false);
                    }
                    if("1".equals(sc.getString(28))){
                        sersorModel.setReduceSpeed(true);
                    }else{
                        sersorModel.setReduceSpeed(false);
                    }
                    if("1".equals(sc.getString(29))){
                        sersorModel.setSpeeding(true);
                    }else{
                        sersorModel.setSpeeding(false);
                    }
                    if("1".equals(sc.getString(30))){
                        sersorModel.setUrgentTrack(true);
                    }else{
                        sersorModel.setUrgentTrack(false);
                    }
                    if("1".equals(sc.getString(31))){
                        sersorModel.setUrgentVariablePath(true);
                    }else{
                        sersorModel.setUrgentVariablePath(false);
                    }
                    sersorModel.setOpType(sc.getString(32));
                    sersorModel.setSatelites(sc.getString(33));
                    sersorModel.setLocationType(sc.getString(34));
                    sersorModel.setStepRate(sc.getString(35));
                    sersorModel.setRouteTag(sc.getString(36));
                    data.add(sersorModel);
                }
                sersorModelResult.setData(data);
                // Results keep the outer ordering by time descending.
                list.add(sersorModelResult);
            }
            // Delivers a List rather than a single SersorModelResult, so the listener's T differs
            // between the two methods; no matching routes gives an empty list.
            queryDataListener.onGetDataSuccess(list);
        } catch (Exception e) {
            // Any failure, including one thrown by the listener's success callback, discards the
            // partially built list.
            queryDataListener.onGetDataFaile(-1,e);
        } finally {
            if(c!=null) {
                c.close();
            }
            // sc may still be open if an exception interrupted the inner loop.
            if(sc!=null) {
                sc.close();
            }
            // getReadableDatabase is called again, and the database it returns is closed after
            // both cursors.
            if(getReadableDatabase()!=null) {
                getReadableDatabase().close();
            }
        }
    }
}
