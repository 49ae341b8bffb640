/*
 * Stores sensor samples and per-trip summaries in SQLite, using the sersor_into table for samples
 * keyed by routeId and the route_into table for summaries keyed by routerId. Samples arrive as
 * ready-made SQL statements that save runs as one batch in a transaction. saveRoute later reads
 * all samples of a trip, counts distance, duration, state events and top speed, scores the trip,
 * picks a suggestion text and inserts one summary row. Every reader maps cursor columns by numeric
 * position into SersorModel or RouteModel, so the column layout of both tables is assumed fixed.
 * One shared instance holds a single-permit semaphore that makes the writing methods run one at a
 * time, and every database method calls closeDataBase in its finally block.
 */
package com.minofen.ubilibs.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.minofen.ubilibs.database.base.BaseDao;
import com.minofen.ubilibs.database.tables.RouteListTable;
import com.minofen.ubilibs.models.DriverActionModel;
import com.minofen.ubilibs.models.RouteModel;
import com.minofen.ubilibs.models.SersorModel;
import com.minofen.ubilibs.models.SersorModelResult;
import com.minofen.ubilibs.utils.LocationUtils;
import com.minofen.ubilibs.utils.ZALog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

/**
 * Shared DAO for the sample and trip tables. Because every mapping uses column positions rather
 * than names, inserting or reordering a table column shifts the value that each setter receives.
 */
public class SersorInfoDao extends BaseDao {

  /**
   * Created by the first getInstance call and reused after that, so all callers share the one
   * semaphore below.
   */
  private static SersorInfoDao sersorInfoDao;
  /**
   * Has one permit. save, updateOpType, updateBusTypeByRouterId, updateRouterEnd_flagByRouterId,
   * deleteByRouterId and saveRoute each acquire it before writing and release it in finally, so
   * these writers run one at a time across threads. The read-only list methods and test never take
   * it.
   */
  Semaphore semaphoreTransaction = new Semaphore(1);

  /**
   * The method is already synchronized, so the inner lock and second null check add no further
   * exclusion. The first caller creates the instance and every later caller gets that same object.
   */
  public static synchronized SersorInfoDao getInstance() {
    if (sersorInfoDao == null) {
      synchronized (SersorInfoDao.class) {
        if (sersorInfoDao == null) {
          sersorInfoDao = new SersorInfoDao();
        }
      }
    }
    return sersorInfoDao;
  }

  /**
   * 在一个事务中批量执行sql语句
   */
  public synchronized void save(List<String> dataList) {

    // Each string in dataList is run as a complete SQL statement, in list order, inside one
    // transaction. A null or empty list returns before any database or semaphore work. Failures
    // are only logged and never rethrown, so a caller cannot tell whether the batch was stored.
    if (dataList == null || dataList.isEmpty()) {
      return;
    }
    SQLiteDatabase db = null;
    try {
      db = getWritableDatabase();
      // The permit is taken before beginTransaction, so no other semaphore-guarded writer can run
      // statements between this method's begin and end of the transaction.
      semaphoreTransaction.acquire();
      db.beginTransaction();
      for (String dataEntity : dataList) {
        db.execSQL(dataEntity);
      }
      // Reached only after every statement has run. If any execSQL throws, control jumps to catch
      // and the mark is never set, so endTransaction rolls back the whole batch. For example, a
      // list of three statements whose second one fails leaves none of the three stored.
      db.setTransactionSuccessful();
      ZALog.e("添加数据成功", "=================" + db);
    } catch (Exception ex) {
      ex.printStackTrace();
      ZALog.e("添加数据异常", ex.getMessage());
    } finally {
      // endTransaction commits or rolls back the batch. It runs only when a database was obtained
      // and is still open, so a failure inside getWritableDatabase skips it.
      if (db != null && db.isOpen()) {
        db.endTransaction();
      }
      closeDataBase();
      semaphoreTransaction.release();
    }
  }

