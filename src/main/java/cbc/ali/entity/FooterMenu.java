/*
 * Holds the data for one footer menu entry: a name, title, code, url, an int flag, and icons in
 * three parallel forms (a string, a Bitmap and an int id) for each of iconSel and iconUnsel.
 * Beyond getters and setters, its only logic is that the five-argument constructor sets title from
 * name. Nothing here chooses which icon form to use; the caller decides, and each unset form stays
 * null or 0.
 */
package cbc.ali.entity;

import android.graphics.Bitmap;

public class FooterMenu {
    private String name;
    private String title;
    private String code;
    private String url;
    private String iconSel;
    private String iconUnsel;
    /**
     * Bitmaps are stored as given; this class neither loads them from iconSel or iconUnsel nor
     * recycles them.
     */
    private Bitmap iconSelBm;
    private Bitmap iconUnselBm;
    private int iconSelId;
    private int iconUnselId;
    private int flag;

    public FooterMenu() {
    }

    /**
     * Copies name into title as well, so title differs from name only after a later setTitle call;
     * flag and the string and Bitmap icon fields stay at 0 and null.
     */
    public FooterMenu(String name, String code, String url, int iconSelId, int iconUnselId) {
        this.name = name;
        this.title = name;
        this.code = code;
        this.url = url;
        this.iconSelId = iconSelId;
        this.iconUnselId = iconUnselId;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }

    public String getIconSel() {
        return iconSel;
    }

    public Bitmap getIconSelBm() {
        return iconSelBm;
    }

    public int getIconSelId() {
        return iconSelId;
    }

    public String getIconUnsel() {
        return iconUnsel;
    }

    public Bitmap getIconUnselBm() {
        return iconUnselBm;
    }

    public int getIconUnselId() {
        return iconUnselId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIconSel(String iconSel) {
        this.iconSel = iconSel;
    }

    public void setIconSelBm(Bitmap iconSelBm) {
        this.iconSelBm = iconSelBm;
    }

    public void setIconSelId(int iconSelId) {
        this.iconSelId = iconSelId;
    }

    public void setIconUnsel(String iconUnsel) {
        this.iconUnsel = iconUnsel;
    }

    public void setIconUnselBm(Bitmap iconUnselBm) {
        this.iconUnselBm = iconUnselBm;
    }

    public void setIconUnselId(int iconUnselId) {
        this.iconUnselId = iconUnselId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
