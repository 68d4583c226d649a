/*
 * Caches IM chat messages and sessions in a local SQLite database and answers page queries from
 * it. Public methods check readiness, parse SDK or JSON input on the caller's thread, then queue
 * runnables on one single-thread executor, so database work runs in submission order. Results go
 * back to an activity or fragment through callPageFunc with a named callback, the page held only
 * weakly. After messages are stored, their ids are posted to the server so read state can be
 * synced.
 */
package cbc.ali.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import cbc.ali.util.ServerResoure;
import cbc.ali.util.SocketHttpRequester;
import cbc.ali.util.StringUtil;
import cbc.ali.util.UserTagUtil;

import club.zaltenor.beemed.TycApplication;

import cn.elveza.frame.TyBaseFragment;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zgzj.tykj.ui.BaseActivity;

/**
 * Im数据库缓存
 */
public class ZdDbManager {

	/**
	 * Created on the executor thread by initDb, so it stays null until that first queued task has
	 * run.
	 */
	private DBOpenHelper dbOpenHelper;
	/**
	 * Single thread: every insert, update, query and read-flag sync runs one at a time in queue
	 * order, so a query queued after a merge sees the merged rows.
	 */
	private ExecutorService mThreadPool;
	/**
	 * Set to true only after the helper exists and false again in destory; until then public calls
	 * drop their work or call back with null.
	 */
	private boolean isInited;

	private static volatile ZdDbManager instance;

	private ZdDbManager() {
	}

	public static ZdDbManager getInstance() {
		if (instance == null) {
			init();
		}
		return instance;
	}

	/**
	 * Double-checked locking: the outer test skips the lock once built, and the inner test stops
	 * two threads from each creating an instance. The executor is assigned before initDb because
	 * initDb submits its task to it.
	 */
	public static void init() {
		if (instance == null) {
			synchronized (ZdDbManager.class) {
				if (instance == null) {
					instance = new ZdDbManager();
					instance.mThreadPool = Executors.newSingleThreadExecutor();
					instance.initDb();
				}
			}
		}
	}

	/**
	 * shutdownNow discards tasks still queued. Clearing the singleton makes the next getInstance
	 * build a new executor and helper.
	 */
	public void destory() {
		if (mThreadPool != null) {
			mThreadPool.shutdown();
			mThreadPool.shutdownNow();
		}
		isInited = false;
		if (dbOpenHelper != null) {
			dbOpenHelper.close();
		}
		instance = null;
	}

	/**
	 * The helper is built on the executor, so any task queued after this one can use it.
	 */
	private void initDb() {
		if (dbOpenHelper == null) {
			mThreadPool.execute(new Runnable() {
				public void run() {
					dbOpenHelper = new DBOpenHelper(TycApplication.getInstance());
					isInited = true;
				}
			});
		}
	}

	/**
	 * 追加IM消息阅读状态标识
	 * @param obj
	 */
	public void appendImMessageFlag(JSONObject obj) {
		// Calls made before the helper task has run are dropped, not queued.
		if (!isInited || obj == null) {
			return;
		}
		// optInt gives 0 for a missing key, so a flag must be present and positive to be applied.
		int flag = obj.optInt("flag");
		String ids = obj.optString("ids");
		if (flag > 0 && !TextUtils.isEmpty(ids)) {
			AppendMessageFlagRunnable runnable = new AppendMessageFlagRunnable(flag, ids);
			mThreadPool.execute(runnable);
		}
	}

	private class AppendMessageFlagRunnable implements Runnable {
		private int flag;
		private String ids;

		public AppendMessageFlagRunnable(int flag, String ids) {
			this.flag = flag;
			this.ids = ids;
		}

		public void run() {
			appendMessageFlagFunc(flag, ids);
		}

	}

