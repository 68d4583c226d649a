package cbc.ali.util;

import static zgzj.tykj.ui.Shell.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import cbc.ali.util.CoreTestSupport.RecordingPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarReminderUtilsTest {

    /** The device's calendar store (Robolectric has none): rows kept in lists, ids from 1. */
    public static class CalendarStore extends ContentProvider {
        static final List<ContentValues> calendars = new ArrayList<>();
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();
        static Uri calendarInsertUri;

        @Override
        public boolean onCreate() {
            calendars.clear();
            events.clear();
            reminders.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            for (int i = 0; i < calendars.size(); i++) c.addRow(new Object[]{i + 1});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            List<ContentValues> rows = table.equals("calendars") ? calendars : table.equals("events") ? events : reminders;
            if (table.equals("calendars")) calendarInsertUri = uri;
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void addsEventAndReminderThenTellsThePage() throws Exception {
        Robolectric.setupContentProvider(CalendarStore.class, "com.android.calendar");
        RecordingPage page = Robolectric.buildActivity(RecordingPage.class).setup().get();
        long stime = System.currentTimeMillis() / 1000 + 3600;

        CalendarReminderUtils.addCalendarEvent(new JSONObject().put("title", "Live show").put("desc", "tonight")
                .put("stime", stime).put("contMinutes", 30).put("prevMinutes", 10));
        waitFor(() -> page.calls.contains("calendarResult|"));

        assertEquals(1, CalendarStore.calendars.size());
        assertEquals("true", CalendarStore.calendarInsertUri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER));
        ContentValues event = CalendarStore.events.get(0);
        assertEquals("Live show", event.getAsString("title"));
        assertEquals(1, (int) event.getAsInteger("calendar_id"));
        assertEquals(stime * 1000, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(stime * 1000 + 30 * 60 * 1000, (long) event.getAsLong(CalendarContract.Events.DTEND));
        ContentValues reminder = CalendarStore.reminders.get(0);
        assertEquals(1L, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(10, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void aPastStartAddsNothing() throws Exception {
        Robolectric.setupContentProvider(CalendarStore.class, "com.android.calendar");
        CalendarReminderUtils.addCalendarEvent(new JSONObject().put("title", "Gone").put("stime", 1000)
                .put("contMinutes", 30));
        Thread.sleep(300);
        assertTrue(CalendarStore.events.isEmpty());
    }
}
