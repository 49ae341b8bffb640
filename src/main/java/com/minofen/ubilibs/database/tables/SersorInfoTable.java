/*
 * Defines a table named sersor_into with columns named for accelerometer, orientation, gyroscope,
 * linear acceleration, pressure and attitude values, plus GPS position, speed, bearing, trip
 * identifiers, weather and per-sample flags. TABLE_COLUMNS sets one column order: getColumns joins
 * every name after uid, and getCreateSQL writes the same order out with a type for each column.
 * Both static builders first let PatchProxy answer through the shared changeQuickRedirect field,
 * and build their string only when it reports no supported result.
 */
package com.minofen.ubilibs.database.tables;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.ubilibs.database.base.BaseTable;

public class SersorInfoTable extends BaseTable {

	public static final String TABLE_NAME = "sersor_into";
	/**
	 * Public and mutable, and passed to PatchProxy on every call of getColumns and getCreateSQL,
	 * so a value set here affects both for all callers.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final String uid = "uid";//主键id
	public static final String accelerationX = "accelerationX";//加速度传感器X轴
	public static final String accelerationY = "accelerationY";//加速度传感器Y轴
	public static final String accelerationZ = "accelerationZ";//加速度传感器Z轴
	public static final String orientationX = "orientationX";//方向传感器X轴
	public static final String orientationY = "orientationY";//方向传感器Y轴
	public static final String orientationZ = "orientationZ";//方向传感器Z轴
	public static final String pressure = "pressure";// 气压传感器
	public static final String gyroscopeX = "gyroscopeX";// 陀螺仪传感器X
	public static final String gyroscopeY = "gyroscopeY";// 陀螺仪传感器Y
	public static final String gyroscopeZ = "gyroscopeZ";// 陀螺仪传感器Z
	public static final String line_accelerationX = "line_accelerationX";// 线性加速度传感器X轴
	public static final String line_accelerationY = "line_accelerationY";// 线性加速度传感器Y轴
	public static final String line_accelerationZ = "line_accelerationZ";// 线性加速度传感器Z轴

	/**
	 * These are declared here but sit near the end of TABLE_COLUMNS and the CREATE statement; only
	 * the array order matters for the column list.
	 */
	public static final String attitudeYaw = "attitudeYaw";// 姿态角
	public static final String attitudePitch = "attitudePitch";// 姿态角
	public static final String attitudeRoll = "attitudeRoll";// 姿态角

	public static final String stepCount = "stepCount";// 步数
	public static final String rotationMatrix = "rotationMatrix";//旋转矩阵
	public static final String routerTag = "routerTag";// 当前传感器发生的行程
	public static final String gps_lat = "gps_lat";// 纬度
	public static final String gps_lon = "gps_lon";// 经度
	public static final String gps_speed = "gps_speed";// 速度
	public static final String gps_address = "gps_address";// 地址
	public static final String time = "time";// 时间
	public static final String state = "state";// 状态
	public static final String routeId = "routeId";
	public static final String busType = "busType";//当前导航类型
	public static final String gps_bearing = "gps_bearing";//方位角
	public static final String routerEnd_flag = "routerEnd_flag";//结束标识
	public static final String weatherInfo = "weatherInfo";//天气信息
	public static final String gps_bearingChange = "gps_bearingChange";//相邻两次方位角变化
	public static final String accuracy = "accuracy";//精度
	public static final String limitSpeed = "limitSpeed";// 标准限制最高速度
	public static final String isAddSpeed = "isAddSpeed";// 是否急加速
	public static final String isReduceSpeed = "isReduceSpeed";// 是否急减速
	public static final String isSpeeding = "isSpeeding";// 是否超速
	public static final String isUrgentTrack = "isUrgentTrack";// 是否急转弯
	public static final String isUrgentVariablePath = "isUrgentVariablePath";// 是否急变道
	public static final String opType = "opType";// 传感器状态标识
	public static final String satellites = "satellites";// 可见卫星数目
	public static final String locationType = "locationType";// 位置更新类型
	/**
	 * There are 42 entries. uid must remain at index 0 because getColumns skips that index, and a
	 * new column has to go in at the same position in getCreateSQL so both keep one order.
	 */
	public static final String[] TABLE_COLUMNS = {
			uid,
			accelerationX,
			accelerationY,
			accelerationZ,
			orientationX,
			orientationY,
			orientationZ,
			pressure,
			gyroscopeX,
			gyroscopeY,
			gyroscopeZ,
			line_accelerationX,
			line_accelerationY,
			line_accelerationZ,
			gps_lat,
			gps_lon,
			gps_speed,
			gps_address,
			time,
			state,
			routeId,
			busType,
			gps_bearing,
			routerEnd_flag,
			gps_bearingChange,
			accuracy,
			limitSpeed,
			isAddSpeed,
			isReduceSpeed,
			isSpeeding,
			isUrgentTrack,
			isUrgentVariablePath,
			opType,
			satellites,
			locationType,
			stepCount,
			routerTag,
			attitudeYaw,
			attitudePitch,
			attitudeRoll,
			rotationMatrix,
			weatherInfo
	};

