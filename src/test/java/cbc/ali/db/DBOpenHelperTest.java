package cbc.ali.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page cache's schema (the chat store's DBOpenHelper is exercised through ZdDbManagerTest). */
@RunWith(RobolectricTestRunner.class)
public class DBOpenHelperTest {

    @Test
    public void pageCacheCreatesItsThreeTables() {
        SQLiteDatabase db = new PageDBOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        try (Cursor c = db.rawQuery("select count(*) from sqlite_master where type='table'"
                + " and name in ('pagecache','pushtask','videohistory')", null)) {
            c.moveToFirst();
            assertEquals(3, c.getInt(0));
        }
    }
}
