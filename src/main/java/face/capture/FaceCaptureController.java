/*
 * Runs one face capture session as a shared singleton. Camera preview frames come in through
 * onCameraDataReceived and go to a ToygerFaceService, and the algorithm's callbacks are passed on
 * to a UI Handler as numbered Message objects. init2 must run first: it resets the session, builds
 * configMap from the verify config and sets state to FACE_CAPTURING only on success. The first
 * preview frame after that hands configMap to the service, and later frames are processed one at a
 * time. While collecting, frames are buffered in frames and recentFrames for a verification video.
 * When the algorithm finishes, either the Photinus emulator takes over the frames or video
 * encoding starts at once; the Photinus path reaches startVideoEncoding from onFilesReady, and
 * finishVerify reports the result to retCallback a single time.
 */
package face.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.veldavan.face.api.IDTFragment;
import com.veldavan.face.api.IDTRetCallback;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.camera.CameraHost;
import com.veldavan.face.config.DeviceSetting;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.WishConfig;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.network.model.NetworkEnv;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.photinus.PhotinusEmulator;
import com.veldavan.face.photinus.VideoFormatConfig;
import com.veldavan.toyger.base.ToygerAttr;
import com.veldavan.toyger.base.algorithm.TGDepthFrame;
import com.veldavan.toyger.base.algorithm.TGFaceAttr;
import com.veldavan.toyger.base.algorithm.TGFaceState;
import com.veldavan.toyger.base.algorithm.TGFrame;
import com.veldavan.toyger.base.algorithm.ToygerCameraConfig;
import com.veldavan.toyger.base.face.ToygerFaceAttr;
import com.veldavan.toyger.base.face.ToygerFaceCallback;
import com.veldavan.toyger.base.face.ToygerFaceService;
import com.veldavan.toyger.base.face.ToygerFaceState;

import faceverify.c;
import faceverify.d1;
import faceverify.f;
import faceverify.g;
import faceverify.k1;
import faceverify.m;
import faceverify.q;
import faceverify.s;
import faceverify.u;
import faceverify.w;
import faceverify.x0;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.verify.ui.LifecycleListener;
import app.verify.ui.SuitableFragment;

/**
 * Acts as both the algorithm callback and the camera callback, so the same object receives the
 * preview frames and the results the service computes from them.
 */
public class FaceCaptureController implements ToygerFaceCallback, com.veldavan.face.camera.CameraCallback {
    /**
     * finishVerify, startPhotinus, onCameraDataReceived and VideoSaveCallback read or write fields
     * through instance rather than through the object they run on, so all work is expected to go
     * through this one object.
     */
    public static FaceCaptureController instance = new FaceCaptureController();
    /**
     * Gates frame handling: onCameraDataReceived processes frames only in FACE_CAPTURING or
     * FACE_CAPTURING_DARK and sends them to Photinus only in PHOTINUS. startVideoEncoding moves it
     * to FACE_COMPLETED and finishVerify moves it to RET.
     */
    public f state = f.INIT;
    public ToygerFaceService faceService;
    public Handler uiHandler;

    public Bitmap faceBitmap;
    public byte[] faceBytes;
    public ToygerFaceAttr faceAttr;
    public String faceKey;
    public Context context;

    public k1 sdkListener;
    public Class<? extends IDTFragment> fragmentClass;
    public Class<? extends LifecycleListener> uiClass;
    public boolean authenticating;
    public IDTRetCallback retCallback;
    public String bizId;
    public String token;
    public q verifyInfo;
    public WishConfig wishConfig;
    public Bundle resultBundle;
    public NetworkEnv networkEnv;
    public OSSConfig ossConfig;
    public Class<? extends IDTFragment> resultFragmentClass;
    public IDTUIListener uiListener;
    public String errorMessage;
    public CameraHost cameraView;

    /**
     * Acts as a busy flag for onCameraDataReceived, so a frame that arrives while another is being
     * processed is dropped, not queued. init2 replaces it with a fresh false flag.
     */
    public AtomicBoolean processing = new AtomicBoolean(false);
    /**
     * Set by the first preview frame after init2, so configMap reaches the service once per
     * session.
     */
    public boolean configured = false;
    public Map<String, Object> configMap = new HashMap<>();

    public boolean collecting = false;
    /**
     * Frames buffered during collection, capped near 40 in onCameraDataReceived and later merged
     * into recentFrames, which is the list the video is encoded from.
     */
    public ArrayList<com.veldavan.face.camera.CameraData> frames;
    public ArrayList<com.veldavan.face.camera.CameraData> recentFrames;
    /**
     * init2 resets this to an empty string. VideoSaveCallback and saveVerifyVideo later set it to
     * the encoded file's path, or to null when saving fails.
     */
    public String videoPath;

    public byte[] photoBytes;
    public byte[] depthBytes;

    // ##### for photinus
    public boolean usePhotinus = false;
    public boolean autoFocus = true;
    public PhotinusEmulator photinusEmulator;
    public Long startTime;
    public int cameraRotation;
    /**
     * Passed to the emulator in startPhotinus and overwritten in init2 from the Photinus part of
     * the verify config.
     */
    public int photinusLevel = 0;
    /**
     * Set by the completion callback in Photinus mode and cleared by onFilesReady. Frames reach
     * processPhotinusFrame only while it is true.
     */
    public boolean photinusFrameReady = false;
    /**
     * Lets processPhotinusFrame start the emulator on the first Photinus frame only. init2 sets it
     * back to true.
     */
    public boolean firstFrame = true;
    /**
     * Filled from the URIs given to PhotinusCallback.onFilesReady; init2 resets it to null.
     */
    public String photinusImagePath;
    public String photinusVideoPath;
    // #####
    public byte[] resultImage; // Toyger返回照片
    /**
     * Depth image handed over by the completion callback, kept next to resultImage.
     */
    public byte[] resultDepthImage;

