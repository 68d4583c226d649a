/*
 * Holds three strings that are set only in the constructor and read back through three getters,
 * with no null checks and no setters.
 */
package com.amap.api.col.device;

/**
 * Container that holds three strings.
 */
public final class StringTriple {
    private String first;
    private String second;
    private String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }

    public final String getThird() {
        return third;
    }
}
