package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). */
public interface GetOrderHandler {
    void onResult(int retCode, OrderResult checkPayResult);
}
