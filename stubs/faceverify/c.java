/*
 * Stand-in for the face SDK's capture helper (faceverify.c): a is the simple-flags switch,
 * a(int, Object) a trace hook (nothing to trace here), a(List) snapshots the frames for the video
 * step, and a(frames, file, ...) writes them as the fallback zip, one entry of colour bytes per
 * frame.
 */
package faceverify;

import com.veldavan.face.camera.CameraData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class c {
    public static boolean a;

    public static void a(int event, Object data) {
    }

    public static List<CameraData> a(List<CameraData> frames) {
        return frames == null ? new ArrayList<CameraData>() : new ArrayList<>(frames);
    }

    public static void a(List<CameraData> frames, File file, int width, int height, int angle) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int index = 0; index < frames.size(); index++) {
                ByteBuffer buffer = frames.get(index).getColorBuffer().duplicate();
                buffer.rewind();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                zip.putNextEntry(new ZipEntry(index + "_" + width + "x" + height + "_" + angle + ".yuv"));
                zip.write(bytes);
                zip.closeEntry();
            }
        }
    }
}
