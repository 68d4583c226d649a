package cbc.ali.util;

import java.io.File;

/** One file part of a multipart upload: the file, its form field (e.g. "img[]") and its MIME type. */
public class FormFile {
    private final File file;
    private final String parameterName;
    private final String contentType;

    public FormFile(File file, String parameterName, String contentType) {
        this.file = file;
        this.parameterName = parameterName;
        this.contentType = contentType == null ? "application/octet-stream" : contentType;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getContentType() {
        return contentType;
    }
}
