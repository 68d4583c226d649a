/*
 * Stand-in for Sand's cashier library (com.pay.hmpaytypelibrary.http.HttpExecutor): the worker
 * threads that run gateway requests.
 */
package com.pay.hmpaytypelibrary.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpExecutor {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();
}