	/**
	 * Each listed id gets the flag bits ORed into its existing flag column, so bits set earlier
	 * are kept. Ids run in batches of 20 per update statement.
	 */
	private void appendMessageFlagFunc(int flag, String ids) {
		if (TextUtils.isEmpty(ids)) {
			return;
		}
		if (!isInited) {
			return;
		}
		List<Integer> idList = StringUtil.strToIntList(ids, true);
		if (idList == null || idList.isEmpty()) {
			return;
		}
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		int dataSize = idList.size();
		int pageSize = 20;
		// Example: 45 ids gives m=2 full batches, 0–20 and 20–40; end is then 40, below 45, so a
		// tail batch covers 40–45. With 40 ids end equals dataSize and there is no tail. With
		// under 20 ids m is 0, end stays 0, and one statement covers all ids.
		int m = dataSize / pageSize;
		// The flag is concatenated into the statement; %s is filled with each batch's joined ids.
		String sql = "update zd_im_chat_message set flag=(flag|" + flag + ") where id in (%s)";
		String subIds;
		int start = 0, end = 0;
		for (int i = 0; i < m; i++) {
			start = i * pageSize;
			end = start + pageSize;
			subIds = StringUtil.listToStr(idList.subList(start, end));
			if (!TextUtils.isEmpty(subIds)) {
				db.execSQL(String.format(sql, subIds));
			}
		}
		if (end < dataSize) {
			subIds = StringUtil.listToStr(idList.subList(end, dataSize));
			if (!TextUtils.isEmpty(subIds)) {
				db.execSQL(String.format(sql, subIds));
			}
		}

	}

	/**
	 * 添加IM消息
	 * @param msg IM消息对象
	 */
	public void mergeChatMessage(V2TIMMessage msg) {
		if (!isInited) {
			return;
		}
		// Only custom-element messages carry a payload here; its bytes are decoded with the
		// platform default charset and parsed as JSON.
		if (msg == null || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
			return;
		}
		V2TIMCustomElem customElem = msg.getCustomElem();
		JSONObject obj = StringUtil.parseJsonObject(new String(customElem.getData()));
		ChatMessage chatMsg = ChatMessage.parseImMsgJson(obj);
		// Messages without a positive room id are not stored.
		if (chatMsg != null && chatMsg.getRoomId() > 0) {
			SaveMessageRunnable<String> runnable = new SaveMessageRunnable<String>(chatMsg);
			mThreadPool.execute(runnable);
		}
	}

	/**
	 * 批量添加/更新IM消息
	 * @param param
	 * @param basePage
	 */
	public <T> void mergeChatMessage(JSONObject param, T basePage) {
		if (!isInited) {
			return;
		}
		if (param != null) {
			// Items that fail to parse are skipped; mergeType is not used for storage and is only
			// echoed back to the page in the callback.
			JSONArray items = param.optJSONArray("items");
			int mergeType = param.optInt("mergeType");
			if (items != null && items.length() > 0) {
				List<ChatMessage> msgs = new ArrayList<ChatMessage>();
				int itemSize = items.length();
				JSONObject item;
				ChatMessage msg;
				for (int i = 0; i < itemSize; i++) {
					item = items.optJSONObject(i);
					msg = ChatMessage.parseChatMessageJson(item);
					if (msg != null) {
						msgs.add(msg);
					}
				}
				if (!msgs.isEmpty()) {
					SaveMessageRunnable<T> runnable = new SaveMessageRunnable<T>(msgs, basePage, mergeType);
					mThreadPool.execute(runnable);
				}
			}
		}
	}

	/**
	 * 添加IM消息
	 * @param msg
	 */
	private boolean mergeChatMessage(ChatMessage msg) {
		// Insert-only: an existing row is never updated here, so changed fields of a known message
		// are not written.
		if (msg == null || !isInited) {
			return false;
		}
		// An existing row counts as success, so the caller still syncs its read flag. A lookup
		// that threw reads as missing and leads to an insert.
		int id = getRecordId("message", msg.getId());
		if (id > 0) {
			return true;
		}
		if (id == -1) {
			return false;
		}
		// Column names mirror the ChatMessage getters.
		ContentValues cv = new ContentValues();
		cv.put("id", msg.getId());
		cv.put("room_id", msg.getRoomId());
		cv.put("type", msg.getType());
		cv.put("content", msg.getContent());
		cv.put("from_uid", msg.getFromUid());
		cv.put("to_uid", msg.getToUid());
		cv.put("flag", msg.getFlag());
		cv.put("create_time", msg.getCreateTime());
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.insert("zd_im_chat_message", null, cv);
		return true;
	}

