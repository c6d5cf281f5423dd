package com.huawei.hms.support.api.pay;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). */
public class PayResultInfo {
    public String orderID;
    public String requestId;
    public String amount;
    public String sign;
}