    public OCRInfo ocrInfo = null;
    public String ocrText = null;

    /**
     * Returns the replaced state so a caller can compare it or restore it.
     */
    public f setState(f faceCaptureState) {
        f faceCaptureState2 = this.state;
        this.state = faceCaptureState;
        return faceCaptureState2;
    }

    // 等待检测算法调用回调函数
    @Override
    public boolean a(int i, Map<String, Object> map) {
        // Maps algorithm codes: -3, -2 and -4 become ErrorCode constants sent as message 903, and
        // -7 sends nothing. -43 runs capture event 1, which clears recentFrames, and -42 runs
        // event 11, which merges frames into recentFrames. Any other code is ignored, and the
        // method returns true in every case.
        String errorCode = "";
        if (i == -3) {
            errorCode = ErrorCode.CODE_MINUS_3;
        } else if (i == -2) {
            errorCode = ErrorCode.CODE_MINUS_2;
        } else if (i == -4) {
            errorCode = ErrorCode.CODE_MINUS_4;
        } else if (i == -7) {
            // 该错误码不发送错误消息
        } else if (i == -43) {
            handleCaptureEvent(1);
        } else if (i == -42) {
            handleCaptureEvent(11);
        }

        if (!TextUtils.isEmpty(errorCode)) {
            sendResultMessage(errorCode);
        }
        return true;
    }

    /**
     * Converts a point given as a fraction of the color frame into a fraction of the depth frame.
     * For example, (0.5, 0.5) on a 640x480 color frame becomes (320, 240). If colorToDepth maps
     * that to (160, 120) and the depth frame is 320x240, the result is (0.5, 0.5). Without a
     * cameraView an unchanged copy of the point is returned.
     */
    @Override
    public PointF a(PointF pointF) {
        PointF point = new PointF(pointF.x, pointF.y);
        if (this.cameraView != null) {
            int colorWidth = this.cameraView.getColorWidth();
            int colorHeight = this.cameraView.getColorHeight();
            int depthWidth = this.cameraView.getDepthWidth();
            int depthHeight = this.cameraView.getDepthHeight();
            PointF pointF2 = new PointF();
            pointF2.x = pointF.x * ((float) colorWidth);
            pointF2.y = pointF.y * ((float) colorHeight);
            PointF colorToDepth = this.cameraView.colorToDepth(pointF2);
            point.x = colorToDepth.x / ((float) depthWidth);
            point.y = colorToDepth.y / ((float) depthHeight);
        }
        return point;
    }

    @Override
    public void a(byte[] bArr, ToygerFaceAttr faceAttr, String key) {
        // getResultBytes returns these bytes, and finishVerify nulls them after the first result
        // is reported.
        this.faceBytes = bArr; // 整图
        this.faceAttr = faceAttr;
        this.faceKey = key;
    }

    @Override
    public void a(k1 listener) {
        this.sdkListener = listener;
    }

    @Override
    public boolean a(Bitmap bitmap, ToygerAttr toygerAttr) {
        ToygerFaceAttr attr = (ToygerFaceAttr) toygerAttr;
        // A null bitmap leaves the previously stored faceBitmap in place rather than clearing it.
        if (bitmap != null) {
            faceBitmap = bitmap;
        }
        return true;
    }

    // 等待检测算法调用回调函数
    @Override
    public boolean a(d1 toygerState, ToygerAttr toygerAttr, Map map) {
        //创建从智算法线程到UI线程的消息
        TGFaceState faceState = (ToygerFaceState) toygerState;
        final ToygerFaceAttr faceAttr = (ToygerFaceAttr) toygerAttr;
        //解析动作提示编码
        final int hintMessageCode = faceState.messageCode;
        final int hintStaticMessage = faceState.staticMessage;

        // 缓存最近的人脸属性，超过15个时移除最早的
        g frameCache = g.k;
        // When the list already holds more than 15 entries, the oldest is dropped before the new
        // one is added, so the list grows to 16 entries and then stays at 16. If the list is null,
        // nothing is cached.
        ArrayList<ToygerFaceAttr> recentAttrs = frameCache.e_3;
        if (recentAttrs != null) {
            if (recentAttrs.size() > 15) {
                frameCache.e_3.remove(0);
            }
            frameCache.e_3.add(faceAttr);
        }

        // 记录质量最好的人脸属性及对应数据
        g bestCache = g.k;
        // The first call copies fields a to d into f to i and records the attributes in j, whether
        // a face was found or not. After that, a frame replaces the stored one only if j is null,
        // or if the frame has a face and a higher quality. For example, a stored quality of 0.6 is
        // replaced by a face frame with 0.8, but not by a 0.8 frame with hasFace false.
        if (bestCache.f == null) {
            bestCache.f = bestCache.a;
            bestCache.g = bestCache.b;
            bestCache.h = bestCache.c;
            bestCache.i = bestCache.d;
            bestCache.j = faceAttr;
        } else {
            TGFaceAttr bestAttr = bestCache.j;
            if (bestAttr != null && faceAttr.hasFace && faceAttr.quality > bestAttr.quality) {
                bestCache.j = faceAttr;
                bestCache.f = bestCache.a;
                bestCache.g = bestCache.b;
                bestCache.h = bestCache.c;
                bestCache.i = bestCache.d;
            } else if (bestAttr == null) {
                bestCache.j = faceAttr;
                bestCache.f = bestCache.a;
                bestCache.g = bestCache.b;
                bestCache.h = bestCache.c;
                bestCache.i = bestCache.d;
            }
        }
        // 向UI线程发送消息
        if (uiHandler != null) {
            // Message 904 carries the hint code in arg1 and the static message in arg2. The extra
            // Bundle is attached only when wishConfig is set; it is created once and then reused
            // for every later message.
            Message msg = Message.obtain();
            msg.what = 904;
            msg.arg1 = hintMessageCode;
            msg.arg2 = hintStaticMessage;
            if (wishConfig != null) {
                // bundle存储动作提示值之外的信息
                if (resultBundle == null) {
                    resultBundle = new Bundle();
                }
                resultBundle.putBoolean("lipMovement", faceAttr.lipMovement);
                resultBundle.putBoolean("hasFace", faceAttr.hasFace);
                resultBundle.putInt("faceID", faceAttr.faceId);
                msg.setData(resultBundle);
            }
            sendMessage(msg);
        }
        return true;
    }

