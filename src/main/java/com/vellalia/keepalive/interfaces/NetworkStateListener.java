package com.vellalia.keepalive.interfaces;

public interface NetworkStateListener {
    void onNetworkConn(boolean isConnection);
}
