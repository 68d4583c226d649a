package app.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.upload.LogUploader;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogCleanerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";

    private File logDir() throws IOException {
        File dir = folder.newFolder();
        for (String name : new String[]{"20200101.log", "20200102.log", today}) {
            try (FileWriter writer = new FileWriter(new File(dir, name))) {
                writer.write("content of " + name);
            }
        }
        return dir;
    }

    private static String[] remaining(File dir) {
        String[] names = dir.list();
        Arrays.sort(names);
        return names;
    }

    @Test
    public void uploadsTheNewestOldLogAndDeletesOldLogsButToday() throws Exception {
        File dir = logDir();
        final List<String> sent = new ArrayList<>();
        new LogCleaner(dir.getAbsolutePath(), new LogUploader() {
            @Override
            public boolean upload(String content) {
                sent.add(content);
                return true;
            }
        }).cleanOldLogs();

        assertEquals(1, sent.size());
        JSONObject json = new JSONObject(sent.get(0));
        assertEquals("id", json.getString("type"));
        assertEquals("content of 20200102.log", json.getString("error"));
        assertArrayEquals(new String[]{today}, remaining(dir));
    }

    @Test
    public void failedUploadKeepsTheLogForTheNextRun() throws Exception {
        File dir = logDir();
        new LogCleaner(dir.getAbsolutePath(), new LogUploader() {
            @Override
            public boolean upload(String content) {
                return false;
            }
        }).cleanOldLogs();

        assertArrayEquals(new String[]{"20200102.log", today}, remaining(dir));
    }
}
