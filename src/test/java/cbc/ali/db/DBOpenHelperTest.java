package cbc.ali.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBOpenHelperTest {

    private static int count(SQLiteDatabase db, String type, String name) {
        try (Cursor c = db.rawQuery("select count(*) from sqlite_master where type=? and name=?",
                new String[]{type, name})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void chatStoreCreatesItsTablesAndIndexes() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DBOpenHelper(context).getWritableDatabase();
        assertEquals(1, count(db, "table", "zd_im_chat_message"));
        assertEquals(1, count(db, "table", "zd_im_chat_session"));
        assertEquals(1, count(db, "index", "session_id"));
        assertEquals(1, count(db, "index", "message_room_id"));
    }

    @Test
    public void pageCacheCreatesItsThreeTables() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new PageDBOpenHelper(context).getWritableDatabase();
        assertEquals(1, count(db, "table", "pagecache"));
        assertEquals(1, count(db, "table", "pushtask"));
        assertEquals(1, count(db, "table", "videohistory"));
    }
}