    // 当算法检测完成时调用
    @Override
    public boolean a(int messageCode, byte[] image, byte[] depthImage, boolean writeBack) {
        // Called once the algorithm finishes detection. The images are stored before the mode
        // branch so both the Photinus and the plain path can use them.
        resultImage = image;
        resultDepthImage = depthImage;

        c.a(-129750822, null);
        // In Photinus mode, the PHOTINUS state and the ready flag send every later preview frame
        // to processPhotinusFrame. Otherwise message 913 is sent and encoding of the buffered
        // frames starts at once.
        if (usePhotinus) {
            state = f.PHOTINUS;
            photinusFrameReady = true;
        } else {
            sendEmptyMessage(913);
            //开始生成视频
            startVideoEncoding();
        }
        return true;
    }

    public final boolean startPhotinus(int width, int height) {

        // Message 911 is sent before the emulator is set up, so it goes out even when setup fails.
        sendEmptyMessage(911);

        // Sets up the emulator with the first Photinus frame's size, the adjusted rotation from
        // getCameraRotation, the configured level, the fixed arguments 5 and 2, and autoFocus. If
        // setup fails, the method returns false before anything is started.
        if (!photinusEmulator.OooOOOo(context, width, height, instance.getCameraRotation(),
                photinusLevel, 5, 2, autoFocus)) {
            return false;
        }

        // Stores the raw view rotation, not the adjusted one, and processPhotinusFrame stamps it
        // on every payload. startTime must be set here, before the callback is registered, because
        // onFilesReady reads it to log elapsed time.
        cameraRotation = cameraView.getCameraViewRotation();
        startTime = System.currentTimeMillis();

        // The callback is registered before the emulator is started, so events from the start are
        // not lost.
        photinusEmulator.OooOo00(new PhotinusCallback(this));
        photinusEmulator.OooOO0O();

        com.veldavan.face.log.FaceLogger.getInstance().log(
                RecordLevel.LOG_INFO,
                "photinusStart",
                "usePhotinus",
                String.valueOf(usePhotinus)
        );
        return true;
    }

