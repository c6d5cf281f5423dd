package com.vellalia.keepalive.interfaces;

public interface SreenStateListener {
    void onSreenOff();
    void onSreenOn();
    void onUserPresent();
}
