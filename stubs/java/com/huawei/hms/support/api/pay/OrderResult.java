package com.huawei.hms.support.api.pay;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). */
public class OrderResult {
    public String requestId;
    public String status;
    public String returnDesc;
    public String sign;

    public String getStatus() {
        return status;
    }

    public String getReturnDesc() {
        return returnDesc;
    }
}