    /**
     * 初始化人脸识别引擎
     *
     * @param context 应用上下文
     * @param handler UI线程Handler
     * @return 初始化是否成功
     */
    public boolean init2(Context context, Handler handler, CameraHost cameraHost) {
        // The parameter is replaced by its application context, which is the value stored later
        // and passed to the face service.
        if (context != null) {
            context = context.getApplicationContext();
        }

        // Resets per-session fields so nothing from an earlier session leaks into this one.
        faceBitmap = null;
        state = f.INIT;
        processing = new AtomicBoolean(false);
        configured = false;
        videoPath = "";

        // ##### for photinus
        { // for photinus
            // Photinus is on by default and is switched off only when the verify config has a
            // Photinus section that says so.
            usePhotinus = true;
            autoFocus = true;
            photinusVideoPath = null;
            photinusImagePath = null;
            photinusFrameReady = false;
            firstFrame = true;
            photinusEmulator = null;
            cameraRotation = 0;
            startTime = null;
        }
        { // for photinus
            // The cleanup runs before this.context is reassigned below, so it removes the cache
            // folder and the video files under the context stored by the previous call. On the
            // very first call this.context is null and nothing is deleted.
            clearFrames(frames);
            clearFrames(recentFrames);

            if (this.context != null) {
                com.veldavan.face.utils.FileUtil.deleteDirectory(new File(this.context.getCacheDir(), "Phontinus"));
                com.veldavan.face.utils.FileUtil.deleteFile(
                        this.context.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.zip"
                );
                com.veldavan.face.utils.FileUtil.deleteFile(
                        this.context.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.mp4"
                );
            }
        }
        // #####

        this.context = context;
        this.uiHandler = handler;
        this.cameraView = cameraHost;

        // A new service is created for each session. If its init fails, state stays INIT and every
        // preview frame is ignored.
        faceService = new ToygerFaceService();
        if (!faceService.init(context, false, this)) {
            return false;
        }

        m verifyConfig = getVerifyConfig();
        { // init Photinus
            // Even with a null config, usePhotinus keeps its default of true, so creating the
            // emulator is attempted before the null check below fails init.
            if (verifyConfig != null) {
                u photinusCfg = verifyConfig.getPhotinusCfg();
                if (photinusCfg != null) {
                    usePhotinus = photinusCfg.a;
                    photinusLevel = photinusCfg.b;
                    autoFocus = photinusCfg.c;
                }
            }
            if (usePhotinus) {
                try {
                    // Any Throwable from creating the emulator is logged as a client config error,
                    // and init fails.
                    photinusEmulator = new PhotinusEmulator();
                } catch (Throwable t) {
                    com.veldavan.face.log.FaceLogger.getInstance().log(
                            RecordLevel.LOG_ERROR,
                            "ClientConfigError",
                            "status",
                            Log.getStackTraceString(t)
                    );
                    return false;
                }
            }
        }

        // toyger算法配置
        if (verifyConfig == null) {
            com.veldavan.face.log.FaceLogger.getInstance().log(
                    RecordLevel.LOG_ERROR,
                    "ClientConfigError",
                    "status",
                    "ClientCfg null"
            );
            return false;
        }

        // The parameter data is added only when x0.a returns a file and reading that file yields
        // bytes. configMap is never cleared between sessions, so an entry from an earlier session
        // stays when none is read now.
        File innerFile = x0.a(this.context);
        if (innerFile != null) {
            byte[] toygerDat = com.veldavan.face.utils.OooO0OO.OooOOO(innerFile.getAbsolutePath());
            if (toygerDat != null) {
                configMap.put("toyger.face.dat", toygerDat); // 需要加载人脸参数文件
            }
        }

        // These entries are only collected here; onCameraDataReceived adds the camera entries and
        // passes the whole map to faceService.config on the first frame. getPublicKey depends on
        // this.context, which was assigned above.
        configMap.put("porting", "JRCloud");
        configMap.put("pubkey", this.getPublicKey());
        configMap.put("meta_serializer", Integer.toString(1));
        configMap.put("LocalMatchingCommand", verifyConfig.getVerifyMode());

        // 从服务端获取的算法配置
        String algorithmConfigJSONString = verifyConfig.getAlgorithm().toJSONString();
        configMap.put("algorithmConfig", algorithmConfigJSONString);

        // 从服务端获取的上传配置
        String uploadConfigJSONString = verifyConfig.getUpload().toJSONString();
        configMap.put("uploadConfig", uploadConfigJSONString);

        // FACE_CAPTURING is set only on full success. onCameraDataReceived drops frames in any other state.
        state = f.FACE_CAPTURING;
        return true;
    }

    public boolean initSdk() {
        w.c.a();
        return true;
    }

    /**
     * Logs every call, and flushes the log when file logging is off. Only the first call after a
     * session reaches RET calls onZimFinish; later calls return at the state check.
     */
    public void finishVerify(String errorCode, String bizCode) {
        com.veldavan.face.log.FaceLogger.getInstance().log(RecordLevel.LOG_INFO, "sendErrorCode", "errCode", errorCode);
        if (!com.veldavan.face.log.FaceLogger.fileLogEnabled) {
            com.veldavan.face.log.FaceLogger.getInstance().flush();
        }
        if (f.RET == instance.state) {
            // 避免多次回调的情况
            return;
        }
        instance.setState(f.RET);

        IDTRetCallback callback = instance.retCallback;
        if (callback != null) {
            callback.onZimFinish(errorCode, bizCode);
        }

        // The image buffers are released only after the callback has run, so the callback can
        // still read them, for example through getResultBytes.
        this.photoBytes = null;
        this.depthBytes = null;
        this.faceBytes = null;
    }

    /**
     * 返回算法配置
     *
     * @return
     */
    public m getVerifyConfig() {
        // Returns null when verifyInfo or its c field is null, and every config-dependent method
        // below falls back to its default in that case.
        return (verifyInfo == null || verifyInfo.c == null) ? null : verifyInfo.c.g;
    }

    public void setVerifyInfo(q verifyInfo) {
        this.verifyInfo = verifyInfo;
        // Copies verifyInfo.c.e into the static FaceDataFrameInfo cache before the flags are read.
        if (verifyInfo != null && verifyInfo.c != null) {
            FaceDataFrameInfo.info_cache = verifyInfo.c.e;
        }

        m verifyConfig = getVerifyConfig();
        if (verifyConfig == null) {
            c.a = true;
        } else {
            JSONObject flags = verifyConfig.getSimpleFlags();
            // c.a becomes false only when the flags contain "enable" set to false. For example,
            // null flags, {} and {"enable":true} all give true, while {"enable":false} gives
            // false.
            if (flags == null || !flags.containsKey("enable") || flags.getBooleanValue("enable")) {
                c.a = true;
            } else {
                c.a = false;
            }
        }
    }

    /**
     * 返回公钥文件内容
     *
     * @return
     */
    public String getPublicKey() {
        // Reads the named key file with the help of this.context, so the call is only meaningful
        // after init2 has stored a context.
        return com.veldavan.face.utils.OooO0OO.OooOOO0(this.context, "bid-log-key-public.key");
    }

    /**
     * 获取算法执行的图像
     *
     * @return 图像
     */
    public byte[] getResultBytes() {
        // Returns null before the algorithm has delivered an image and again after finishVerify
        // has cleared it.
        if (faceBytes != null) {
            // 拍摄的人脸照片
            return faceBytes;
        }
        return null;
    }

