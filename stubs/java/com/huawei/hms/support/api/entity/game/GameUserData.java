package com.huawei.hms.support.api.entity.game;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). */
public class GameUserData {
}