  /**
   * 获取数据列表
   */
  public List<SersorModel> getSersorListByRouterId(String routerId) {
    // Returns the samples of one trip in the order SQLite returns them, since the query has no
    // ORDER BY. Each row becomes a SersorModel, but a row is dropped when its position repeats the
    // previous row's position and its state is "0". No match gives an empty list.
    List<SersorModel> sersorModelList = new ArrayList<>();
    String sql = "select * from  sersor_into where routeId=?";
    Cursor cursor = null;
    try {
      SQLiteDatabase db = getReadableDatabase();
      // String.valueOf turns a null routerId into the text "null", which is bound as a literal
      // value instead of matching nothing by SQL NULL rules.
      cursor = db.rawQuery(sql, new String[]{String.valueOf(routerId)});
      SersorModel dataEntity;
      String lat = "";
      String lon = "";
      ZALog.e("sql===============", sql);
      while (cursor.moveToNext()) {
        // 跳过与上一条位置相同且状态为0的记录
        if (!(lat.equals(cursor.getString(14)) && lon.equals(cursor.getString(15)) && cursor.getString(19).equals("0"))) {
          // Filter example: rows with positions P, P, P and states "0", "0", "3" keep the first
          // row (its position differs from the starting empty values), drop the second, and keep
          // the third because its state is not "0". A null state in a row that repeats the
          // previous position throws here; the catch then returns only the rows built so far.
          dataEntity = new SersorModel();
          // Column 7 is never read. Columns 1 to 3 and then 11 to 13 go to the same acceleration
          // setters, so the values from 11 to 13 are the ones that stay in the model.
          dataEntity.setUid(cursor.getInt(0) + "");
          dataEntity.setAccelerationX(cursor.getString(1));
          dataEntity.setAccelerationY(cursor.getString(2));
          dataEntity.setAccelerationZ(cursor.getString(3));
          dataEntity.setGravityX(cursor.getString(4));
          dataEntity.setGravityY(cursor.getString(5));
          dataEntity.setGravityZ(cursor.getString(6));
          dataEntity.setRotationRateX(cursor.getString(8));
          dataEntity.setRotationRateY(cursor.getString(9));
          dataEntity.setRotationRateZ(cursor.getString(10));
          dataEntity.setAccelerationX(cursor.getString(11));
          dataEntity.setAccelerationY(cursor.getString(12));
          dataEntity.setAccelerationZ(cursor.getString(13));
          dataEntity.setLat(cursor.getString(14));
          dataEntity.setLon(cursor.getString(15));
          dataEntity.setSpeed(cursor.getString(16));
          dataEntity.setAddress(cursor.getString(17));
          dataEntity.setTimeStamp(cursor.getString(18));
          dataEntity.setState(cursor.getString(19));
          dataEntity.setRouteId(cursor.getString(20));
          dataEntity.setBusType(cursor.getString(21));
          dataEntity.setDirectionCourse(cursor.getString(22));
          dataEntity.setRouterEnd_flag(cursor.getString(23));
          dataEntity.setDirectionCourseChange(cursor.getString(24));
          dataEntity.setAccuracy(cursor.getString(25));
          dataEntity.setLimitSpeed(cursor.getString(26));
          // Columns 27 to 31 become true only for the exact text "1". A null value or any other
          // text, such as "true" or "2", gives false.
          if ("1".equals(cursor.getString(27))) {
            dataEntity.setAddSpeed(true);
          } else {
            dataEntity.setAddSpeed(false);
          }
          if ("1".equals(cursor.getString(28))) {
            dataEntity.setReduceSpeed(true);
          } else {
            dataEntity.setReduceSpeed(false);
          }
          if ("1".equals(cursor.getString(29))) {
            dataEntity.setSpeeding(true);
          } else {
            dataEntity.setSpeeding(false);
          }
          if ("1".equals(cursor.getString(30))) {
            dataEntity.setUrgentTrack(true);
          } else {
            dataEntity.setUrgentTrack(false);
          }
          if ("1".equals(cursor.getString(31))) {
            dataEntity.setUrgentVariablePath(true);
          } else {
            dataEntity.setUrgentVariablePath(false);
          }
          dataEntity.setOpType(cursor.getString(32));
          dataEntity.setSatelites(cursor.getString(33));
          dataEntity.setLocationType(cursor.getString(34));
          dataEntity.setStepRate(cursor.getString(35));
          dataEntity.setRouteTag(cursor.getString(36));
          dataEntity.setAttitudeYaw(cursor.getString(37));
          dataEntity.setAttitudePitch(cursor.getString(38));
          dataEntity.setAttitudeRoll(cursor.getString(39));
          dataEntity.setRotationMatrix(cursor.getString(40));
          dataEntity.setWeatherInfo(cursor.getString(41));
          sersorModelList.add(dataEntity);
        }
        // The previous position is updated after every row, including dropped ones, so a long
        // stationary run with state "0" shrinks to its first row.
        lat = cursor.getString(14);
        lon = cursor.getString(15);
      }
    } catch (Exception ex) {
      // Any exception is only logged. The method still returns the rows added before the failure.
      ZALog.e("根据ID数据查询异常", ex + "===" + ex.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      closeDataBase();
    }

    return sersorModelList;
  }

  public List<SersorModel> getSersorListByLastRouterId(String routerId) {
    // Runs the same query, position filter and column mapping as getSersorListByRouterId, without
    // the SQL log line, so both methods return equal lists for the same routerId.
    List<SersorModel> sersorModelList = new ArrayList<>();
    String sql = "select * from  sersor_into where routeId=?";
    Cursor cursor = null;
    try {
      SQLiteDatabase db = getReadableDatabase();
      cursor = db.rawQuery(sql, new String[]{String.valueOf(routerId)});
      SersorModel dataEntity;
      String lat = "";
      String lon = "";
      while (cursor.moveToNext()) {
        if (!(lat.equals(cursor.getString(14)) && lon.equals(cursor.getString(15)) && cursor.getString(19).equals("0"))) {
          dataEntity = new SersorModel();
          dataEntity.setUid(cursor.getInt(0) + "");
          dataEntity.setAccelerationX(cursor.getString(1));
          dataEntity.setAccelerationY(cursor.getString(2));
          dataEntity.setAccelerationZ(cursor.getString(3));
          dataEntity.setGravityX(cursor.getString(4));
          dataEntity.setGravityY(cursor.getString(5));
          dataEntity.setGravityZ(cursor.getString(6));
          dataEntity.setRotationRateX(cursor.getString(8));
          dataEntity.setRotationRateY(cursor.getString(9));
          dataEntity.setRotationRateZ(cursor.getString(10));
          dataEntity.setAccelerationX(cursor.getString(11));
          dataEntity.setAccelerationY(cursor.getString(12));
          dataEntity.setAccelerationZ(cursor.getString(13));
          dataEntity.setLat(cursor.getString(14));
          dataEntity.setLon(cursor.getString(15));
          dataEntity.setSpeed(cursor.getString(16));
          dataEntity.setAddress(cursor.getString(17));
          dataEntity.setTimeStamp(cursor.getString(18));
          dataEntity.setState(cursor.getString(19));
          dataEntity.setRouteId(cursor.getString(20));
          dataEntity.setBusType(cursor.getString(21));
          dataEntity.setDirectionCourse(cursor.getString(22));
          dataEntity.setRouterEnd_flag(cursor.getString(23));
          dataEntity.setDirectionCourseChange(cursor.getString(24));
          dataEntity.setAccuracy(cursor.getString(25));
          dataEntity.setLimitSpeed(cursor.getString(26));
          if ("1".equals(cursor.getString(27))) {
            dataEntity.setAddSpeed(true);
          } else {
            dataEntity.setAddSpeed(false);
          }
          if ("1".equals(cursor.getString(28))) {
            dataEntity.setReduceSpeed(true);
          } else {
            dataEntity.setReduceSpeed(false);
          }
          if ("1".equals(cursor.getString(29))) {
            dataEntity.setSpeeding(true);
          } else {
            dataEntity.setSpeeding(false);
          }
          if ("1".equals(cursor.getString(30))) {
            dataEntity.setUrgentTrack(true);
          } else {
            dataEntity.setUrgentTrack(false);
          }
          if ("1".equals(cursor.getString(31))) {
            dataEntity.setUrgentVariablePath(true);
          } else {
            dataEntity.setUrgentVariablePath(false);
          }
          dataEntity.setOpType(cursor.getString(32));
          dataEntity.setSatelites(cursor.getString(33));
          dataEntity.setLocationType(cursor.getString(34));
          dataEntity.setStepRate(cursor.getString(35));
          dataEntity.setRouteTag(cursor.getString(36));
          dataEntity.setAttitudeYaw(cursor.getString(37));
          dataEntity.setAttitudePitch(cursor.getString(38));
          dataEntity.setAttitudeRoll(cursor.getString(39));
          dataEntity.setRotationMatrix(cursor.getString(40));
          dataEntity.setWeatherInfo(cursor.getString(41));
          sersorModelList.add(dataEntity);
        }
        lat = cursor.getString(14);
        lon = cursor.getString(15);
      }
    } catch (Exception ex) {
      ZALog.e("根据ID数据查询异常", ex + "===" + ex.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      closeDataBase();
    }

    return sersorModelList;
  }

  /**
   * 获取最新最后一条routerId的数据
   */
  public SersorModel getLastSersorInfoByRouterId(String routerId) {
    // Returns the sample of routerId whose time column sorts highest, or null when there are no
    // rows or any step throws.
    SersorModel dataEntity = null;
    Cursor cursor = null;
    // Ordering follows SQLite's comparison of the stored time values, so the "newest" row is only
    // as reliable as the way those values were stored.
    String sql = "select * from  sersor_into where routeId=? order by time desc";
    try {
      SQLiteDatabase db = getReadableDatabase();
      cursor = db.rawQuery(sql, new String[]{String.valueOf(routerId)});
      // Only the first row of the descending cursor is mapped, and the mapping matches the list
      // readers above: column 7 is skipped and columns 11 to 13 overwrite the acceleration values.
      if (cursor.moveToNext()) {
        dataEntity = new SersorModel();
        dataEntity.setUid(cursor.getInt(0) + "");
        dataEntity.setAccelerationX(cursor.getString(1));
        dataEntity.setAccelerationY(cursor.getString(2));
        dataEntity.setAccelerationZ(cursor.getString(3));
        dataEntity.setGravityX(cursor.getString(4));
        dataEntity.setGravityY(cursor.getString(5));
        dataEntity.setGravityZ(cursor.getString(6));
        dataEntity.setRotationRateX(cursor.getString(8));
        dataEntity.setRotationRateY(cursor.getString(9));
        dataEntity.setRotationRateZ(cursor.getString(10));
        dataEntity.setAccelerationX(cursor.getString(11));
        dataEntity.setAccelerationY(cursor.getString(12));
        dataEntity.setAccelerationZ(cursor.getString(13));
        dataEntity.setLat(cursor.getString(14));
        dataEntity.setLon(cursor.getString(15));
        dataEntity.setSpeed(cursor.getString(16));
        dataEntity.setAddress(cursor.getString(17));
        dataEntity.setTimeStamp(cursor.getString(18));
        dataEntity.setState(cursor.getString(19));
        dataEntity.setRouteId(cursor.getString(20));
        dataEntity.setBusType(cursor.getString(21));
        dataEntity.setDirectionCourse(cursor.getString(22));
        dataEntity.setRouterEnd_flag(cursor.getString(23));
        dataEntity.setDirectionCourseChange(cursor.getString(24));
        dataEntity.setAccuracy(cursor.getString(25));
        dataEntity.setLimitSpeed(cursor.getString(26));
        if ("1".equals(cursor.getString(27))) {
          dataEntity.setAddSpeed(true);
        } else {
          dataEntity.setAddSpeed(false);
        }
        if ("1".equals(cursor.getString(28))) {
          dataEntity.setReduceSpeed(true);
        } else {
          dataEntity.setReduceSpeed(false);
        }
        if ("1".equals(cursor.getString(29))) {
          dataEntity.setSpeeding(true);
        } else {
          dataEntity.setSpeeding(false);
        }
        if ("1".equals(cursor.getString(30))) {
          dataEntity.setUrgentTrack(true);
        } else {
          dataEntity.setUrgentTrack(false);
        }
        if ("1".equals(cursor.getString(31))) {
          dataEntity.setUrgentVariablePath(true);
        } else {
          dataEntity.setUrgentVariablePath(false);
        }
        dataEntity.setOpType(cursor.getString(32));
        dataEntity.setSatelites(cursor.getString(33));
        dataEntity.setLocationType(cursor.getString(34));
        dataEntity.setStepRate(cursor.getString(35));
        dataEntity.setRouteTag(cursor.getString(36));
        dataEntity.setAttitudeYaw(cursor.getString(37));
        dataEntity.setAttitudePitch(cursor.getString(38));
        dataEntity.setAttitudeRoll(cursor.getString(39));
        dataEntity.setRotationMatrix(cursor.getString(40));
        dataEntity.setWeatherInfo(cursor.getString(41));
      }
    } catch (Exception ex) {
      ZALog.e("根据ID数据查询异常", ex + "===" + ex.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      closeDataBase();
    }
    return dataEntity;
  }

  /**
   * 修改最新一条数据的opType
   */
  public void updateOpType(String state) {
    // Sets opType on the single sample whose time sorts highest across all trips, not just one
    // route. When the table is empty, nothing is written. lag records that a second database
    // handle was obtained for the write, which the finally block matches with a second close.
    boolean lag = false;
    Cursor cursor = null;
    try {
      // Holding the permit across both the read and the update means no other guarded writer can
      // insert a newer sample between choosing the row and updating it.
      semaphoreTransaction.acquire();
      SQLiteDatabase db = getReadableDatabase();
      cursor = db.rawQuery("select * from  sersor_into order by time desc", null);
      if (cursor.moveToFirst()) {
        lag = true;
        // The uid from column 0 is read as an integer and joined into the SQL text, while state is
        // bound as a parameter.
        String sersorSql = " update sersor_into set opType=? where uid=" + cursor.getInt(0);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL(sersorSql, new Object[]{String.valueOf(state)});
      }
    } catch (Exception ex) {
      ZALog.e("根据ID数据查询异常", ex + "===" + ex.getMessage());
    } finally {
      semaphoreTransaction.release();
      if (cursor != null) {
        cursor.close();
      }
      closeDataBase();
      // On the write path, two handles were obtained (one readable, one writable), and here two
      // closes are issued. On the read-only path there is one of each.
      if (lag) {
        closeDataBase();
      }
    }

  }

  /**
   * 修改trip的busType
   */
  public void updateBusTypeByRouterId(String routerId, String routerBusType) {
    // Both busType and routerId are bound parameters. When no route_into row has that routerId,
    // the update changes nothing and raises no error.
    try {
      semaphoreTransaction.acquire();
      String sql = " update route_into set busType=? where routerId=?";
      SQLiteDatabase writableDatabase = getWritableDatabase();
      writableDatabase.execSQL(sql, new Object[]{String.valueOf(routerBusType), String.valueOf(routerId)});
      ZALog.e("修改成交通状态", sql);

    } catch (Exception ex) {
      ZALog.e("修改交通状态", ex + "===" + ex.getMessage());
    } finally {
      closeDataBase();
      semaphoreTransaction.release();
    }

  }

  /**
   * 修改trip的RouterEnd_flag
   */
  public void updateRouterEnd_flagByRouterId(String routerId, String Router_end_flag) {
    try {
      semaphoreTransaction.acquire();
      // The flag is spliced into the SQL text while routerId is bound, so the flag must be text
      // SQLite reads as a value, such as 1. Anything else makes execSQL throw, and that failure is
      // only logged. A flag of 1 is what getSersorByNoUpdateRuleList selects on.
      String sql = " update route_into set routerEnd_flag=" + Router_end_flag + " where routerId=?";
      SQLiteDatabase writableDatabase = getWritableDatabase();
      writableDatabase.execSQL(sql, new Object[]{String.valueOf(routerId)});
      ZALog.e("修改成行程状态", sql);
    } catch (Exception ex) {
      ZALog.e("修改行程状态", ex + "===" + ex.getMessage());
    } finally {
      closeDataBase();
      semaphoreTransaction.release();
    }

  }

  /**
   * 根据id删除数据
   */
  public void deleteByRouterId(String routerId) {
    // Removes the summary row and then every sample of the same id. The method holds the permit
    // throughout, so no guarded writer can run between the two deletes.
    try {
      semaphoreTransaction.acquire();
      String sql = " delete from route_into where routerId=?";
      SQLiteDatabase writableDatabase = getWritableDatabase();
      writableDatabase.execSQL(sql, new Object[]{String.valueOf(routerId)});
      ZALog.e("删除行程列表状态", sql);
      String sql1 = " delete from sersor_into where routeId=?";
      writableDatabase = getWritableDatabase();
      writableDatabase.execSQL(sql1, new Object[]{String.valueOf(routerId)});
      ZALog.e("删除行程详情状态", sql1);

    } catch (Exception ex) {
      ZALog.e("删除行程状态", ex + "===" + ex.getMessage());
    } finally {
      closeDataBase();
      // Two closes match the two getWritableDatabase calls above.
      closeDataBase();
      semaphoreTransaction.release();
    }
  }


  /**
   * Sets the routerEnd_flag column of every sersor_into row, because there is no WHERE clause. num
   * is spliced into the SQL text, and the method does not take the semaphore.
   */
  public void test(String num) {
    try {
      String sql = " update sersor_into set routerEnd_flag=" + num;
      ZALog.e("修改成行程状态", sql);
      SQLiteDatabase writableDatabase = getWritableDatabase();
      writableDatabase.execSQL(sql);
    } catch (Exception ex) {
      ZALog.e("修改行程状态", ex + "===" + ex.getMessage());
    } finally {
      closeDataBase();
    }

  }

  /**
   * 保存行程
   */
  public void saveRoute(String routerId, String Router_end_flag, String busType) {
    // Builds a trip summary only when route_into has no row for routerId yet. Calling it again
    // with the same id reads the count, finds it non-zero and leaves the stored summary unchanged.
    // busType and Router_end_flag are stored exactly as passed. Every failure is only logged, and
    // in that case no row is inserted.
    List<SersorModel> sersorModels = new ArrayList<>();
    Cursor cursor = null;
    Cursor cursorRoute = null;
    boolean lag = false;
    try {
      semaphoreTransaction.acquire();
      String sqlRoute = "select count(*) from  route_into where routerId=?";
      SQLiteDatabase db = getReadableDatabase();
      cursorRoute = db.rawQuery(sqlRoute, new String[]{String.valueOf(routerId)});
      cursorRoute.moveToNext();
      // count(*) always yields exactly one row, so the single moveToNext positions the cursor on
      // it.
      int countCursor = cursorRoute.getInt(0);
      if (countCursor == 0) {
        //添加行程
        lag = true;
        // Reads every sample of the trip, unfiltered and in cursor order. The first and last rows
        // of that order supply the start and end values below.
        sqlRoute = "select * from  sersor_into where routeId=?";
        SQLiteDatabase db1 = getReadableDatabase();
        // instanceof is true for any non-null db, so the instrumented rawQuery runs the query.
        if (db1 instanceof SQLiteDatabase) {
          cursor = NBSSQLiteInstrumentation.rawQuery(db1, sqlRoute, new String[]{String.valueOf(routerId)});
        } else {
          cursor = db1.rawQuery(sqlRoute, new String[]{String.valueOf(routerId)});
        }
        SersorModel sersorModel;
        float limitSpeed = 0;
        float behaviorTrack = 0;
        float behaviorSpeedAdd = 0;
        float behaviorSpeedReduce = 0;
        float totalDistance = 0;//单位是米
        float speedingLengthtime = 0;//超速时长
        float speedingCount = 0;//超速次数
        float behaviorPath = 0;
        // Holds the row index of the last state "5" row. Starting at -2 makes a speeding row at
        // index 0 count as new, because -2 < 0 - 1.
        float speedingCuont = -2;//上一条超速记录的序号
        String lat = "";
        String lon1 = "";
        DriverActionModel model;
        int rowIndex = 0;
        while (cursor.moveToNext()) {
          if (rowIndex == 0) {
            // Seeded from the first row's column 16 and truncated to an int. Later rows raise it
            // in the check below, so it ends as the highest value seen. For example, "12.7",
            // "30.4", "25" give 12, then 30, then stay at 30.
            limitSpeed = (int) Float.parseFloat(cursor.getString(16));
          }
          // Distance is added only between consecutive rows, once a previous position exists. An
          // unparseable latitude or longitude throws, which abandons the whole summary.
          if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon1)) {
            totalDistance += LocationUtils.getDistance(Double.parseDouble(lat), Double.parseDouble(lon1), Double.parseDouble(cursor.getString(14)), Double.parseDouble(cursor.getString(15)));
          }
          // States "0" and any value not listed add nothing. A null state makes the string switch
          // throw, which also abandons the summary.
          switch (cursor.getString(19)) { //state
            case "0":
              break;
            case "1":
              behaviorSpeedReduce += 1;
              break;
            case "2":
              behaviorSpeedAdd += 1;
              break;
            case "3":
              behaviorTrack += 1;
              break;
            case "4":
              behaviorPath += 1;
              break;
            case "5":
              // 与上一条超速记录不相连时算作新的一次超速
              if (speedingCuont < rowIndex - 1) {
                speedingCount += 1;
              }
              speedingCuont = rowIndex;
              // Each state "5" row adds one to the speeding duration, while the count rises only
              // when a run starts. States 5,5,0,5,5,5 at indexes 0 to 5 give count 2 (at rows 0
              // and 3) and duration 5.
              speedingLengthtime += 1;
              break;
          }
          if (limitSpeed < Float.parseFloat(cursor.getString(16))) {
            limitSpeed = (int) Float.parseFloat(cursor.getString(16));
          }
          // Incremented after the switch, so the speeding comparisons above use the current row's
          // index.
          rowIndex += 1;
          sersorModel = new SersorModel();
          sersorModel.setUid(cursor.getInt(0) + "");
          sersorModel.setAccelerationX(cursor.getString(1));
          sersorModel.setAccelerationY(cursor.getString(2));
          sersorModel.setAccelerationZ(cursor.getString(3));
          sersorModel.setGravityX(cursor.getString(4));
          sersorModel.setGravityY(cursor.getString(5));
          sersorModel.setGravityZ(cursor.getString(6));
          sersorModel.setRotationRateX(cursor.getString(8));
          sersorModel.setRotationRateY(cursor.getString(9));
          sersorModel.setRotationRateZ(cursor.getString(10));
          sersorModel.setAccelerationX(cursor.getString(11));
          sersorModel.setAccelerationY(cursor.getString(12));
          sersorModel.setAccelerationZ(cursor.getString(13));
          sersorModel.setLat(cursor.getString(14));
          sersorModel.setLon(cursor.getString(15));
          sersorModel.setSpeed(cursor.getString(16));
          sersorModel.setAddress(cursor.getString(17));
          sersorModel.setTimeStamp(cursor.getString(18));
          sersorModel.setState(cursor.getString(19));
          sersorModel.setRouteId(cursor.getString(20));
          sersorModel.setBusType(cursor.getString(21));
          sersorModel.setDirectionCourse(cursor.getString(22));
          sersorModel.setRouterEnd_flag(cursor.getString(23));
          sersorModel.setDirectionCourseChange(cursor.getString(24));
          sersorModel.setAccuracy(cursor.getString(25));
          sersorModel.setLimitSpeed(cursor.getString(26));
          if ("1".equals(cursor.getString(27))) {
            sersorModel.setAddSpeed(true);
          } else {
            sersorModel.setAddSpeed(false);
          }
          if ("1".equals(cursor.getString(28))) {
            sersorModel.setReduceSpeed(true);
          } else {
            sersorModel.setReduceSpeed(false);
          }
          if ("1".equals(cursor.getString(29))) {
            sersorModel.setSpeeding(true);
          } else {
            sersorModel.setSpeeding(false);
          }
          if ("1".equals(cursor.getString(30))) {
            sersorModel.setUrgentTrack(true);
          } else {
            sersorModel.setUrgentTrack(false);
          }
          if ("1".equals(cursor.getString(31))) {
            sersorModel.setUrgentVariablePath(true);
          } else {
            sersorModel.setUrgentVariablePath(false);
          }
          sersorModel.setOpType(cursor.getString(32));
          sersorModel.setSatelites(cursor.getString(33));
          sersorModel.setLocationType(cursor.getString(34));
          sersorModel.setStepRate(cursor.getString(35));
          sersorModel.setRouteTag(cursor.getString(36));
          sersorModel.setAttitudeYaw(cursor.getString(37));
          sersorModel.setAttitudePitch(cursor.getString(38));
          sersorModel.setAttitudeRoll(cursor.getString(39));
          sersorModel.setRotationMatrix(cursor.getString(40));
          sersorModel.setWeatherInfo(cursor.getString(41));
          sersorModels.add(sersorModel);
          // The previous position is updated for every row, because this loop drops nothing,
          // unlike the list readers.
          lat = cursor.getString(14);
          lon1 = cursor.getString(15);
        }
        float totalTime = 0;
        if (cursor.getCount() > 1) {//至少两条记录才计算时长
          try {
            // Last timestamp minus first, divided by 1000 with integer division and stored as a
            // whole number. For example, 1000000 and 1065500 give 65. An unparseable timestamp
            // sets the value to 0 instead of failing.
            totalTime = (int) ((Long.parseLong(sersorModels.get(sersorModels.size() - 1).getTimeStamp()) -
                Long.parseLong(sersorModels.get(0).getTimeStamp())) / 1000);
          } catch (Exception e) {
            totalTime = 0;
          }
        }
        model = new DriverActionModel();
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        // US symbols force a dot decimal separator, so Float.parseFloat can read the text back
        // under any default locale. A distance of 12345.6 becomes "12.35" and then 12.35.
        model.setDriveDistance(Float.parseFloat(decimalFormat.format(totalDistance / 1000)));
        model.setDriveTotalTime((int) totalTime);
        model.setBehaviorSpeedAdd((int) behaviorSpeedAdd);
        model.setBehaviorSpeedReduce((int) behaviorSpeedReduce);
        model.setBehaviorTrack((int) behaviorTrack);
        model.setBehaviorPath((int) behaviorPath);
        model.setSpeedHighest((int) (limitSpeed));
        model.setSpeedingCount((int) speedingCount);
        model.setSpeedingLengthtime((int) speedingLengthtime);
        // With no sample rows, get(0) throws IndexOutOfBoundsException, so an empty trip is logged
        // and not inserted.
        model.setDriveStartAddres(sersorModels.get(0).getAddress());
        model.setDriveEndAddres(sersorModels.get(sersorModels.size() - 1).getAddress());
        // Unlike the duration above, these timestamps must parse as long values, or the summary is
        // abandoned.
        model.setDriveStartDate(Long.parseLong(sersorModels.get(0).getTimeStamp()));
        model.setDriveEndDate(Long.parseLong(sersorModels.get(sersorModels.size() - 1).getTimeStamp()));
        // Must follow the setters above, because getItemScore reads distance, time, counts and top
        // speed back from the model.
        model.setDriveScore(getItemScore(model));
        model.setBusType(sersorModels.get(0).getBusType());
        model.setRouteId(sersorModels.get(0).getRouteId());
        //生成驾驶建议
        int max = 0;
        List<Integer> integerList = new ArrayList<>();
        integerList.add(model.getBehaviorSpeedReduce());//急减速
        integerList.add(model.getSpeedingCount());//超速
        integerList.add(model.getBehaviorTrack());
        integerList.add(model.getBehaviorPath());
        integerList.add(model.getBehaviorSpeedAdd());//急加速
        // No code in this method sets the fatigue count, so this slot holds whatever the new
        // DriverActionModel carries.
        integerList.add(model.getFatigueDriveCount());//疲劳驾驶
        // 取次数最多的一项，次数相同时取靠前的一项
        int maxCount = integerList.get(0);
        // The strict less-than keeps the earliest index on ties. Counts [2,3,3,0,1,0] give max=1
        // and maxCount=3, which selects the speeding suggestion. The indexes match the switch
        // cases below.
        for (int i = 0; i < integerList.size(); i++) {
          if (maxCount < integerList.get(i)) {
            maxCount = integerList.get(i);
            max = i;
          }
        }
        // When every count is 0, maxCount stays 0 and the general praise text is used.
        if (maxCount > 0) {
          switch (max) {
            case 0:  //急减速
              model.setDriveSuggestion("距离产生美，安全不追尾。行车时请缓加油门、保持车距、路口减速慢行，请勿疲劳驾驶、超速行驶。");
              break;
            case 1://超速
              model.setDriveSuggestion("威风不在车速高，安全才是第一招。行车时请缓加油门、保持车距、路口减速慢行，请勿疲劳驾驶、超速行驶。");
              break;
            case 2:
              model.setDriveSuggestion("文明礼让，路路平安。行车时请缓加油门、保持车距、路口减速慢行，请勿疲劳驾驶、超速行驶。");
              break;
            case 3:
              model.setDriveSuggestion("各行其道，安全可靠。行车时请缓加油门、保持车距、路口减速慢行，请勿疲劳驾驶、超速行驶。");
              break;
            case 4://急加速
              model.setDriveSuggestion("慢一慢，路上风景更好看。行车时请缓加油门、保持车距、路口减速慢行，请勿疲劳驾驶、超速行驶。");
              break;
            case 5://疲劳
              model.setDriveSuggestion("感觉疲劳停一停，休整之后再前行。行车时请缓加油门、保持车距、路口减速慢行，请勿疲劳驾驶、超速行驶。");
              break;
          }
        } else {
          model.setDriveSuggestion("安全驾车小标兵，请继续保持哦！行车时请缓加油门、保持车距、路口减速慢行，请勿疲劳驾驶、超速行驶。");
        }
        // The 19 arguments must stay in the order given by RouteListTable.getColumns(). Positions
        // 1 to 19 in the route readers below follow this same order, from routerId through the
        // suggestion text.
        String insertSql = "insert into route_into(" + RouteListTable.getColumns() + ") " +
            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
        Object[] insertArgs = new Object[]{
            String.valueOf(routerId),
            String.valueOf(sersorModels.get(0).getTimeStamp()),
            String.valueOf(sersorModels.get(sersorModels.size() - 1).getTimeStamp()),
            String.valueOf(sersorModels.get(0).getAddress()),
            String.valueOf(sersorModels.get(sersorModels.size() - 1).getAddress()),
            String.valueOf(model.getDriveDistance()),
            String.valueOf(model.getDriveTotalTime()),
            String.valueOf(busType),
            String.valueOf(Router_end_flag),
            String.valueOf(model.getDriveScore()),
            String.valueOf(model.getSpeedingCount()),
            String.valueOf(model.getSpeedingLengthtime()),
            String.valueOf(model.getSpeedHighest()),
            String.valueOf(model.getBehaviorSpeedAdd()),
            String.valueOf(model.getBehaviorSpeedReduce()),
            String.valueOf(model.getBehaviorTrack()),
            String.valueOf(model.getBehaviorPath()),
            String.valueOf(model.getFatigueDriveCount()),
            String.valueOf(model.getDriveSuggestion())};
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The insert runs outside a transaction but inside the held permit, after the count check
        // found no row for routerId.
        writableDatabase.execSQL(insertSql, insertArgs);
        ZALog.e("添加行程", insertSql);
      }
    } catch (Exception ex) {
      ZALog.e("添加行程列表", ex + "===" + ex.getMessage());
    } finally {
      // When the summary was built, three handles were obtained (two readable, one writable), and
      // three closes are issued. When a row already existed, there is one of each.
      semaphoreTransaction.release();
      if (cursor != null) {
        cursor.close();
      }
      if (cursorRoute != null) {
        cursorRoute.close();
      }
      closeDataBase();
      if (lag) {
        closeDataBase();
        closeDataBase();
      }
    }

  }


  /**
   * Returns 100 when the distance truncates to 0 km (under 1 km) or the duration is 0 seconds.
   * Otherwise it mixes weighted parts in int and double arithmetic and truncates the total to an
   * int.
   */
  private int getItemScore(DriverActionModel model) {
    int school_qndjcj_qnx_risk_trip_score = (int) (model.getDriveDistance());//公里数
    int totalTime = model.getDriveTotalTime();//总时长（秒）
    int schoolQnxCountRiskBehaviorTrackCj = model.getBehaviorTrack();
    int schoolQnxCountRiskBehaviorSpeedReduceCj = model.getBehaviorSpeedReduce(); //急减速 行为次数(次)
    int schoolQnxCountRiskBehaviorSpeedAddCj = model.getBehaviorSpeedAdd(); //急加速 行为次数(次)
    int schoolQnxCountRiskBehaviorPathCj = model.getBehaviorPath();
    int schoolQnxCountRiskBehaviorSpeedingSymbol = model.getSpeedingCount();  //超速 行为次数(次)
    int school_qnx_count_risk_behavior_speeding_qj = model.getSpeedingLengthtime();//超速时长
    int schoolQnxSpeedMax = (int) (model.getSpeedHighest());  //最大行驶速度
    if (school_qndjcj_qnx_risk_trip_score == 0 || totalTime == 0) {
      return 100;
    }
    // Integer arithmetic applies. With 2 speeding events over 12 km, this gives 100 - 20/12 = 99.
    int item_jzqgl = 100 - schoolQnxCountRiskBehaviorSpeedingSymbol * 10 / school_qndjcj_qnx_risk_trip_score;

    // A top speed of 60 gives 100 - 60*3.6/80 = 97.3.
    double item_cl = 100.0 - schoolQnxSpeedMax * 3.6 / 80.0;
    // The division is done on ints, so this part is 100 whenever the speeding duration is shorter
    // than the total time. For example, 30/1800 gives 0.
    int item_cs = (1 - school_qnx_count_risk_behavior_speeding_qj / totalTime * 1) * 100;

    int school_qnx_item_1 = (int) (item_jzqgl * 0.4 + item_cl * 0.2 + item_cs * 0.4);
    // Both subtractions use integer division, so they take points only from 100 km and from 7200
    // seconds upward.
    int school_qnx_item_2 = 100 - school_qndjcj_qnx_risk_trip_score / 100;
    int school_qnx_item_3 = 100 - totalTime / 3600 / 2;

    // Worked example with 12 km, 1800 s, 2 speeding events, 30 s speeding and top speed 60: part
    // one is (int)(99*0.4 + 97.3*0.2 + 100*0.4) = 99, and the score before the bonus is 19.8 + 15
    // + 20 + 15 = 69.8.
    double pingfen = school_qnx_item_1 * 0.2 + school_qnx_item_2 * 0.15 + school_qnx_item_3 * 0.2 + 15;

    // The bonus applies only when all four behaviour counts are below 10. With counts add 1,
    // reduce 2, track 0 and path 0, the sum is 370, the int division by 4 gives 92, and 92*0.3 =
    // 27.6, so the score is 69.8 + 27.6 = 97.
    if (schoolQnxCountRiskBehaviorSpeedAddCj < 10 && schoolQnxCountRiskBehaviorSpeedReduceCj < 10 && schoolQnxCountRiskBehaviorTrackCj < 10 && schoolQnxCountRiskBehaviorPathCj < 10) {
      pingfen += (100 - schoolQnxCountRiskBehaviorSpeedAddCj * 10 + (100 - schoolQnxCountRiskBehaviorSpeedReduceCj * 10) + (100 - schoolQnxCountRiskBehaviorTrackCj * 10) + (100 - schoolQnxCountRiskBehaviorPathCj * 10)) / 4 * 0.3;
    }
    return (int) pingfen;
  }


  /**
   * 查询routerEnd_flag为1的最近一条行程及其传感器数据
   */
  public List<SersorModelResult> getSersorByNoUpdateRuleList() {
    // Returns at most one element: the route_into row with routerEnd_flag equal to 1 whose
    // routerEndTime sorts highest, paired with all of its samples, unfiltered. The list is empty
    // when no row matches or any step fails.
    List<SersorModelResult> sersorModelResultList = new ArrayList<>();
    String sql_route = "select * from route_into where routerEnd_flag=1 order by routerEndTime desc";
    String sql_sersor;
    Cursor sersor_cursor = null;
    Cursor cursor_route = null;
    boolean lag = false;
    try {
      ZALog.e("上传Sql", sql_route + "开始");
      SQLiteDatabase db_route = getReadableDatabase();
      if (db_route instanceof SQLiteDatabase) {
        cursor_route = NBSSQLiteInstrumentation.rawQuery(db_route, sql_route, null);
      } else {
        cursor_route = db_route.rawQuery(sql_route, null);
      }
      ZALog.e("上传Sql", "完成");
      // Only the first matching summary is used. lag records that a second handle is opened for
      // the sample query.
      if (cursor_route.moveToNext()) {
        lag = true;
        sql_sersor = "select *  from  sersor_into where  routeId=?";
        ZALog.e("上传Sql", "列表查询开始" + sql_sersor);
        SersorModelResult sersorModelResult = new SersorModelResult();
        List<SersorModel> tempSersorList = new ArrayList<>();
        ZALog.e("查询上传列表", sql_sersor);
        SQLiteDatabase db = getReadableDatabase();
        if (db instanceof SQLiteDatabase) {
          // Column 1 of the summary row (routerId) is the key for selecting samples by routeId.
          sersor_cursor = NBSSQLiteInstrumentation.rawQuery(db, sql_sersor, new String[]{String.valueOf(cursor_route.getString(1))});
        } else {
          sersor_cursor = db.rawQuery(sql_sersor, new String[]{String.valueOf(cursor_route.getString(1))});
        }
        SersorModel sersorModel;
        while (sersor_cursor.moveToNext()) {
          sersorModel = new SersorModel();
          sersorModel.setUid(sersor_cursor.getInt(0) + "");
          sersorModel.setAccelerationX(sersor_cursor.getString(1));
          sersorModel.setAccelerationY(sersor_cursor.getString(2));
          sersorModel.setAccelerationZ(sersor_cursor.getString(3));
          sersorModel.setGravityX(sersor_cursor.getString(4));
          sersorModel.setGravityY(sersor_cursor.getString(5));
          sersorModel.setGravityZ(sersor_cursor.getString(6));
          sersorModel.setRotationRateX(sersor_cursor.getString(8));
          sersorModel.setRotationRateY(sersor_cursor.getString(9));
          sersorModel.setRotationRateZ(sersor_cursor.getString(10));
          sersorModel.setAccelerationX(sersor_cursor.getString(11));
          sersorModel.setAccelerationY(sersor_cursor.getString(12));
          sersorModel.setAccelerationZ(sersor_cursor.getString(13));
          sersorModel.setLat(sersor_cursor.getString(14));
          sersorModel.setLon(sersor_cursor.getString(15));
          sersorModel.setSpeed(sersor_cursor.getString(16));
          sersorModel.setAddress(sersor_cursor.getString(17));
          sersorModel.setTimeStamp(sersor_cursor.getString(18));
          sersorModel.setState(sersor_cursor.getString(19));
          sersorModel.setRouteId(sersor_cursor.getString(20));
          sersorModel.setBusType(sersor_cursor.getString(21));
          sersorModel.setDirectionCourse(sersor_cursor.getString(22));
          sersorModel.setRouterEnd_flag(sersor_cursor.getString(23));
          sersorModel.setDirectionCourseChange(sersor_cursor.getString(24));
          sersorModel.setAccuracy(sersor_cursor.getString(25));
          sersorModel.setLimitSpeed(sersor_cursor.getString(26));
          if ("1".equals(sersor_cursor.getString(27))) {
            sersorModel.setAddSpeed(true);
          } else {
            sersorModel.setAddSpeed(false);
          }
          if ("1".equals(sersor_cursor.getString(28))) {
            sersorModel.setReduceSpeed(true);
          } else {
            sersorModel.setReduceSpeed(false);
          }
          if ("1".equals(sersor_cursor.getString(29))) {
            sersorModel.setSpeeding(true);
          } else {
            sersorModel.setSpeeding(false);
          }
          if ("1".equals(sersor_cursor.getString(30))) {
            sersorModel.setUrgentTrack(true);
          } else {
            sersorModel.setUrgentTrack(false);
          }
          if ("1".equals(sersor_cursor.getString(31))) {
            sersorModel.setUrgentVariablePath(true);
          } else {
            sersorModel.setUrgentVariablePath(false);
          }
          sersorModel.setOpType(sersor_cursor.getString(32));
          sersorModel.setSatelites(sersor_cursor.getString(33));
          sersorModel.setLocationType(sersor_cursor.getString(34));
          sersorModel.setStepRate(sersor_cursor.getString(35));
          sersorModel.setRouteTag(sersor_cursor.getString(36));
          sersorModel.setAttitudeYaw(sersor_cursor.getString(37));
          sersorModel.setAttitudePitch(sersor_cursor.getString(38));
          sersorModel.setAttitudeRoll(sersor_cursor.getString(39));
          sersorModel.setRotationMatrix(sersor_cursor.getString(40));
          sersorModel.setWeatherInfo(sersor_cursor.getString(41));
          tempSersorList.add(sersorModel);
        }
        DriverActionModel driverActionModel = new DriverActionModel();
        // Numeric summary columns are parsed as floats and most are truncated to ints. A null or
        // non-numeric column throws before the result is added, so the returned list stays empty.
        driverActionModel.setDriveDistance(Float.parseFloat(cursor_route.getString(6)));
        driverActionModel.setDriveTotalTime((int) Float.parseFloat(cursor_route.getString(7)));
        driverActionModel.setBehaviorSpeedAdd((int) Float.parseFloat(cursor_route.getString(14)));
        driverActionModel.setBehaviorSpeedReduce((int) Float.parseFloat(cursor_route.getString(15)));
        driverActionModel.setBehaviorTrack((int) Float.parseFloat(cursor_route.getString(16)));
        driverActionModel.setBehaviorPath((int) Float.parseFloat(cursor_route.getString(17)));
        driverActionModel.setSpeedHighest((int) Float.parseFloat(cursor_route.getString(13)));
        driverActionModel.setSpeedingCount((int) Float.parseFloat(cursor_route.getString(11)));
        driverActionModel.setSpeedingLengthtime((int) Float.parseFloat(cursor_route.getString(12)));
        driverActionModel.setDriveStartAddres(cursor_route.getString(4));
        driverActionModel.setDriveEndAddres(cursor_route.getString(5));
        // Start and end dates must parse as long values. The fatigue count in column 18 and the
        // flag in column 9 are not copied into the model.
        driverActionModel.setDriveStartDate(Long.parseLong(cursor_route.getString(2)));
        driverActionModel.setDriveEndDate(Long.parseLong(cursor_route.getString(3)));
        driverActionModel.setDriveScore((int) Float.parseFloat(cursor_route.getString(10)));
        driverActionModel.setBusType(cursor_route.getString(8));
        driverActionModel.setRouteId(cursor_route.getString(1));
        driverActionModel.setDriveSuggestion(cursor_route.getString(19));
        sersorModelResult.setDriverActionModel(driverActionModel);
        sersorModelResult.setData(tempSersorList);
        sersorModelResultList.add(sersorModelResult);
      }
    } catch (Exception ex) {
      ZALog.e("上传数据查询异常", ex + "===" + ex.getMessage());
    } finally {
      if (cursor_route != null) {
        cursor_route.close();
      }
      if (sersor_cursor != null) {
        sersor_cursor.close();
      }
      closeDataBase();
      // Two handles were obtained on this path, so a second close is issued. When no summary
      // matched, only one close runs.
      if (lag) {
        closeDataBase();
      }
    }

    return sersorModelResultList;
  }

  public List<RouteModel> getRouterListByRouteId(String routeId) {
    // Maps each route_into row for routeId into a RouteModel, copying columns 0 to 19 as text
    // without parsing, so unusual stored values pass through unchanged. No match gives an empty
    // list.
    List<RouteModel> routeModelList = new ArrayList<>();
    Cursor cursor = null;
    String sql = "select * from  route_into where routerId=?";
    try {
      SQLiteDatabase db = getReadableDatabase();
      cursor = db.rawQuery(sql, new String[]{String.valueOf(routeId)});
      RouteModel dataEntity;
      while (cursor.moveToNext()) {
        dataEntity = new RouteModel();
        dataEntity.setUid(cursor.getInt(0) + "");
        dataEntity.setRouterId(cursor.getString(1));
        dataEntity.setRouterStartTime(cursor.getString(2));
        dataEntity.setRouterEndTime(cursor.getString(3));
        dataEntity.setRouterStartAddress(cursor.getString(4));
        dataEntity.setRouterEndAddress(cursor.getString(5));
        dataEntity.setTotalDistance(cursor.getString(6));
        dataEntity.setTotalTime(cursor.getString(7));
        dataEntity.setBusType(cursor.getString(8));
        dataEntity.setRouterEnd_flag(cursor.getString(9));
        dataEntity.setDriveScore(cursor.getString(10));
        dataEntity.setSpeedingCount(cursor.getString(11));
        dataEntity.setSpeedingLengthtime(cursor.getString(12));
        dataEntity.setSpeedHighest(cursor.getString(13));
        dataEntity.setBehaviorSpeedAdd(cursor.getString(14));
        dataEntity.setBehaviorSpeedReduce(cursor.getString(15));
        dataEntity.setBehaviorTrack(cursor.getString(16));
        dataEntity.setBehaviorPath(cursor.getString(17));
        dataEntity.setFatigueDriveCount(cursor.getString(18));
        dataEntity.setDriveSuggestion(cursor.getString(19));
        routeModelList.add(dataEntity);
      }
    } catch (Exception ex) {
      ZALog.e("行程数据查询异常", ex + "===" + ex.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      closeDataBase();
    }
    return routeModelList;

  }


  public List<RouteModel> getRouterListById() {
    // Takes no id and returns every trip summary, ordered by routerEndTime with the highest first.
    // The column mapping is the same as in getRouterListByRouteId.
    List<RouteModel> routeModelList = new ArrayList<>();
    Cursor cursor = null;
    String sql = "select * from  route_into order by routerEndTime desc";
    try {
      SQLiteDatabase db = getReadableDatabase();
      if (db instanceof SQLiteDatabase) {
        cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
      } else {
        cursor = db.rawQuery(sql, null);
      }
      RouteModel dataEntity;
      while (cursor.moveToNext()) {
        dataEntity = new RouteModel();
        dataEntity.setUid(cursor.getInt(0) + "");
        dataEntity.setRouterId(cursor.getString(1));
        dataEntity.setRouterStartTime(cursor.getString(2));
        dataEntity.setRouterEndTime(cursor.getString(3));
        dataEntity.setRouterStartAddress(cursor.getString(4));
        dataEntity.setRouterEndAddress(cursor.getString(5));
        dataEntity.setTotalDistance(cursor.getString(6));
        dataEntity.setTotalTime(cursor.getString(7));
        dataEntity.setBusType(cursor.getString(8));
        dataEntity.setRouterEnd_flag(cursor.getString(9));
        dataEntity.setDriveScore(cursor.getString(10));
        dataEntity.setSpeedingCount(cursor.getString(11));
        dataEntity.setSpeedingLengthtime(cursor.getString(12));
        dataEntity.setSpeedHighest(cursor.getString(13));
        dataEntity.setBehaviorSpeedAdd(cursor.getString(14));
        dataEntity.setBehaviorSpeedReduce(cursor.getString(15));
        dataEntity.setBehaviorTrack(cursor.getString(16));
        dataEntity.setBehaviorPath(cursor.getString(17));
        dataEntity.setFatigueDriveCount(cursor.getString(18));
        dataEntity.setDriveSuggestion(cursor.getString(19));
        routeModelList.add(dataEntity);
      }
    } catch (Exception ex) {
      ZALog.e("行程数据查询异常", ex + "===" + ex.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      closeDataBase();
    }
    return routeModelList;
  }


}
