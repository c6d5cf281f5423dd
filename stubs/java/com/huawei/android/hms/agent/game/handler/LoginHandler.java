package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). */
public interface LoginHandler {
    void onResult(int retCode, GameUserData userData);

    void onChange();
}
