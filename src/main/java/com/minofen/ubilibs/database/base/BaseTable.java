/*
 * Abstract description of a table: each subclass supplies its table name and its column names.
 */
package com.minofen.ubilibs.database.base;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseTable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return 数据库表名
     */
    public abstract String getTableName();

    /**
     * @return 数据库当前表中的字段
     */
    public abstract String[] getTableColumns();


}
