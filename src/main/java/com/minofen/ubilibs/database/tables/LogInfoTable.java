/*
 * Defines the layout of a table named loginfo_into: its column names, the ordered column array, a
 * comma-joined list of every column but uid, and the matching CREATE TABLE statement. Both static
 * builders first let PatchProxy supply their string through the shared changeQuickRedirect field,
 * and build it themselves only when that result is not supported.
 */
package com.minofen.ubilibs.database.tables;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.ubilibs.database.base.BaseTable;

public class LogInfoTable extends BaseTable {
    public static final String TABLE_NAME = "loginfo_into";
    /**
     * Public and mutable, and passed to PatchProxy on every call of both static methods, so
     * assigning it changes their results for every caller.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String uid = "uid";
    public static final String dataSource = "dataSource";
    public static final String sdkVersion = "sdkVersion";
    public static final String osType = "osType";
    public static final String osVersion = "osVersion";
    public static final String phone = "phone";
    public static final String deviceType = "deviceType";
    public static final String logTimeStamp = "logTimeStamp";
    public static final String eventType = "eventType";
    public static final String logDate = "logDate";
    public static final String content = "content";
    /**
     * This order matches getCreateSQL, and uid must stay at index 0 because getColumns skips that
     * index.
     */
    public static final String[] TABLE_COLUMNS = {uid, dataSource, sdkVersion, osType, osVersion, phone, deviceType,
	    logTimeStamp, eventType, logDate, content};

    @Override
    public String[] getTableColumns() {
	return TABLE_COLUMNS;
    }

    // Comma-separated column list without the auto-increment uid
    public static String getColumns() {
	// The proxy is called with no arguments and a String return type; a supported result is
	// returned as is, and the code below is skipped.
	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15786,
		new Class[0], String.class);
	if (proxyResult.isSupported) {
	    return (String) proxyResult.result;
	}
	String[] columns = TABLE_COLUMNS;
	StringBuilder columnsBuilder = new StringBuilder();
	// Starting at 1 skips uid, and stopping one short lets the last name go in without a trailing
	// comma: with 11 entries, indexes 1 to 9 (dataSource to logDate) get commas and index 10,
	// content, ends the list.
	for (int i = 1; i < columns.length - 1; i++) {
	    columnsBuilder.append(columns[i]).append(",");
	}
	columnsBuilder.append(columns[(-1 + columns.length)]);
	return columnsBuilder.toString();
    }

    public static String getCreateSQL() {
	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15787,
		new Class[0], String.class);
	if (proxyResult.isSupported) {
	    return (String) proxyResult.result;
	}
	StringBuilder sqlBuilder = new StringBuilder();
	// The names here are literals equal to the constants, so renaming a constant means editing
	// this text too; content is 100 wide and every other text column is 50.
	sqlBuilder.append("create table ").append("loginfo_into").append("(").append("uid")
		.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ").append("dataSource").append(" varchar(50), ")
		.append("sdkVersion").append(" varchar(50), ").append("osType").append(" varchar(50), ")
		.append("osVersion").append(" varchar(50), ").append("phone").append(" varchar(50), ")
		.append("deviceType").append(" varchar(50), ").append("logTimeStamp").append(" varchar(50), ")
		.append("eventType").append(" varchar(50), ").append("logDate").append(" varchar(50), ")
		.append("content").append(" varchar(100) ").append(")");
	return sqlBuilder.toString();
    }

    @Override
    public String getTableName() {
	return TABLE_NAME;
    }
}
