/*
 * Stand-in for Sand's cashier library (com.pay.hmpaytypelibrary.http.HttpCallback): the answer of
 * one gateway request, on the main thread.
 */
package com.pay.hmpaytypelibrary.http;

public interface HttpCallback {
    void onFailure(Exception e);

    void onResponse(String result);
}
