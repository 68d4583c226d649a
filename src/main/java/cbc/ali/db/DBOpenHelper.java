/*
 * Creates and opens the chat store SQLite database at schema version 1. On first creation it
 * builds the message and session tables with their indexes. Upgrades call an empty hook, so
 * raising the version leaves the existing schema unchanged.
 */
package cbc.ali.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    public DBOpenHelper(Context context) {
        // Version 1 with the default cursor factory; raising the number makes onUpgrade run on
        // existing databases.
        super(context, getDbName(), null, 1);
    }

    private void doCreateSql(SQLiteDatabase sqLiteDatabase) {
        //record_id	消息id
        //id	消息服务器id
        //room_id	房间id
        //type	消息类型
        //content	内容
        //from_uid	发送人uid
        //to_uid	接收人uid
        //flag	标记
        //create_time	消息时间

        sqLiteDatabase.execSQL("CREATE TABLE zd_im_chat_message (record_id integer primary key autoincrement," +
                "id integer,room_id integer,type integer,content text,from_uid integer,to_uid integer,flag integer,create_time integer)");

        // Lookups of messages by room and by server id are indexed, but neither index is unique,
        // so repeated server ids are allowed in messages.
        sqLiteDatabase.execSQL("create index message_room_id on zd_im_chat_message(room_id)");
        sqLiteDatabase.execSQL("create index message_id on zd_im_chat_message(id)");

        //record_id	会话id
        //id	服务器会话id
        //room_id	1v1房间
        //letters_no	记录号
        //friend_uid	朋友uid
        //create_uid	本人uid
        //create_time	创建时间
        //update_time	更新时间
        //top_time	会话置顶时间
        //status	状态
        //flag	标记
        sqLiteDatabase.execSQL("CREATE TABLE zd_im_chat_session (record_id integer primary key autoincrement," +
                "id integer,room_id integer,letters_no integer,friend_uid integer,create_uid integer," +
                "create_time integer,update_time integer,top_time integer,status integer default 1,remark text,flag integer)");

        // Unique on the server session id, so inserting a second row with the same id fails;
        // SQLite still allows several rows whose id is null.
        sqLiteDatabase.execSQL("create unique index session_id on zd_im_chat_session(id)");
        sqLiteDatabase.execSQL("create index session_create_uid on zd_im_chat_session(create_uid)");
    }

    private void doUpgradeSql(SQLiteDatabase db) {
    }

    private static String getDbName() {
        return "chatstore.db";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        doCreateSql(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Runs only when moving to a higher version; a downgrade is left to the superclass
        // default.
        if (oldVersion < newVersion) doUpgradeSql(sqLiteDatabase);
    }
}
