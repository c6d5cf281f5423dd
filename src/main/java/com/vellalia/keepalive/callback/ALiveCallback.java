package com.vellalia.keepalive.callback;

public interface ALiveCallback {
    void screenOn(int isPullUp);

    void screenOff(int isPullUp);

    void powerChange(int isPullUp);

    void networkConn(boolean isConnection, int isPullUp);

    void bootBraodCast(int isPullUp);

    void appOncreate(int isPullUp);

    void appDestroy(int isPullUp);

}