	/**
	 * Two modes: one SDK message with no page and no callback, or a batch that carries a page and
	 * mergeType. The weak reference stops a queued task from keeping a closed page alive.
	 */
	private class SaveMessageRunnable<T> implements Runnable {
		private ChatMessage chatMessage;
		private List<ChatMessage> messages;
		private WeakReference<T> basePageWeakRef;
		private int mergeType;

		public SaveMessageRunnable(ChatMessage chatMessage) {
			this.chatMessage = chatMessage;
		}

		public SaveMessageRunnable(List<ChatMessage> messages, T basePage, int mergeType) {
			this.messages = messages;
			this.basePageWeakRef = new WeakReference<T>(basePage);
			this.mergeType = mergeType;
		}

		public void run() {
			// Collects messages now present in the table; only these are sent for read-state sync.
			List<ChatMessage> readMsgList = new ArrayList<ChatMessage>();
			if (messages != null) {
				for (ChatMessage msg : messages) {
					boolean b = mergeChatMessage(msg);
					if (b) {
						readMsgList.add(msg);
					}
				}
				// Released after use so the parsed batch is not kept while the task object lives.
				messages = null;
			} else {
				boolean b = mergeChatMessage(chatMessage);
				if (b) {
					readMsgList.add(chatMessage);
				}
			}

			// 同步消息已读状态
			mThreadPool.execute(new SyncMessageFlagRunnable(readMsgList));

			// The sync task was queued just before and, on the single-thread executor, runs only
			// after this callback returns. Only batch mode has a page, so single SDK messages get
			// no callback.
			if (basePageWeakRef != null) {
				T basePage = basePageWeakRef.get();
				if (basePage != null) {
					if (basePage instanceof BaseActivity) {
						((BaseActivity) basePage).callPageFunc("callback.mergeImMessage", String.valueOf(mergeType),
								true);
					} else if (basePage instanceof TyBaseFragment) {
						((TyBaseFragment) basePage).callPageFunc("callback.mergeImMessage", String.valueOf(mergeType),
								true);
					}
				}
			}
		}
	}

	/**
	 * 同步消息阅读状态
	 */
	private class SyncMessageFlagRunnable implements Runnable {
		private List<ChatMessage> messages;

		public SyncMessageFlagRunnable(List<ChatMessage> messages) {
			this.messages = messages;
		}

		public void run() {
			syncMessageReadFlag(messages);
		}
	}

	/**
	 * Sends between 1 and 30 messages; a larger list is skipped whole with no request. The room id
	 * comes from the first message only. Example: messages 5, 6, 7 in room 12 give roomId=12 and
	 * msgIds "5,6,7".
	 */
	private void syncMessageReadFlag(List<ChatMessage> messages) {
		if (messages != null && !messages.isEmpty() && messages.size() <= 30) {// 数量可控
			// Without a logged-in user no request is made.
			if (TextUtils.isEmpty(TycApplication.loginUserId)) {
				return;
			}
			StringBuilder sb = new StringBuilder();
			ChatMessage item;
			int roomId = 0;
			int len = messages.size();
			for (int i = 0; i < len; i++) {
				item = messages.get(i);
				if (i > 0) {
					sb.append(",");
				} else {
					roomId = item.getRoomId();
				}
				sb.append(item.getId());
			}
			// Query string carries version code, channel, SDK level, the URL-encoded login user id
			// and device parameters; the room and ids go in the POST body.
			String url = ServerResoure.getBaseUrl() + "im/syncMessageReadFlag.do?vncode="
					+ TycApplication.versionCode + "&channel=" + TycApplication.channelId;
			url += "&sdkint=" + android.os.Build.VERSION.SDK_INT;
			url += "&prv_sign=" + StringUtil.encodeUrl(TycApplication.loginUserId);// API参数
			url += UserTagUtil.getDeviceParams();// 设备参数
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("roomId", roomId);
			params.put("msgIds", sb.toString());
			SocketHttpRequester.post(url, params);
		}
	}

	/**
	 * 查询IM消息
	 * @param param
	 * @param basePage
	 */
	public <T> void getHistoryMessageList(JSONObject param, T basePage) {
		// When not ready, the page is called back at once on the caller's thread with an empty
		// argument string.
		if (!isInited || param == null) {
			dealCallbackFunc(basePage, "callback.loadImMessage", null);
		}
		else {
			QueryMessageRunnable<T> runnable = new QueryMessageRunnable<T>(param, basePage);
			mThreadPool.execute(runnable);
		}
	}

