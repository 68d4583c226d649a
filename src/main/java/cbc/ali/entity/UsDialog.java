/*
 * Reads a dialog description from a JSON object: title, content, a tag, up to three button labels
 * with their text colours, and an int btnType. parseJson is the only code shown that fills an
 * instance; titleColor is never read from JSON and stays null unless setTitleColor is called.
 * Colours are kept as strings and are not checked here.
 */
package cbc.ali.entity;

import org.json.JSONObject;

public class UsDialog {

    /**
     * Takes any Object: only a JSONObject is parsed, and anything else, including a String holding
     * JSON text, returns null.
     */
    public static UsDialog parseJson(Object dt) {
        UsDialog dialog = null;
        if (dt != null && (dt instanceof JSONObject)) {
            JSONObject obj = (JSONObject) dt;
            // The instance is created before the try block, so a JSONObject input always yields a
            // non-null dialog, even if a step inside throws.
            dialog = new UsDialog();
            try {
                // A missing btnType reads as 0.
                dialog.setBtnType(obj.optInt("btnType"));//按钮显示方式
                // Missing string keys read as an empty string, not null; the explicit "" on
                // content gives the same result.
                dialog.setContent(obj.optString("content", ""));//内容
                dialog.setTag(obj.optString("tag"));//标签
                dialog.setTitle(obj.optString("title"));//标题
                dialog.setContentColor(obj.optString("contentColor"));//内容字体颜色
                dialog.setBtnLeft(obj.optString("btnLeft"));//左按钮
                dialog.setBtnRight(obj.optString("btnRight"));//右按钮
                dialog.setBtnThird(obj.optString("btnThird"));//第三按钮
                dialog.setLeftColor(obj.optString("leftColor"));//左按钮字体颜色
                dialog.setRightColor(obj.optString("rightColor"));//右按钮字体颜色
                dialog.setThirdColor(obj.optString("thirdColor"));//第三按钮字体颜色
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    /**
     * btnType is the only int field; its values are interpreted by the code that shows the dialog.
     */
    private int btnType;
    private String content;
    private String tag;
    private String title;
    private String contentColor;
    private String btnLeft;
    private String btnRight;
    private String btnThird;
    private String leftColor;
    private String rightColor;
    private String thirdColor;
    private String titleColor;

    public String getBtnLeft() {
        return btnLeft;
    }

    public String getBtnRight() {
        return btnRight;
    }

    public String getBtnThird() {
        return btnThird;
    }

    public int getBtnType() {
        return btnType;
    }

    public String getContent() {
        return content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getLeftColor() {
        return leftColor;
    }

    public String getRightColor() {
        return rightColor;
    }

    public String getTag() {
        return tag;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setBtnLeft(String btnLeft) {
        this.btnLeft = btnLeft;
    }

    public void setBtnRight(String btnRight) {
        this.btnRight = btnRight;
    }

    public void setBtnThird(String btnThird) {
        this.btnThird = btnThird;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThirdColor(String thirdColor) {
        this.thirdColor = thirdColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
