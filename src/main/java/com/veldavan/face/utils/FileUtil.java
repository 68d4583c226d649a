/*
 * Static helpers for app files: they resolve the internal files directory, create directories,
 * append and read text lines, and delete files or directory trees. Each method returns quietly on
 * a null or nonexistent argument and swallows I/O exceptions, so callers get no error signal
 * beyond an empty list or an unchanged file. Recursive deletion alternates between
 * deleteDirectory(File), which empties the directory through the String overload and then removes
 * it, and clearDirectory, which deletes each child file or subdirectory.
 */
package com.veldavan.face.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * Returns null when either the context or its files directory is null; otherwise it returns
     * the absolute path.
     */
    public static String getFilesDirPath(Context context) {
        if (null == context) {
            return null;
        }
        File dir = context.getFilesDir();
        if (null != dir) {
            return dir.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * mkdirs also creates missing parents, and a failed creation is not reported.
     */
    public static void mkdirsIfMissing(File file) {
        if (null == file) {
            return;
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Writes in append mode, so each call adds the line plus a line separator at the end; a failed
     * createNewFile is ignored because opening the FileWriter creates the file anyway.
     */
    public static void appendLine(File file, String line) {
        if (null == file) {
            return;
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(line);
            bufferedWriter.newLine();
        } catch (Exception ignored) {
        } finally {
            try {
                if (null != bufferedWriter) {
                    bufferedWriter.close();
                }
                if (null != fileWriter) {
                    fileWriter.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes a directory and everything in it: the String overload clears the children, then
     * dir.delete() removes the now-empty directory. A plain file passed here is left untouched.
     */
    public static void deleteDirectory(File dir) {
        if (null == dir) {
            return;
        }
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            try {
                deleteDirectory(dir.getAbsolutePath());
                dir.delete();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Removes every child but keeps dir itself, recursing into subdirectories through
     * deleteDirectory(File). For example, clearing a when it holds a/b/c.txt deletes c.txt via
     * clearDirectory(b), then deletes b, leaving a empty.
     */
    public static void clearDirectory(File dir) {
        if (null == dir) {
            return;
        }
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] fileArray = dir.listFiles();
            if (null != fileArray && fileArray.length > 0) {
                for (File f : fileArray) {
                    if (null == f) {
                        continue;
                    }
                    if (!f.exists()) {
                        continue;
                    }
                    if (f.isFile()) {
                        deleteFile(f);
                    } else if (f.isDirectory()) {
                        deleteDirectory(f);
                    }
                }
            }
        }
    }

    /**
     * Only empties the named directory via clearDirectory; the directory itself stays, and a null
     * or empty path does nothing.
     */
    public static void deleteDirectory(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File file = new File(dir);
        clearDirectory(file);
    }

    /**
     * Deletes regular files only; a directory argument is ignored and the boolean result of delete
     * is not checked.
     */
    public static void deleteFile(File file) {
        if (null == file) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            try {
                file.delete();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void deleteFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        File targetFile = new File(file);
        deleteFile(targetFile);
    }

    /**
     * Loads the whole file into memory, one entry per line without terminators. A missing file
     * gives an empty list, and a read error returns the lines read so far.
     */
    public static List<String> readLines(File targetFile) {
        List<String> resultLines = new ArrayList<String>();
        if (null == targetFile) {
            return resultLines;
        }
        if (!targetFile.exists()) {
            return resultLines;
        }
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(targetFile);
            bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                resultLines.add(line);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (null != fileReader) {
                    fileReader.close();
                }
                if (null != bufferedReader) {
                    bufferedReader.close();
                }
            } catch (Exception ignored) {
            }
        }
        return resultLines;
    }
}