    /**
     * Does nothing before init2 has created a service, and any exception from the service is
     * ignored.
     */
    public void setCompleteOnCaptureDone(boolean complete) {
        if (faceService != null) {
            try {
                faceService.setCanCompleteWhenCaptureDone(complete);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * 设置是否处理高质量图像
     *
     * @param highQuality
     */
    public void setHighQualityImage(boolean highQuality) {
        if (faceService != null) {
            try {
                faceService.setCanHandleHighQualityImage(highQuality);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Returns the value it sets. PhotinusCallback uses it to stop sending frames to the emulator.
     */
    private boolean setPhotinusFrameReady(boolean state) {
        photinusFrameReady = state;
        return state;
    }

    /**
     * 释放handler
     */
    public final synchronized void release() {
        // Removes every pending message and posted runnable and drops the handler. After this,
        // each send or post helper drops its work silently, and handleCaptureEvent and
        // startVideoEncoding skip theirs. It is synchronized like those helpers, so no send can
        // happen while the handler is being set to null.
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler = null;
        }
    }

    /**
     * 获取额外参数
     *
     * @return 额外参数
     */
    public String getExtraField() {
        // Falls back to SUITABLE_TYPE_0 when there is no config, the map is null or the key is
        // missing. A key that is present but holds null returns null.
        m verifyConfig = getVerifyConfig();
        if (verifyConfig != null) {
            HashMap<String, String> extra = verifyConfig.m;
            if (extra != null && extra.containsKey(SuitableFragment.SUITABLE_TYPE_KEY)) {
                return verifyConfig.m.get(SuitableFragment.SUITABLE_TYPE_KEY);
            }
        }
        return SuitableFragment.SUITABLE_TYPE_0;
    }

    /**
     * 设置额外参数
     *
     * @param lipSwitchOff
     */
    public void setExtraField(String lipSwitchOff) {
        // Writes into the config's own map, so getExtraField sees the value. Without a config the
        // call has no effect.
        m verifyConfig = getVerifyConfig();
        if (verifyConfig != null) {
            verifyConfig.m.put(SuitableFragment.SUITABLE_TYPE_KEY, lipSwitchOff);
        }
    }

    /**
     * Returns true if any action's b field equals "ocr" with case ignored, so "OCR" also matches.
     * It returns false with no config or an empty list.
     */
    public boolean hasOcrAction() {
        m config = getVerifyConfig();
        if (config == null) {
            return false;
        }

        ArrayList<s> actions = config.getSdkActionList();
        if (actions != null && actions.size() > 0) {
            for (s ac : actions) {
                if ("ocr".equalsIgnoreCase(ac.b)) {
                    return true;
                }
            }
        }

        return false;
    }

    // 发送自定义消息Message给UI线程的mHandler
    public final synchronized void sendMessage(Message m) {
        // Synchronized with release, so a message is either sent to a live handler or dropped.
        if (uiHandler != null) {
            uiHandler.sendMessage(m);
        }
    }

    // 后台线程往UI线程发送错误消息
    public final void sendResultMessage(String errorCode) {
        // Error codes reach the UI as message 903, with the code string in obj.
        Message m = Message.obtain();
        m.what = 903;
        m.obj = errorCode;
        sendMessage(m);
    }

    // 后台线程往UI线程发送消息
    public final void sendCameraRotation(int action) {
        // Used by PhotinusCallback.onStep, which passes the step value in arg1 of message 912.
        Message m = Message.obtain();
        m.what = 912;
        m.arg1 = action;
        sendMessage(m);
    }

    // 后台线程往UI线程发送消息
    public final synchronized void sendEmptyMessage(int what) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(what);
        }
    }

    // 后台线程往UI线程发送消息
    public final synchronized void postToUi(Runnable r) {
        if (uiHandler != null) {
            uiHandler.post(r);
        }
    }

    /**
     * Safe to call with null or empty lists.
     */
    public final void clearFrames(final List<com.veldavan.face.camera.CameraData> frames) {
        if (frames != null && frames.size() > 0) {
            frames.clear();
        }
    }

    /*
     *  @param collect true->活体采集中，清空原有缓存信息
     */
    public synchronized void setCollecting(boolean collect) {
        // Starting a collection creates both lists or empties them, so each collection starts
        // empty. Stopping only blocks new frames and keeps the lists for encoding.
        collecting = collect;


        if (collect) {
            if (frames == null) {
                frames = new ArrayList<>();
            } else {
                clearFrames(frames);
            }
            if (recentFrames == null) {
                recentFrames = new ArrayList<>();
            } else {
                clearFrames(recentFrames);
            }

        }
    }

    // 采集事件：11/14/15 或 902（最近帧为空时）合并采集帧，1 清空最近帧
    public final void handleCaptureEvent(int event) {
        // Runs only while a handler exists, frames are being collected and recentFrames is not
        // null. All list changes are posted to the UI thread, so they happen after this call
        // returns and in the order they were posted.
        if (uiHandler != null && collecting) {
            ArrayList<com.veldavan.face.camera.CameraData> list = recentFrames;
            if (list == null) {
                return;
            }
            // Events 11, 14 and 15 always merge frames into recentFrames. Event 902 merges only
            // when recentFrames is still empty, and event 1 empties recentFrames. Any other event
            // is ignored.
            if (event != 11 && event != 14 && event != 15) {
                if (event == 902) {
                    if (list.size() <= 0) {
                        postToUi(new Runnable() {
                            @Override
                            public void run() {
                                // After the merge, the oldest entries are dropped until 40 remain.
                                // For example, 30 recent frames plus 25 new ones give 55, so the
                                // 15 oldest are removed.
                                recentFrames.addAll(frames);
                                while (recentFrames.size() > 40) {
                                    recentFrames.remove(0);
                                }
                            }
                        });
                    }
                } else if (event == 1) {
                    // The static cache is reset at once on the calling thread, while the list is
                    // cleared later on the UI thread.
                    FaceDataFrameInfo.info_cache_bak = "";
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            clearFrames(recentFrames);
                        }
                    });
                }
            } else {
                postToUi(new Runnable() {
                    @Override
                    public void run() {
                        recentFrames.addAll(frames);
                        while (recentFrames.size() > 40) {
                            recentFrames.remove(0);
                        }
                    }
                });
            }
        }
    }

