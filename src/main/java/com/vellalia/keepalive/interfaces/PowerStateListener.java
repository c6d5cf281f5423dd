package com.vellalia.keepalive.interfaces;

public interface PowerStateListener {
    void onPowerChange();
}
