/*
 * Holds the table name and the two column names used for the ads database table.
 */
package com.letv.ads.db;


public class DBConstant {
    public static final String TABLE_NAME = "ads_table";
    public static final String AD = "AD";
    public static final String CONTENT = "Content";

}
