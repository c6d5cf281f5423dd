package com.vellalia.keepalive.interfaces;

public interface BootBroadCastListener {
    void onBootBroadCast();
}