	private class QueryMessageRunnable<T> implements Runnable {
		private JSONObject param;
		private WeakReference<T> basePageWeakRef;

		public QueryMessageRunnable(JSONObject param, T basePage) {
			this.param = param;
			basePageWeakRef = new WeakReference<T>(basePage);
		}

		public void run() {
			// May return null or, after a failed read, only the rows read before the failure.
			List<ChatMessage> msgList = queryHistoryMessages(param);
			JSONArray items = null;
			// items stays null when nothing matched; org.json removes a key put with null, so the
			// result then holds only "type".
			if (msgList != null && !msgList.isEmpty()) {
				items = new JSONArray();
				JSONObject item;
				for (ChatMessage msg : msgList) {
					item = msg.toJson();
					if (item != null) {
						items.put(item);
					}
				}
			}
			if (basePageWeakRef != null) {
				// The page may have been collected by now; dealCallbackFunc then does nothing.
				T basePage = basePageWeakRef.get();
				int type = param.optInt("type");
				JSONObject resultObj = new JSONObject();
				try {
					resultObj.put("type", type);
					resultObj.put("items", items);
				} catch (JSONException e) {
				}
				dealCallbackFunc(basePage, "callback.loadImMessage", resultObj);
			}
		}
	}

	/**
	 * Reads one page of a room's messages newer than stime. type 2 pages forward: ids above
	 * lastMsgId, ascending. Other types page backward: ids below it, descending. Example:
	 * lastMsgId=100, type=2 gives "and id > 100 order by id asc"; type=1 gives "and id < 100 order
	 * by id desc".
	 */
	private List<ChatMessage> queryHistoryMessages(JSONObject param) {
		int roomId = param.optInt("roomId");
		int lastMsgId = param.optInt("lastMsgId");
		long sTime = param.optLong("stime");
		int type = param.optInt("type");
		boolean isFlag = param.optBoolean("isFilter", false);
		int flag = param.optInt("flag");
		int count = param.optInt("count", 20);
		Cursor cursor = null;
		// A missing count gives 20; 0, negative or above 100 also fall back to 20.
		if (count <= 0 || count > 100) {
			count = 20;
		}
		String lastIdParam = "";
		if (lastMsgId > 0) {
			if (type == 2) {
				lastIdParam = "and id > " + lastMsgId;
			} else {
				lastIdParam = "and id < " + lastMsgId;
			}
		}
		String orderByArg = type == 2 ? "id asc" : "id desc";
		// With isFilter true, keeps rows sharing no bit with flag; flag=4 drops any row whose flag
		// has bit 4 set.
		if (isFlag && flag > 0) {
			lastIdParam = lastIdParam + " and (flag&" + flag + ")=0";
		}
		List<ChatMessage> msgList = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			// roomId, stime and count are bound as arguments; the id condition and ordering are
			// concatenated into the statement.
			cursor = db.rawQuery("select id,room_id,type,content,from_uid,to_uid,flag,create_time " + " from zd_im_chat_message where room_id=? and create_time>? " + lastIdParam + " order by " + orderByArg + " limit ?", new String[] { String.valueOf(roomId), String.valueOf(sTime), String.valueOf(count) });
			if (cursor == null) {
				return null;
			}
			msgList = new ArrayList<ChatMessage>();
			ChatMessage msg;
			while (cursor.moveToNext()) {
				msg = new ChatMessage();
				msg.setId(cursor.getInt(0));
				msg.setRoomId(cursor.getInt(1));
				msg.setType(cursor.getInt(2));
				msg.setContent(cursor.getString(3));
				msg.setFromUid(cursor.getInt(4));
				msg.setToUid(cursor.getInt(5));
				msg.setFlag(cursor.getInt(6));
				msg.setCreateTime(cursor.getLong(7));
				msgList.add(msg);
			}
			return msgList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached after an exception: null if it failed before the list was created, else the
		// partial list.
		return msgList;
	}

