package com.huawei.android.hms.agent.common.handler;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). */
public interface ConnectHandler {
    void onConnect(int retCode);
}