	/**
	 * Hands out the shared static array itself; a change made by a caller would alter the column
	 * order for every other user.
	 */
	@Override
	public String[] getTableColumns() {
		return TABLE_COLUMNS;
	}

	// Comma-separated column list without the auto-increment uid
	public static String getColumns() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15790,
				new Class[0], String.class);
		// When the proxy result is supported, that string is returned and the list below is never
		// built.
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		String[] co = TABLE_COLUMNS;
		StringBuilder columnsBuilder = new StringBuilder();
		// With 42 entries, indexes 1 to 40 each add a name and a comma, from accelerationX through
		// rotationMatrix, and index 41 adds weatherInfo with no comma, giving 41 names. With uid
		// as the only entry the loop would not run and uid itself would be returned.
		for (int i = 1; i < co.length - 1; i++) {
			columnsBuilder.append(co[i]).append(",");
		}
		columnsBuilder.append(co[co.length - 1]);
		return columnsBuilder.toString();
	}

	public static String getCreateSQL() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15791,
				new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		StringBuilder sqlBuilder = new StringBuilder();
		// uid is an auto-increment integer key, and every other column is varchar with a width
		// that depends on the kind of value: 10 for the is* flags, satellites, locationType,
		// stepCount and routerTag, 20 for opType and the three attitude angles, 100 for
		// gps_address and routeId, 200 for rotationMatrix, 500 for weatherInfo and 50 elsewhere.
		sqlBuilder.append("create table ").append(TABLE_NAME).append("(")
				.append(uid).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
				.append(accelerationX).append(" varchar(50), ")
				.append(accelerationY).append(" varchar(50), ")
				.append(accelerationZ).append(" varchar(50), ")
				.append(orientationX).append(" varchar(50), ")
				.append(orientationY).append(" varchar(50), ")
				.append(orientationZ).append(" varchar(50), ")
				.append(pressure).append(" varchar(50), ")
				.append(gyroscopeX).append(" varchar(50), ")
				.append(gyroscopeY).append(" varchar(50), ")
				.append(gyroscopeZ).append(" varchar(50), ")
				.append(line_accelerationX).append(" varchar(50), ")
				.append(line_accelerationY).append(" varchar(50), ")
				.append(line_accelerationZ).append(" varchar(50), ")
				.append(gps_lat).append(" varchar(50), ")
				.append(gps_lon).append(" varchar(50), ")
				.append(gps_speed).append(" varchar(50), ")
				.append(gps_address).append(" varchar(100), ")
				.append(time).append(" varchar(50), ")
				.append(state).append(" varchar(50), ")
				.append(routeId).append(" varchar(100), ")
				.append(busType).append(" varchar(50), ")
				.append(gps_bearing).append(" varchar(50), ")
				.append(routerEnd_flag).append(" varchar(50), ")
				.append(gps_bearingChange).append(" varchar(50), ")
				.append(accuracy).append(" varchar(50), ")
				.append(limitSpeed).append(" varchar(50), ")
				.append(isAddSpeed).append(" varchar(10), ")
				.append(isReduceSpeed).append(" varchar(10), ")
				.append(isSpeeding).append(" varchar(10), ")
				.append(isUrgentTrack).append(" varchar(10), ")
				.append(isUrgentVariablePath).append(" varchar(10), ")
				.append(opType).append(" varchar(20), ")
				.append(satellites).append(" varchar(10), ")
				.append(locationType).append(" varchar(10), ")
				.append(stepCount).append(" varchar(10), ")
				.append(routerTag).append(" varchar(10), ")
				.append(attitudeYaw).append(" varchar(20), ")
				.append(attitudePitch).append(" varchar(20), ")
				.append(attitudeRoll).append(" varchar(20), ")
				.append(rotationMatrix).append(" varchar(200), ")
				.append(weatherInfo).append(" varchar(500) ")
				.append(")");

		// The statement has no IF NOT EXISTS, so it may run only while sersor_into is absent; run
		// against an existing table, it fails with an error.
		return sqlBuilder.toString();

	}

	/**
	 * Returns the same TABLE_NAME that getCreateSQL puts into the statement, so the name used and
	 * the table created stay the same.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
