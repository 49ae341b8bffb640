/*
 * Defines a table named route_into with columns for per-trip figures such as start and end times
 * and places, distance, duration, score and event counts. TABLE_COLUMNS fixes one column order,
 * which getColumns joins into a list without uid and getCreateSQL writes out with a type for each
 * column. Both static builders first let PatchProxy supply the string through the shared
 * changeQuickRedirect field, and build it only when the proxy result is not supported.
 */
package com.minofen.ubilibs.database.tables;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.ubilibs.database.base.BaseTable;

public class RouteListTable extends BaseTable {
	public static final String TABLE_NAME = "route_into";
	/**
	 * Public and mutable: assigning it changes what both getColumns and getCreateSQL return, for
	 * every caller.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final String uid = "uid";//主键id
	public static final String busType = "busType";//当前导航类型
	public static final String routerId = "routerId";
	public static final String routerStartTime = "routerStartTime";// 开始时间
	public static final String routerStartAddress = "routerStartAddress";// 开始地点
	public static final String routerEndTime = "routerEndTime";// 结束时间
	public static final String routerEndAddress = "routerEndAddress";// 结束地点
	public static final String routerEnd_flag = "routerEnd_flag";// 标识
	public static final String totalDistance = "totalDistance";// 总的行驶距离
	public static final String totalTime = "totalTime";// 总的行驶时间
	public static final String driveScore = "driveScore";// 驾驶评分
	public static final String speedingCount = "speedingCount";// 超速次数
	public static final String speedingLengthtime = "speedingLengthtime";// 超速时长
	public static final String speedHighest = "speedHighest";// 最高速度
	public static final String behaviorSpeedAdd = "behaviorSpeedAdd";// 急加速次数
	public static final String behaviorSpeedReduce = "behaviorSpeedReduce";// 急减速次数
	public static final String behaviorTrack = "behaviorTrack";// 急转弯次数
	public static final String behaviorPath = "behaviorPath";// 急变道次数
	public static final String fatigueDriveCount = "fatigueDriveCount";// 疲劳驾驶次数
	public static final String driveSuggestion = "driveSuggestion";// 驾驶建议
	/**
	 * This order differs from the declarations above; the array, not the declarations, sets the
	 * order getColumns uses, it matches getCreateSQL, and uid has to stay first.
	 */
	public static final String[] TABLE_COLUMNS = {
			uid,
			routerId,
			routerStartTime,
			routerEndTime,
			routerStartAddress,
			routerEndAddress,
			totalDistance,
			totalTime,
			busType, routerEnd_flag,
			driveScore,
			speedingCount,
			speedingLengthtime,
			speedHighest,
			behaviorSpeedAdd,
			behaviorSpeedReduce,
			behaviorTrack,
			behaviorPath,
			fatigueDriveCount,
			driveSuggestion
	};

	/**
	 * Returns the shared static array itself rather than a copy, so callers must not modify it.
	 */
	@Override
	public String[] getTableColumns() {
		return TABLE_COLUMNS;
	}

	// Comma-separated column list without the auto-increment uid
	public static String getColumns(){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15788,
				new Class[0], String.class);
		// A supported proxy result replaces the whole method body, so the loop below does not run
		// in that case.
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		String[] co = TABLE_COLUMNS;
		StringBuilder columnsBuilder = new StringBuilder();
		// Index 0, uid, is skipped: with 20 entries, indexes 1 to 18 each add a name and a comma,
		// and index 19, driveSuggestion, closes the list, giving 19 names in all.
		for (int i = 1; i < co.length - 1; i++) {
			columnsBuilder.append(co[i]).append(",");
		}
		columnsBuilder.append(co[co.length - 1]);
		return columnsBuilder.toString();
	}

	public static String getCreateSQL() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15789,
				new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		StringBuilder sqlBuilder = new StringBuilder();
		// uid is the only integer column, with its value assigned by the database; every other
		// column, including distance, time and the counts, is declared varchar. routerId is 100
		// wide and the rest are 50.
		sqlBuilder.append("create table ").append(TABLE_NAME).append("(")
				.append(uid)
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
				.append(routerId)
				.append(" varchar(100), ")
				.append(routerStartTime)
				.append(" varchar(50), ")
				.append(routerEndTime)
				.append(" varchar(50), ")
				.append(routerStartAddress)
				.append(" varchar(50), ")
				.append(routerEndAddress)
				.append(" varchar(50), ")
				.append(totalDistance)
				.append(" varchar(50), ")
				.append(totalTime)
				.append(" varchar(50), ")
				.append(busType)
				.append(" varchar(50), ")
				.append(routerEnd_flag)
				.append(" varchar(50), ")
				.append(driveScore)
				.append(" varchar(50), ")
				.append(speedingCount)
				.append(" varchar(50), ")
				.append(speedingLengthtime)
				.append(" varchar(50), ")
				.append(speedHighest)
				.append(" varchar(50), ")
				.append(behaviorSpeedAdd)
				.append(" varchar(50), ")
				.append(behaviorSpeedReduce)
				.append(" varchar(50), ")
				.append(behaviorTrack)
				.append(" varchar(50), ")
				.append(behaviorPath)
				.append(" varchar(50), ")
				.append(fatigueDriveCount)
				.append(" varchar(50), ")
				.append(driveSuggestion)
				.append(" varchar(50) ")
				.append(")");
		return sqlBuilder.toString();

	}

	/**
	 * Uses the same TABLE_NAME that getCreateSQL puts into the statement, so the two can't drift
	 * apart.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