    // 相机错误码转换为错误消息
    @Override
    public void onErrorCode(int errCode) {
        String sendCode;
        // Camera codes 100 to 102 map to ErrorCode constants. Any other code becomes a text that
        // includes the number, and every result is sent as message 903.
        switch (errCode) {
            case 100:
                sendCode = ErrorCode.CAMERA_CODE_100;
                break;
            case 101:
                sendCode = ErrorCode.CAMERA_CODE_101;
                break;
            case 102:
                sendCode = ErrorCode.CAMERA_CODE_102;
                break;
            default:
                sendCode = "unkown" + " Camera Code =>" + errCode;
        }
        sendResultMessage(sendCode);
    }

    public final int getCameraRotation() {
        // Starts from the view rotation and mirrors it as (360 - angle) % 360 unless the camera is
        // a fixed back camera. For example, 90 becomes 270, and 0 stays 0 because of the modulo.
        // If the first device setting is not automatic, its fixed algorithm angle overrides this,
        // and with no cameraView an automatic setting leaves 0.
        int angle = 0;
        if (this.cameraView != null) {
            angle = this.cameraView.getCameraViewRotation();
            if (!isFixedBackCamera()) {
                angle = (360 - angle) % 360;
            }
        }

        m config = getVerifyConfig();
        if (config != null) {
            DeviceSetting[] settings = config.getDeviceSettings();
            if (settings.length > 0) {
                DeviceSetting setting = settings[0];
                if (setting.isAlgorithmAuto()) {
                    if (cameraView != null) {
                        angle = cameraView.getCameraViewRotation();
                        if (!isFixedBackCamera()) {
                            angle = (360 - angle) % 360;
                        }
                    }
                } else {
                    angle = setting.getAlgorithmAngle();
                }
            }
        }
        return angle;
    }

    // 设备配置为非自动选择相机且相机ID为0时返回true
    public final boolean isFixedBackCamera() {
        // Returns false when there is no config, when the settings array is empty or when the
        // first setting is null.
        m config = getVerifyConfig();
        boolean fixed = false;
        if (config == null) {
            return false;
        }
        DeviceSetting[] settings = config.getDeviceSettings();
        if (settings.length > 0) {
            DeviceSetting setting = settings[0];
            if (setting != null && !setting.isCameraAuto() && setting.getCameraID() == 0) {
                fixed = true;
            }
        }
        return fixed;
    }

    @Override
    public void onPositionChanged(double x, double y) {
        // The coordinates are cast to int, which cuts off the fraction toward zero. For example,
        // 12.9 becomes 12 and -0.5 becomes 0.
        Message m = Message.obtain();
        m.what = 901;
        m.arg1 = (int) x;
        m.arg2 = (int) y;
        sendMessage(m);
    }

