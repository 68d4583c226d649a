/*
 * Describes one element to be placed on a layout: its position and size relative to a parent, text
 * styling (size, colour, underline, middle line, bold, centring), text content, an optional Bitmap
 * and a corner radius. It is a plain holder; type, subType and shape are ints whose meaning is
 * decided by the code that reads them, and nothing here checks that the fields suit a given type.
 */
package cbc.ali.entity;

import android.graphics.Bitmap;

public class ShareModelParam {
    private int type;//类型
    private int subType;
    private int shape;
    /**
     * Position and size are plain ints with no unit conversion or bounds check; all four start at
     * 0.
     */
    private int left;//距离父布局左边距
    private int top;//距离父布局顶部边距
    private int width;//宽度
    private int height;//高度
    private int size;//字体大小
    /**
     * Kept as a string and not parsed here, so a malformed colour only shows up where it is used.
     */
    private String color;//字体颜色
    private boolean underline;//是否下划线
    private boolean middleLine;//是否中划线
    private String content;//文字内容
    private boolean blod;//是否加粗
    private boolean isCenter;//是否居中
    /**
     * Held by reference; the class neither creates nor recycles it.
     */
    private Bitmap bitmap;//图片
    private int radius;//圆角

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getRadius() {
        return radius;
    }

    public int getShape() {
        return shape;
    }

    public int getSize() {
        return size;
    }

    public int getSubType() {
        return subType;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isBlod() {
        return blod;
    }

    public boolean isCenter() {
        return isCenter;
    }

    public boolean isMiddleLine() {
        return middleLine;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBlod(boolean blod) {
        this.blod = blod;
    }

    /**
     * The setter parameter is named center but writes the isCenter field that isCenter() returns.
     */
    public void setCenter(boolean center) {
        isCenter = center;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setMiddleLine(boolean middleLine) {
        this.middleLine = middleLine;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
