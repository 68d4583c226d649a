package cbc.ali.util;

import android.app.Notification;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TydUtils {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int DATA_BUFFER = 10240;
    private static final int DATA_TIMEOUT = 60000;
    private TydListener dListener;
    private boolean isStop = false;

    public static class TydFile {
        private String apkPath;
        private int id;
        private boolean isSlient;
        private String name;
        private String url;
        private String img;
        private Notification mNotification;
        private int progress;
        private int versionCode;
        private String packageName;
        private int type;
        private int spareType;
        private String receObj;

        public TydFile(int id, String name, String url, boolean isSlient) {
            this.id = id;
            this.name = name;
            this.url = url;
            this.isSlient = isSlient;
        }

        public String getApkPath() {
            return this.apkPath;
        }

        public int getId() {
            return this.id;
        }

        public String getImg() {
            return this.img;
        }

        public String getName() {
            return this.name;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public int getProgress() {
            return this.progress;
        }

        public String getReceObj() {
            return this.receObj;
        }

        public int getSpareType() {
            return this.spareType;
        }

        public int getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        public Notification getmNotification() {
            return this.mNotification;
        }

        public boolean isSlient() {
            return this.isSlient;
        }

        public void setApkPath(String apkPath) {
            this.apkPath = apkPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setReceObj(String receObj) {
            this.receObj = receObj;
        }

        public void setSlient(boolean isSlient) {
            this.isSlient = isSlient;
        }

        public void setSpareType(int spareType) {
            this.spareType = spareType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setmNotification(Notification notification) {
            this.mNotification = notification;
        }
    }

    public interface TydListener {
        void tyfailed(TydFile tydFile);

        void tyloaded(TydFile tydFile);

        void tyloading(TydFile tydFile);
    }

    public TydUtils() {
    }

    public TydUtils(TydListener dListener) {
        this.dListener = dListener;
    }

    public static boolean copyFromAssets(Context context, String assetsPath, File savePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean isSuccess = false;
        try {
            inputStream = context.getResources().getAssets().open(assetsPath);
            outputStream = new FileOutputStream(savePath);
            byte[] buffer = new byte[10240];
            while (true) {
                int length = inputStream.read(buffer);
                if (length > 0) {
                    outputStream.write(buffer, 0, length);
                    outputStream.flush();
                } else {
                    isSuccess = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException io2) {
                    io2.printStackTrace();
                }
            }
            return isSuccess;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException io3) {
                    io3.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException io4) {
                    io4.printStackTrace();
                }
            }
            throw th;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException io5) {
                io5.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException io6) {
                io6.printStackTrace();
            }
        }
        return isSuccess;
    }

    private File covertTempToApk(File tempFile, File apkFile) {
        if (apkFile.exists()) {
            apkFile.delete();
        }
        File file = null;
        try {
            if (tempFile.renameTo(apkFile)) {
                file = apkFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getApkNameByUrl(String downUrl) {
        String filename = downUrl.substring(downUrl.lastIndexOf("/") + 1);
        return filename;
    }

    public boolean download(boolean addContinue, TydFile tydFile) throws Exception {
        this.isStop = false;
        File dir = new File(UtilTools.getShareCacheDir(Constant.DIR_APK));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = new SimpleDateFormat("HHmmssSSS").format(new Date());
        String fileName2 = fileName + ".tmp";
        File tempFile = new File(dir, fileName2);
        if (!addContinue && tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
        File apkFile = new File(tydFile.getApkPath());
        if (!addContinue && apkFile.exists() && apkFile.isFile()) {
            apkFile.delete();
        }
        if (addContinue && apkFile.exists() && apkFile.isFile()) {
            InputStream is = null;
            try {
                try {
                    is = new FileInputStream(apkFile);
                    is.available();
                } catch (Throwable th) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Throwable th2) {
                            throw th2;
                        }
                    }
                    throw th;
                }
            } catch (IOException e) {
                throw e;
            }
            if (is != null) {
                is.close();
            }
        }
        long aread = 0;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        InputStream is2 = null;
        try {
            URL url = new URL(tydFile.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(DATA_TIMEOUT);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            int status = conn.getResponseCode();
            if (status == 200) {
                is2 = conn.getInputStream();
                fos = new FileOutputStream(tempFile);
                long total = (long) conn.getContentLength();
                byte[] buffer = new byte[DATA_BUFFER];
                int lastProgress = 0;
                int length = 0;
                while (true) {
                    length = is2.read(buffer);
                    if (length <= 0) {
                        break;
                    }
                    // A stopped download counts as failed
                    if (this.isStop) {
                        aread = 0;
                        break;
                    }
                    fos.write(buffer, 0, length);
                    fos.flush();
                    long aread2 = ((long) length) + aread;
                    if (this.dListener != null) {
                        int curProgress = (int) ((100 * aread2) / total);
                        if (curProgress != lastProgress) {
                            lastProgress = curProgress;
                            tydFile.setProgress(lastProgress);
                            this.dListener.tyloading(tydFile);
                        }
                    }
                    aread = aread2;
                }
            }
        } catch (Exception e2) {
            aread = 0;
        } catch (Throwable th3) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            if (is2 != null) {
                try {
                    is2.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            throw th3;
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e7) {
                e7.printStackTrace();
            }
        }
        if (is2 != null) {
            try {
                is2.close();
            } catch (IOException e8) {
                e8.printStackTrace();
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
        boolean isFinish = false;
        if (aread == 0) {
            tempFile.delete();
        } else {
            isFinish = true;
        }
        if (this.dListener != null) {
            if (isFinish) {
                if (covertTempToApk(tempFile, apkFile) != null) {
                    this.dListener.tyloaded(tydFile);
                }
            } else {
                this.dListener.tyfailed(tydFile);
            }
        }
        return isFinish;
    }

    public void setStop(boolean stop) {
        this.isStop = stop;
    }
}