    // 每预览一帧，调用一次，从彩色帧和深度帧中提取图像信息
    @Override
    public void onCameraDataReceived(com.veldavan.face.camera.CameraData data) {
        // One-time setup on the first frame, done whatever the state. The mirror flag and the ROI
        // are added only when a cameraView exists. If the service rejects the config, CODE_MINUS_4
        // is sent, but configured is still set, so there is no retry and later frames still go to
        // processImage.
        if (!configured) {
            //导入face参数信息
            ToygerCameraConfig cameraConfig = new ToygerCameraConfig();
            if (this.cameraView != null) {
                this.configMap.put("is_mirror", Boolean.toString(cameraView.isMirror()));
                cameraConfig.roiRect = this.cameraView.getROI();
            }
            this.configMap.put("camera_config", cameraConfig);
            if (faceService != null) {
                if (!faceService.config(this.configMap)) {
                    com.veldavan.face.log.FaceLogger.getInstance().log(
                            RecordLevel.LOG_ERROR,
                            "faceServiceConfig",
                            "status",
                            "false"
                    );
                    sendResultMessage(ErrorCode.CODE_MINUS_4);
                } else {
                    // With wishConfig set, high-quality image handling and completion on capture
                    // are both switched off. Without it, continued action detection is switched
                    // off instead.
                    if (wishConfig != null) {
                        setHighQualityImage(false);
                        setCompleteOnCaptureDone(false);
                    } else {
                        if (faceService != null) {
                            try {
                                faceService.setCanContinueDetectAction(false);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
            configured = true;
        }

        // photinus mode should wait for face mode completed
        if (f.PHOTINUS == state) {
            if (photinusFrameReady) {
                processPhotinusFrame(data);
            }
            return;
        } else if (state != f.FACE_CAPTURING && state != f.FACE_CAPTURING_DARK) {
            return;
        }

        // getAndSet lets only one frame through at a time. A frame that arrives while the flag is
        // set is dropped; the flag is cleared once processImage returns.
        if (processing.getAndSet(true)) {
            return;
        }

        {
            int rotation = getCameraRotation();

            // Needs both lists to exist, which setCollecting(true) ensures. When recentFrames is
            // not empty and the two lists hold more than 40 frames together, the new frame is
            // dropped. For example, 10 recent plus 31 buffered gives 41, so the frame is dropped.
            // Otherwise, with more than 40 buffered the oldest is removed first, so frames tops
            // out at 41.
            if (FaceCaptureController.instance.collecting) {
                if (recentFrames.size() > 0 && recentFrames.size() + frames.size() > 40) {       // 缓存超自定义膨胀
                    // 缓存已满，丢弃该帧
                } else {
                    if (frames.size() > 40) {
                        frames.remove(0);
                    }
                    data.setCameraRotation(rotation);
                    frames.add(data);
                }
            }
            try {
                // The backing array is passed to g.k.a together with the frame size and rotation.
                // array() throws for buffers without an accessible array, and any exception is
                // ignored so the frame still reaches the service.
                byte[] bfr = data.getColorBuffer().array();
                g.k.a(bfr, data.getColorWidth(), data.getColorHeight(), rotation);
            } catch (Exception e) {
            }

            ArrayList<TGFrame> colors = null;

            {
                ByteBuffer buffer = data.getColorBuffer();
                if (buffer != null) {
                    colors = new ArrayList<>();
                    // 0: 普通帧, 1: 暗光帧
                    int mode = state == f.FACE_CAPTURING ? 0 : 1;
                    TGFrame tgFrame = new TGFrame(buffer, data.getColorWidth(), data.getColorHeight(), rotation,
                            data.getColorFrameMode(), mode);
                    colors.add(tgFrame);
                }
            }

            // Without a depth buffer, depth stays null; without a color buffer, colors stays null.
            // processImage is called in both cases.
            TGDepthFrame depth = null;
            {
                ByteBuffer buffer = data.getDepthBuffer();
                if (buffer != null) {
                    depth = new TGDepthFrame(buffer, data.getDepthWidth(), data.getDepthHeight(), rotation);
                }
            }

            if (faceService != null) {
                faceService.processImage(colors, depth);
            }
        }
        processing.set(false);
    }

    @Override
    public void onCameraOpened() {

    }

    @Override
    public void onCameraClosed() {

    }

    public final void processPhotinusFrame(com.veldavan.face.camera.CameraData data) {
        // The emulator is started with the size of the first frame it receives. firstFrame is
        // cleared whatever startPhotinus returns, so the start is tried once per session.
        if (firstFrame) {
            // 首帧时启动Photinus
            startPhotinus(data.getColorWidth(), data.getColorHeight());
            firstFrame = false;
        }

        ByteBuffer bb = data.getColorBuffer();
        byte[] bytes = null;
        // Copies the backing array so the payload does not share the camera's buffer. Read-only
        // buffers and buffers without an array throw, and the finally block then reads the
        // remaining bytes with get, which moves the buffer's position.
        try {
            byte[] array = bb.array();
            bytes = new byte[array.length];
            System.arraycopy(array, 0, bytes, 0, array.length);
        } catch (ReadOnlyBufferException e) {
        } catch (UnsupportedOperationException e) {
        } finally {
            if (bytes == null) {
                bytes = new byte[bb.remaining()];
                bb.get(bytes);
            }
        }
        com.veldavan.face.photinus.OooO0o payload = new com.veldavan.face.photinus.OooO0o(bytes);
        // Each payload carries the raw rotation stored by startPhotinus.
        payload.OooO0O0 = cameraRotation;
        photinusEmulator.OooO(payload);
    }


    public final void startPhotinusCapture() {
        // Called from PhotinusCallback.onSuccess after message 913 has been sent.
        photinusEmulator.OooOo0o(cameraView.getCamera(), context);
    }

    public void startVideoEncoding() {
        // handleCaptureEvent(902) is posted before the runnable below, so on the UI thread frames
        // are merged into an empty recentFrames before the encoding thread reads that list.
        if (uiHandler != null) {
            handleCaptureEvent(902);

            postToUi(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The encoding runs on its own thread so it does not block the UI
                            // thread. It does nothing if the handler was released meanwhile.
                            if (uiHandler != null) {
                                if (instance.collecting) {
                                    try {
                                        int angle;
                                        int previewWidth;
                                        int previewHeight;
                                        // Frames in recentFrames carry the rotation stamped in
                                        // onCameraDataReceived, so the first one sets the angle
                                        // and the preview size. With no frames, the current
                                        // rotation and the camera's preview size are used instead.
                                        if (recentFrames.size() > 0) {
                                            angle = recentFrames.get(0).getCameraRotation();
                                            previewWidth = recentFrames.get(0).getPreviewWidth();
                                            previewHeight = recentFrames.get(0).getPreviewHeight();
                                        } else {
                                            angle = getCameraRotation();
                                            previewWidth = cameraView.getPreviewWidth();
                                            previewHeight = cameraView.getPreviewHeight();
                                        }
                                        // The result comes back through VideoSaveCallback. Any
                                        // Throwable, or a session that is no longer collecting,
                                        // sends message 902 right away without a video.
                                        com.veldavan.face.photinus.OooO.OooO0O0(context,
                                                c.a(recentFrames),
                                                angle, previewWidth, previewHeight,
                                                "toyger_verify_video",
                                                VideoFormatConfig.S,
                                                new VideoSaveCallback(FaceCaptureController.this));
                                    } catch (Throwable e) {
                                        sendEmptyMessage(902);
                                    }
                                } else {
                                    sendEmptyMessage(902);
                                }
                            }
                        }
                    }).start();
                }
            });
        }

        // The state is set right away, not when encoding ends, and even without a handler. Later
        // preview frames then fail the state check in onCameraDataReceived and are ignored.
        state = f.FACE_COMPLETED;
    }

