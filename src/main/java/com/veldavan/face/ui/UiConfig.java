package com.veldavan.face.ui;

public class UiConfig {

    public static String titleText;
    /**
     * Only hintText starts non-null; the other strings default to null.
     */
    public static String hintText = "";
    public static String messageText;
    public static boolean soundEnabled;
    /**
     * Scan progress ring colour (a Color.parseColor string); null keeps the ring's own colour.
     */
    public static String progressColor;
}
