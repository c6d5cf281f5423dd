package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). */
public interface PayHandler {
    void onResult(int retCode, PayResultInfo payInfo);
}
