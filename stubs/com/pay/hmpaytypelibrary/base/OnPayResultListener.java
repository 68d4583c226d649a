/*
 * Stand-in for Sand's cashier library (com.pay.hmpaytypelibrary.base.OnPayResultListener): the answer
 * of HmCashierPaySingle.
 */
package com.pay.hmpaytypelibrary.base;

public interface OnPayResultListener {
    void onSuccess(OrderInfo orderInfo);

    void onError(String errorInfo);
}