	/**
	 * 查询会话列表
	 * @param param
	 * @param basePage
	 */
	public <T> void getHistorySessionList(JSONObject param, T basePage) {
		if (!isInited || param == null) {
			dealCallbackFunc(basePage, "callback.loadImSession", null);
		} else {
			// The lambda holds only this weak reference to the page, so a queued query does not
			// keep it alive.
			WeakReference<T> pageRef = new WeakReference<T>(basePage);
			mThreadPool.execute(() -> {
				List<ChatSession> sessions = queryHistorySessions(param);
				JSONArray items = null;
				if (sessions != null && !sessions.isEmpty()) {
					items = new JSONArray();
					for (ChatSession session : sessions) {
						items.put(session.toJson());
					}
				}
				JSONObject resultObj = new JSONObject();
				try {
					resultObj.put("type", param.optInt("type"));
					resultObj.put("items", items);
				} catch (JSONException e) {
				}
				dealCallbackFunc(pageRef.get(), "callback.loadImSession", resultObj);
			});
		}
	}

	/**
	 * Same paging, count clamping and flag filter as queryHistoryMessages, but rows are selected
	 * by create_uid and not limited by time.
	 */
	private List<ChatSession> queryHistorySessions(JSONObject param) {
		int createUid = param.optInt("createUid");
		int lastMsgId = param.optInt("lastMsgId");
		long sTime = param.optLong("stime");
		int type = param.optInt("type");
		boolean isFlag = param.optBoolean("isFilter", false);
		int flag = param.optInt("flag");
		int count = param.optInt("count", 20);
		Cursor cursor = null;
		if (count <= 0 || count > 100) {
			count = 20;
		}
		String lastIdParam = "";
		if (lastMsgId > 0) {
			if (type == 2) {
				lastIdParam = "and id > " + lastMsgId;
			} else {
				lastIdParam = "and id < " + lastMsgId;
			}
		}
		String orderByArg = type == 2 ? "id asc" : "id desc";
		if (isFlag && flag > 0) {
			lastIdParam = lastIdParam + " and (flag&" + flag + ")=0";
		}
		List<ChatSession> sessionList = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			cursor = db.rawQuery("select id,room_id,flag " + " from zd_im_chat_session where create_uid=? " + lastIdParam + " order by " + orderByArg + " limit ?", new String[] { String.valueOf(createUid), String.valueOf(count) });
			if (cursor == null) {
				return null;
			}
			sessionList = new ArrayList<ChatSession>();
			ChatSession session;
			while (cursor.moveToNext()) {
				session = new ChatSession();
				session.setId(cursor.getInt(0));
				session.setRoomId(cursor.getInt(1));
				session.setFlag(cursor.getInt(2));
				sessionList.add(session);
			}
			return sessionList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sessionList;
	}

	/**
	 * 批量添加/更新IM会话
	 * @param param 
	 * @param basePage
	 */
	public <T> void mergeChatSession(JSONObject param, T basePage) {
		if (!isInited) {
			return;
		}
		if (param != null) {
			JSONArray items = param.optJSONArray("items");
			// Passed to mergeChatSessionFunc to decide whether existing sessions are updated and
			// whether their flag changes.
			int mergeFlag = param.optInt("mergeFlag");
			if (items != null && items.length() > 0) {
				List<ChatSession> sessions = new ArrayList<ChatSession>();
				int itemSize = items.length();
				JSONObject item;
				ChatSession session;
				for (int i = 0; i < itemSize; i++) {
					item = items.optJSONObject(i);
					session = ChatSession.parseJson(item);
					if (session != null) {
						sessions.add(session);
					}
				}
				if (!sessions.isEmpty()) {
					SaveSessionRunnable<T> runnable = new SaveSessionRunnable<T>(mergeFlag, sessions, basePage);
					mThreadPool.execute(runnable);
				}
			}
		}
	}

	/**
	 * Applies every session in order, then calls back with an empty argument; the page is held
	 * weakly as in SaveMessageRunnable.
	 */
	private class SaveSessionRunnable<T> implements Runnable {
		private List<ChatSession> sessions;
		private WeakReference<T> basePageWeakRef;
		private int mergeFlag;

		public SaveSessionRunnable(int mergeFlag, List<ChatSession> sessions, T basePage) {
			this.mergeFlag = mergeFlag;
			this.sessions = sessions;
			basePageWeakRef = new WeakReference<T>(basePage);
		}