    public void onLogMessage(String message) {
    }

    /**
     * Receives the emulator's events and passes them back to the controller it was built with.
     */
    public static final class PhotinusCallback implements com.veldavan.face.photinus.VerifyCallback {
        public FaceCaptureController controller;

        public PhotinusCallback(FaceCaptureController controller) {
            this.controller = controller;
        }

        @Override
        public void onFilesReady(Uri imageFilePath, Uri videoFilePath) {
            // startTime is read without a null check; startPhotinus sets it before it registers
            // this callback.
            com.veldavan.face.log.FaceLogger.getInstance().log(
                    RecordLevel.LOG_INFO,
                    "photinusFileReady",
                    "elapsedTime",
                    Long.toString(System.currentTimeMillis() - controller.startTime.longValue())
            );

            if (imageFilePath != null) {
                // Stores the file paths only when the URIs are non-null, so init2's null values
                // stay otherwise.
                controller.photinusImagePath = imageFilePath.getPath();
            }
            if (videoFilePath != null) {
                controller.photinusVideoPath = videoFilePath.getPath();
            }

            // Stops sending frames to the emulator before encoding starts. startVideoEncoding then
            // moves state to FACE_COMPLETED.
            controller.setPhotinusFrameReady(false);
            controller.startVideoEncoding();
        }

        @Override
        public void onFailure(String msg) {
            // Only logs; state and frame routing stay as they are.
            com.veldavan.face.log.FaceLogger.getInstance().log(
                    RecordLevel.LOG_ERROR,
                    "photinusEncoderError",
                    "reason",
                    msg
            );
        }

        @Override
        public void onStep(int step) {
            // Each step goes to the UI as message 912, with the step value in arg1.
            controller.sendCameraRotation(step);
        }

        @Override
        public void onStart() {
            // Locks white balance and exposure when a camera host exists.
            CameraHost cameraHost = controller.cameraView;
            if (cameraHost != null) {
                cameraHost.lockCameraWhiteBalanceAndExposure();
            }
        }

        @Override
        public void onSuccess() {
            // Message 913 is sent before the camera is handed to the emulator.
            controller.sendEmptyMessage(913);
            controller.startPhotinusCapture();
        }

        @Override
        public void onMessage(String s) {
            com.veldavan.face.log.FaceLogger.getInstance().log(
                    RecordLevel.LOG_ERROR,
                    "photinusTakePicture",
                    "reason",
                    s
            );
        }

        @Override
        public void onException(Throwable e) {
            com.veldavan.face.log.FaceLogger.getInstance().logException(e);
        }
    }

    /**
     * Handles the result of encoding; it sets the shared instance's videoPath and then sends
     * message 902 on every path.
     */
    public static final class VideoSaveCallback implements com.veldavan.face.photinus.UriCallback {
        public FaceCaptureController controller;

        public VideoSaveCallback(FaceCaptureController controller) {
            this.controller = controller;
        }

        @Override
        public void onImageSaved(Uri uri) {
            String rightVideoPath = null;

            // A non-empty path becomes videoPath and ends the flow. A null or empty one clears
            // videoPath and falls back to onPathReady, which writes a zip of the buffered frames.
            if (uri != null) {
                rightVideoPath = uri.getPath();
                if (!TextUtils.isEmpty(rightVideoPath)) {
                    instance.videoPath = rightVideoPath;
                    clearFrameLists();
                    controller.sendEmptyMessage(902);

                    return;
                }
            }

            instance.videoPath = null;
            onPathReady(rightVideoPath);
        }

        @Override
        public void onPathReady(String path) {
            // With a cameraView, a zip is written from frames using the color size and the current
            // rotation, and saveVerifyVideo sets videoPath to the zip or to null. The lists are
            // cleared only after that because saveVerifyVideo reads frames. Clearing first would
            // give an empty archive.
            if (controller.cameraView != null) {
                int angle = controller.getCameraRotation();
                int width = controller.cameraView.getColorWidth();
                int height = controller.cameraView.getColorHeight();
                controller.saveVerifyVideo(width, height, angle);
            } else {
                instance.videoPath = null;
            }
            clearFrameLists();
            controller.sendEmptyMessage(902);
        }

        /**
         * Null-safe; empties both lists after a video or archive has been produced.
         */
        public void clearFrameLists() {
            if (controller.recentFrames != null) {
                controller.recentFrames.clear();
            }
            if (controller.frames != null) {
                controller.frames.clear();
            }
        }
    }

    public final void saveVerifyVideo(int colorWidth, int colorHeight, int angle) {
        try {
            // 视频文件保存路径
            String tempVideoPath = context.getFilesDir().getAbsolutePath() + "/toyger_verify_video.zip";
            File file = new File(tempVideoPath);
            if (file.exists()) {
                file.delete();
            }

            // 写入视频压缩包
            c.a(c.a(frames), file, colorWidth, colorHeight, angle);

            // 记录视频文件路径
            instance.videoPath = tempVideoPath;
        } catch (Exception e) {
            // Any Exception, including one from a null context, leaves videoPath null and logs the
            // error.
            instance.videoPath = null;
            com.veldavan.face.log.FaceLogger.getInstance().logException(e);
        }
    }
}
