package com.veldavan.face.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldavan.face.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import faceverify.ThreadPool;

@RunWith(RobolectricTestRunner.class)
public class FaceLoggerTest {

    private static void drain() throws Exception {
        ThreadPool.executor.submit(() -> { }).get();
    }

    @Test
    public void tenRecordsGoToTheUploaderAsOneBatchAndToTheLogDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File logDir = new File(context.getCacheDir(), FaceLogger.logDir);
        logDir.mkdirs();
        FaceLogger logger = FaceLogger.instance = new FaceLogger();
        final List<List<String>> batches = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final List<FaceLogger.UploadCallback> callbacks = new ArrayList<>();
        logger.setUploader(new FaceLogger.LogUploader() {
            @Override
            public boolean logUpload(List<String> logs, String fileName, FaceLogger.UploadCallback callback) {
                batches.add(new ArrayList<>(logs));
                names.add(fileName);
                callbacks.add(callback);
                return true;
            }

            @Override
            public String logBizType() {
                return "faceCheck";
            }

            @Override
            public String logClientID() {
                return "client-7";
            }
        });
        logger.initialize(context, "club.zaltenor.beemed");
        drain();
        logger.initSession(context, "zim-1");
        for (int i = 0; i < 9; i++) {
            logger.log(RecordLevel.LOG_INFO, "step" + i, "k", "v" + i);
        }
        assertTrue(batches.isEmpty());
        logger.log(RecordLevel.LOG_INFO, "step9");
        drain();

        assertEquals(1, batches.size());
        List<String> batch = batches.get(0);
        assertEquals(10, batch.size());
        assertTrue(batch.get(0).contains("step0") && batch.get(0).contains("client-7") && batch.get(0).contains("faceCheck"));
        assertTrue(batch.get(9).contains("step9"));
        File mirror = new File(logDir, names.get(0));
        assertEquals(batch, FileUtil.readLines(mirror));

        callbacks.get(0).onSuccess(names.get(0));
        assertFalse(mirror.exists());
    }
}
