package app.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a stored JSON config by its path: the system property of that name first, then the file
 * .SystemConfig/path on external storage (the two places ConfigStore.writeJsonValue writes).
 */
public final class ConfigFileReader {

    public static String read(String filePath) {
        String value = System.getProperty(filePath);
        if (value != null && value.length() > 0) {
            return value;
        }
        if (!StorageUtil.isExternalStorageAvailable()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + filePath);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
