/*
 * One string packing the payment answer's four values in order, for example S1;gem_1;O7;ok.
 */
package com.talletra.base;

/** 支付结果: "sdkOrder;productId;orderId;info" */
public class PayResult {
    public String data;
}
