/*
 * Creates a calendar event with a reminder from a JSON request, then reports success to the
 * current page. addCalendarEvent checks the input on a worker thread. addCalendar then gets a
 * calendar id through checkAndAddCalendarAccount, inserts the event, inserts a reminder keyed to
 * the new event id, and posts a "calendarResult" page call to the main thread. A failure at any
 * step ends the work silently. The isDealing flag drops, rather than queues, any request made
 * while one is running.
 */
package cbc.ali.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.TextUtils;

import club.zaltenor.beemed.TycApplication;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class CalendarReminderUtils {

    private static String CALENDARS_NAME = "sampleapp";
    private static String CALENDARS_ACCOUNT_NAME = "sampleapp@samplecorp.example";
    private static String CALENDARS_ACCOUNT_TYPE = "example.samplecorp.sampleapp";
    private static String CALENDARS_DISPLAY_NAME = "SampleApp";

    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    
    /**
     * Set before the worker starts and cleared at the end of its run, even after a caught
     * exception, so overlapping calls return at once.
     */
    private static boolean isDealing = false;

    public static void addCalendarEvent(final JSONObject json) {
        if (json == null) {
            return;
        }
        
        if (isDealing) {
            return;
        }

        isDealing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String title = json.optString("title");
                    String desc = json.optString("desc");
                    // stime is seconds since the epoch and is scaled to milliseconds below;
                    // missing keys read as 0, so a request without contMinutes fails the check
                    // below.
                    long stime = json.optLong("stime");
                    int contMinutes = json.optInt("contMinutes");
                    int prevMinutes = json.optInt("prevMinutes");
                    long nowtime = System.currentTimeMillis();
                    stime = stime * 1000;
                    if (stime > nowtime) {
                        // Requires a title and at least one minute of duration; prevMinutes of 0
                        // is allowed and gives a reminder at the start time.
                        if (!TextUtils.isEmpty(title) && contMinutes > 0 && prevMinutes >= 0) {
                            addCalendar(title, desc, stime, prevMinutes, contMinutes);
                        }
                    }
                } catch (Exception e) {
                }
                isDealing = false;
            }
        }).start();
    }

    /**
     * Runs blocking provider inserts on the worker thread, with bgtimestamp in milliseconds; every
     * failure returns without a page call.
     */
    private static void addCalendar(String title, String description, long bgtimestamp, int prevMinutes, int contMinutes) {
        Context context = TycApplication.getInstance();

        //获取日历账户返回（如果没有就添加日历账户，并返回添加后的__calId）
        int calId = checkAndAddCalendarAccount(context);

        if (calId < 0) {
            return;
        }

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(bgtimestamp);//设置日历时间，单位是毫秒
        long begin = mCalendar.getTime().getTime();

        // The 60L makes the product long so it cannot overflow int; e.g. contMinutes 30 adds 30 ×
        // 60 × 1000 = 1,800,000 ms.
        mCalendar.setTimeInMillis(bgtimestamp + contMinutes * 60L * 1000);
        long end = mCalendar.getTime().getTime();
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", calId); //插入账户的id
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        // A fixed zone ID, not the device default zone that addCalendarAccount stores on the
        // calendar itself.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");//时区

        //添加事件
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        if (newEvent == null) { //如果添加日历事件失败
            return;
        }

        //事件提醒的设定
        ContentValues values = new ContentValues();
        // parseId reads the numeric id at the end of the URI returned by the event insert, tying
        // the reminder to that event.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(CalendarContract.Reminders.MINUTES, prevMinutes);// 提前prevMinutes分钟有提醒
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);
        if (uri == null) { //添加闹钟提醒失败
            return;
        }
        
        // Reached only after both inserts succeed; the page call is posted to the main looper
        // because this method runs on the worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            
            @Override
            public void run() {
                ExitAppUtils.getInstance().callPageFunc("calendarResult", "", false);
            }
        });
    }

    /**
     * 检查是否存在日历账户，有则返回__calId,没有则添加后返回__calId
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // After creating a calendar it queries again instead of using addId, so the result is
        // again the first calendar row the provider returns.
        int oldId = checkCalendarAccount(context); //检查是否已经存在日历账户
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context); //添加一个日历账户
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    private static int checkCalendarAccount(Context context) {
        // No projection or selection, so every calendar visible to the app is read and the first
        // row's id is used, whichever account owns it.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        try {
            if (cursor == null) { //查询返回空值
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) { //存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // Closes the cursor on every path, including the early -1 returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户
     * @return 新账户的id，失败返回-1
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The sync-adapter flag plus the account name and type make the provider treat this insert
        // as a sync-adapter write for that account; the values match the account fields put above.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null URI from insert means failure and maps to -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