		public void run() {
			if (sessions != null) {
				for (ChatSession session : sessions) {
					mergeChatSessionFunc(mergeFlag, session);
				}
				sessions = null;
			}
			if (basePageWeakRef != null) {
				T basePage = basePageWeakRef.get();
				if (basePage != null) {
					if (basePage instanceof BaseActivity) {
						((BaseActivity) basePage).callPageFunc("callback.mergeImSession", "", false);
					} else if (basePage instanceof TyBaseFragment) {
						((TyBaseFragment) basePage).callPageFunc("callback.mergeImSession", "", false);
					}
				}
			}
		}
	}

	/**
	 * 添加/更新活动IM会话
	 * @param mergeFlag 数据更新类型，2时同时更新flag
	 * @param session
	 */
	private void mergeChatSessionFunc(int mergeFlag, ChatSession session) {
		// Looks the session up by server id. If it exists and mergeFlag is positive, the mutable
		// columns are updated; mergeFlag 0 leaves existing rows untouched. If missing, the full
		// row is inserted whatever mergeFlag is. Example: mergeFlag=1 on an existing row updates
		// letters_no, update_time, top_time, status and remark but keeps flag.
		if (session == null) {
			return;
		}
		if (!isInited) {
			return;
		}
		int id = getRecordId("session", session.getId());
		// -1 marks an unknown table type; nothing is written.
		if (id == -1) {
			return;
		}
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if (id > 0 && mergeFlag > 0) {
			// 修改
			ContentValues cv = new ContentValues();
			cv.put("letters_no", session.getLettersNo());
			cv.put("update_time", session.getUpdateTime());
			cv.put("top_time", session.getTopTime());
			cv.put("status", session.getStatus());
			cv.put("remark", session.getRemark());
			if (mergeFlag == 2) {
				cv.put("flag", session.getFlag());
			}
			// Updated by local record_id, the value getRecordId returned, not by the server id.
			db.update("zd_im_chat_session", cv, "record_id=?", new String[] { String.valueOf(id) });
		} else if (id == 0) {// 插入数据
			ContentValues cv = new ContentValues();
			cv.put("id", session.getId());
			cv.put("room_id", session.getRoomId());
			cv.put("letters_no", session.getLettersNo());
			cv.put("friend_uid", session.getFriendUid());
			cv.put("create_uid", session.getCreateUid());
			cv.put("create_time", session.getCreateTime());
			cv.put("update_time", session.getUpdateTime());
			cv.put("top_time", session.getTopTime());
			cv.put("status", session.getStatus());
			cv.put("remark", session.getRemark());
			cv.put("flag", session.getFlag());
			db.insert("zd_im_chat_session", null, cv);
		}
	}

	/**
	 * 获取记录的主键id
	 * @param tableType
	 * @param id
	 * @return 0：记录不存在，-1：表类型无效
	 */
	private int getRecordId(String tableType, int id) {
		// The table name comes only from these two fixed choices before it is concatenated into
		// the SQL.
		String tableName = null;
		if ("message".equals(tableType)) {
			tableName = "zd_im_chat_message";
		} else if ("session".equals(tableType)) {
			tableName = "zd_im_chat_session";
		}
		if (TextUtils.isEmpty(tableName)) {
			return -1;
		}
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			cursor = db.rawQuery("select record_id from " + tableName + " where id=? limit 1", new String[] { String.valueOf(id) });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					// Returns record_id of the first row with this server id. No row, or an
					// exception while querying, falls through to 0.
					return cursor.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	/**
	 * Runs on whichever thread calls it, usually the executor thread for queued work. A null page,
	 * an empty method name, or a page that is neither BaseActivity nor TyBaseFragment results in
	 * no call; a null result is sent as an empty string.
	 */
	private <T> void dealCallbackFunc(T basePage, String method, JSONObject result) {
		if (basePage == null || TextUtils.isEmpty(method)) {
			return;
		}
		String args = "";
		if (result != null) {
			args = result.toString();
		}
		if (basePage instanceof BaseActivity) {
			((BaseActivity) basePage).callPageFunc(method, args, true);
		} else if (basePage instanceof TyBaseFragment) {
			((TyBaseFragment) basePage).callPageFunc(method, args, true);
		}
	}

}
