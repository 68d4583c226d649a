package cbc.ali.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The multipart img[] upload, and HttpUtil.download of what was uploaded, which it caches. */
@RunWith(RobolectricTestRunner.class)
public class SocketHttpRequesterTest {

    @Test
    public void uploadThenDownloadCachesTheFile() throws Exception {
        BackendServer backend = BackendServer.startForApp();
        byte[] picture = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        Files.write(file.toPath(), picture);

        String answer = SocketHttpRequester.post(backend.baseUrl() + "user/uploadPic.do", null,
                Collections.singletonList(new FormFile(file, "img[]", "image/jpeg")));

        // the caller gets the server's JSON answer, whose URL serves the uploaded bytes
        String url = new JSONObject(answer).getString("url");
        String path = HttpUtil.download(url);
        assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
        assertTrue(path.endsWith(MD5.getMD5(url) + ".jpg"));
        // the second time comes from the cache, without a request
        String served = url.substring(backend.baseUrl().length());
        assertEquals(path, HttpUtil.download(url));
        assertEquals(1, backend.requests(served).size());
    }

    @Test
    public void getAnswersEmptyWhenTheServerRefuses() throws Exception {
        BackendServer backend = BackendServer.startForApp();
        assertEquals("", SocketHttpRequester.get(backend.baseUrl() + "no/such/endpoint"));
        assertEquals("", HttpUtil.download(backend.baseUrl() + "files/missing.jpg"));
    }
}
