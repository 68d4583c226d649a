/*
 * Holds three int counters, orderNums, teamNums and imNums, with plain getters and setters; each
 * is 0 until set, and no range is checked, so negative values are kept as given.
 */
package cbc.ali.entity;

public class MsgInfo {
    private int orderNums;
    private int teamNums;
    private int imNums;//消息

    public int getImNums() {
        return imNums;
    }

    public int getOrderNums() {
        return orderNums;
    }

    public int getTeamNums() {
        return teamNums;
    }

    public void setImNums(int imNums) {
        this.imNums = imNums;
    }

    public void setOrderNums(int orderNums) {
        this.orderNums = orderNums;
    }

    public void setTeamNums(int teamNums) {
        this.teamNums = teamNums;
    }
}
