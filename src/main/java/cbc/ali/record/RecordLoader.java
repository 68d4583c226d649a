/*
 * Queues record-load requests and hands them to a fixed thread pool through a background looper
 * thread, and keeps a size-limited bitmap cache plus helpers that find or download record files
 * named by the MD5 of their URL. One shared instance comes from getInstance. loadRecord empties
 * the queue and cache, then addTask appends a runnable and posts a message. The poll thread's
 * handler takes one task per message, FIFO or LIFO, submits it, then waits on mPoolSemaphore,
 * which each finished runnable releases. exit stops the pool and looper and drops the instance, so
 * the next getInstance builds a new one.
 */
package cbc.ali.record;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cbc.ali.entity.RecordFile;
import cbc.ali.util.Constant;
import cbc.ali.util.LruCache;
import cbc.ali.util.MD5;
import cbc.ali.util.UtilTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class RecordLoader {

    private static RecordLoader mInstance;

    /*录音下载目录*/
    private String recordDownloadDir;
    /**
     * 任务队列
     */
    private LinkedList<LoadImageRunnable> mTasks;
    /**
     * 线程池
     */
    private ExecutorService mThreadPool;
    /**
     * 队列的调度方式
     */
    private Type mType = Type.LIFO;
    /**
     * 后台轮询线程
     */
    private Thread mPoolThread;
    /**
     * Bound to the poll thread's looper and null until that thread creates it; addTask waits for
     * it before posting.
     */
    private Handler mPoolThreadHander;
    /**
     * 运行的线程数量
     */
    private int mThreadCount = 1;
    /**
     * 一个信号量保证在图片加载线程完成前不会和去任务调用
     */
    private volatile Semaphore mSemaphore = new Semaphore(1);
    /**
     * Starts with threadCount permits; the handler takes one after each submission and each
     * finished runnable returns one, so the poll thread waits whenever threadCount earlier
     * submissions are unfinished.
     */
    private volatile Semaphore mPoolSemaphore;
    private LruCache<String, Bitmap> mLruCache;
    /**
     * 队列的调度方式
     *
     */
    public enum Type
    {
        FIFO, LIFO
    }

    private RecordLoader(int threadCount, Type type)
    {
        mThreadCount = threadCount;
        init(threadCount, type);
    }

    /**
     * Starts the poll thread before the cache, pool, permits and queue exist; handleMessage reads
     * those, but messages come only from addTask on a constructed instance. A null type falls back
     * to LIFO.
     */
    private void init(int threadCount, Type type)
    {
        //后台轮询线程
        mPoolThread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // Held while the handler is built, so addTask, which acquires and releases
                    // this while the handler is null, blocks instead of spinning freely.
                    mSemaphore.acquire();
                } catch (InterruptedException e)
                {
                }
                Looper.prepare();
                // Created after Looper.prepare, so it binds to this thread and handleMessage runs
                // here.
                mPoolThreadHander = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        // The message itself is not read; each one dispatches at most one task.
                        // After exit nulls the pool, queued tasks are dropped instead.
                        if (mThreadPool != null) {
                            LoadImageRunnable loadImageRunnable = getTask();
                            if (loadImageRunnable != null)
                                mThreadPool.execute(loadImageRunnable);
                        } else {
                            mTasks.clear();
                        }
                        try
                        {
                            // Blocking here holds back all later messages until some runnable
                            // returns a permit.
                            mPoolSemaphore.acquire();
                        } catch (InterruptedException e) { }
                    }
                };
                mSemaphore.release();
                Looper.loop();
            }
        };
        mPoolThread.start();

        //缓存大小固定为2MB
        int maxMemory = 2 * 1024 * 1024;
        mLruCache = new LruCache<String, Bitmap>(maxMemory)
        {
            @Override
            protected int sizeOf(String key, Bitmap value)
            {
                // Counts pixel bytes: a 100×100 ARGB_8888 bitmap has 400-byte rows, so it weighs
                // 40,000 of the 2,097,152 passed in, room for about 52.
                return value.getRowBytes() * value.getHeight();
            }
        };

        //创建线程池
        mThreadPool = Executors.newFixedThreadPool(threadCount);
        mPoolSemaphore = new Semaphore(threadCount);
        mTasks = new LinkedList<LoadImageRunnable>();
        mType = type == null ? Type.LIFO : type;

        /*下载文件夹*/
        recordDownloadDir = UtilTools.getCacheDir(Constant.DIR_RECORD_DOWNLOAD);
    }

    /*记录位置*/
    private static int firstVisiblePosition = 0;
    /**
     * These are class-wide and reset by every getInstance call, not only the first; isPause is
     * reset only by the no-argument overload.
     */
    private static int lasetVisiblePosition = 0;
    private static int width = 0;
    private static boolean isPause = false;
    /**
     * Creates the loader with two threads and LIFO order on first use; the second null check
     * inside the lock stops two threads from both building one.
     */
    public static RecordLoader getInstance()
    {
        firstVisiblePosition = 0;
        lasetVisiblePosition = 0;
        width = 0;
        isPause = false;
        if (mInstance == null)
        {
            synchronized (RecordLoader.class)
            {
                if (mInstance == null)
                {
                    mInstance = new RecordLoader(2, Type.LIFO);
                }
            }
        }
        return mInstance;
    }


    /**
     * threadCount and type apply only when no instance exists yet; otherwise the existing loader
     * comes back unchanged.
     */
    public static RecordLoader getInstance(int threadCount, Type type) {
        firstVisiblePosition = 0;
        lasetVisiblePosition = 0;
        width = 0;
        if (mInstance == null) {
            synchronized (RecordLoader.class) {
                if (mInstance == null) {
                    mInstance = new RecordLoader(threadCount, type);
                }
            }
        }
        return mInstance;
    }

    /**
     * Clearing first drops all queued requests and cached bitmaps, so only the newest request
     * waits; tasks already in the pool still run.
     */
    public void loadRecord(RecordFile rf, RecordLoaderListener listener) {
        clearCache();
        //添加任务，
        addTask(new LoadImageRunnable(rf, listener));
    }

    private class LoadImageRunnable implements Runnable
    {
        private RecordFile recordFile;
        private RecordLoaderListener listener;

        public LoadImageRunnable(RecordFile recordFile, RecordLoaderListener listener) {
            this.recordFile = recordFile;
            this.listener = listener;
        }

        @Override
        public void run()
        {
            if (listener != null) {
                listener.onResponse(false, recordFile);
            }
            // Returns the permit the handler took; without it dispatch stops once permits run out.
            mPoolSemaphore.release();
        }
    }

    /**从本地获取录音文件*/
    private File getRecordFromLocal(String RecordUrl)
    {
        // Empty or null URL, a missing path or a directory all give null.
        if (!TextUtils.isEmpty(RecordUrl)) {
            /*查看录音文件是否存在*/
            File localFile = new File(recordDownloadDir, MD5.getMD5(RecordUrl));
            return (!localFile.exists() || !localFile.isFile()) ? null : localFile;
        }
        return null;
    }

    /*在网络上取录音*/
    private File getRecordFromNetwork(String recordUrl) {

        if (TextUtils.isEmpty(recordUrl)) {
            return null;
        }

        File sdcardTempRecordFile = new File(UtilTools.getCacheDir(Constant.DIR_RECORD_DOWNLOAD));
        if (!sdcardTempRecordFile.exists()) {
            sdcardTempRecordFile.mkdirs();
        }

        // Temp name is the time of day, e.g. 14:03:07.250 gives 140307250.tmp.
        String recordName = new SimpleDateFormat("HHmmssSSS").format(new Date()) + ".tmp";
        File sdcardTempFile = new File(sdcardTempRecordFile, recordName);
        long recordLength = 0;
        InputStream content = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {

            URL url = new URL(recordUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();

            // Any other response code writes nothing and leaves recordLength at 0.
            if (responseCode == 200) {
                content = connection.getInputStream();
                fos = new FileOutputStream(sdcardTempFile);
                int len = -1;
                long totalLen = 0;
                byte[] buffer = new byte[10240];
                while ((len = content.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                    fos.flush();
                    totalLen += len;
                }
                // Set only after the whole body is copied, so an exception mid-transfer leaves 0
                // and the partial temp file is deleted below.
                recordLength = totalLen;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            if (content != null)
                try {
                    content.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            if (connection != null)
                connection.disconnect();
        }
        // A non-empty download is renamed to the MD5 name that getRecordFromLocal looks for.
        if (recordLength > 0) {
            return covertTempToRecord(sdcardTempFile, new File(sdcardTempRecordFile, MD5.getMD5(recordUrl)));
        } else {
            sdcardTempFile.delete();
            return null;
        }
    }

    /**
     * Deletes any file already at recordFile, then renames the temp file onto it; returns
     * recordFile on success, otherwise null with the temp file left in place.
     */
    private File covertTempToRecord(File tempRecord, File recordFile) {

        if (recordFile.exists()) {
            recordFile.delete();
        }

        File afterFile = null;
        try {
            afterFile = tempRecord.renameTo(recordFile) ? recordFile : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterFile;
    }

    /*将图片放入缓存*/
    private void addBitmapToLruCache(String key, Bitmap bitmap)
    {
        // The first bitmap stored under a key is kept; later puts for that key and null bitmaps
        // are ignored.
        if (getBitmapFromLruCache(key) == null) {
            if (bitmap != null && mLruCache != null)
                mLruCache.put(key, bitmap);
        }
    }

    /*从缓存中获取图片*/
    private Bitmap getBitmapFromLruCache(String key)
    {
        if (mLruCache == null) {
            return null;
        }
        return mLruCache.get(key);
    }

    /*添加一个任务*/
    private synchronized void addTask(LoadImageRunnable runnable)
    {
        try
        {
            // An interrupt ends the wait; the task is still queued but posted only if the handler
            // exists.
            while (mPoolThreadHander == null) {
                mSemaphore.acquire();
                mSemaphore.release();
            }
        } catch (InterruptedException e)
        {
        }
        mTasks.add(runnable);
        if (mPoolThreadHander != null)
            mPoolThreadHander.sendEmptyMessage(0x110);
    }

    /*取出一个任务*/
    private synchronized LoadImageRunnable getTask()
    {
        // Empty when clearCache removed tasks whose messages were already posted; null is returned
        // then.
        if(mTasks.size() > 0) {
            if (mType == Type.FIFO)
            {
                return mTasks.removeFirst();
            } else if (mType == Type.LIFO)
            {
                return mTasks.removeLast();
            }
        }
        return null;
    }

    /**
     * Shares the instance lock with addTask and getTask, so the queue is not changed while a task
     * is being added or taken.
     */
    public synchronized void clearCache() {
        mTasks.clear();
        if (mLruCache != null && mLruCache.size() > 0) {
            mLruCache.evictAll();
        }
    }
    public synchronized void clearThreadPool() {
        if (mThreadPool != null) {
            // shutdown refuses new submissions; shutdownNow then interrupts running tasks and
            // discards queued ones.
            mThreadPool.shutdown();
            mThreadPool.shutdownNow();
        }
    }

    public synchronized void exit()
    {
        mTasks.clear();
        clearThreadPool();
        if (mPoolThreadHander != null)
            mPoolThreadHander.getLooper().quit();
        // The poll thread may be blocked in mPoolSemaphore.acquire inside handleMessage, which
        // quitting the looper cannot end; the interrupt makes that acquire throw so the loop can
        // see the quit.
        if (mPoolThread != null)
            mPoolThread.interrupt();
        // The poll thread's looper is quit, so it ends; clearing mInstance lets the next getInstance
        // build a new loader with its own poll thread and pool.
        mThreadPool = null;
        mInstance = null;
        System.gc();
    }

}
