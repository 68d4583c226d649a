package cbc.ali.tencent;

import java.io.InputStream;

/**
 * An image of a chat message ready to hand to the page: the encoded bytes, their size in pixels
 * and their MIME type.
 */
public class MyImImage {
    private InputStream inputStream;
    private int width;
    private int height;
    private String contentType;

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
