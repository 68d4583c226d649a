/*
 * Creates the page cache SQLite database at version 1 with three tables: cached page data, push
 * task ids and video history. Each table is indexed on its lookup key. The table creation sits in
 * the upgrade routine but runs only from onCreate, and onUpgrade does nothing.
 */
package cbc.ali.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PageDBOpenHelper extends SQLiteOpenHelper {

    public PageDBOpenHelper(Context context) {
        // getDbPath returns a bare file name, so the framework places the file in the app's
        // database directory.
        super(context, getDbPath(), null, 1);
    }

    private static String getDbPath() {
        return "my_pagecache.db";
    }

    private void doCreateSql(SQLiteDatabase db) {
        doUpgradeSql(db);
    }

    private void doUpgradeSql(SQLiteDatabase db) {
        // These indexes are not unique, so a repeated page, task or video id can produce several
        // rows.
        db.execSQL("CREATE TABLE pagecache(id integer primary key autoincrement, pageId varchar(128), pageData TEXT , lastModify long)");
        db.execSQL("create index pageId on pagecache(pageId)");

        db.execSQL("CREATE TABLE pushtask(id integer primary key autoincrement, taskId varchar(64))");
        db.execSQL("create index taskId on pushtask(taskId)");

        db.execSQL("CREATE TABLE videohistory(id integer primary key autoincrement, videoId varchar(128), videoInfo TEXT , lastModify long)");
        db.execSQL("create index videoId on videohistory(videoId)");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        doCreateSql(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
